/*
 * Fills in and submits a logistics shipment record for the selected documents and packages of one
 * customer. onCreate reads the customer, the selected items and any existing shipment data from
 * the intent. initView hands that data to a LogisticsDeliveryUpdateFragment and keeps the
 * fragment's logisticsDeliveryUpdateModle, which the button handlers read. Save and audit follow
 * one path: check four required fields, upload a picked image if there is one, then post the same
 * parameter set to the ERP endpoint under a save or an audit action. The isButtonClick flag and
 * the list field are shared across these asynchronous steps, and a successful response returns
 * RESULT_OK and closes the screen.
 */
package com.synetec.handscannerupdate.market;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.FileHelper;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscannerupdate.mymodle.LogisticsDeliveryUpdateModle;
import com.synetec.handscannerupdate.mymodle.LogisticsPackParamt;
import com.synetec.handscannerupdate.mymodle.LogisticsParamt;
import com.synetec.handscannerupdate.mymodle.PackForwardingModle;
import com.synetec.handscannerupdate.mymodle.YetLogisticsDocnosMolde;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 物流发运
 *
 */
public class LogisticsDeliveryUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent and sent unchanged as customerId in both the save and the audit
     * request.
     */
    String customerId;

    String customerName;

    TextView title;

    private FragmentTransaction transaction;

    private FragmentManager manager;


    /**
     * Taken once from the fragment in initView; every value sent to the server is read from this
     * object at the moment a button is pressed.
     */
    LogisticsDeliveryUpdateModle logisticsDeliveryUpdateModle;


    /**
     * Mixed list passed in the intent. Only LogisticsD_InfoModle and PackForwardingModle entries
     * with isCheck set are sent; entries of any other type are ignored.
     */
    List<Object> modles;
    /**
     * Existing shipment record, if the intent carried one; its id is sent as deliveryId, and an
     * empty string is sent when it is null.
     */
    YetLogisticsDocnosMolde yetLogisticsDocnosMolde;
    LogisticsD_InfoModle logisticsD_InfoModle;

    /**
     * Re-entry guard. It is false from the moment a save or audit starts until a callback or an
     * early return resets it, so a second tap while a request runs only shows the loading dialog
     * again instead of sending twice.
     */
    private boolean isButtonClick = true;
    /**
     * Collects one JSON string per checked item while salIds is built. It is cleared after a
     * failed response so that a retry does not append the same items a second time.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_delivery_update);
        //客户id
        customerId = getIntent().getStringExtra("customerId");
        //客户名称
        customerName = getIntent().getStringExtra("customerName");
        //发运的单据和包裹列表
        modles = (List<Object>) getIntent().getSerializableExtra("modles");
        //物流发运信息
        yetLogisticsDocnosMolde=(YetLogisticsDocnosMolde) getIntent().getSerializableExtra("yetLogisticsDocnosMolde");
        //物流单信息
        logisticsD_InfoModle=(LogisticsD_InfoModle) getIntent().getSerializableExtra("logisticsD_InfoModle");
        // Must run after the intent fields are read, because initView passes them straight to the
        // fragment.
        initView();
    }


    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("填写物流发运单");
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_aduit).setOnClickListener(this);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        LogisticsDeliveryUpdateFragment baseFragment = new LogisticsDeliveryUpdateFragment();
        // The fragment gets the intent data before it is committed, and the model is read right
        // after this call.
        baseFragment.getTopDatas(yetLogisticsDocnosMolde,logisticsD_InfoModle,modles);
        //物流发运单详细信息
        logisticsDeliveryUpdateModle=baseFragment.logisticsDeliveryUpdateModle;
        transaction.replace(R.id.fl_content, baseFragment);
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save://保存
                // All four required values must be non-empty before anything is sent. This check
                // runs before the guard is set, so an incomplete form never locks the buttons.
                if (StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuDocno) || StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuName)
                        || StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuFei) || StringUtil.isEmpty(logisticsDeliveryUpdateModle.faHuoYuan)) {
                    ToastUtil.showToast("物流单号,物流公司,物流费用,发货员不能为空哦!");
                    return;
                }
                // A request is already in flight; the tap is absorbed.
                if (!isButtonClick) {
                    this.showLoadDialog();
                    return;
                }
                isButtonClick = false;
                // With a picked image, the upload runs first and its callback chains to the save
                // (code 1). Without one, the save request is built at once.
                if (!StringUtil.isEmpty(logisticsDeliveryUpdateModle.fileName)) {
                    getHttpImageUrl(1);
                } else {
                    getBaoCunInfo();
                }
                break;
            case R.id.tv_aduit://审核
                // Same required-field check as save. Code 2 makes the upload callback chain to the
                // audit instead.
                if (StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuDocno) || StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuName)
                        || StringUtil.isEmpty(logisticsDeliveryUpdateModle.wuLiuFei) || StringUtil.isEmpty(logisticsDeliveryUpdateModle.faHuoYuan)) {
                    ToastUtil.showToast("物流单号,物流公司,物流费用,发货员不能为空哦!");
                    return;
                }
                if (!isButtonClick) {
                    this.showLoadDialog();
                    return;
                }
                isButtonClick = false;
                if (!StringUtil.isEmpty(logisticsDeliveryUpdateModle.fileName)) {
                    getHttpImageUrl(2);
                } else {
                    getShenHeInfo();
                }
                break;
        }
    }


    /**
     * 图片上传
     */
    public void getHttpImageUrl(int isSave) {
        this.showLoadDialog("正在上传图片...");
        // Without a signed-in user nothing is uploaded, and the guard is released so the buttons
        // respond again.
        if (mUser == null) {
            isButtonClick = true;
            return;
        }
        try {
            // The picked image path is resized and written to a new file. The file is kept in the
            // file field so the callbacks can delete it once the upload finishes, whether it
            // succeeds or fails.
            file = FileHelper.saveBitmap_cos100(ImageUtil.revitionImageSize(logisticsDeliveryUpdateModle.fileName));
            if(file==null){
                isButtonClick = true;
                return;
            }
            // The callback carries isSave so it knows which request to send after the upload.
            ApiCaller caller = new ApiCaller(new AddUserPhotoCallback(getApplicationContext(), isSave));
            // Multipart upload of the single file to the upload URL, with the file's own name as
            // its field name.
            MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(LogisticsDeliveryUpdateActivity.this));
            entity.setFileField(file);
            entity.setFileFieldName(file.getName());
            caller.call(entity, this);
        }catch (IOException e){
            e.printStackTrace();
            isButtonClick = true;
        }
    }



    /**
     * 压缩后待上传的图片文件
     */
    File file;

    /**
     * Handles the image upload answer. On success it stores the returned string as the model's
     * freight_image and chains to the next request. On failure it leaves freight_image unchanged
     * and lets the user retry.
     */
    class AddUserPhotoCallback extends DefaultHttpCallback {
        int isSave;

        public AddUserPhotoCallback(Context context, int isSave) {
            super(context);
            this.isSave = isSave;
        }

        @Override
        public void onRequestPrepared() {

        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            if (file != null) {
                file.delete();
            }
            //上传成功后服务器返回的图片地址
            logisticsDeliveryUpdateModle.freight_image = result;
            // isSave 1 continues with the save; any other value, here 2 from the audit button,
            // continues with the audit. The guard stays locked until that second request answers.
            if (isSave == 1) {
                getBaoCunInfo();
            } else {
                getShenHeInfo();
            }

        }

        @Override
        public void onResponseFailed(String result) {
            // Releases the guard, removes the temporary file and tells the user to retry; no save
            // or audit request is sent.
            isButtonClick = true;
            dismissLoadDialog();
            if (file != null) {
                file.delete();
            }
            dismissLoadDialog();
            ToastUtil.showmToast(LogisticsDeliveryUpdateActivity.this, "上传失败,请重试", 1);
        }
    }


    /**
     * 保存物流发运信息
     */
    public void getBaoCunInfo() {
        // Builds the save request from the user credentials, the customer and each form field
        // under the server's parameter name, for example wuLiuDocno as freightCode, wuLiuFei as
        // freightMoney and daiDianFei as productprotectMoney.
        this.showLoadDialog();
        Paramats baseParamats = new Paramats("SalDeliveryAction.BatchSaveSalDelivs", mUser.rentid);
        baseParamats.setParameter("rentid", mUser.rentid);
        baseParamats.setParameter("chainid", mUser.chainid);
        baseParamats.setParameter("userid", mUser.userid);
        baseParamats.setParameter("usertoken", mUser.userToken);
        baseParamats.setParameter("customerId", customerId);
        baseParamats.setParameter("customerName", customerName);
        baseParamats.setParameter("freightCode", logisticsDeliveryUpdateModle.wuLiuDocno);
        baseParamats.setParameter("logisticsId", logisticsDeliveryUpdateModle.wuLiuId);
        baseParamats.setParameter("logisticsName", logisticsDeliveryUpdateModle.wuLiuName);
        baseParamats.setParameter("freightMoney", logisticsDeliveryUpdateModle.wuLiuFei);
        baseParamats.setParameter("behalfAmt", logisticsDeliveryUpdateModle.daiShouFei);
        baseParamats.setParameter("productprotectMoney", logisticsDeliveryUpdateModle.daiDianFei);
        baseParamats.setParameter("packages", logisticsDeliveryUpdateModle.nums);
        baseParamats.setParameter("weight", logisticsDeliveryUpdateModle.weight);
        baseParamats.setParameter("sendUserId", logisticsDeliveryUpdateModle.faHuoYuanId);
        baseParamats.setParameter("remark", logisticsDeliveryUpdateModle.remark);
        baseParamats.setParameter("receiveTel", logisticsDeliveryUpdateModle.takeTel);
        baseParamats.setParameter("receiveMobile", logisticsDeliveryUpdateModle.takeMobile);
        baseParamats.setParameter("deliveryAddr", logisticsDeliveryUpdateModle.takeAdress);
        baseParamats.setParameter("freightcompanphone", logisticsDeliveryUpdateModle.wuLiuPhone);
        // linkmanId is always sent as an empty string.
        baseParamats.setParameter("linkmanId", "");
        baseParamats.setParameter("deliveryId", yetLogisticsDocnosMolde != null ? yetLogisticsDocnosMolde.id : "");
        //上传的图片
        baseParamats.setParameter("freight_image", logisticsDeliveryUpdateModle.freight_image);
        // Example: two checked documents plus one unchecked package add two entries to list, each
        // built from id, docno and sdid. A checked package would add one built from packageid,
        // packagecode and sdid.
        for (int i = 0; i < modles.size(); i++) {
            if (modles.get(i) instanceof LogisticsD_InfoModle) {
                LogisticsD_InfoModle infoModle = (LogisticsD_InfoModle) modles.get(i);
                if (infoModle.isCheck) {
                    LogisticsParamt paramt = new LogisticsParamt(infoModle.id, infoModle.docno, infoModle.sdid);
                    String json = new Gson().toJson(paramt);
                    list.add(json);
                }
            } else if (modles.get(i) instanceof PackForwardingModle) {
                PackForwardingModle infoModle = (PackForwardingModle) modles.get(i);
                if (infoModle.isCheck) {
                    LogisticsPackParamt paramt = new LogisticsPackParamt(infoModle.packageid, infoModle.packagecode, infoModle.sdid);
                    String json = new Gson().toJson(paramt);
                    list.add(json);
                }
            }
        }
        // The JSON texts are wrapped as string elements, so salIds is an array of strings with
        // escaped quotes, such as ["{\"...\"}","{\"...\"}"], not an array of objects.
        baseParamats.setParameter("salIds", new JSONArray(list).toString());
        // Posts the action and its parameters to the ERP URL; GetBaoCunInfo receives the answer.
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetBaoCunInfo(this));
        apiCaller2.entrace(Constant.getErpUrl(this), baseParamats, this, false);
    }


    /**
     * Answer to the save request. Success records a logistics_save analytics event with two
     * trackers, releases the guard and closes the screen with RESULT_OK. Failure keeps the screen
     * open for another attempt.
     */
    private class GetBaoCunInfo extends DefaultHttpCallback {
        public GetBaoCunInfo(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            MobclickAgent.onEvent(LogisticsDeliveryUpdateActivity.this, "logistics_save", UmengparameterUtils.setParameter());
            StatService.onEvent(LogisticsDeliveryUpdateActivity.this, "logistics_save", "logistics_save", 1, UmengparameterUtils.setParameter());
            isButtonClick = true;
            dismissLoadDialog();
            ToastUtil.showToast("保存成功");
            // The launching intent is returned unchanged as the result data.
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            // The failure body is parsed as a ReturnValue. Its Message is shown when present and
            // non-empty; otherwise the generic server_error string is shown.
            ReturnValue baseReturnValue = GsonUtil.getPerson(result,
                    ReturnValue.class);
            if (baseReturnValue != null
                    && !StringUtil.isEmpty(baseReturnValue.Message))
                ToastUtil.showToast(LogisticsDeliveryUpdateActivity.this, baseReturnValue.Message);
            else
                ToastUtil.showToast(LogisticsDeliveryUpdateActivity.this,
                        getString(R.string.server_error));
            dismissLoadDialog();
            // Drops the entries built for this attempt, so the next press rebuilds salIds from the
            // current selection.
            list.clear();
        }
    }


    /**
     * 审核
     */
    public void getShenHeInfo() {
        // Builds the audit request with the same parameters as getBaoCunInfo, differing only in
        // the action name BatchAuditSalDelivs. A parameter changed in one method has to be changed
        // in the other to keep save and audit in step.
        this.showLoadDialog();
        Paramats baseParamats = new Paramats("SalDeliveryAction.BatchAuditSalDelivs", mUser.rentid);
        baseParamats.setParameter("rentid", mUser.rentid);
        baseParamats.setParameter("chainid", mUser.chainid);
        baseParamats.setParameter("userid", mUser.userid);
        baseParamats.setParameter("usertoken", mUser.userToken);
        baseParamats.setParameter("customerId", customerId);
        baseParamats.setParameter("customerName", customerName);
        //物流单号
        baseParamats.setParameter("freightCode", logisticsDeliveryUpdateModle.wuLiuDocno);
        //物流公司id
        baseParamats.setParameter("logisticsId", logisticsDeliveryUpdateModle.wuLiuId);
        //物流公司名称
        baseParamats.setParameter("logisticsName", logisticsDeliveryUpdateModle.wuLiuName);
        //物流费用
        baseParamats.setParameter("freightMoney", logisticsDeliveryUpdateModle.wuLiuFei);
        //代收费用
        baseParamats.setParameter("behalfAmt", logisticsDeliveryUpdateModle.daiShouFei);
        //代垫费用
        baseParamats.setParameter("productprotectMoney", logisticsDeliveryUpdateModle.daiDianFei);
        //件数
        baseParamats.setParameter("packages", logisticsDeliveryUpdateModle.nums);
        //重量
        baseParamats.setParameter("weight", logisticsDeliveryUpdateModle.weight);
        //发货人id
        baseParamats.setParameter("sendUserId", logisticsDeliveryUpdateModle.faHuoYuanId);
        //备注
        baseParamats.setParameter("remark", logisticsDeliveryUpdateModle.remark);
        //物流电话
        baseParamats.setParameter("freightcompanphone", logisticsDeliveryUpdateModle.wuLiuPhone);
        //收货人电话
        baseParamats.setParameter("receiveTel", logisticsDeliveryUpdateModle.takeTel);
        //收货人手机号
        baseParamats.setParameter("receiveMobile", logisticsDeliveryUpdateModle.takeMobile);
        //收货人地址
        baseParamats.setParameter("deliveryAddr", logisticsDeliveryUpdateModle.takeAdress);
        //联系人id
        baseParamats.setParameter("linkmanId", "");
        baseParamats.setParameter("deliveryId", yetLogisticsDocnosMolde != null ? yetLogisticsDocnosMolde.id : "");
        //上传的图片
        baseParamats.setParameter("freight_image", logisticsDeliveryUpdateModle.freight_image);

        // Same selection walk as in getBaoCunInfo: only checked documents and packages are added
        // to list.
        for (int i = 0; i < modles.size(); i++) {
            if (modles.get(i) instanceof LogisticsD_InfoModle) {
                LogisticsD_InfoModle infoModle = (LogisticsD_InfoModle) modles.get(i);
                if (infoModle.isCheck) {
                    LogisticsParamt paramt = new LogisticsParamt(infoModle.id, infoModle.docno, infoModle.sdid);
                    String json = new Gson().toJson(paramt);
                    list.add(json);
                }
            } else if (modles.get(i) instanceof PackForwardingModle) {
                PackForwardingModle infoModle = (PackForwardingModle) modles.get(i);
                if (infoModle.isCheck) {
                    LogisticsPackParamt paramt = new LogisticsPackParamt(infoModle.packageid, infoModle.packagecode, infoModle.sdid);
                    String json = new Gson().toJson(paramt);
                    list.add(json);
                }
            }
        }
        baseParamats.setParameter("salIds", new JSONArray(list).toString());
        // GetShenHeInfo receives the audit answer.
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetShenHeInfo(this));
        apiCaller2.entrace(Constant.getErpUrl(this), baseParamats , this, false);
    }


    /**
     * Answer to the audit request, parallel to GetBaoCunInfo but recording a logistics_audit event
     * and confirming the audit.
     */
    private class GetShenHeInfo extends DefaultHttpCallback {
        public GetShenHeInfo(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            MobclickAgent.onEvent(LogisticsDeliveryUpdateActivity.this, "logistics_audit", UmengparameterUtils.setParameter());
            StatService.onEvent(LogisticsDeliveryUpdateActivity.this, "logistics_audit", "logistics_audit", 1, UmengparameterUtils.setParameter());
            isButtonClick = true;
            dismissLoadDialog();
            ToastUtil.showToast("审核成功");
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue baseReturnValue = GsonUtil.getPerson(result,
                    ReturnValue.class);
            // Here the parsed Message is shown whenever parsing succeeds, without a check for an
            // empty value; the generic server_error string is used only when the body cannot be
            // parsed.
            if (baseReturnValue != null)
                ToastUtil.showToast(LogisticsDeliveryUpdateActivity.this, baseReturnValue.Message);
            else
                ToastUtil.showToast(LogisticsDeliveryUpdateActivity.this,
                        getString(R.string.server_error));
            dismissLoadDialog();
            // Cleared for the same reason as after a failed save: a retry must not resend entries
            // from this attempt.
            list.clear();
        }
    }


}
