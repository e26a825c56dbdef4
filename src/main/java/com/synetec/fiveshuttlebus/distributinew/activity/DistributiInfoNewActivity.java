/*
 * Runs the delivery-check screen for one delivery plan passed in the Intent. It loads the plan's
 * product rows from the ERP service and lets the user count each row by scanning a code or typing
 * a quantity, then saves or submits the counts. Scans come from a broadcast registered in
 * onResume, from the search box or from the camera scanner activity, and each ends in
 * setScanDatas(String,String), which finds a row, lowers its remaining quantity and reorders mList
 * through setScanDatas(model). mList is the shared state read by the adapter, the header and
 * footer summaries and getSave. Saving is a chain: getSave posts every row's counted quantity, and
 * its callback then finishes, submits through getAduit or calls the sign-in update, chosen by its
 * tag; a receiver photo is compressed, uploaded, and its returned URL written back to the plan
 * before the screen closes.
 */
package com.synetec.fiveshuttlebus.distributinew.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.distributinew.adapter.DistributiInfoNewAdapter;
import com.synetec.fiveshuttlebus.distributinew.modle.DistributiInfoNewModle;
import com.synetec.fiveshuttlebus.distributinew.modle.DistributiNewModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.ImageDisposeActivity;
import com.synetec.handscanner.manage.ui.PhotographActivity;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.KeyBoardUtil;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.SpeechUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.VibratorUtil;
import com.synetec.handscanner.util.baidu_speak.utils.BaiduSpeakUtils;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;
import com.synetec.handscannerupdate.utils.VendorCoderuleUtils;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributiInfoNewActivity extends BaseActivity implements View.OnClickListener, DistributiInfoNewAdapter.IDistributiInfoNewClick {

    ListView lv;
    EditText et_search;
    DistributiInfoNewAdapter distributiInfoNewAdapter;

    /**
     * Header and footer views. tv_sign doubles as the action button, and its current label decides
     * which save path a tap runs.
     */
    TextView tv_linkName,tv_linkTel,tv_nNums,tv_sign,tv_yetGoods,tv_photo;

    /**
     * Rows of the loaded plan, shared by reference with the adapter, so notifyDataSetChanged shows
     * in-place changes. Row order matters: scans move rows to the top and completed rows to the
     * bottom.
     */
    List<DistributiInfoNewModle> mList = new ArrayList<DistributiInfoNewModle>();
    /**
     * Labels for the photo-source popup, cleared and refilled on each tap; position 0 is the
     * camera and position 1 the gallery.
     */
    List<Object> mListTemp = new ArrayList<Object>();

    /**
     * Plan header taken from the Intent in onCreate. Its state and signinbyfive pick the action
     * button's label and visibility, and its mid and customerid go with every request.
     */
    DistributiNewModle distributiNewModle;

    /**
     * Path returned by ImageUtil.takePhoto. onActivityResult reads it back when the camera
     * returns; an empty value means no camera shot is pending.
     */
    String fileTemp = "";
    /**
     * Path of the image to compress and upload, set from either the camera result or the resolved
     * gallery Uri.
     */
    String filePic;
    /**
     * Deleted after an upload attempt, on success or failure, when it is not null.
     */
    File fileListSeeUrl;
    /**
     * Raw upload response body, sent as imgUrl in the receiver-image write-back.
     */
    String httpPic;

    /**
     * Set whenever a row's counted quantity changes by scan or dialog; back() uses it to decide
     * whether to ask about saving before leaving.
     */
    boolean isClick;
    /**
     * At most one player is held at a time: setVoice releases the old one before creating the
     * next, and onDestroy releases the last.
     */
    MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plan is read before setContentView and initView because initView calls setHeadDatas
        // and the first load, and both dereference distributiNewModle.
        distributiNewModle = (DistributiNewModle) getIntent().getSerializableExtra("distributiNewModle");
        setContentView(R.layout.activity_distributi_info_new);
        initView();
    }


    /**
     * Binds the views and the adapter over mList, then wires the click listeners. It draws the
     * header from the plan while the list is still empty, hooks the search box and starts a full
     * load (isProdPhoto false), which replaces mList.
     */
    public void initView() {
        tv_linkName = (TextView)findViewById(R.id.tv_linkName);
        tv_linkTel = (TextView)findViewById(R.id.tv_linkTel);
        tv_nNums = (TextView)findViewById(R.id.tv_nNums);
        ((TextView) findViewById(R.id.title)).setText("配送");
        et_search = (EditText) findViewById(R.id.et_search);
        tv_sign = (TextView)findViewById(R.id.tv_sign);
        tv_photo = (TextView)findViewById(R.id.tv_photo);
        tv_yetGoods = (TextView)findViewById(R.id.tv_yetGoods);

        et_search.setHint("请扫描单据二维码、条码");
        lv = (ListView) findViewById(R.id.lv);
        distributiInfoNewAdapter = new DistributiInfoNewAdapter(this,mList);
        distributiInfoNewAdapter.setCusSelfOnClick(this);
        lv.setAdapter(distributiInfoNewAdapter);

        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_photo.setOnClickListener(this);

        setHeadDatas();
        setSearchDatas();
        getPlanActionGetPlanDetailDInfoByFive(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The scan callback puts the decoded text in the search box and matches on both the
        // decoded text and the raw code. Registering here and unregistering in onPause limits
        // hardware scans to when the screen is in the foreground.
        Common.getInstance(this).registerScandBroadCast(new ResultCallback2() {
            @Override
            public void sucess(String msg, String originalCode) {
                et_search.setText(msg);
                setScanDatas(msg,originalCode);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2();
    }

    /**
     * 语音方法*/
    public void setBaiDuInstence(){
        // Lollipop and later use SpeechUtils, older devices BaiduSpeakUtils. setVoice and
        // onDestroy use the same API-level split, so the engine that was initialised is the one
        // released. Both load callbacks call this on every response.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SpeechUtils.getInstance().initTTs(this);
        } else {
            BaiduSpeakUtils.getInstence().initTTs();
        }
    }
    @Override
    protected void onDestroy() {
        // The player and the speech engine are released before super.onDestroy so no audio
        // resource outlives the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SpeechUtils.getInstance().onDestroy();
        } else {
            BaiduSpeakUtils.getInstence().onDestroy();
        }
        super.onDestroy();
    }

    public void setVoice(String deliverynoteid){
        // Text goes to SpeechUtils only on Lollipop or later and when the user's rentid is neither
        // of the two listed values. Otherwise the four cue words map to bundled sounds and any
        // other text, such as "成功" from the quantity dialog, is spoken through BaiduSpeakUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !StringUtil.isSame(AppContext.getInstance().getUserBean().rentid,"50079")
                &&!StringUtil.isSame(AppContext.getInstance().getUserBean().rentid,"91757")) {
            SpeechUtils.getInstance().speakText(deliverynoteid);
        } else {
            switch (deliverynoteid) {
                case "加一":
                    // Each branch releases any previous player before creating a new one, so a
                    // quick second scan stops the earlier sound instead of stacking players.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.jiayi);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.jiayi);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "完成":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.wancheng);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.wancheng);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "错误":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.cuowu);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.cuowu);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "超量":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.beep);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.beep);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                default:
                    BaiduSpeakUtils.getInstence().speak(deliverynoteid);
                    break;
            }
        }
    }

    public void setSearchDatas(){
        // Text confirmed in the search box is passed as both the decoded code and the raw code, so
        // typed input runs the same matching as a hardware scan.
        editSearchKey(this, et_search, new BaseResult() {
            @Override
            public void sucess(Object object) {
                setScanDatas(object.toString(),object.toString());
            }

            @Override
            public void failue() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.img_scan:
                // Opens the camera scanner with morevalue 1; its result comes back under
                // requestCode 99 and is matched in onActivityResult.
                Intent intent1 = new Intent(this, MipcaActivityCapture.class);
                intent1.putExtra("morevalue",1);
                startActivityForResult(intent1, 99);
                break;
            case R.id.tv_photo:
                mListTemp.clear();
                mListTemp.add("相机拍照");
                mListTemp.add("手机相册选择");
                new SelectPicPopupWindow04(this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        switch (position) {
                            case 0:
                                // The timestamped name gives each shot its own file.
                                // onActivityResult treats requestCode 0 as the camera return and
                                // uploads the path stored in fileTemp.
                                String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                                fileTemp = ImageUtil.takePhoto(DistributiInfoNewActivity.this, fileName);
                                break;
                            case 1:
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                                // Before API 19 the picker uses ACTION_GET_CONTENT, otherwise
                                // ACTION_OPEN_DOCUMENT. onActivityResult splits on the same level
                                // when turning the returned Uri into a file path.
                                if (Build.VERSION.SDK_INT < 19) {
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                } else {
                                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                }
                                startActivityForResult(intent, 2);
                                break;
                        }
                    }
                    @Override
                    public void failue() {

                    }

                }).showAtLocation(v, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_sign:
                // The label set by setHeadDatas picks the tag: the sign-off label saves with tag 2
                // and then signs in, and the loading label saves with tag 1 and then submits. Any
                // other label does nothing.
                if(StringUtil.isSame(tv_sign.getText().toString(),"客户签收")){
                    getSave(2);
                }else if(StringUtil.isSame(tv_sign.getText().toString(),"确认装车")){
                    getSave(1);
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through back() too, so unsaved counts trigger the same save
        // prompt as the back button.
        back();
    }

    /**
     * 展示修改数量dialog
     */
    public void showEditDialog(DistributiInfoNewModle distributiInfoNewModle) {
        // The dialog is shown before its listeners are wired, then its window is widened to 90% of
        // the display width; for example, a 720 px wide display gives a 648 px dialog.
        Dialog mDialog = new Dialog(this, R.style.Theme_Transparent);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_goods_info, null);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // Showing a dialog while the activity is finishing can throw a window token error, so it
        // is skipped in that case.
        if (!mDialog.isShowing() && !DistributiInfoNewActivity.this.isFinishing())
            mDialog.show();
        lisnerItemDialog(view, mDialog,distributiInfoNewModle);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        mDialog.getWindow().setAttributes(lp);
    }
    /**
     * 修改数量dialog的事件
     */
    public void lisnerItemDialog(View view, final Dialog dialog, final DistributiInfoNewModle distributiInfoNewModle) {
        // Focus and the soft keyboard are requested 200 ms later, after the dialog is on screen;
        // select-all-on-focus lets the first keystroke replace the prefilled value.
        final EditText et_nums = (EditText) view.findViewById(R.id.et_nums);
        et_nums.setSelectAllOnFocus(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_nums.setFocusable(true);
                et_nums.setFocusableInTouchMode(true);
                et_nums.requestFocus();
                KeyBoardUtil.showSoftInput(et_nums);
            }
        }, 200);
        // The field is prefilled with the row's full qty, not its current checkqty, so pressing OK
        // at once marks the row as fully checked.
        et_nums.setText(distributiInfoNewModle.qty);

        TextView ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    if (!DistributiInfoNewActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty, negative or larger-than-qty value only shows a toast and leaves the
                // dialog open; no row data changes.
                if(StringUtil.isEmpty(et_nums.getText().toString())){
                    ToastUtil.showToast("请填写数量！");
                }else {
                    if(MyIntegerUtils.parseDouble(et_nums.getText().toString()) < 0){
                        ToastUtil.showToast("数量不能小于0！");
                    }else if(MyIntegerUtils.parseDouble(et_nums.getText().toString()) > MyIntegerUtils.parseDouble(distributiInfoNewModle.qty)){
                        ToastUtil.showToast("已验数量不能大于总数！");
                    }else {
                        if (dialog != null && dialog.isShowing()) {
                            if (!DistributiInfoNewActivity.this.isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                        setVoice("成功");
                        VibratorUtil.Vibrate(DistributiInfoNewActivity.this, new long[]{200, 200}, false);
                        // The typed value replaces checkqty outright instead of adding to it, and
                        // the remaining quantity is recomputed as qty minus that value. For
                        // example, qty 10 with 7 typed gives picknullqty 3. The row then moves to
                        // the top and the all-done prompt is checked.
                        distributiInfoNewModle.checkqty = et_nums.getText().toString();
                        distributiInfoNewModle.picknullqty = MyDoubleUtils.sub(distributiInfoNewModle.qty,distributiInfoNewModle.checkqty);
                        isClick = true;
                        setScanDatas(distributiInfoNewModle);
                        isAllStockOutInspection();
                    }
                }
            }
        });
    }

    /**
     * The scan is normalised two ways, through Constant.getBarcode and Constant.confirmPick. A row
     * matches if either result equals its barcode, prodcode, prodid or qr_barcode (the last three
     * passed through replaceLine, and prodid and qr_barcode also through subZeroAndDot). A
     * drawing-number match on the raw code, or the vendor code rule result equal to any of the
     * four fields, also counts.
     */
    public void setScanDatas(String productId,String originalCode) {
        if (StringUtil.isEmpty(productId)) {
            ToastUtil.showToast("条形码不能为空");
        } else {
            String scanCode = productId;
            productId = Constant.getBarcode(productId);
            String productId2 = Constant.confirmPick(scanCode,this);
            boolean isExist = false;
            boolean isExceed = false;
            DistributiInfoNewModle model = null;

            for (int i = 0; i < mList.size(); i++) {
                model = mList.get(i);
                if (StringUtil.isSame(productId, model.barcode)
                        || StringUtil.isSame(productId, StringUtil.replaceLine(model.prodcode))
                        || StringUtil.isSame(productId, StringUtil.replaceLine(StringUtil.subZeroAndDot(model.prodid)))
                        || StringUtil.isSame(productId, StringUtil.replaceLine(StringUtil.subZeroAndDot(model.qr_barcode)))
                        ||StringUtil.isSame(productId2, model.barcode)
                        || StringUtil.isSame(productId2, StringUtil.replaceLine(model.prodcode))
                        || StringUtil.isSame(productId2, StringUtil.replaceLine(StringUtil.subZeroAndDot(model.prodid)))
                        || StringUtil.isSame(productId2, StringUtil.replaceLine(StringUtil.subZeroAndDot(model.qr_barcode)))
                        || drowIsSame(originalCode,model)
                        || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(originalCode), model.prodcode)
                        || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(originalCode), model.prodid)
                        || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(originalCode), model.qr_barcode)
                        || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(originalCode), model.barcode)) {
                    isExist = true;
                    // This reads as "remaining at least 1". The first matching row that still has
                    // quantity left ends the loop. A matching row with less than 1 left sets
                    // isExceed, and the loop goes on in case a later row with the same code still
                    // has room.
                    if (!(MyIntegerUtils.parseDouble(model.picknullqty) -1 < 0)){
                        isExceed = false;
                        break;
                    }else{
                        isExceed = true;
                    }
                }
            }
            if (isExist) {
                // Every matching row is already used up: the over-quantity cue and a longer
                // vibration play, and no quantity changes.
                if (isExceed) {
                    setVoice("超量");
                    VibratorUtil.Vibrate(DistributiInfoNewActivity.this, new long[]{200, 200,200, 200}, false);
                    setScanDatas(model);
                } else {
                    // Exactly one left means this scan completes the row. For example, qty 5 with
                    // 1 remaining becomes remaining 0 and checkqty 5, and then the all-done prompt
                    // is checked.
                    if(MyIntegerUtils.parseDouble(model.picknullqty) -1 == 0){
                        setVoice("完成");
                        VibratorUtil.Vibrate(this, new long[]{200, 200}, false);
                        model.picknullqty = MyDoubleUtils.sub(model.picknullqty, "1");
                        model.checkqty = MyDoubleUtils.sub(model.qty, model.picknullqty);
                        isClick = true;
                        setScanDatas(model);
                        isAllStockOutInspection();
                    }else{
                        // Otherwise one unit is counted without completing the row. For example,
                        // qty 5 with 3 remaining becomes remaining 2 and checkqty 3.
                        setVoice("加一");
                        VibratorUtil.Vibrate(this, new long[]{200, 200}, false);
                        model.picknullqty = MyDoubleUtils.sub(model.picknullqty, "1");
                        model.checkqty = MyDoubleUtils.sub(model.qty, model.picknullqty);
                        isClick = true;
                        setScanDatas(model);
                    }
                }
            } else {
                // No row matched: the error cue and the longest vibration play, and the list stays
                // as it was.
                setVoice("错误");
                VibratorUtil.Vibrate(DistributiInfoNewActivity.this, new long[]{200,200,200,200,200,200}, false);
            }
        }
    }

    public boolean drowIsSame(String originalCode,DistributiInfoNewModle distributiInfoNewModle){
        // The isScanDrawingNumbers setting in AppContext picks the mode. With "1" the raw code
        // must equal the single drowingno; with "2" it must equal one of the comma-separated
        // drawingnumbers. A missing setting or any other value gives false.
        if(AppContext.getInstance().get("isScanDrawingNumbers")!=null) {
            if (StringUtil.isSame(AppContext.getInstance().get("isScanDrawingNumbers").toString(), "1")) {//1：唯一图号；2：非唯一图号
                if (StringUtil.isSame(distributiInfoNewModle.drowingno,originalCode)) {
                    return true;
                }
            } else if (StringUtil.isSame(AppContext.getInstance().get("isScanDrawingNumbers").toString(), "2")) {
                String[] split = distributiInfoNewModle.drawingnumbers.split(",");
                for (int i = 0; split != null && i < split.length; i++) {
                    if (StringUtil.isSame(split[i], originalCode)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Reorders mList in place. A given row first moves to the front. Then every row with remaining
     * 0 moves to the end in its current relative order, so a row just completed drops to the
     * bottom while a partly counted one stays on top.
     */
    public void setScanDatas(DistributiInfoNewModle model) {
        List<DistributiInfoNewModle> list = new ArrayList<DistributiInfoNewModle>();
        List<DistributiInfoNewModle> listTemp = new ArrayList<DistributiInfoNewModle>();
        if(model != null){
            mList.remove(model);
            mList.add(0,model);
        }
        for (int i = 0; i < mList.size(); i++) {
            // Both groups are collected from the order after the move to the front, before either
            // is moved.
            if (MyIntegerUtils.parseDouble(mList.get(i).picknullqty) == 0) {
                list.add(mList.get(i));
            }
            if (MyIntegerUtils.parseDouble(mList.get(i).checkqty) <= 0) {
                listTemp.add(mList.get(i));
            }
        }
        mList.removeAll(list);
        mList.addAll(list);
        // Only the load path passes null: rows with checkqty 0 or less then go to the front, so
        // unstarted rows come first after a load.
        if(model == null){
            mList.removeAll(listTemp);
            mList.addAll(0,listTemp);
        }
        // After every reorder the list scrolls back to the first row and both summaries are
        // redrawn.
        distributiInfoNewAdapter.notifyDataSetChanged();
        lv.setSelection(0);
        setHeadDatas();
        setBottomDatas();
    }

    /**设置底部查询数量*/
    public void setBottomDatas(){
        // Counts rows and sums their checkqty using MyDoubleUtils string arithmetic;
        // StringUtil.parseEmptyNumber formats both totals for the footer.
        String count = "";
        String sumYan = "";
        for (int i = 0; i < mList.size(); i++) {
            DistributiInfoNewModle distributiInfoNewModle = mList.get(i);
            count = MyDoubleUtils.add(count, "1");
            sumYan = MyDoubleUtils.add(sumYan, distributiInfoNewModle.checkqty);
        }
        tv_yetGoods.setText("验货：" + StringUtil.parseEmptyNumber(count) + "项" + StringUtil.parseEmptyNumber(sumYan) + "件");
    }

    public void setHeadDatas(){
        // The header totals qty over all rows. A row counts as pending when its checkqty differs
        // from qty, and the pending pieces add up its remaining quantity. For example, rows of qty
        // 4 checked 4 and qty 6 checked 2 give 2 items and 10 pieces, with 1 item and 4 pieces
        // pending.
        tv_linkName.setText("联系人："+distributiNewModle.linkman);
        tv_linkTel.setText("联系电话："+distributiNewModle.linktel);
        String sum1="";
        String sum2="0";
        String sum11="0";
        String sum22="0";
        sum1 = "" + mList.size();
        for(int i=0;i<mList.size();i++){
            sum2 = MyDoubleUtils.add(sum2,mList.get(i).qty);
            if(MyIntegerUtils.parseDouble(mList.get(i).checkqty)!=MyIntegerUtils.parseDouble(mList.get(i).qty)){
                sum11 =  MyDoubleUtils.add(sum11,"1");
                sum22 = MyDoubleUtils.add(sum22,mList.get(i).picknullqty);
            }
            // The summary text is written inside the loop, so it is not updated when mList is
            // empty.
            tv_nNums.setText("共 "+ sum1 +" 项 " + sum2 +" 件，待处理 "+ sum11 +" 项 " + sum22 + " 件");
        }
        distributiInfoNewAdapter.notifyDataSetChanged();

        // State "2" shows the sign-off label, hidden when signinbyfive is "1"; state "1" shows the
        // loading label, hidden when signinbyfive is "2"; state "0" hides the button. Any other
        // state leaves the button as it is.
        switch (distributiNewModle.state){
            case "2"://客户签收
                tv_sign.setText("客户签收");
                if(StringUtil.isSame(distributiNewModle.signinbyfive,"1")){
                    tv_sign.setVisibility(View.GONE);
                }else{
                    tv_sign.setVisibility(View.VISIBLE);
                }
                break;
            case "1"://确认装车
                tv_sign.setText("确认装车");
                if(StringUtil.isSame(distributiNewModle.signinbyfive,"2")){
                    tv_sign.setVisibility(View.GONE);
                }else{
                    tv_sign.setVisibility(View.VISIBLE);
                }
                break;
            case "0":
                tv_sign.setVisibility(View.GONE);
                break;
            default:
        }
        // The photo button is offered only while the plan has no receiver images recorded.
        if(StringUtil.isEmpty(distributiNewModle.receiver_imgs)){
            tv_photo.setVisibility(View.VISIBLE);
        }else{
            tv_photo.setVisibility(View.GONE);
        }
    }
    /**判断全部拣货完成,直接签收*/
    public void isAllStockOutInspection(){
        // Returns early for the same state and signinbyfive pairs for which setHeadDatas hides
        // tv_sign, so no prompt offers an action whose button is hidden.
        if((StringUtil.isSame(distributiNewModle.state,"1") && StringUtil.isSame(distributiNewModle.signinbyfive,"2")) || (StringUtil.isSame(distributiNewModle.state,"2") && StringUtil.isSame(distributiNewModle.signinbyfive,"1"))){
            return;
        }
        boolean isAll = true;
        // isAll stays true only if no row has remaining above 0; an empty list also counts as all
        // done.
        for(int i = 0;i < mList.size();i++){
            DistributiInfoNewModle distributiInfoNewModle = mList.get(i);
            if(MyIntegerUtils.parseDouble(distributiInfoNewModle.picknullqty) > 0){
                isAll = false;
            }
        }
        if(isAll){
            String title = "";
            switch (distributiNewModle.state){
                case "2"://客户签收
                    title = "客户签收";
                    break;
                case "1"://确认装车
                    title = "确认装车";
                    break;
                default:
            }
            final String titleFinal = title;
            // The button roles are swapped against their labels: the cancel button, labelled "确定",
            // runs the save, and the confirm button, labelled "取消", only dismisses.
            new SweetAlertDialog(DistributiInfoNewActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("全部拣货完成，是否直接"+titleFinal+"？")
                    .setCancelText("确定")
                    .setConfirmText("取消")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The tag comes from tv_sign's label, as in onClick. If the state is
                            // neither "1" nor "2" the title is empty and neither save runs.
                            if(StringUtil.isSame(tv_sign.getText().toString(),"客户签收")){
                                getSave(2);
                            }else if(StringUtil.isSame(tv_sign.getText().toString(),"确认装车")){
                                getSave(1);
                            }
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        }
    }


    public void back(){
        // With unsaved changes, the "确定" side saves with tag 0, and the activity finishes only
        // after that save succeeds; the "取消" side leaves without saving. Without changes the
        // activity finishes at once.
        if(isClick){
            new SweetAlertDialog(DistributiInfoNewActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("是否保存当前进度数据？")
                    .setCancelText("确定")
                    .setConfirmText("取消")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            getSave(0);
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            DistributiInfoNewActivity.this.finish();
                        }
                    })
                    .show();
        }else{
            finish();
        }
    }


    protected void getPlanActionGetPlanDetailDInfoByFive(boolean isProdPhoto) {
        showLoadDialog();
        // The request sends the plan's state as type, plus mid and customerid, and asks for one
        // page of up to 999 rows. isProdPhoto true means only product images are refreshed after a
        // photo screen returns.
        Paramats paramats = new Paramats("PlanAction.GetPlanDetailDInfoByFive", mUser.rentid);
        paramats.setParameter("type", distributiNewModle.state);
        paramats.setParameter("mid", distributiNewModle.mid);
        paramats.setParameter("customerid", distributiNewModle.customerid);
        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 999;
        paramats.Pager = pager;
        new ApiCaller2(new GetPlanActionGetPlanDetailDInfoByFive(this,isProdPhoto)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    private class GetPlanActionGetPlanDetailDInfoByFive extends DefaultHttpCallback {
        /**
         * Chooses between a full load, which replaces mList, and an image refresh, which keeps
         * rows and counts.
         */
        boolean isProdPhoto;
        public GetPlanActionGetPlanDetailDInfoByFive (Context context,boolean isProdPhoto) {
            super(context);
            this.isProdPhoto = isProdPhoto;
        }
        @Override
        public void onResponseSuccess(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
            // A full load empties mList before parsing so the response replaces the rows; an image
            // refresh keeps the rows and their unsaved counts.
            if(!isProdPhoto){
                mList.clear();
            }
            if (value != null) {
                List<DistributiInfoNewModle> list = value.getPersons("dt", DistributiInfoNewModle.class);
                if(isProdPhoto){
                    // Rows are paired by id and only defaultimage is copied, so local checkqty and
                    // picknullqty survive the refresh.
                    for(int i = 0;i < mList.size();i++){
                        for(int j = 0;j < list.size();j++){
                            if(StringUtil.isSame(mList.get(i).id,list.get(j).id)){
                                mList.get(i).defaultimage = list.get(j).defaultimage;
                            }
                        }
                    }
                }else{
                    if(list != null && list.size()!=0){
                        for(int i = 0;i < list.size();i ++){
                            // The server's inspectionqty seeds checkqty, and remaining is qty
                            // minus it. For example, qty 8 with 3 already inspected starts at
                            // remaining 5.
                            list.get(i).checkqty = list.get(i).inspectionqty;
                            list.get(i).picknullqty = MyDoubleUtils.sub(list.get(i).qty,list.get(i).checkqty);
                        }
                        mList.addAll(list);
                    }
                }
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
            distributiInfoNewAdapter.notifyDataSetChanged();
            // Applies the load-time order: completed rows go last and rows not yet counted go
            // first.
            setScanDatas(null);
            setHeadDatas();
        }

        @Override
        public void onResponseFailed(String errorMessage) {
            setBaiDuInstence();
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(errorMessage, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
            // A failed full load empties the list rather than keeping stale rows. A failed photo
            // refresh keeps the rows and their unsaved counts.
            if(!isProdPhoto){
                mList.clear();
            }
            distributiInfoNewAdapter.notifyDataSetChanged();
            setHeadDatas();
        }
    }

    public void getSave(int tag) {
        // Sends every row's prodid, qty and its checkqty as fqty. The tag picks what follows a
        // successful save: 0 finishes, 1 submits through getAduit, 2 runs the sign-in update.
        showLoadDialog();
        Paramats paramats = new Paramats("PlanAction.SavePlanProductByFive", mUser.rentid);
        paramats.setParameter("mid", distributiNewModle.mid);
        paramats.setParameter("customerid", distributiNewModle.customerid);
        List<Map<String, Object>> prodinfo = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < mList.size(); i++) {
            DistributiInfoNewModle item = mList.get(i);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("prodid", item.prodid);
            map.put("qty", item.qty);
            map.put("fqty", item.checkqty);
            prodinfo.add(map);
        }
        paramats.setParameter("prodinfo", prodinfo);
        new ApiCaller2(new GetSave(this,tag)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    private class GetSave extends DefaultHttpCallback {
        int tag = 0;
        public GetSave(Context context,int tag) {
            super(context);
            this.tag = tag;
        }
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
            // An unparsable response only adds an error toast; the tag's follow-up step still
            // runs.
            if (value == null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
            if(tag == 0){//返回
                if (value != null) {
                    ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
                }
                // Tag 0 finishes without setting a result code, unlike the submit, sign-in and
                // photo paths.
                finish();
            }else if(tag == 1){//确认装车
                getAduit();
            }else if(tag == 2){//客户签收
                getSalSaleActionUpadteSignInByFive();
            }
        }

        @Override
        public void onResponseFailed(String errorMessage) {
            // A failed save stops the chain: no follow-up request runs, the screen stays open and
            // the local counts are kept.
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(errorMessage, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    public void getAduit() {
        showLoadDialog();
        // Called only after a successful save with tag 1, so the submit follows the counts just
        // posted.
        Paramats paramats = new Paramats("PlanAction.SubmitPlanProductByFive", mUser.rentid);
        paramats.setParameter("mid", distributiNewModle.mid);
        paramats.setParameter("customerid", distributiNewModle.customerid);
        new ApiCaller2(new GetAduit(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    private class GetAduit extends DefaultHttpCallback {
        public GetAduit(Context context) {
            super(context);
        }
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
            // Result code 1 tells the caller the plan was submitted; it is set on any successful
            // response, even one that cannot be parsed.
            setResult(1);
            finish();
        }
        @Override
        public void onResponseFailed(String errorMessage) {
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(errorMessage, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
        }
    }


    public void getHttpImageListSeeUrl() {
        // Compresses filePic through ImageselectorUtils, then uploads the result as a multipart
        // file named after the compressed file. A null compressed file stops with a toast, and an
        // exception raised while starting compression is only printed.
        showLoadDialog("正在上传图片...");
        if (mUser != null) {
            try {
                ImageselectorUtils.getInstence().lunBanPressTo(this, filePic, new ImageselectorUtilsSucess() {
                    @Override
                    public void sucess(File file) {
                        if(file == null){
                            dismissLoadDialog();
                            ToastUtil.showToast(DistributiInfoNewActivity.this, "压缩文件不存在!" );
                            return;
                        }
                        MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(DistributiInfoNewActivity.this));
                        entity.setFileField(file);
                        entity.setFileFieldName(file.getName());
                        new ApiCaller(new AddUserPhotoListSeeCallback(DistributiInfoNewActivity.this)).call(entity, DistributiInfoNewActivity.this);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The loading dialog closes once the request is prepared. Success passes the response on to
     * the plan write-back, and failure shows a retry toast and ends the flow.
     */
    class AddUserPhotoListSeeCallback extends DefaultHttpCallback {
        public AddUserPhotoListSeeCallback(Context context) {
            super(context);
        }
        @Override
        public void onRequestPrepared() {
            dismissLoadDialog();
        }
        @Override
        public void onResponseSuccess(String result) {
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
            // The whole response body is used as the image URL; it is not parsed as a ReturnValue.
            httpPic = result;
            getSalSaleActionUpadteSSReceiverImgsByFive();//上传服务器后，写入服务器
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
            dismissLoadDialog();
            ToastUtil.showmToast(DistributiInfoNewActivity.this, "上传失败,请重试", 1);
        }
    }


    public void getSalSaleActionUpadteSSReceiverImgsByFive() {
        showLoadDialog();
        // Sends the plan's mid as id together with the uploaded URL, so the image is recorded
        // against the plan.
        Paramats paramats = new Paramats("PlanAction.UpadteSSImgsByFive", mUser.rentid);
        paramats.setParameter("id", distributiNewModle.mid);
        paramats.setParameter("customerid", distributiNewModle.customerid);
        paramats.setParameter("imgUrl", httpPic);
        new ApiCaller2(new GetSalSaleActionUpadteSSReceiverImgsByFive(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    private class GetSalSaleActionUpadteSSReceiverImgsByFive extends DefaultHttpCallback {

        public GetSalSaleActionUpadteSSReceiverImgsByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
            // Result code 2 marks the photo path, unlike code 1 for submit and sign-in; the screen
            // closes on any successful response.
            setResult(2);
            finish();
        }

        @Override
        public void onResponseFailed(String errorMessage) {
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(errorMessage, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
        }

    }

    public void getSalSaleActionUpadteSignInByFive() {
        showLoadDialog();
        // Called only after a successful save with tag 2; it records the sign-in for the plan's
        // mid and customer.
        Paramats paramats = new Paramats("PlanAction.UpadteSignInByFive", mUser.rentid);
        paramats.setParameter("id", distributiNewModle.mid);
        paramats.setParameter("customerid", distributiNewModle.customerid);
        new ApiCaller2(new GetSalSaleActionUpadteSignInByFive(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    private class GetSalSaleActionUpadteSignInByFive extends DefaultHttpCallback {

        public GetSalSaleActionUpadteSignInByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
            // Uses result code 1, the same as the submit path, so the caller sees one code for
            // either completion.
            setResult(1);
            finish();
        }

        @Override
        public void onResponseFailed(String errorMessage) {
            dismissLoadDialog();
            ReturnValue value = GsonUtil.getPerson(errorMessage, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(DistributiInfoNewActivity.this, value.Message);
            } else {
                ToastUtil.showToast(DistributiInfoNewActivity.this, getString(R.string.server_error));
            }
        }

    }


    @Override
    public void editProdQty(DistributiInfoNewModle distributiInfoNewModle) {
        // Adapter callback: opens the quantity dialog for the tapped row.
        showEditDialog(distributiInfoNewModle);
    }

    @Override
    public void lookPic(DistributiInfoNewModle distributiInfoNewModle) {
        // A row without a default image opens the capture screen under 199; otherwise the image
        // screen opens under 198 with pagXianShi "1". Either one returning its expected code
        // triggers an image-only reload.
        if (StringUtil.isEmpty(distributiInfoNewModle.defaultimage)) {
            Intent intent1 = new Intent(this, PhotographActivity.class);//拍照和浏览
            intent1.putExtra("peiId", distributiInfoNewModle.prodid);
            intent1.putExtra("biaoTi", distributiInfoNewModle.prodname);
            startActivityForResult(intent1, 199);
        } else {
            Intent intent = new Intent(this, ImageDisposeActivity.class);//浏览和拍照
            intent.putExtra("peiId", distributiInfoNewModle.prodid);
            intent.putExtra("pagXianShi", "1");
            startActivityForResult(intent, 198);
        }
    }

    @Override
    public void photograph(DistributiInfoNewModle distributiInfoNewModle) {
        // Always opens the capture screen under 199, whether or not the row has an image.
        Intent intent1 = new Intent(this, PhotographActivity.class);//拍照
        intent1.putExtra("peiId", distributiInfoNewModle.prodid);
        intent1.putExtra("biaoTi", distributiInfoNewModle.prodname);
        startActivityForResult(intent1, 199);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result: productId runs through the same matching as a hardware scan; a null
        // productId only shows a toast.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            String productId = data.getStringExtra("productId");
            String originalCode = data.getStringExtra("originalCode");
            data.getStringExtra("pkNums");
            if (productId != null) {
                et_search.setText(productId);
                setScanDatas(productId,originalCode);
            } else {
                ToastUtil.showToast(this, "未扫到任何信息！");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // An empty fileTemp means no camera path was stored, so nothing is uploaded.
            if(!StringUtil.isEmpty(fileTemp)) {
                filePic = fileTemp;
                getHttpImageListSeeUrl();
                Uri localUri = Uri.fromFile(new File(fileTemp));
                // The media scanner broadcast adds the new photo to the device's media store.
                Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                sendBroadcast(localIntent);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            // Below API 19 the Uri is resolved through getAbsolutePath; from API 19 document Uris
            // are resolved by provider authority.
            if (Build.VERSION.SDK_INT < 19) {
                String path = getAbsolutePath(uri, data);
                if (path != null) {
                    filePic = path;//相册照片地址
                    getHttpImageListSeeUrl();
                }
            } else {
                String imagePath = null;
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media document ids take the form type:id, and the part after the colon
                        // becomes the _ID filter; for example, "image:42" becomes "_id=42".
                        String id = docId.split(":")[1];
                        String selection = MediaStore.Images.Media._ID + "=" + id;
                        imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // A numeric downloads document id is parsed with Long.valueOf; any other
                        // id leaves imagePath null.
                        try {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            imagePath = getImagePath(contentUri, null);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    imagePath = getImagePath(uri, null);
                }
                if (imagePath != null) {
                    filePic = imagePath;
                    getHttpImageListSeeUrl();
                }
            }
        } else if(requestCode == 199 && resultCode == 3){//拍照返回
            // Both photo screens lead to an image-only reload, which keeps local counts.
            getPlanActionGetPlanDetailDInfoByFive(true);
        }else if(requestCode == 198 && resultCode == 11){//拍照返回
            getPlanActionGetPlanDetailDInfoByFive(true);
        }
    }
    public String getAbsolutePath(final Uri uri, Intent data) {
        // A null Uri gives null. A missing or file scheme returns the Uri path, and a content Uri
        // returns the DATA column of its first row. A null cursor falls back to the path of the
        // Intent's data Uri.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data1 = null;
        if (scheme == null) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver()
                    .query(uri,
                            new String[]{MediaStore.Images.ImageColumns.DATA},
                            null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data1 = cursor.getString(index);
                    }
                }
                cursor.close();
            } else {
                data1 = data.getData().getPath();
            }
        }
        return data1;
    }
    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor, no rows or
     * no such column.
     */
    public String getImagePath(Uri uri, String selection) {
        String path = null;
        // A null projection fetches all columns; selection is null unless the caller filters media
        // by _ID.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
