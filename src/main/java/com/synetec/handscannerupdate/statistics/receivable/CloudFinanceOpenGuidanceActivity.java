/*
 * Guidance screen that lets the user open the cloud finance sign-up web page or watch an intro
 * video. Callers start it with openActivity, which puts the URL in the "web_url" extra. onCreate
 * binds the views, wires three buttons to onClick, and then initData reads that URL and appends
 * the login token. onClick depends on initData having run first: when webUrl is empty it shows a
 * toast instead of opening a page.
 */
package com.synetec.handscannerupdate.statistics.receivable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.synetec.android.common.widget.datepicker.utils.MyAppUtils;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.market.cashier.CloudFinanceOpenGuidanceUpdateActivity;
import com.synetec.handscannerupdate.web.QpyWebViewActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 云金融开通引导页
 */
public class CloudFinanceOpenGuidanceActivity extends BaseActivity {

    @BindView(R.id.tvCommitBtn)
    TextView tvCommitBtn;

    /**
     * Holds the sign-up URL. It can become null when the intent lacks the extra, and
     * TextUtils.isEmpty in onClick treats that the same as empty.
     */
    private String webUrl = "";

    public static void openActivity(Activity context, String web_url) {
        // The "web_url" key must match the one initData reads back.
        Intent intent = new Intent();
        intent.putExtra("web_url", web_url);
        MyAppUtils.startActivityDataWithIntent(context, CloudFinanceOpenGuidanceActivity.class, intent);
    }

    /**
     * 打开新版UI的云金融开通引导页
     */
    public static void openActivityNew(Activity context, String web_url){
        // Uses the same extra key, but launches the newer-UI screen from the cashier package
        // instead of this activity.
        Intent intent = new Intent();
        intent.putExtra("web_url", web_url);
        MyAppUtils.startActivityDataWithIntent(context, CloudFinanceOpenGuidanceUpdateActivity.class, intent);
    }

    @Override
    protected void isImmersionBarEnabled(boolean isBarDarkFont, boolean isAllowInterceptTouchEvent, View titleViewId) {
        // Ignores the arguments it receives and always asks for dark status bar font, no touch
        // interception and no title view.
        super.isImmersionBarEnabled(true, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_finance_open_guidance);
        ButterKnife.bind(this);
        // Listeners are set by hand for the three ids because @OnClick below is the xUtils
        // annotation, which ButterKnife.bind does not process; the generated binding only fills
        // tvCommitBtn.
        for (int id : new int[]{R.id.ivBackBtn, R.id.tvCommitBtn, R.id.ivCenterBtn}) findViewById(id).setOnClickListener(this::onClick);

        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            webUrl = getIntent().getStringExtra("web_url");
        }
        User user = DataUtil.findCurrentUser(mActivity);
        if (user != null && StringUtils.isNotBlank(webUrl))
            webUrl = webUrl + "&tt=" + user.logintoken;
    }

    @OnClick({R.id.ivBackBtn, R.id.tvCommitBtn, R.id.ivCenterBtn})
    public void onClick(final View v) {
        if (v.getId() == R.id.ivBackBtn) {
            // Applies the start_enter/start_exit animations to the close that follows.
            mActivity.overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
            mActivity.finish();
        } else if (v.getId() == R.id.ivCenterBtn) {
            // Opens a fixed external video page with the cloud finance title and a subtitle, using
            // the same two trailing flags as the sign-up page.
            QpyWebViewActivity.openActivity(mActivity, "https://h5.tanma.tech/#/video?hjType=2&content_id=f57fdc77da4911ecbf2700163e37290e&corp_id=YOUR_CORP_ID&sales_id=474512526522112&snapshot_id=&content_title=%E4%BA%91%E9%87%91%E8%9E%8D%E5%88%B0%E5%BA%95%E6%98%AF%E4%BB%80%E4%B9%88%EF%BC%9F%E4%B8%A4%E5%88%86%E9%92%9F%E5%B8%A6%E4%BD%A0%E5%BF%AB%E9%80%9F%E4%BA%86%E8%A7%A3%EF%BC%81&content_type=2&source_type=8&source=6cd7ce5f188f11ed9ecb00163e35398d&source_title=%E5%AE%98%E7%BD%91&showType=undefined",
                    getString(R.string.cloud_finance), "带你走进小鹅易结的世界，点我观看", true, false);
        } else if (v.getId() == R.id.tvCommitBtn) {
            // Covers both null and empty, so a missing extra ends here with a toast.
            if (TextUtils.isEmpty(webUrl)) {
                showToastBottom("链接异常，无法打开小鹅易结认证页面，请稍后重试");
            } else {
                QpyWebViewActivity.openActivity(mActivity, webUrl, getString(R.string.receivable_risk_cloud_finance_open_h5_title),
                        "享受线上收款、应收风险检测、自动对账、电子合同管理等权益", true, false);
            }
        }
    }
}
