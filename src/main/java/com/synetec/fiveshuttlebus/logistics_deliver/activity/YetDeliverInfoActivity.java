/*
 * Shows one delivered loading record, passed in through the intent, and lets the user view, edit
 * and audit its logistics data. Opening the screen requests the record's detail from the server.
 * The first header row fills the summary views, and the detail rows fill the list. A full-screen
 * dialog edits the logistics company and tracking number and can attach a photo taken with the
 * camera or picked from the gallery. On save, any pending local photo is compressed and uploaded
 * first, then the edit is posted and the detail is reloaded. The dialog, activity results, scanner
 * broadcasts and upload callback all share one mutable holder, deliverLogisticsParamtModle.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.YetDeliverInfoAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.fragment.YetDeliverFragment;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.DeliverLogisticsParamtModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreProdInfoModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.fiveshuttlebus.utils.QRHelper;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.first.AllSearchHistoryActivity;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已交货记录详情
 */

public class YetDeliverInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the detail rows from the last detail response; its adapter reads straight from mList.
     */
    ListView lv;
    /**
     * Backing list shared with yetDeliverInfoAdapter. Both response handlers clear it and then
     * call notifyDataSetChanged, so the list and the adapter stay in step.
     */
    List<Object> mList = new ArrayList<>();
    ScrollView scrollView;
    /**
     * Record received through the "truckTaskAllModle" extra. Its id keys the detail,
     * collecting-amount and audit requests, and initView reads it at once, so the launching screen
     * must always supply this extra.
     */
    TruckTaskAllModle truckTaskAllModle;

    TextView tv_docno;
    TextView tv_dsMoney;
    TextView tv_name;
    TextView tv_time;
    TextView tv_type;
    TextView tv_detail;
    TextView tv_logisticsDocno;
    TextView tv_logisticsPhone;
    TextView tv_logisticsName;
    LinearLayout lr_handLogistics;
    LinearLayout lr_editLogistics;
    /**
     * Shows the logistics photo. Tapping it enlarges deliverLogisticsParamtModle.httpPic, which
     * setHeadDatas copies from the header row's imgurl.
     */
    ImageView img_head_logistics;

    TextView tv_packNums;
    ImageView img_head;
    /**
     * Header rows from the most recent successful detail response. It stays null until then, and
     * only index 0 is ever read.
     */
    List<MoreProdInfoModle> tableMains;

    YetDeliverInfoAdapter yetDeliverInfoAdapter;
    /**
     * Single holder for the values being edited. filePic is a local image path waiting to be
     * uploaded, and httpPic is the uploaded or server-side image URL. The dialog,
     * onActivityResult, the upload callback and getBatchDeliver all read and write it.
     */
    DeliverLogisticsParamtModle deliverLogisticsParamtModle=new DeliverLogisticsParamtModle();

    /**
     * Edit dialog most recently built by showHandLogisticsDialog. The scan callback in onResume
     * writes into the dialog only while this one is showing.
     */
    Dialog dialogHandle;
    /**
     * This field and the views below it are reassigned by lisnerItem each time the dialog is
     * built. They stay null until the dialog has been opened once, and onActivityResult writes
     * into them.
     */
    EditText et_logistics_docno;
    EditText et_money;
    TextView tv_logisName;
    ImageView img_md;
    ImageView img_del_md;
    /**
     * Labels for the camera/gallery popup; the list is cleared and refilled on every tap of the
     * photo view.
     */
    List<Object> mListTemp=new ArrayList<>();
    /**
     * The upload callback deletes this file on both success and failure, but only when the field
     * is non-null.
     */
    File fileListSeeUrl;
    /**
     * Camera target path from ImageUtil.takePhoto. It is kept in a field because the photo arrives
     * later in onActivityResult under request code 0.
     */
    String fileTemp="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yet_deliver_info);
        // Cast of the serializable extra. If the extra is absent this is null, and initView then
        // fails on customername.
        truckTaskAllModle= (TruckTaskAllModle) getIntent().getSerializableExtra("truckTaskAllModle");
        initView();
    }

    /**
     * Audit button. Its visibility is decided once in initView and is not recomputed after
     * reloads.
     */
    TextView tv_aduit;
    public void initView(){
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(truckTaskAllModle.customername);

        scrollView= (ScrollView) findViewById(R.id.scrollView);
        tv_docno= (TextView) findViewById(R.id.tv_docno);
        lr_handLogistics= (LinearLayout) findViewById(R.id.lr_handLogistics);
        lr_editLogistics= (LinearLayout) findViewById(R.id.lr_editLogistics);
        img_head_logistics= (ImageView) findViewById(R.id.img_head_logistics);
        tv_logisticsName=(TextView) findViewById(R.id.tv_logisticsName);
        tv_logisticsDocno=(TextView) findViewById(R.id.tv_logisticsDocno);
        tv_logisticsPhone=(TextView) findViewById(R.id.tv_logisticsPhone);
        tv_dsMoney= (TextView) findViewById(R.id.tv_dsMoney);
        tv_packNums= (TextView) findViewById(R.id.tv_packNums);

        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_time= (TextView) findViewById(R.id.tv_time);
        tv_type= (TextView) findViewById(R.id.tv_type);
        tv_detail= (TextView) findViewById(R.id.tv_detail);



        img_head= (ImageView) findViewById(R.id.img_head);

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_handLogisInfo).setOnClickListener(this);
        findViewById(R.id.tv_editLogistics).setOnClickListener(this);
        tv_aduit= (TextView) findViewById(R.id.tv_aduit);
        tv_aduit.setOnClickListener(this);
        img_head_logistics.setOnClickListener(this);

        lv= (ListView) findViewById(R.id.lv);
        yetDeliverInfoAdapter=new YetDeliverInfoAdapter(this,mList);
        lv.setAdapter(yetDeliverInfoAdapter);

        // The audit button shows only when sd_state is not "1" and the launching intent lacks
        // "isLogisticsYetDeliver". For example, sd_state "0" with no such extra shows it, while
        // sd_state "1" always hides it.
        if (StringUtil.isSame(truckTaskAllModle.sd_state,"1")){
            tv_aduit.setVisibility(View.GONE);
        }else {
            if (!getIntent().hasExtra("isLogisticsYetDeliver")){
                tv_aduit.setVisibility(View.VISIBLE);
            }else {
                tv_aduit.setVisibility(View.GONE);
            }
        }

        // Called last, after the adapter is attached to the list, so the response can fill mList
        // and refresh the list.
        getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head_logistics:
                // Does nothing until a non-empty image URL has been loaded into httpPic.
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic)){
                    ImageUtil.loogBigPic(this,deliverLogisticsParamtModle.httpPic);
                }
                break;
            case R.id.tv_handLogisInfo:
            // Both the add panel's button and the edit panel's button open the same edit dialog.
            case R.id.tv_editLogistics:
                showHandLogisticsDialog();
                break;
            case R.id.tv_aduit:
                // Checks the displayed header text rather than the dialog, so auditing needs
                // logistics data that has been saved and reloaded. The toast says the logistics
                // company and tracking number cannot be empty.
                if (StringUtil.isEmpty(tv_logisticsName.getText().toString())||StringUtil.isEmpty(tv_logisticsDocno.getText().toString())){
                    ToastUtil.showmToast(this,"物流公司和物流单号不能为空！");
                }else {
                    getAduit();
                }
                break;
        }
    }
    public void setHeadDatas(){
        // Returns without touching the views when the response had no header rows, so the old
        // header values stay on screen.
        if (tableMains==null||tableMains.size()==0){
            return;
        }

        MoreProdInfoModle moreProdInfoModle=tableMains.get(0);

        // Caches the server image URL so that tapping img_head_logistics can enlarge it.
        deliverLogisticsParamtModle.httpPic=moreProdInfoModle.imgurl;

        tv_docno.setText(moreProdInfoModle.docno);

        MyUILUtils.displayImage(moreProdInfoModle.imgurl,img_head_logistics);
        tv_logisticsName.setText(moreProdInfoModle.logisticsname);
        tv_logisticsDocno.setText(moreProdInfoModle.logisticsdocno);
        tv_logisticsPhone.setText(moreProdInfoModle.logisticstel);
        tv_dsMoney.setText(moreProdInfoModle.collectingamt);
        tv_packNums.setText(moreProdInfoModle.packageqty);

        tv_name.setText(moreProdInfoModle.sendername);
        tv_time.setText(moreProdInfoModle.senddate);
        // An isreplaceship value of "1" shows the replace-shipment label (代发); any other value
        // shows the direct-shipment label (直发).
        tv_type.setText(StringUtil.isSame(moreProdInfoModle.isreplaceship,"1")?"代发":"直发");
        // Builds the summary from the box, item-kind and piece counts. For example, packageqty
        // "3", prodkind "2" and prodqty "10" give 共3箱，2项10件.
        tv_detail.setText("共"+StringUtil.parseEmptyNumber(moreProdInfoModle.packageqty)+"箱，"+StringUtil.parseEmptyNumber(moreProdInfoModle.prodkind)+"项"+ StringUtil.parseEmptyNumber(moreProdInfoModle.prodqty)+"件");

        // The add panel shows only when imgurl, logisticsid and logisticstel are all empty. Any
        // one of them set switches to the edit panel; logisticsname and logisticsdocno are not
        // part of this test.
        if (StringUtil.isEmpty(moreProdInfoModle.imgurl)&&StringUtil.isEmpty(moreProdInfoModle.logisticsid)&&StringUtil.isEmpty(moreProdInfoModle.logisticstel)){
            lr_handLogistics.setVisibility(View.VISIBLE);
            lr_editLogistics.setVisibility(View.GONE);
        }else {
            lr_handLogistics.setVisibility(View.GONE);
            lr_editLogistics.setVisibility(View.VISIBLE);
        }
    }
    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(){
        showLoadDialog();
        // Calls the detail action under the current user's rentid, with the record id sent as
        // "mid".
        Paramats paramats=new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingDetail",mUser.rentid);
        paramats.setParameter("mid",truckTaskAllModle.id);
        // orderType "SDLOADING" is added only when the launching intent carries
        // "isLogisticsDeliveryFiveNew".
        if (getIntent().hasExtra("isLogisticsDeliveryFiveNew")){
            paramats.setParameter("orderType","SDLOADING");
        }
        new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(this)).entrace(Constant.getErpUrl(this),paramats,this,false);
    }
    /**
     * Handles the detail response. Success and failure both end with the list refreshed and
     * scrolled to the top.
     */
    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail extends DefaultHttpCallback{

        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // Clears before parsing, so a success whose payload cannot be parsed leaves the list
            // empty instead of showing stale rows.
            mList.clear();
            ReturnValue returnValue= GsonUtil.getPerson(result,ReturnValue.class);
            if (returnValue!=null){
                // tableMains is replaced on every parsed success, then setHeadDatas reads its
                // first row. The detail rows are appended only when present.
                tableMains=returnValue.getPersons("tableMain", MoreProdInfoModle.class);
                List<MoreProdInfoModle> tableDetail=returnValue.getPersons("tableDetail", MoreProdInfoModle.class);
                setHeadDatas();
                if (tableDetail!=null&&tableDetail.size()!=0){
                    mList.addAll(tableDetail);
                }
            }
            yetDeliverInfoAdapter.notifyDataSetChanged();
            scrollView.scrollTo(0,0);
        }

        @Override
        public void onResponseFailed(String jsonResult) {
            dismissLoadDialog();
            // A failed reload also empties the list, for example after a save.
            mList.clear();
            ReturnValue returnValue= GsonUtil.getPerson(jsonResult,ReturnValue.class);
            if (returnValue!=null){
                ToastUtil.showToast(YetDeliverInfoActivity.this,returnValue.Message);
            }else {
                ToastUtil.showToast(YetDeliverInfoActivity.this,getString(R.string.server_error));
            }
            yetDeliverInfoAdapter.notifyDataSetChanged();
            scrollView.scrollTo(0,0);
        }
    }
    /**
     * Builds a new dialog and new views on every call, replacing dialogHandle and the dialog view
     * fields, so values typed into an earlier dialog are not carried over.
     */
    public void showHandLogisticsDialog(){
        dialogHandle = new Dialog(this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(this).inflate (
                R.layout.dialog_five_hand_logistics,
                null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        // The dialog is shown before lisnerItem fills it. Both steps run on the UI thread, so the
        // user sees the prefilled values.
        if (dialogHandle != null && !dialogHandle.isShowing()
                && !isFinishing()) {
            dialogHandle.show();
        }
        lisnerItem(view,dialogHandle);
        // The deprecated Display getters give the screen size. A multiplier of 1 makes the dialog
        // window fill the whole width and height.
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕
        // 宽、高
        android.view.WindowManager.LayoutParams p = dialogHandle
                .getWindow().getAttributes();
        // 设置高度
        p.height = (int) (d.getHeight() * 1);
        // 设置宽度
        p.width = (int) (d.getWidth() * 1);
        dialogHandle.getWindow().setAttributes(p);
    }
    /**
     * Binds the dialog views, hides the sections not edited here, prefills the fields from the
     * first header row, and wires every dialog control.
     */
    public void lisnerItem(View view, final Dialog mAlertDialog){
        TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancle= (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_dfLogisticsPag= (TextView) view.findViewById(R.id.tv_dfLogisticsPag);
        TextView tv_sendLogistics= (TextView) view.findViewById(R.id.tv_sendLogistics);
        tv_logisName= (TextView) view.findViewById(R.id.tv_logisName);
        TextView tv_getInfo= (TextView) view.findViewById(R.id.tv_getInfo);
        TextView tv_oldDocno= (TextView) view.findViewById(R.id.tv_oldDocno);
        ImageView img_x= (ImageView) view.findViewById(R.id.img_x);
        ImageView img_logistics_docno= (ImageView) view.findViewById(R.id.img_logistics_docno);
        img_md= (ImageView) view.findViewById(R.id.img_md);
        img_del_md= (ImageView) view.findViewById(R.id.img_del_md);
        ImageView img_logisName= (ImageView) view.findViewById(R.id.img_logisName);
        et_logistics_docno= (EditText) view.findViewById(R.id.et_logistics_docno);
        et_money= (EditText) view.findViewById(R.id.et_money);
        EditText et_pack_number= (EditText) view.findViewById(R.id.et_pack_number);
        LinearLayout lr_logistics_docno= (LinearLayout) view.findViewById(R.id.lr_logistics_docno);
        LinearLayout lr_money= (LinearLayout) view.findViewById(R.id.lr_money);
        LinearLayout lr_pack_number= (LinearLayout) view.findViewById(R.id.lr_pack_number);
        LinearLayout lr_sendMan= (LinearLayout) view.findViewById(R.id.lr_sendMan);

        tv_title.setText("编辑物流信息");
        tv_sendLogistics.setText("保存");
        // The money and package-count sections are hidden but still prefilled and read back on
        // save, so their values go into the request unchanged unless the fetch buttons rewrite
        // et_money.
        tv_dfLogisticsPag.setVisibility(View.GONE);
        lr_sendMan.setVisibility(View.GONE);
        lr_money.setVisibility(View.GONE);
        lr_pack_number.setVisibility(View.GONE);

        if (tableMains!=null&&tableMains.size()!=0){
            MoreProdInfoModle moreProdInfoModle=tableMains.get(0);
            // A logisticsid of "0" is treated as no company, so the holder keeps whatever company
            // values it already had.
            if (!StringUtil.isSame(moreProdInfoModle.logisticsid,"0")){

                deliverLogisticsParamtModle.logisticsid=moreProdInfoModle.logisticsid;
                deliverLogisticsParamtModle.logisticsName=moreProdInfoModle.logisticsname;
                deliverLogisticsParamtModle.dfLogisticsName=moreProdInfoModle.logisticsname;
                deliverLogisticsParamtModle.dfLogisticsid=moreProdInfoModle.logisticsid;
            }
            deliverLogisticsParamtModle.logisticsDocno=moreProdInfoModle.logisticsdocno;
            deliverLogisticsParamtModle.dsMoney=moreProdInfoModle.collectingamt;
            deliverLogisticsParamtModle.packNums=moreProdInfoModle.packageqty;
            deliverLogisticsParamtModle.sendMan=moreProdInfoModle.sendername;
            deliverLogisticsParamtModle.sendManId=moreProdInfoModle.sender;
            deliverLogisticsParamtModle.dfMan=moreProdInfoModle.sendername;
            deliverLogisticsParamtModle.dfManId=moreProdInfoModle.sender;
            deliverLogisticsParamtModle.httpPic=moreProdInfoModle.imgurl;

            tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
            et_logistics_docno.setText(deliverLogisticsParamtModle.logisticsDocno);
            et_money.setText(deliverLogisticsParamtModle.dsMoney);
            et_pack_number.setText(deliverLogisticsParamtModle.packNums);

            if (!StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic)){
                MyUILUtils.displayImage(deliverLogisticsParamtModle.httpPic,img_md);
            }
            setMdDelIsVisible();
        }
        // Cleared on every opening, so a photo picked in an earlier dialog that was closed without
        // saving is not uploaded.
        deliverLogisticsParamtModle.filePic="";

        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        // Copies the typed values into the holder. When a local photo is pending, it is uploaded
        // first and the save runs from the upload callback, so imgurl carries the new URL.
        // Otherwise the save runs at once with the existing httpPic.
        tv_sendLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverLogisticsParamtModle.logisticsDocno=et_logistics_docno.getText().toString();
                deliverLogisticsParamtModle.dsMoney=et_money.getText().toString();
                deliverLogisticsParamtModle.packNums=et_pack_number.getText().toString();
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)){
                    getHttpImageListSeeUrl(new YetDeliverFragment.SucessPic() {
                        @Override
                        public void sucess() {
                            getBatchDeliver(mAlertDialog,truckTaskAllModle);
                        }
                    });
                }else {
                    getBatchDeliver(mAlertDialog,truckTaskAllModle);
                }
            }
        });
        img_logistics_docno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YetDeliverInfoActivity.this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                // The scanner's result comes back under request code 99 and fills the tracking
                // number.
                startActivityForResult(intent, 99);
            }
        });
        img_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint about long-pressing to preview appears only once a local photo has been
                // chosen.
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)){
                    ToastUtil.showmToast(YetDeliverInfoActivity.this,"长按图片可预览大图");
                }
                mListTemp.clear();
                mListTemp.add("相机拍照");
                mListTemp.add("手机相册选择");
                new SelectPicPopupWindow04(YetDeliverInfoActivity.this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int poistion) {
                        // Popup position 0 is the first label (camera) and position 1 the second
                        // (gallery), matching the order the labels were added to mListTemp.
                        switch (poistion){
                            case 0:
                                //相机拍照
                                String fileUrl="img_"+System.currentTimeMillis()+".jpg";
                                fileTemp= ImageUtil.takePhoto(YetDeliverInfoActivity.this,fileUrl);
                                break;
                            case 1:
                                //从手机相册选择

                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                // The same API-19 split is repeated in onActivityResult to decide
                                // how the returned Uri is turned into a file path.
                                if (Build.VERSION.SDK_INT < 19){ //19 以下
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                }else{ //19 以上
                                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                }
                                startActivityForResult(intent, 2);
                                break;

                        }

                    }

                    @Override
                    public void failue() {

                    }
                }).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // Enlarges only a local file, not httpPic. Returning true consumes the long press.
        img_md.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)){
                    ImageUtil.loogBigPic(YetDeliverInfoActivity.this,deliverLogisticsParamtModle.filePic);
                }
                return true;
            }
        });
        // Clears both the local and the remote image, so the next save sends an empty imgurl.
        img_del_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliverLogisticsParamtModle.filePic="";
                deliverLogisticsParamtModle.httpPic="";
                MyUILUtils.displayImage(deliverLogisticsParamtModle.httpPic,img_md);
                setMdDelIsVisible();
            }
        });

        tv_getInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server for the collecting amount with type 0; the response writes into
                // et_money.
                getSalDeliveryLoadingActionGetCollectingamt(0,truckTaskAllModle);
            }
        });
        tv_oldDocno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request with type 1; the answer also lands in et_money.
                getSalDeliveryLoadingActionGetCollectingamt(1,truckTaskAllModle);
            }
        });
        tv_logisName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the BaseActivity search dialog seeded with the current company name. A
                // picked row supplies the company name from "myname" and the company id from
                // "customerid".
                showCustomDialog(0, tv_logisName.getText().toString(), 4, new BaseActivity.HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String type) {
                        if (mfuzzyQueryDialog != null) {
                            mfuzzyQueryDialog.dismiss();
                        }
                    }

                    @Override
                    public void itemclick(int i) {
                        // itemclick acts only on a non-empty mListSearch, and only then dismisses
                        // the search dialog.
                        if (mListSearch != null && mListSearch.size() != 0) {
                            Map<String, Object> valueMap = mListSearch.get(i);
                            deliverLogisticsParamtModle.logisticsName = StringUtil.getMapValue(valueMap, "myname");
                            deliverLogisticsParamtModle.logisticsid = StringUtil.getMapValue(valueMap, "customerid");
                            tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
                            if (mfuzzyQueryDialog != null) {
                                mfuzzyQueryDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void noValueListenener() {

                    }
                });
            }
        });
        img_logisName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YetDeliverInfoActivity.this, AllSearchHistoryActivity.class);//物流公司模块
                intent.putExtra("data_source", "freight_company");
                // The chosen history entry returns under request code 101 and replaces the company
                // name and id.
                startActivityForResult(intent, 101);
            }
        });


    }
    /**
     * The delete icon shows when either a local or a remote image is set.
     */
    public void setMdDelIsVisible(){
        if (StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)&&StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic)){
            img_del_md.setVisibility(View.GONE);
        }else {
            img_del_md.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Decodes the image file and runs the QR decoder on it. Any exception, including a bitmap that
     * cannot be decoded, yields an empty string, which callers take as no code found.
     */
    public String scanGetQRCode(String urlFile){
        String result="";

        try {
            Bitmap bitmap= BitmapFactory.decodeFile(urlFile);
            result= QRHelper.getReult(bitmap);
        }catch (Exception e){

        }
        return result;
    }
    public void getSalDeliveryLoadingActionGetCollectingamt(int type, TruckTaskAllModle truckTaskAllModle){
        showLoadDialog();
        Paramats paramats=new Paramats("SalDeliveryLoadingAction.GetCollectingamt",mUser.rentid);
        paramats.setParameter("id",truckTaskAllModle.id);
        // The type is sent as a string, for example 0 becomes "0".
        paramats.setParameter("type",type+"");
        new ApiCaller2(new GetSalDeliveryLoadingActionGetCollectingamt(this)).entrace(Constant.getErpUrl(this),paramats,this,false);
    }
    private class GetSalDeliveryLoadingActionGetCollectingamt extends DefaultHttpCallback{

        public GetSalDeliveryLoadingActionGetCollectingamt(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue=GsonUtil.getPerson(result,ReturnValue.class);
            if (returnValue!=null){
                // Writes into the hidden money field; the value is posted later as collectingamt
                // on save.
                String collectingamt=returnValue.getDataFieldValue("collectingamt");
                et_money.setText(StringUtil.parseEmptyNumber(collectingamt));
            }
        }

        @Override
        public void onResponseFailed(String jsonResult) {
            dismissLoadDialog();
            ReturnValue returnValue=GsonUtil.getPerson(jsonResult,ReturnValue.class);
            if (returnValue!=null){
                ToastUtil.showToast(YetDeliverInfoActivity.this,returnValue.Message);
            }else {
                ToastUtil.showToast(YetDeliverInfoActivity.this,getString(R.string.server_error));
            }
        }
    }

    /**
     * Compresses filePic through ImageselectorUtils, then posts the compressed file as a multipart
     * upload. AddUserPhotoListSeeCallback stores the returned URL and runs sucessPic, which
     * performs the save.
     */
    public void getHttpImageListSeeUrl(final YetDeliverFragment.SucessPic sucessPic){

        showLoadDialog("正在上传图片...");
        if (mUser != null) {
            try {

                ImageselectorUtils.getInstence();
                ImageselectorUtils.lunBanPressTo(this,deliverLogisticsParamtModle.filePic, new ImageselectorUtilsSucess() {
                    @Override
                    public void sucess(File mfile) {

                        // If compression gives no file, the loading dialog closes, a toast says
                        // the compressed file does not exist, and the save does not run.
                        if (mfile == null) {
                            dismissLoadDialog();
                            ToastUtil.showToast(YetDeliverInfoActivity.this, "压缩文件不存在!");
                            return;
                        }

                        ApiCaller apiCaller = new ApiCaller(new AddUserPhotoListSeeCallback(YetDeliverInfoActivity.this,sucessPic));
                        String url = Constant.getUploadUrl(YetDeliverInfoActivity.this);
                        MultipartFormEntity myMultipart = new MultipartFormEntity(url);
                        myMultipart.setFileField(mfile);
                        // The multipart field name is the compressed file's own name.
                        myMultipart.setFileFieldName(mfile.getName());
                        apiCaller.call(myMultipart, YetDeliverInfoActivity.this);


                    }
                });
            } catch (Exception e) {
                // An exception here is only printed; neither the upload nor the save runs.
                e.printStackTrace();
            }

        }

    }
    /**
     * 保存物流信息
     */
    public void getBatchDeliver(Dialog alertDialog, TruckTaskAllModle truckTaskAllModlemod){
        showLoadDialog("请稍后...");
        // Posts the edit for the first header row's id as "ids", with type "edit". If tableMains
        // is empty, "ids" is left out.
        Paramats paramats=new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery",mUser.rentid);
        if (tableMains!=null&&tableMains.size()!=0){
            paramats.setParameter("ids",tableMains.get(0).id);
        }
        paramats.setParameter("type","edit");
        //是否代发
        if (StringUtil.isSame(truckTaskAllModlemod.isreplaceship,"1")){
            //代发人
            paramats.setParameter("logisticsid",deliverLogisticsParamtModle.logisticsid);
            paramats.setParameter("replaceSender",deliverLogisticsParamtModle.dfManId);
        }else {
            //发货人
            paramats.setParameter("logisticsid",deliverLogisticsParamtModle.logisticsid);
            paramats.setParameter("sender",deliverLogisticsParamtModle.sendManId);
        }

        paramats.setParameter("logisticsdocno",deliverLogisticsParamtModle.logisticsDocno);
        paramats.setParameter("collectingamt",deliverLogisticsParamtModle.dsMoney);
        paramats.setParameter("packageqty",deliverLogisticsParamtModle.packNums);

        // isReplace comes from the record passed in the intent, not from the detail header.
        paramats.setParameter("isReplace",truckTaskAllModlemod.isreplaceship);
        // Holds the freshly uploaded URL, the unchanged server URL, or an empty string after
        // deletion.
        paramats.setParameter("imgurl",deliverLogisticsParamtModle.httpPic);

        new ApiCaller2(new GetBatchDeliver(this,alertDialog)).entrace(Constant.getErpUrl(this),paramats,this,false);
    }
    private class GetBatchDeliver extends DefaultHttpCallback{
        Dialog dialogHandle;
        public GetBatchDeliver(Context context,Dialog dialogHandle) {
            super(context);
            this.dialogHandle=dialogHandle;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue=GsonUtil.getPerson(result,ReturnValue.class);
            if (returnValue!=null){
                // filePic is cleared only when the dialog is still open and the activity is alive.
                if (dialogHandle!=null&&dialogHandle.isShowing()&&!isFinishing()){
                    dialogHandle.dismiss();
                    deliverLogisticsParamtModle.filePic="";
                }
                // Reloads the detail so the header and the add/edit panels reflect the saved
                // values.
                getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail();
            }
        }

        @Override
        public void onResponseFailed(String jsonResult) {
            dismissLoadDialog();
            ReturnValue returnValue=GsonUtil.getPerson(jsonResult,ReturnValue.class);
            if (returnValue!=null){
                ToastUtil.showToast(YetDeliverInfoActivity.this,returnValue.Message);
            }else {
                ToastUtil.showToast(YetDeliverInfoActivity.this,getString(R.string.server_error));
            }
        }
    }

    /**
     * 审核
     */
    public void getAduit(){
        showLoadDialog();
        // Sends the user's identity fields and the record id as sdMid to the batch audit action.
        Paramats paramats = new Paramats("SalDeliveryAction.BatchAuditSalDelivery", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("sdMid", truckTaskAllModle.id);
        new ApiCaller2(new GetAduit(this)).entrace(Constant.getErpUrl(this),paramats,this,false);
    }
    private class GetAduit extends DefaultHttpCallback{
        public GetAduit(Context context) {
            super(context);
        }
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // Any success response shows the audit-succeeded toast and closes the screen, whatever
            // the parsed content.
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            ToastUtil.showToast("审核成功");
            finish();
        }

        @Override
        public void onResponseFailed(String jsonResult) {
            ReturnValue returnValue= GsonUtil.getPerson(jsonResult,ReturnValue.class);
            if (returnValue!=null){
                ToastUtil.showToast(YetDeliverInfoActivity.this,returnValue.Message);
            }else {
                ToastUtil.showToast(YetDeliverInfoActivity.this,getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registered in every onResume and removed in onPause, so scanner input reaches this
        // screen only while it is in the foreground.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String data2, String original2) {
                //接收扫码信息
                if (dialogHandle != null && dialogHandle.isShowing()
                        && !YetDeliverInfoActivity.this.isFinishing()) {
                    // Scanned text becomes the tracking number only while the edit dialog is
                    // showing; at other times the scan is ignored.
                    et_logistics_docno.setText(data2);
                }
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        Common.getInstance(YetDeliverInfoActivity.this).unRegisterScanBroadCast2_first();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode== RESULT_OK&&requestCode==0){
            if (!StringUtil.isEmpty(fileTemp)){
                deliverLogisticsParamtModle.filePic=fileTemp;
                MyUILUtils.displayImage("file://" + deliverLogisticsParamtModle.filePic,img_md);
                setMdDelIsVisible();
                if (!StringUtil.isEmpty(scanGetQRCode(deliverLogisticsParamtModle.filePic))){
                    et_logistics_docno.setText(scanGetQRCode(deliverLogisticsParamtModle.filePic));
                }

                Uri fileUri = Uri.fromFile(new File(fileTemp));
                // Asks the media scanner to index the new photo so it shows up in the gallery.
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,fileUri);
                sendBroadcast(localIntent);
            }
        }else if (requestCode == 2 && resultCode == RESULT_OK) {
            // 直接从相册返回的数据
            Uri uri1 = null;
            if (result != null) {
                uri1 = result.getData();
            }
            // Below API 19 the path comes from getAbsolutePath. From 19 on, document Uris are
            // parsed by provider authority.
            if (Build.VERSION.SDK_INT < 19) {
                String path1 = getAbsolutePath(uri1, result);
                if (path1!=null){
                    deliverLogisticsParamtModle.filePic=path1;
                }
            }else {
                String path=null;
                if (DocumentsContract.isDocumentUri(this, uri1)) {
                    String mwDocId = DocumentsContract.getDocumentId(uri1);
                    if("com.android.providers.media.documents".equals(uri1.getAuthority())) {
                        // Media document ids take the form type:id. For example, "image:42" gives
                        // the selection _id=42 on the external images table.
                        String mwId = mwDocId.split(":")[1];
                        String mwSel = MediaStore.Images.Media._ID + "=" + mwId;
                        path=getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,mwSel);
                    }else if("com.android.providers.downloads.documents".equals(uri1.getAuthority())) {
                        Uri mwUri;
                        // Download document ids are parsed as a number. A "raw:" id carries the
                        // file path after the prefix. Any other non-numeric id leaves path null.
                        try {
                            mwUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),Long.valueOf(mwDocId));
                            path=getImagePath(mwUri,null);
                        } catch (NumberFormatException e) {
                            if (mwDocId.startsWith("raw:")) {
                                path = mwDocId.substring(4);
                            }
                        }
                    }
                }else if ("content".equalsIgnoreCase(uri1.getScheme())) {
                    // A plain content Uri that is not a document is queried directly for its DATA
                    // column.
                    path=getImagePath(uri1,null);
                }
                // An unresolved path leaves filePic as it was, so the preview and QR step below
                // then use the previous value.
                if (path!=null){
                    deliverLogisticsParamtModle.filePic=path;
                }
            }

            MyUILUtils.displayImage("file://" + deliverLogisticsParamtModle.filePic,img_md);
            setMdDelIsVisible();
            if (!StringUtil.isEmpty(scanGetQRCode(deliverLogisticsParamtModle.filePic))){
                et_logistics_docno.setText(scanGetQRCode(deliverLogisticsParamtModle.filePic));
            }

        }else if (requestCode == 99 && resultCode == RESULT_OK){
            // The scanner returns its text in "productId". A null value shows a toast saying
            // nothing was scanned.
            String back_code = result.getStringExtra("productId");
            if (back_code != null) {
                et_logistics_docno.setText(back_code);
            } else {
                ToastUtil.showToast(YetDeliverInfoActivity.this, "未扫到任何信息！");
            }

        }
        else if (resultCode == RESULT_OK && requestCode == 101) {
            // Replaces the company name and id with the chosen history entry.
            LiShiSearchHistoryModle historyModle = (LiShiSearchHistoryModle) result.getSerializableExtra("historyModle");
            deliverLogisticsParamtModle.logisticsName = historyModle.getName();
            deliverLogisticsParamtModle.logisticsid = historyModle.getId();
            tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
        }
    }

    /**
     * Returns the Uri path for a Uri with no scheme or a file scheme, and the DATA column of the
     * first row for a content scheme. It returns null for a null Uri, for other schemes, or when
     * the query finds no row.
     */
    public String getAbsolutePath(final Uri uri, Intent data) {

        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data1 = null;

        if (scheme == null) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)//以content://开头
                ) {

            Cursor cursor = getContentResolver().query(uri,
                    new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // Skips the read when the provider lacks the DATA column.
                    if (index > -1) {
                        data1 = cursor.getString(index);
                    }
                }
                cursor.close();
            }else {
                // When the query returns no cursor, falls back to the path of the Uri carried by
                // the result intent.
                data1=data.getData().getPath();
            }
        }
        return data1;

    }


    /**
     * Queries the given table with the optional selection and reads the DATA column of the first
     * row. It returns null when there is no cursor or no row.
     */
    public String getImagePath(Uri externalContentUri, String selection) {
        String path = null;
        Cursor mwCursor = getContentResolver().query(externalContentUri, null, selection, null, null);
        if (mwCursor != null) {
            if (mwCursor.moveToFirst()) {
                int columnIndex = mwCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = mwCursor.getString(columnIndex);
            }
            mwCursor.close();
        }
        return path;
    }



    /**
     * A no-argument completion callback.
     */
    public interface SucessPic {
        void sucess();
    }
    /**
     * Upload callback. The loading dialog closes once the request is prepared, not when the
     * response arrives.
     */
    class AddUserPhotoListSeeCallback extends DefaultHttpCallback {
        YetDeliverFragment.SucessPic sucessPic;
        public AddUserPhotoListSeeCallback(Context context, YetDeliverFragment.SucessPic sucessPic) {
            super(context);
            this.sucessPic=sucessPic;
        }

        @Override
        public void onRequestPrepared() {
            dismissLoadDialog();
        }

        @Override
        public void onResponseSuccess(String result) {
            if (fileListSeeUrl!=null){
                fileListSeeUrl.delete();
            }
            // The raw response body is stored as the image URL without further parsing, then the
            // continuation runs the save.
            deliverLogisticsParamtModle.httpPic=result;
            if (sucessPic!=null){
                sucessPic.sucess();
            }

        }

        @Override
        public void onResponseFailed(String jsonResult) {
            dismissLoadDialog();
            if (fileListSeeUrl!=null){
                fileListSeeUrl.delete();
            }
            dismissLoadDialog();
            // The toast asks the user to retry. The save does not run, and the edit dialog stays
            // open with filePic still set.
            ToastUtil.showmToast(YetDeliverInfoActivity.this,"上传失败,请重试",1);
        }
    }
}
