/*
 * Shows one logistics delivery slip as three swipeable tabs: a first tab, a forwarding-info tab
 * and a tracking tab. When the intent's ForwardingListModle has state "0", the first tab is an
 * editable LogisticsDeliveryUpdateFragment and a save/audit bar is shown. Otherwise the first tab
 * is a BasicMessageFragment and the bar is hidden. Save and audit share one flow: check four
 * required fields, optionally upload a photo first, then post the slip to the ERP endpoint. The
 * activity reads from the same LogisticsDeliveryUpdateModle object the fragment exposes, and the
 * upload callback writes the uploaded result into it before the post.
 */
package com.synetec.handscannerupdate.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.ViewLogisticsFragment;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.BaseViewPagerAdapter;
import com.synetec.handscanner.util.FileHelper;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.MyViewPager;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.mymodle.ForwardingListModle;
import com.synetec.handscannerupdate.mymodle.LogisticsDeliveryUpdateModle;
import com.synetec.handscannerupdate.mymodle.YetLogisticsDocnosMolde;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Hosts the three tab pages and is itself the click handler for the back button, the three tab
 * labels and the save and audit buttons.
 */
public class LogisticsInfoActivity extends BaseActivity implements View.OnClickListener{

    TextView title;
    RelativeLayout rl_back;
    /**
     * Tab labels at indexes 0, 1 and 2, which match the fragment order built in initView, plus the
     * two bottom-bar action buttons.
     */
    TextView tv_basicMessage,tv_forwardingInfo,logisticsTracking,tv_save,tv_aduit;
    LinearLayout lr_bottom;
    private MyViewPager vp;
    ArrayList<Fragment> fragments;

    /**
     * Slip id sent as the "ids" parameter on save and audit; it comes from the "mid" extra unless
     * a ForwardingListModle was passed, whose id then wins.
     */
    public String mid ;
    /**
     * Read from the intent with a default of 0 and only handed on to
     * ForwardingInfoUpdateFragment.getTopDatas.
     */
    int pagOrDocno;
    //物流发运单上传实体
    LogisticsDeliveryUpdateModle logisticsDeliveryUpdateModle;

    /**
     * Compressed copy of the chosen photo; kept in a field so the upload callback can delete it on
     * success or failure.
     */
    File file;
    /**
     * Slip passed in by the caller; null when the caller supplied only "mid", which forces the
     * non-editable layout.
     */
    ForwardingListModle forwardingListModle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_logisticsinfo);
        mid = getIntent().getStringExtra("mid");  //物流发运单
        pagOrDocno = getIntent().getIntExtra("pagOrDocno", 0);
        forwardingListModle = (ForwardingListModle) getIntent().getSerializableExtra("forwardingListModle");//物流发运单
        // Overriding mid here keeps the posted "ids" in line with the slip that fills the editable
        // tab.
        if(forwardingListModle!=null){
            mid = forwardingListModle.id;
        }
        initView();
    }

    /**
     * Binds views, builds the fragment list in tab order and selects tab 0; the editable-or-not
     * choice made here decides whether logisticsDeliveryUpdateModle is set at all.
     */
    public void initView() {
        // This screen shares a layout header with a search area it does not use, so that area is
        // hidden.
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        title = (TextView)this.findViewById(butterknife.R.id.title);
        title.setText("物流发运单");
        rl_back =  findViewById(R.id.rl_back);
        tv_basicMessage =   findViewById(R.id.tv_basicMessage);
        tv_forwardingInfo =   findViewById(R.id.tv_forwardingInfo);
        logisticsTracking =   findViewById(R.id.logisticsTracking);
        lr_bottom = findViewById(R.id.lr_bottom);
        tv_save = findViewById(R.id.tv_save);
        tv_aduit = findViewById(R.id.tv_aduit);
        tv_save.setOnClickListener(this);
        tv_aduit.setOnClickListener(this);
        vp =  findViewById(R.id.vp);
        fragments = new ArrayList<>();
        // Only a non-null slip whose state equals "0" gets the editable first tab and the action
        // bar; any other state, or no slip, takes the else branch.
        if(forwardingListModle!=null&& StringUtil.isSame(forwardingListModle.state,"0")){
            LogisticsDeliveryUpdateFragment logisticsDeliveryUpdateFragment=new LogisticsDeliveryUpdateFragment();
            // Copies the list row field by field into the model the update fragment expects; the
            // receiver phone, tel and address fields become tel, mobile and deliveryaddr.
            YetLogisticsDocnosMolde yetLogisticsDocnosMolde=new YetLogisticsDocnosMolde();
            yetLogisticsDocnosMolde.id=forwardingListModle.id;
            yetLogisticsDocnosMolde.docno=forwardingListModle.docno;
            yetLogisticsDocnosMolde.dates=forwardingListModle.dates;
            yetLogisticsDocnosMolde.state=forwardingListModle.state;
            yetLogisticsDocnosMolde.freightcompanyname=forwardingListModle.freightcompanyname;
            yetLogisticsDocnosMolde.totalmoney=forwardingListModle.totalmoney;
            yetLogisticsDocnosMolde.behalfamt=forwardingListModle.behalfamt;
            yetLogisticsDocnosMolde.freightmoney=forwardingListModle.freightmoney;
            yetLogisticsDocnosMolde.freightcode=forwardingListModle.freightcode;
            yetLogisticsDocnosMolde.datesstring=forwardingListModle.datesstring;
            yetLogisticsDocnosMolde.freightcompanyid=forwardingListModle.freightcompanyid;
            yetLogisticsDocnosMolde.freightcompanphone=forwardingListModle.freightcompanphone;
            yetLogisticsDocnosMolde.productprotectmoney=forwardingListModle.productprotectmoney;
            yetLogisticsDocnosMolde.packages=forwardingListModle.packages;
            yetLogisticsDocnosMolde.weight=forwardingListModle.weight;
            yetLogisticsDocnosMolde.remark=forwardingListModle.remark;
            yetLogisticsDocnosMolde.freight_image=forwardingListModle.freight_image;
            yetLogisticsDocnosMolde.senduserid=forwardingListModle.senduserid;
            yetLogisticsDocnosMolde.senduser=forwardingListModle.senduser;
            yetLogisticsDocnosMolde.tel=forwardingListModle.receivetel;
            yetLogisticsDocnosMolde.mobile=forwardingListModle.receivephone;
            yetLogisticsDocnosMolde.deliveryaddr=forwardingListModle.receiveaddress;
            // A second holder for the receiver's contact data, passed to the fragment beside the
            // copied slip.
            LogisticsD_InfoModle logisticsD_InfoModle = new LogisticsD_InfoModle();
            logisticsD_InfoModle.tel=forwardingListModle.receivephone;
            logisticsD_InfoModle.mobie=forwardingListModle.receivetel;
            logisticsD_InfoModle.address=forwardingListModle.receiveaddress;
            // Data is handed to the fragment through a plain method call before it is attached,
            // with null as the third argument.
            logisticsDeliveryUpdateFragment.getTopDatas(yetLogisticsDocnosMolde, logisticsD_InfoModle, null);
            fragments.add(logisticsDeliveryUpdateFragment);
            // The activity keeps this reference for onClick, getSave and getAduit, so it sees
            // whatever object the fragment's field holds right after getTopDatas.
            logisticsDeliveryUpdateModle = logisticsDeliveryUpdateFragment.logisticsDeliveryUpdateModle;
            // In the else branch the bar is hidden and logisticsDeliveryUpdateModle is never
            // assigned, so the save and audit handlers are reachable only from this branch.
            lr_bottom.setVisibility(View.VISIBLE);
        }else{
            fragments.add(new BasicMessageFragment());
            lr_bottom.setVisibility(View.GONE);
        }
        // The forwarding tab always comes second, whichever fragment fills the first tab.
        ForwardingInfoUpdateFragment forwardingInfoUpdateFragment = new ForwardingInfoUpdateFragment();
        forwardingInfoUpdateFragment.getTopDatas(mid, pagOrDocno);
        fragments.add(forwardingInfoUpdateFragment);
        // Tracking is always the third page, index 2, matching the logisticsTracking label.
        fragments.add(new ViewLogisticsFragment());
        // The adapter gets the finished list; reordering the adds above would desync the tab
        // labels from the pages.
        vp.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        rl_back.setOnClickListener(this);
        tv_basicMessage.setOnClickListener(this);
        tv_forwardingInfo.setOnClickListener(this);
        logisticsTracking.setOnClickListener(this);
        // Sets both the highlight and the pager to the first tab so the two agree at start.
        setSelectTextColor(0);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_basicMessage:
                setSelectTextColor(0);
                break;
            case R.id.tv_forwardingInfo:
                setSelectTextColor(1);
                break;
            case R.id.logisticsTracking:
                setSelectTextColor(2);
                break;
            case R.id.tv_save:
                // All four fields (freight number, company name, freight fee, shipper) must be
                // non-empty. For example, a filled number, company and fee with no shipper shows
                // the toast and sends nothing.
                if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuDocno)
                        &&!StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuName)
                        &&!StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuFei)
                        &&!StringUtil.isEmpty(logisticsDeliveryUpdateModle.faHuoYuan)
                        ){
                    // A chosen photo is uploaded first, and the code 1 tells the callback to save
                    // afterwards; with no photo the save is posted at once with whatever
                    // freight_image the model already holds.
                    if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.fileName)){
                        getHttpImageUrl(1);
                    }else{
                        getSave();
                    }
                }else{
                    ToastUtil.showToast("物流单号,物流公司,物流费用,发货员不能为空哦!");
                }
                break;
            case R.id.tv_aduit:
                if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuDocno)
                        &&!StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuName)
                        &&!StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuFei)
                        &&!StringUtil.isEmpty(logisticsDeliveryUpdateModle.faHuoYuan)
                        ){
                    // Same check as save; the code 2 makes the upload callback continue with audit
                    // instead.
                    if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.fileName)){
                        getHttpImageUrl(2);
                    }else{
                        getAduit();
                    }
                }else{
                    ToastUtil.showToast("物流单号,物流公司,物流费用,发货员不能为空哦!");
                }
                break;
        }
    }
    /**
     * Gives the selected label a white background and color_danlan text, resets the other two to
     * #F8F8F8 with black text, and then moves the pager. A position outside 0 to 2 changes no
     * colors but is still passed to setCurrentItem.
     */
    public void setSelectTextColor(int position) {
        switch (position) {
            case 0:
                tv_basicMessage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tv_forwardingInfo.setBackgroundColor(Color.parseColor("#F8F8F8"));
                logisticsTracking.setBackgroundColor(Color.parseColor("#F8F8F8"));
                tv_basicMessage.setTextColor(getResources().getColor(R.color.color_danlan));
                tv_forwardingInfo.setTextColor(getResources().getColor(R.color.color_black));
                logisticsTracking.setTextColor(getResources().getColor(R.color.color_black));
                break;
            case 1:
                tv_basicMessage.setBackgroundColor(Color.parseColor("#F8F8F8"));
                tv_forwardingInfo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                logisticsTracking.setBackgroundColor(Color.parseColor("#F8F8F8"));
                tv_basicMessage.setTextColor(getResources().getColor(R.color.color_black));
                tv_forwardingInfo.setTextColor(getResources().getColor(R.color.color_danlan));
                logisticsTracking.setTextColor(getResources().getColor(R.color.color_black));
                break;
            case 2:
                tv_basicMessage.setBackgroundColor(Color.parseColor("#F8F8F8"));
                tv_forwardingInfo.setBackgroundColor(Color.parseColor("#F8F8F8"));
                logisticsTracking.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tv_basicMessage.setTextColor(getResources().getColor(R.color.color_black));
                tv_forwardingInfo.setTextColor(getResources().getColor(R.color.color_black));
                logisticsTracking.setTextColor(getResources().getColor(R.color.color_danlan));
                break;
        }
        vp.setCurrentItem(position);
    }

    /**
     * 上传图片，成功后保存(1)或审核(2)
     */
    public void getHttpImageUrl(int isSave) {
        showLoadDialog("正在上传图片...");
        // The upload runs only when a user is logged in; mUser comes from BaseActivity.
        if (mUser != null) {
            try {
                // The image at the model's fileName is resized by ImageUtil and then written out
                // by FileHelper; the resulting file is what gets uploaded.
                file = FileHelper.saveBitmap_cos100(ImageUtil.revitionImageSize(logisticsDeliveryUpdateModle.fileName));
                ApiCaller apiCaller = new ApiCaller(new AddUserPhotoCallback(this.getApplicationContext(),isSave));
                // Builds a multipart request to the upload URL whose form field name is the file's
                // own name.
                MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(this));
                entity.setFileField(file);
                entity.setFileFieldName(file.getName());
                apiCaller.call(entity, this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Holds the follow-up choice made at click time, because the follow-up can only run once the
     * upload returns.
     */
    class AddUserPhotoCallback extends DefaultHttpCallback {

        int isSave;

        public AddUserPhotoCallback(Context context,int isSave) {
            super(context);
            this.isSave=isSave;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            if (file != null) {
                file.delete();
            }
            // Writing into the shared model, not a local, is what lets getSave and getAduit pick
            // up the uploaded image.
            logisticsDeliveryUpdateModle.freight_image=result;
            if(isSave==1){
                //保存
                getSave();
            }else{
                getAduit();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            if (file != null) {
                file.delete();
            }
            dismissLoadDialog();
            ToastUtil.showmToast(LogisticsInfoActivity.this, "上传失败,请重试", 1);
        }

        @Override
        public void onRequestPrepared() {

        }
    }

    /**
     * 保存
     */
    public void getSave() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.BatchSaveSalDelivery", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("freightCode", logisticsDeliveryUpdateModle.wuLiuDocno);
        paramats.setParameter("logisticsId", logisticsDeliveryUpdateModle.wuLiuId);
        paramats.setParameter("logisticsName", logisticsDeliveryUpdateModle.wuLiuName);
        paramats.setParameter("freightMoney", logisticsDeliveryUpdateModle.wuLiuFei);
        paramats.setParameter("behalfAmt", logisticsDeliveryUpdateModle.daiShouFei);
        paramats.setParameter("productprotectMoney", logisticsDeliveryUpdateModle.daiDianFei);
        paramats.setParameter("packages", logisticsDeliveryUpdateModle.nums);
        paramats.setParameter("weight", logisticsDeliveryUpdateModle.weight);
        paramats.setParameter("sendUserId", logisticsDeliveryUpdateModle.faHuoYuanId);
        paramats.setParameter("remark", logisticsDeliveryUpdateModle.remark);
        paramats.setParameter("freightcompanphone", logisticsDeliveryUpdateModle.wuLiuPhone);
        paramats.setParameter("linkmanId", "");
        paramats.setParameter("receiveTel", logisticsDeliveryUpdateModle.takeTel);
        paramats.setParameter("receiveMobile", logisticsDeliveryUpdateModle.takeMobile);
        paramats.setParameter("deliveryAddr", logisticsDeliveryUpdateModle.takeAdress);
        paramats.setParameter("freight_image", logisticsDeliveryUpdateModle.freight_image);
        paramats.setParameter("ids", mid);
        // The response is routed to GetSave; the same ERP URL and call shape are used by getAduit.
        ApiCaller2 getSave = new ApiCaller2(new GetSave(this));
        getSave.entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    /**
     * Closes the screen only on success; on failure the screen stays open with the user's input.
     */
    private class GetSave extends DefaultHttpCallback {

        public GetSave(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            ToastUtil.showToast("保存成功");
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsInfoActivity.this, getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * 审核
     */
    public void getAduit() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.BatchAuditSalDelivery", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("freightCode", logisticsDeliveryUpdateModle.wuLiuDocno);
        paramats.setParameter("logisticsId", logisticsDeliveryUpdateModle.wuLiuId);
        paramats.setParameter("logisticsName", logisticsDeliveryUpdateModle.wuLiuName);
        paramats.setParameter("freightMoney", logisticsDeliveryUpdateModle.wuLiuFei);
        paramats.setParameter("behalfAmt", logisticsDeliveryUpdateModle.daiShouFei);
        paramats.setParameter("productprotectMoney", logisticsDeliveryUpdateModle.daiDianFei);
        paramats.setParameter("packages", logisticsDeliveryUpdateModle.nums);
        paramats.setParameter("weight", logisticsDeliveryUpdateModle.weight);
        paramats.setParameter("sendUserId", logisticsDeliveryUpdateModle.faHuoYuanId);
        paramats.setParameter("remark", logisticsDeliveryUpdateModle.remark);
        paramats.setParameter("freightcompanphone", logisticsDeliveryUpdateModle.wuLiuPhone);
        paramats.setParameter("linkmanId", "");
        paramats.setParameter("receiveTel", logisticsDeliveryUpdateModle.takeTel);
        paramats.setParameter("receiveMobile", logisticsDeliveryUpdateModle.takeMobile);
        paramats.setParameter("deliveryAddr", logisticsDeliveryUpdateModle.takeAdress);
        paramats.setParameter("freight_image", logisticsDeliveryUpdateModle.freight_image);
        paramats.setParameter("ids", mid);
        ApiCaller2 getAduit = new ApiCaller2(new GetAduit(this));
        getAduit.entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    /**
     * Handles the audit response the same way GetSave handles a save, differing only in the
     * success toast text.
     */
    private class GetAduit extends DefaultHttpCallback {

        public GetAduit(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            ToastUtil.showToast("审核成功");
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsInfoActivity.this, getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


}
