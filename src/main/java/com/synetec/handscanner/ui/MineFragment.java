/*
 * Fills the sliding menu panel of MainActivity with the logged-in user's details and three
 * actions: settings, exit and a manual update check. onAttach keeps the host only when it is a
 * MainActivity, and both the user details and the update check go through that reference. The
 * update check reuses the host's checkAppInfo and its version fields. The UpdateInfoService it may
 * create is kept in a field so onDestroy can call removellNotice on it.
 */
package com.synetec.handscanner.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.LogFactory;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UpdateInfoService;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Null when the host is another activity, in which case onAttach logs an error.
     */
    MainActivity mainActivity;
    UpdateInfoService mUpdateInfoService;

    AppContext appContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity)
            mainActivity = (MainActivity) activity;
        else
            LogFactory.createLog().e("当前class不是MainActivity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        TextView tv_compare_name = (TextView) view.findViewById(R.id.tv_compare_name);
        TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        TextView tv_user_no = (TextView) view.findViewById(R.id.tv_user_no);
        // User details come from the static BaseFragmentActivity.mUser and are shown only when the
        // host is a MainActivity and a user is set; otherwise the labels keep their layout text.
        if (mainActivity != null) {
            User user = BaseFragmentActivity.mUser;
            if (user != null) {
                tv_compare_name.setText(user.chainname);
                tv_user_name.setText(user.username);
                tv_user_no.setText(user.code);
            }
        }
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        TextView tv_update = (TextView) view.findViewById(R.id.tv_update);
        TextView tv_setting = (TextView) view.findViewById(R.id.tv_setting);
        tv_setting.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        // Same address-literal check that gates the startup version check in MainActivity; when it
        // reports empty, the update entry is hidden.
        if (StringUtil.isEmpty("https://service.example/appservice.asmx/")) {
            tv_update.setVisibility(View.GONE);
        }
        if (getActivity() != null)
            appContext = (AppContext) getActivity().getApplicationContext();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
            case R.id.rl_setting:
                // The menu is closed before SettingActivity starts; any exception from either step
                // is caught and ignored, so the tap then has no effect.
                try {
                    if (mainActivity != null) {
                        mainActivity.closeMenu();
                    }
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } catch (Exception e) {
                }
                break;
            case R.id.tv_exit:
                exitCurrentUser();
                break;
            case R.id.tv_update:
                checkVersion();
                break;
        }
    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        // The loading dialog is dismissed in both callbacks, so it stays up until checkAppInfo
        // reports success or failure.
        final Dialog dialog = DialogUtil.createLoadingDialog(mainActivity, "正在检查版本");
        dialog.show();
        mainActivity.checkAppInfo(new BaseFragmentActivity.BaseResult() {
            @Override
            public void sucess() {
                dialog.dismiss();
                double doubleVersionStr = StringUtil.parseDouble(mainActivity.appVersionStr);
                // Unlike the startup check in MainActivity, an up-to-date result is reported with
                // a toast (当前已是最新版, already latest), while a larger server version opens the
                // update dialog.
                if (doubleVersionStr <= CommonUtil.getVersionCode(mainActivity)) {
                    ToastUtil.showToast(mainActivity, "当前已是最新版");
                    return;
                }
                mUpdateInfoService = new UpdateInfoService(mainActivity, "qpyun.apk", false);
                mUpdateInfoService.showUpdateDialog(mainActivity.appUpdateInfoStr, mainActivity.appDownUrlStr,
                        (int) StringUtil.parseDouble(mainActivity.appIsForced), mainActivity.appVersionStr, 1);
            }
            @Override
            public void failue() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only acts when an update dialog was created in this fragment.
        if (mUpdateInfoService != null)
            mUpdateInfoService.removellNotice();
    }
}
