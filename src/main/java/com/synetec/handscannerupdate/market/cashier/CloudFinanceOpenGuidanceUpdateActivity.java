/*
 * Shows a guidance screen with a back button, an image that opens a fixed video page, and a
 * confirm button that opens a web page supplied by the caller. Callers start it through
 * openActivity, which puts the page address into the intent under "web_url". onCreate sets the
 * layout and status bar color, binds the three views with ButterKnife, routes their clicks to
 * onClick and then runs initData. initData reads that address back and appends the current user's
 * login token, and onClick acts on the clicked view's id.
 */
package com.synetec.handscannerupdate.market.cashier;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synetec.android.common.widget.datepicker.utils.MyAppUtils;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StatusBarUtils;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceOpenGuidanceActivity;
import com.synetec.handscannerupdate.web.QpyWebViewActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 云金融开通指引页
 */
public class CloudFinanceOpenGuidanceUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty, but initData overwrites it with the intent extra, which is null when the extra
     * is absent, so later checks must handle null as well as blank.
     */
    private String webUrl = "";

    @BindView(com.kernal.smartvision.R.id.ivBackBtn)
    AppCompatImageView ivBackBtn;

    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.img_centerBtn)
    ImageView imgCenterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_finance_open_guidance_update);
        StatusBarUtils.fullScreen(this, Color.parseColor("#F0DAC6"));
        // Binding must follow setContentView and come before the listener calls below, since the
        // three fields stay null until it runs.
        ButterKnife.bind(this);
        ivBackBtn.setOnClickListener(this);
        imgCenterBtn.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        initData();
    }


    /**
     * 打开云金融开通指引页
     *
     * @param mActivity 发起跳转的页面
     * @param webUrl    认证页面链接
     */
    public static void openActivity(Activity mActivity, String webUrl) {
        Intent intent = new Intent();
        // The key must match the one read in initData.
        intent.putExtra("web_url", webUrl);
        MyAppUtils.startActivityDataWithIntent(mActivity, CloudFinanceOpenGuidanceUpdateActivity.class, intent);
    }

    private void initData() {
        if (getIntent() != null) {
            webUrl = getIntent().getStringExtra("web_url");
        }
        User user = DataUtil.findCurrentUser(mActivity);
        // The token is added only for a logged-in user and a non-blank address, and it is joined
        // with '&': an address "a?id=1" becomes "a?id=1&tt=" followed by the token.
        if (user != null && StringUtils.isNotBlank(webUrl)) {
            webUrl = webUrl + "&tt=" + user.logintoken;
        }
    }

    @Override
    protected void isImmersionBarEnabled(boolean isSupportActionBar, boolean isDarkFont, View topView) {
        // The given arguments are ignored, and the base call always gets true, true and null.
        super.isImmersionBarEnabled(true, true, null);
    }

    @Override
    public void onClick(View v) {
        // The back button id comes from a different R class than the other two ids, matching the
        // binding class.
        switch (v.getId()) {
            /*返回*/
            case com.kernal.smartvision.R.id.ivBackBtn:
                finish();
                break;
            /*观看介绍视频*/
            case R.id.img_centerBtn:
                QpyWebViewActivity.openActivity(mActivity, "https://h5.tanma.tech/#/video?hjType=2&content_id=f57fdc77da4911ecbf2700163e37290e&corp_id=YOUR_CORP_ID&sales_id=YOUR_SALES_ID&snapshot_id=&content_title=%E4%BA%91%E9%87%91%E8%9E%8D%E5%88%B0%E5%BA%95%E6%98%AF%E4%BB%80%E4%B9%88%EF%BC%9F%E4%B8%A4%E5%88%86%E9%92%9F%E5%B8%A6%E4%BD%A0%E5%BF%AB%E9%80%9F%E4%BA%86%E8%A7%A3%EF%BC%81&content_type=2&source_type=8&source=6cd7ce5f188f11ed9ecb00163e35398d&source_title=%E5%AE%98%E7%BD%91&showType=undefined", getString(R.string.cloud_finance), "带你走进小鹅易结的世界，点我观看", true, false);
                break;
            /*立即开通*/
            case R.id.tv_ok:
                // TextUtils.isEmpty covers both a missing extra (null) and an empty address, so
                // either case shows the toast instead of opening the web view.
                if (TextUtils.isEmpty(webUrl)) {
                    showToastBottom("链接异常，无法打开小鹅易结认证页面，请稍后重试");
                } else {
                    QpyWebViewActivity.openActivity(mActivity, webUrl, getString(R.string.receivable_risk_cloud_finance_open_h5_title), "享受线上收款、应收风险检测、自动对账、电子合同管理等权益", true, false);
                }
                break;
        }
    }

}
