/*
 * Base for the older sliding-menu home screen: onCreate loads the saved user into a static field
 * that every instance shares, and checkAppInfo fills four version fields before it reports back.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.UpdateInfoService;

/**
 * 旧版侧滑菜单首页的基类：当前用户（静态，菜单 Fragment 也读它）和版本检查
 */
public class BaseFragmentActivity extends FragmentActivity {
    public static User mUser;
    public String appVersionStr, appUpdateInfoStr, appDownUrlStr, appIsForced;
    public UpdateInfoService baseUpdateInfoService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = DataUtil.findCurrentUser(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseUpdateInfoService != null) {
            baseUpdateInfoService.removellNotice();
        }
    }

    /** 检查新版本（同 BaseActivity.checkAppInfo） */
    public void checkAppInfo(final BaseResult result) {
        BaseActivity.loadAppVersion(this, new BaseActivity.BaseResult() {
            @Override
            public void sucess(Object object) {
                // The array is read at indices 0 to 3 as version, update text, download link and
                // forced flag; the fields are set before result.sucess so the caller can read them
                // there.
                String[] v = (String[]) object;
                appVersionStr = v[0];
                appUpdateInfoStr = v[1];
                appDownUrlStr = v[2];
                appIsForced = v[3];
                result.sucess();
            }

            @Override
            public void failue() {
                result.failue();
            }
        });
    }

    public interface BaseResult {
        void sucess();

        void failue();
    }
}
