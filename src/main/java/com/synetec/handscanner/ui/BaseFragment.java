/*
 * Gives each fragment its host activity, the saved current user and a local broadcast manager, all
 * taken in onAttach, plus one reusable loading dialog and a logout path. The show and dismiss
 * helpers do nothing while no activity is attached or while it is finishing. exitCurrentUser
 * clears the user in storage, in AppContext and here, then leaves for the login screen.
 */
package com.synetec.handscanner.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.DialogUtil;

/**
 * Fragment 基类：所在页面（mactivity）、当前用户（mUser）、本地广播（lbm）和加载框
 */
public class BaseFragment extends Fragment {
    /**
     * Set only in onAttach and cleared in exitCurrentUser; nothing refreshes it in between.
     */
    public User mUser;
    public Activity mactivity;
    public LocalBroadcastManager lbm;
    /**
     * Built on the first show and reused; later shows only change its message.
     */
    protected Dialog loadDialog;

    @Override
    public void onAttach(Context context) {
        if (context instanceof Activity) {
            mactivity = (Activity) context;
        }
        mUser = DataUtil.findCurrentUser(context);
        lbm = LocalBroadcastManager.getInstance(context);
        super.onAttach(context);
        // A pager marks its current page visible before it attaches it, when the page has neither
        // its screen nor its user yet: tell the page again now that it has both.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    public void showLoadDialog() {
        // Without an activity the empty text is never used, since the overload below returns at
        // once.
        showLoadDialog(mactivity == null ? "" : mactivity.getString(R.string.wait));
    }

    public void showLoadDialog(String msg) {
        if (mactivity == null || mactivity.isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = DialogUtil.createLoadingDialog(mactivity, msg);
        } else {
            DialogUtil.setLoadingMsg(msg);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing() && mactivity != null && !mactivity.isFinishing()) {
            loadDialog.dismiss();
        }
    }

    /** 退出登录：清除保存的用户，回到登录页 */
    public void exitCurrentUser() {
        if (mactivity == null) {
            return;
        }
        DataUtil.clearCurrentUser(mactivity);
        AppContext.getInstance().setUserBean(null);
        mUser = null;
        // The login screen is started from this activity before AppContext's activity list is
        // cleared and this activity is finished.
        startActivity(new Intent(mactivity, HjLoginActivity.class));
        AppContext.getInstance().clearActivity();
        mactivity.finish();
    }
}
