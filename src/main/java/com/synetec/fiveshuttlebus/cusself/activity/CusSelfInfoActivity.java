/*
 * Lists the goods lines of one customer document and lets the user inspect them by barcode scan,
 * swipe or typed quantity, then save progress, confirm pickup, sign in and upload a receipt photo
 * through ERP requests. onCreate reads the header record, an optional delivery-task record and pag
 * from the intent. initView wires the views and requests the lines, and the load callback derives
 * qty, checkqty and picknullqty for each item in mList. Each scan, swipe or edit changes one line;
 * setScanDatas(item) then reorders mList and redraws header and footer, and
 * isAllStockOutInspection may open the completion dialog. Signing a header in state "1" runs as a
 * chain of callbacks (save with tag 3, then a submit flagged isCusAduit, then UpadteSignInByFive,
 * whose success finishes the activity), and the state shared along the way is mList, the isClick
 * dirty flag and listDelivers, which is persisted in SharedPreferences.
 */
package com.synetec.fiveshuttlebus.cusself.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.synetec.android.common.widget.datepicker.utils.DocnoMoreUtils;
import com.synetec.android.common.widget.datepicker.utils.MyToastUtils;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.cusself.adapter.CusSelfInfoAdapter;
import com.synetec.fiveshuttlebus.cusself.modle.CusSelfInfoModle;
import com.synetec.fiveshuttlebus.cusself.modle.CusSelfModle;
import com.synetec.fiveshuttlebus.delivernew.modle.DeliverNewBean;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewPresenter;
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
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.KeyBoardUtil;
import com.synetec.handscanner.util.MapUtil;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.SlideCutListView;
import com.synetec.handscanner.util.SpeechUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.VibratorUtil;
import com.synetec.handscanner.util.baidu_speak.utils.BaiduSpeakUtils;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceHelper;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceOpenGuidanceActivity;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;
import com.synetec.handscannerupdate.utils.VendorCoderuleUtils;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity is its own click listener, the adapter's per-row callback (edit quantity, view or
 * take product photos) and the list's swipe listener, so user actions on rows and buttons all
 * arrive in methods of this class.
 */
public class CusSelfInfoActivity extends BaseActivity implements View.OnClickListener, CusSelfInfoAdapter.CusSelfInfoOnClick, SlideCutListView.RemoveListener {
    /**
     * Header record from the "cusSelfModle" extra; its id is sent as mid or id in the line, image
     * and sign requests, its docno as billCode, and initView reads custname from it at once, so
     * the extra must be present.
     */
    CusSelfModle cusSelfModle;
    ImageView img_navigation, img_tel;
    TextView tv_tag, tv_linkName, tv_linkTel, tv_nNums;
    LinearLayout lr_scan, lr_pay_code;
    EditText et_search;
    TextView tv_yetGoods, tv_sign, tv_signAll, tv_pick, tv_photo, tv_aduitAll;
    SlideCutListView lv;
    CusSelfInfoAdapter cusSelfInfoAdapter;
    /**
     * Lines shown in the list; after loading, each line keeps checkqty plus picknullqty equal to
     * qty, and every edit path (scan, swipe, typed quantity) updates both fields together.
     */
    List<CusSelfInfoModle> mList = new ArrayList<CusSelfInfoModle>();
    /**
     * Read from the "pag" extra with default 0; 1 selects mobilephone over linktel for the call
     * button and header, and is the only value under which the pay-code row can appear.
     */
    int pag;
    /**
     * Optional delivery-task record from the "deliverNewModle" extra; its uses mostly guard it
     * with a null check or a ternary that substitutes "" for tasktype, state or paidname.
     */
    DeliverNewBean deliverNewModle;
    /**
     * Option list for the photo source menu, cleared and refilled on each tap.
     */
    List<Object> mListTemp = new ArrayList<Object>();
    /**
     * filePic is the image path handed to the compressor and upload; fileTemp holds the camera
     * output path from ImageUtil.takePhoto until the camera result arrives.
     */
    String filePic, fileTemp = "";
    File fileListSeeUrl;
    /**
     * Raw upload response body, later sent as imgUrl to UpadteSSReceiverImgsByFive.
     */
    String httpPic;
    /**
     * Preference helper used to load and store listDelivers.
     */
    SharedPreferencesHelper sp;
    /**
     * did values of headers whose pickup was confirmed under a delivery task; kept in the
     * "listDelivers" preference so the pickup button and dialog option stay hidden for them across
     * launches.
     */
    List<String> listDelivers = new ArrayList<String>();
    /**
     * Latest dialog from showMyDialog; each call replaces it with a new instance.
     */
    Dialog dialogHandleExamine;
    /**
     * Dirty flag set after a swipe, a typed quantity or a scan that counted a unit; back() uses it
     * to ask whether to save before leaving.
     */
    boolean isClick;
    /**
     * Used only by the pay-code path to open the payment dialog for this header id.
     */
    DeliverNewPresenter deliverNewPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_self_info);
        // The three extras are read before initView because initView and setHeadDatas dereference
        // cusSelfModle and branch on pag and deliverNewModle.
        cusSelfModle = (CusSelfModle) getIntent().getSerializableExtra("cusSelfModle");
        deliverNewModle = (DeliverNewBean) getIntent().getSerializableExtra("deliverNewModle");
        pag = getIntent().getIntExtra("pag", 0);
        initView();
    }

    public void initView() {
        deliverNewPresenter = new DeliverNewPresenter();
        sp = new SharedPreferencesHelper(CusSelfInfoActivity.this);
        // Restores the confirmed-pickup did list; a null result leaves the empty list in place.
        List<String> listSp = sp.getList("listDelivers");
        if (listSp != null) {
            listDelivers.clear();
            listDelivers.addAll(listSp);
        }
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_linkName = (TextView) findViewById(R.id.tv_linkName);
        tv_linkTel = (TextView) findViewById(R.id.tv_linkTel);
        tv_nNums = (TextView) findViewById(R.id.tv_nNums);
        img_tel = (ImageView) findViewById(R.id.img_tel);
        lr_pay_code = (LinearLayout) findViewById(R.id.lr_pay_code);
        img_navigation = (ImageView) findViewById(R.id.img_navigation);
        ((TextView) findViewById(R.id.title)).setText(cusSelfModle.custname);
        lr_scan = (LinearLayout) findViewById(R.id.lr_scan);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_yetGoods = (TextView) findViewById(R.id.tv_yetGoods);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_signAll = (TextView) findViewById(R.id.tv_signAll);
        tv_pick = (TextView) findViewById(R.id.tv_pick);
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        tv_aduitAll = (TextView) findViewById(R.id.tv_aduitAll);
        findViewById(R.id.img_scan).setOnClickListener(this);
        lv = (SlideCutListView) findViewById(R.id.lv);
        cusSelfInfoAdapter = new CusSelfInfoAdapter(CusSelfInfoActivity.this, mList);
        cusSelfInfoAdapter.setCusSelfOnClick(this);
        lv.setAdapter(cusSelfInfoAdapter);
        // Swipe handling is turned on here, and swipes are reported to removeItem.
        lv.setOnTouch(true);
        lv.setRemoveListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        img_tel.setOnClickListener(this);
        img_navigation.setOnClickListener(this);
        tv_signAll.setOnClickListener(this);
        tv_pick.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        lr_pay_code.setOnClickListener(this);
        et_search.setHint("请扫描单据二维码、条码");
        // For the listed rentid values the audit-all button is shown unless the delivery task has
        // tasktype "1"; for every other rentid it stays hidden.
        if (StringUtil.isSame(mUser.rentid, "91453") || StringUtil.isSame(mUser.rentid, "91626") || StringUtil.isSame(mUser.rentid, "93027")
                || StringUtil.isSame(mUser.rentid, "91599") || StringUtil.isSame(mUser.rentid, "50454") || StringUtil.isSame(mUser.rentid, "31085")
                || StringUtil.isSame(mUser.rentid, "95252") || StringUtil.isSame(mUser.rentid, "95478") || StringUtil.isSame(mUser.rentid, "91445")
                || StringUtil.isSame(mUser.rentid, "5022") || StringUtil.isSame(mUser.rentid, "4353")) {
            if (StringUtil.isSame(deliverNewModle != null ? deliverNewModle.tasktype : "", "1")) {
                tv_aduitAll.setVisibility(View.GONE);
            } else {
                tv_aduitAll.setVisibility(View.VISIBLE);
            }
        } else {
            tv_aduitAll.setVisibility(View.GONE);
        }
        tv_aduitAll.setOnClickListener(this);
        // The pay-code row is shown only when pag is 1, tasktype is not "1", paidname is not
        // "已结算", and the type code from DocnoMoreUtils.getDocnoTypeOther(docno), upper-cased,
        // equals "SS"; every other combination hides it.
        if (pag == 1) {
            tv_tag.setText("送货任务-新");
            if (!StringUtil.isSame(deliverNewModle != null ? deliverNewModle.tasktype : "", "1")) {
                if (StringUtil.isSame(deliverNewModle != null ? deliverNewModle.paidname : "", "已结算")) {
                    lr_pay_code.setVisibility(View.GONE);
                } else {
                    lr_pay_code.setVisibility(View.GONE);
                    if (StringUtil.isSame(DocnoMoreUtils.getDocnoTypeOther(deliverNewModle.docno).toUpperCase(), "SS")) {
                        lr_pay_code.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                lr_pay_code.setVisibility(View.GONE);
            }
        } else {
            lr_pay_code.setVisibility(View.GONE);
        }
        // The header is drawn before the lines arrive, which also sets the lr_scan visibility that
        // onResume checks; lines are requested only when tasktype is not "1", so a tasktype-"1"
        // task shows an empty list.
        setHeadDatas();
        setSearchDatas();
        if (!StringUtil.isSame(deliverNewModle != null ? deliverNewModle.tasktype : "", "1")) {
            getSalSaleActionUpadteSSReceivererByFive(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hardware scanner broadcast is registered only while the scan row is visible;
        // onResume runs after onCreate, so the visibility set by setHeadDatas in initView is
        // already in place on the first resume.
        if (lr_scan.getVisibility() == View.VISIBLE) {
            Common.getInstance(CusSelfInfoActivity.this).registerScandBroadCast(new ResultCallback2() {
                @Override
                public void sucess(final String bar, String vendorcoder) {
                    // The scanned text goes into the search box for display and is matched at
                    // once, with vendorcoder passed as the vendor code.
                    et_search.setText(bar);
                    setScanDatas(bar, vendorcoder);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters unconditionally, pairing with the conditional registration in onResume.
        Common.getInstance(CusSelfInfoActivity.this).unRegisterScanBroadCast2();
    }

    /**
     * Chooses the speech engine by API level 21, the same split onDestroy uses to release it; it
     * runs from both the success and failure callbacks of the line request.
     */
    public void setBaiDuInstence() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            SpeechUtils.getInstance().initTTs(CusSelfInfoActivity.this);
        } else {
            BaiduSpeakUtils.getInstence().initTTs();
        }
    }

    /**
     * Player for the bundled prompt sounds; kept in a field so each new prompt can release the
     * previous one and onDestroy can release the last.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onDestroy() {
        // The player is released and cleared before the speech engine is shut down, so no native
        // player outlives the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Releases the engine picked by the same API-21 test as setBaiDuInstence, so the one that
        // was initialised is the one torn down.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            SpeechUtils.getInstance().onDestroy();
        } else {
            BaiduSpeakUtils.getInstence().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * On API 21 and later, except for two rentid values, any text is spoken by SpeechUtils;
     * otherwise the four prompt strings in the switch play bundled raw sounds and any other text,
     * such as "成功" or "已验货", goes to BaiduSpeakUtils.
     */
    public void setVoice(String strings) {
        if (android.os.Build.VERSION.SDK_INT >= 21 && !StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50079") && !StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "91757")) {
            SpeechUtils.getInstance().speakText(strings);
        } else {
            switch (strings) {
                case "加一":
                    // Releasing the previous player before creating the next keeps a single
                    // MediaPlayer alive, so quick successive scans do not pile up players.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(CusSelfInfoActivity.this, R.raw.jiayi);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(CusSelfInfoActivity.this, R.raw.jiayi);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "超量":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(CusSelfInfoActivity.this, R.raw.beep);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(CusSelfInfoActivity.this, R.raw.beep);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "完成":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(CusSelfInfoActivity.this, R.raw.wancheng);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(CusSelfInfoActivity.this, R.raw.wancheng);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "错误":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(CusSelfInfoActivity.this, R.raw.cuowu);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(CusSelfInfoActivity.this, R.raw.cuowu);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                default:
                    BaiduSpeakUtils.getInstence().speak(strings);
                    break;
            }
        }
    }

    /**
     * Text confirmed in the search box reaches setScanDatas with the same string as both barcode
     * and vendor code.
     */
    public void setSearchDatas() {
        BaseActivity.editSearchKey(CusSelfInfoActivity.this, et_search, new BaseActivity.BaseResult() {
            @Override
            public void sucess(Object obj) {
                setScanDatas(obj.toString(), obj.toString());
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
            // The camera scan uses request code 99, handled in onActivityResult, with "morevalue"
            // set to 1.
            case R.id.img_scan:
                Intent it = new Intent(CusSelfInfoActivity.this, MipcaActivityCapture.class);
                it.putExtra("morevalue", 1);
                startActivityForResult(it, 99);
                break;
            case R.id.tv_sign:
                // Signing needs every line fully inspected (picknullqty 0); the check is skipped
                // only for rentid "36711", which, when the header state is "1", also sends every
                // line's full qty as inspected.
                for (int i = 0; i < mList.size(); i++) {
                    if (MyIntegerUtils.parseDouble(mList.get(i).picknullqty) > 0) {//未签收全部验货完成
                        if (!StringUtil.isSame(mUser.rentid, "36711")) {
                            ToastUtil.showmToast(CusSelfInfoActivity.this, "全部验货完成才能签收！");
                            return;
                        }
                    }
                }
                // A delivery task in state "0" has not started, so signing is refused before any
                // request is sent.
                if (deliverNewModle != null && StringUtil.isSame(deliverNewModle.state, "0")) {
                    ToastUtil.showmToast(CusSelfInfoActivity.this, "此送货单" + deliverNewModle.docno + "还未开始，不能签收，请开始后在进行操作！");
                    return;
                }
                // Header state "1" goes through the chain save (tag 3), submit, sign; any other
                // state signs in directly without saving quantities. Every rentid other than
                // "36711" sends checkqty values.
                if (StringUtil.isSame(cusSelfModle.state, "1")) {//分开走
                    if (StringUtil.isSame(mUser.rentid, "36711")) {
                        getAduitOrSave(3, false, true);
                    } else if (StringUtil.isSame(mUser.rentid, "91453") || StringUtil.isSame(mUser.rentid, "91626") || StringUtil.isSame(mUser.rentid, "93027")
                            || StringUtil.isSame(mUser.rentid, "91599") || StringUtil.isSame(mUser.rentid, "50454") || StringUtil.isSame(mUser.rentid, "31085")
                            || StringUtil.isSame(mUser.rentid, "95252") || StringUtil.isSame(mUser.rentid, "95478") || StringUtil.isSame(mUser.rentid, "91445")
                            || StringUtil.isSame(mUser.rentid, "5022") || StringUtil.isSame(mUser.rentid, "4353")) {
                        getAduitOrSave(3, false, false);
                    } else {
                        getAduitOrSave(3, false, false);
                    }
                } else {//直接签收
                    getSalSaleActionUpadteSignInByFive();
                }
                break;
            // Sign-all skips the per-line inspection check and saves each line's full qty as
            // inspected before the submit and sign steps, whatever state the header is in.
            case R.id.tv_signAll:
                //全部数量带入已验后签收
                if (deliverNewModle != null && StringUtil.isSame(deliverNewModle.state, "0")) {
                    ToastUtil.showmToast(CusSelfInfoActivity.this, "此送货单" + deliverNewModle.docno + "还未开始，不能签收，请开始后在进行操作！");
                    return;
                }
                getAduitOrSave(3, false, true);
                break;
            // Pickup confirmation needs every line inspected; when one still has picknullqty above
            // 0 the tag-2 dialog only explains that and offers to go back.
            case R.id.tv_pick:
                boolean isAllPick = true;
                for (int i = 0; i < mList.size(); i++) {
                    if (MyIntegerUtils.parseDouble(mList.get(i).picknullqty) > 0) {//未签收全部验货完成
                        isAllPick = false;
                    }
                }
                if (isAllPick) {
                    // Tag 2 with isCusAduit false submits the inspection; its success records the
                    // did under a delivery task and finishes.
                    getAduitOrSave(2, false, false);
                } else {
                    showMyDialog(2);
                }
                break;
            case R.id.tv_photo:
                // Photo upload also requires every line to have nothing left to inspect.
                for (int i = 0; i < mList.size(); i++) {
                    if (MyIntegerUtils.parseDouble(mList.get(i).picknullqty) > 0) {//部分验货
                        ToastUtil.showmToast(CusSelfInfoActivity.this, "全部验货完成才能拍照回传！");
                        return;
                    }
                }
                mListTemp.clear();
                mListTemp.add("相机拍照");
                mListTemp.add("手机相册选择");
                // Position 0 takes a camera picture and position 1 opens the gallery with request
                // code 2; both end in onActivityResult.
                final SelectPicPopupWindow04 menuWindow = new SelectPicPopupWindow04(CusSelfInfoActivity.this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        switch (position) {
                            case 0:
                                // The millisecond timestamp gives each capture its own file name;
                                // the returned path is kept in fileTemp for the request-0 branch
                                // of onActivityResult.
                                String s = "img_" + System.currentTimeMillis() + ".jpg";
                                fileTemp = ImageUtil.takePhoto(CusSelfInfoActivity.this, s);
                                break;
                            case 1:
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                // Below API 19 ACTION_GET_CONTENT is used, otherwise
                                // ACTION_OPEN_DOCUMENT, whose document Uri the request-2 branch
                                // resolves through DocumentsContract.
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
                });
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.img_navigation:
                // Three map apps, offered in the same order as the position cases below.
                List<Object> mList = new ArrayList<Object>();
                mList.add("百度地图");
                mList.add("高德地图");
                mList.add("腾讯地图");
                SelectPicPopupWindow04 menuWindowInvoice = new SelectPicPopupWindow04(CusSelfInfoActivity.this, 3, mList, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        // Both coordinates must parse above 0, otherwise a toast replaces
                        // navigation; with coordinate_x "0" every option is blocked. Each option
                        // builds LatLng with coordinate_y as the first argument and coordinate_x
                        // as the second, and passes address as the destination name.
                        double lat_end = MyIntegerUtils.parseDouble(cusSelfModle.coordinate_x);// 收货的经
                        double lng_end = MyIntegerUtils.parseDouble(cusSelfModle.coordinate_y);// 收货的维
                        switch (position) {
                            case 0:
                                if (lat_end > 0 && lng_end > 0) {
                                    LatLng ll_End = new LatLng(lng_end, lat_end);
                                    MapUtil.startBaiduMapNavi(CusSelfInfoActivity.this, null, null, ll_End, cusSelfModle.address);
                                } else {
                                    ToastUtil.showToast(CusSelfInfoActivity.this, "地图坐标有误,无法开启导航");
                                }
                                break;
                            case 1:
                                if (lat_end > 0 && lng_end > 0) {
                                    LatLng ll_End = new LatLng(lng_end, lat_end);
                                    MapUtil.startGaoDeNavi(CusSelfInfoActivity.this, ll_End, cusSelfModle.address);
                                } else {
                                    ToastUtil.showToast(CusSelfInfoActivity.this, "地图坐标有误,无法开启导航");
                                }
                                break;
                            case 2:
                                if (lat_end > 0 && lng_end > 0) {
                                    com.baidu.mapapi.model.LatLng ll_End = new com.baidu.mapapi.model.LatLng(lng_end, lat_end);
                                    MapUtil.startTencentNavi(CusSelfInfoActivity.this, ll_End, cusSelfModle.address);
                                } else {
                                    ToastUtil.showToast(CusSelfInfoActivity.this, "地图坐标有误,无法开启导航");
                                }
                                break;
                        }
                    }

                    @Override
                    public void failue() {

                    }
                });
                menuWindowInvoice.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.img_tel:
                // pag 1 dials mobilephone, otherwise linktel, matching the number shown in the
                // header; ACTION_DIAL only opens the dialer with the number filled in and places
                // no call.
                if (pag == 1) {
                    if (!StringUtil.isEmpty(cusSelfModle.mobilephone)) {
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + cusSelfModle.mobilephone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(CusSelfInfoActivity.this, "电话号码不能为空");
                    }
                } else {
                    if (!StringUtil.isEmpty(cusSelfModle.linktel)) {
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + cusSelfModle.linktel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(CusSelfInfoActivity.this, "电话号码不能为空");
                    }
                }
                break;
            case R.id.lr_pay_code:
                // Looks up is_open_cf through CloudFinanceHelper; a null response is ignored. "0"
                // opens the onboarding page at merchantLoginUrl, or toasts when that link is
                // empty; any other value opens the presenter's payment dialog for this header id.
                CloudFinanceHelper.getChainIsOpenCF(this, (s) -> {
                    if (s == null) return;
                    ReturnValue re = GsonUtil.getPerson(s, ReturnValue.class);
                    if (re != null) {
                        String is_open_cf = re.getReturnItemValue("is_open_cf").toString();
                        if (StringUtils.isNotBlank(is_open_cf) && is_open_cf.equals("0")) {
                            String merchantLoginUrl = re.getReturnItemValue("merchantLoginUrl").toString();
                            if (StringUtils.isEmpty(merchantLoginUrl)) {
                                MyToastUtils.toastBottomView(this, "开通小鹅易结服务链接为空，请联系平台客服人员开通");
                            } else {
                                CloudFinanceOpenGuidanceActivity.openActivityNew(this, merchantLoginUrl);
                            }
                        } else {
                            deliverNewPresenter.showDeliverNewDialog(this, cusSelfModle != null ? cusSelfModle.id : "");
                        }
                    }
                });
                break;
        }
    }

    /**
     * A left swipe toggles a line between fully inspected and not inspected: with qty "5" and
     * picknullqty "0" it becomes checkqty "0", picknullqty "5", and a line with anything left
     * becomes checkqty "5", picknullqty "0". Other directions do nothing.
     */
    @Override
    public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
        switch (direction) {
            case LEFT:
                if (MyIntegerUtils.parseDouble(mList.get(position).picknullqty) == 0) {
                    mList.get(position).checkqty = "0";
                    mList.get(position).picknullqty = mList.get(position).qty;
                } else {
                    mList.get(position).checkqty = mList.get(position).qty;
                    mList.get(position).picknullqty = "0";
                }
                cusSelfInfoAdapter.notifyDataSetChanged();
                isClick = true;
                // The swiped line is moved to the top, the view redrawn, and the completion check
                // may open the tag-1 dialog.
                setScanDatas(mList.get(position));
                isAllStockOutInspection();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }


    /**
     * Quantity dialog for one line, sized to 90 percent of the display width once it is showing.
     */
    public void showEditDialog(CusSelfInfoModle cusSelfInfoModle) {
        Dialog dialog = new Dialog(CusSelfInfoActivity.this, R.style.Theme_Transparent);
        View view_dialog = LayoutInflater.from(CusSelfInfoActivity.this).inflate(R.layout.dialog_goods_info, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view_dialog);
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
        lisnerItemDialog(view_dialog, dialog, cusSelfInfoModle);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.9);
        dialog.getWindow().setAttributes(p);
    }

    public void lisnerItemDialog(View view, final Dialog dialog, final CusSelfInfoModle cusSelfInfoModle) {
        final EditText et_nums = (EditText) view.findViewById(R.id.et_nums);
        et_nums.setSelectAllOnFocus(true);
        //设置弹出时焦点在后面加个小延时
        new Handler().postDelayed(new Runnable() {
            public void run() {
                et_nums.setFocusable(true);
                et_nums.setFocusableInTouchMode(true);
                et_nums.requestFocus();
                KeyBoardUtil.showSoftInput(et_nums);
            }
        }, 200);
        // The box starts at the line's full qty and select-all-on-focus makes typing replace it,
        // so confirming at once marks the whole line inspected.
        et_nums.setText(cusSelfInfoModle.qty);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is refused when empty, negative or above qty; with qty 10, typing 12 is
                // refused, while typing 7 sets checkqty 7 and picknullqty 3.
                if (StringUtil.isEmpty(et_nums.getText().toString())) {
                    ToastUtil.showToast("请填写数量！");
                    return;
                }
                if (MyIntegerUtils.parseDouble(et_nums.getText().toString()) < 0) {
                    ToastUtil.showToast("数量不能小于0！");
                    return;
                }
                if (MyIntegerUtils.parseDouble(et_nums.getText().toString()) > MyIntegerUtils.parseDouble(cusSelfInfoModle.qty)) {
                    ToastUtil.showToast("已验数量不能大于总数！");
                    return;
                }
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
                setVoice("成功");
                VibratorUtil.Vibrate(CusSelfInfoActivity.this, new long[]{200, 200}, false);
                // The typed value is stored as entered and picknullqty is derived from it, then
                // the line moves to the top and completion is checked.
                cusSelfInfoModle.checkqty = et_nums.getText().toString();
                cusSelfInfoModle.picknullqty = MyDoubleUtils.sub(cusSelfInfoModle.qty, cusSelfInfoModle.checkqty);
                isClick = true;
                setScanDatas(cusSelfInfoModle);
                isAllStockOutInspection();
            }
        });
    }

    /**
     * Matches a scanned code against the lines and counts one unit on the first matching line that
     * still has quantity left. The bar is normalised two ways, by Constant.getBarcode and
     * Constant.confirmPick, and either form may equal barcode, prodcode, prodid or qr_barcode (the
     * last three after replaceLine and subZeroAndDot); the vendor code may also match a drawing
     * number or, after the vendor code rule, any of those four fields.
     */
    public void setScanDatas(String bar, String vendor) {
        if (StringUtil.isEmpty(bar)) {
            ToastUtil.showToast("条形码不能为空");
            return;
        }
        String barCode = Constant.getBarcode(bar);//条形码
        String barPick = Constant.confirmPick(bar, CusSelfInfoActivity.this);//sap预计条形码
        boolean isPick = false;
        boolean isSuccess = false;
        boolean isSuccessIsPick = false;
        CusSelfInfoModle cusSelfInfoModle = null;
        // Lines are tried in list order; a match that is already inspected or has nothing left
        // only sets a flag and the search goes on, so a second line with the same product can
        // still take the unit.
        for (int i = 0; i < mList.size(); i++) {
            cusSelfInfoModle = mList.get(i);
            if (StringUtil.isSame(barCode, cusSelfInfoModle.barcode) || StringUtil.isSame(barCode, StringUtil.replaceLine(cusSelfInfoModle.prodcode))
                    || StringUtil.isSame(barCode, StringUtil.replaceLine(StringUtil.subZeroAndDot(cusSelfInfoModle.prodid)))
                    || StringUtil.isSame(barCode, StringUtil.replaceLine(StringUtil.subZeroAndDot(cusSelfInfoModle.qr_barcode)))
                    || StringUtil.isSame(barPick, cusSelfInfoModle.barcode)
                    || StringUtil.isSame(barPick, StringUtil.replaceLine(cusSelfInfoModle.prodcode))
                    || StringUtil.isSame(barPick, StringUtil.replaceLine(StringUtil.subZeroAndDot(cusSelfInfoModle.prodid)))
                    || StringUtil.isSame(barPick, StringUtil.replaceLine(StringUtil.subZeroAndDot(cusSelfInfoModle.qr_barcode)))
                    || drowIsSame(vendor, cusSelfInfoModle)
                    || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(vendor), cusSelfInfoModle.prodcode)
                    || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(vendor), cusSelfInfoModle.prodid)
                    || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(vendor), cusSelfInfoModle.qr_barcode)
                    || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(vendor), cusSelfInfoModle.barcode)) {
                isPick = true;
                // inspectionstate "1" marks a line the server already reports as inspected;
                // scanning never changes it.
                if (StringUtil.isSame(cusSelfInfoModle.inspectionstate, "1")) {//已验货
                    isSuccessIsPick = true;
                } else {
                    // picknullqty minus one below zero means nothing is left to count, an
                    // overscan; with picknullqty "1" the unit completes the line, with "3" it
                    // leaves "2" and plays the plus-one prompt.
                    if (MyIntegerUtils.parseDouble(cusSelfInfoModle.picknullqty) - 1 < 0) {
                        isSuccess = true;
                    } else {
                        if (MyIntegerUtils.parseDouble(cusSelfInfoModle.picknullqty) - 1 == 0) {
                            setVoice("完成");
                            VibratorUtil.Vibrate(CusSelfInfoActivity.this, new long[]{200, 200}, false);
                            // checkqty is recomputed from qty and the new picknullqty rather than
                            // incremented, keeping their sum equal to qty.
                            cusSelfInfoModle.picknullqty = MyDoubleUtils.sub(cusSelfInfoModle.picknullqty, "1");
                            cusSelfInfoModle.checkqty = MyDoubleUtils.sub(cusSelfInfoModle.qty, cusSelfInfoModle.picknullqty);
                            isClick = true;
                            setScanDatas(cusSelfInfoModle);
                            // Only the completing branch runs the completion check; the plus-one
                            // branch leaves the line with quantity still open.
                            isAllStockOutInspection();
                            return;
                        } else {
                            setVoice("加一");
                            VibratorUtil.Vibrate(CusSelfInfoActivity.this, new long[]{200, 200}, false);
                            cusSelfInfoModle.picknullqty = MyDoubleUtils.sub(cusSelfInfoModle.picknullqty, "1");
                            cusSelfInfoModle.checkqty = MyDoubleUtils.sub(cusSelfInfoModle.qty, cusSelfInfoModle.picknullqty);
                            isClick = true;
                            setScanDatas(cusSelfInfoModle);
                            return;
                        }
                    }
                }
            }
        }
        // Overscan takes priority over already-inspected when both were seen in one pass; either
        // plays a warning with a longer vibration, while no match at all plays the error prompt
        // and leaves the list untouched.
        if (isPick) {
            if (isSuccess) {
                setVoice("超量");
                VibratorUtil.Vibrate(CusSelfInfoActivity.this, new long[]{200, 200, 200, 200}, false);
                setScanDatas(cusSelfInfoModle);
            } else if (isSuccessIsPick) {
                setVoice("已验货");
                VibratorUtil.Vibrate(CusSelfInfoActivity.this, new long[]{200, 200, 200, 200, 200, 200}, false);
                setScanDatas(cusSelfInfoModle);
            }
        } else {
            setVoice("错误");
            VibratorUtil.Vibrate(CusSelfInfoActivity.this, new long[]{200, 200, 200, 200, 200, 200}, false);
        }
    }

    /**
     * Drawing-number matching depends on the global "isScanDrawingNumbers" setting: "1" compares
     * drowingno with the bar, "2" splits drawingnumbers on commas and checks each part, so "A1,B2"
     * matches a scan of "B2"; an absent or other setting never matches.
     */
    public boolean drowIsSame(String bar, CusSelfInfoModle cusSelfInfoModle) {
        if (AppContext.getInstance().get("isScanDrawingNumbers") != null) {
            if (StringUtil.isSame(AppContext.getInstance().get("isScanDrawingNumbers").toString(), "1")) {//图号
                if (StringUtil.isSame(cusSelfInfoModle.drowingno, bar)) {
                    return true;
                }
            } else if (StringUtil.isSame(AppContext.getInstance().get("isScanDrawingNumbers").toString(), "2")) {//工程物料号
                String[] arr = cusSelfInfoModle.drawingnumbers.split(",");
                for (int i = 0; arr != null && i < arr.length; i++) {
                    if (StringUtil.isSame(arr[i], bar)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reorders mList after a change: the given line goes to the front, then each done line
     * (inspectionstate "1" or picknullqty 0) moves to the end in its current order. Only for a
     * null argument are lines with checkqty 0 or less then moved to the front; with A done, B
     * partly checked and C unchecked, a null call yields C, B, A.
     */
    public void setScanDatas(CusSelfInfoModle cusSelfInfoModle) {
        List<CusSelfInfoModle> listSign = new ArrayList<CusSelfInfoModle>();
        List<CusSelfInfoModle> listCanle = new ArrayList<CusSelfInfoModle>();
        if (cusSelfInfoModle != null) {
            // The changed line is put first so the scroll to position 0 shows it, unless it is
            // done, in which case the next step sends it to the end.
            mList.remove(cusSelfInfoModle);
            mList.add(0, cusSelfInfoModle);
        }
        for (int i = 0; i < mList.size(); i++) {
            if (StringUtil.isSame(mList.get(i).inspectionstate, "1") || MyIntegerUtils.parseDouble(mList.get(i).picknullqty) == 0) {
                listSign.add(mList.get(i));
            }
            if (MyIntegerUtils.parseDouble(mList.get(i).checkqty) <= 0) {
                listCanle.add(mList.get(i));
            }
        }
        mList.removeAll(listSign);
        mList.addAll(listSign);
        if (cusSelfInfoModle == null) {
            mList.removeAll(listCanle);
            mList.addAll(0, listCanle);
        }
        // The adapter is told whether scanning is active before the redraw, and the list scrolls
        // to its first row.
        cusSelfInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
        cusSelfInfoAdapter.notifyDataSetChanged();
        lv.setSelection(0);
        setHeadDatas();
        setBottomDatas();
    }

    /**
     * The footer counts lines and sums checkqty over all of them, so it reports inspected quantity
     * rather than ordered quantity.
     */
    public void setBottomDatas() {
        String nums = "";
        String qtys = "";
        for (int i = 0; i < mList.size(); i++) {
            CusSelfInfoModle cusSelfInfoModle = mList.get(i);
            nums = MyDoubleUtils.add(nums, "1");
            qtys = MyDoubleUtils.add(qtys, cusSelfInfoModle.checkqty);
        }
        tv_yetGoods.setText("验货：" + StringUtil.parseEmptyNumber(nums) + "项" + StringUtil.parseEmptyNumber(qtys) + "件");
    }

    /**
     * The header shows the contact and the phone chosen by pag; the call icon needs that phone
     * non-empty and the navigation icon needs both coordinates above 0, the same tests the click
     * handlers apply.
     */
    public void setHeadDatas() {
        tv_linkName.setText("联系人：" + cusSelfModle.linkman);
        tv_linkTel.setText("联系电话：" + (pag == 1 ? cusSelfModle.mobilephone : cusSelfModle.linktel));
        if ((pag == 1 && !StringUtil.isEmpty(cusSelfModle.mobilephone)) || (pag == 0 && !StringUtil.isEmpty(cusSelfModle.linktel))) {
            img_tel.setVisibility(View.VISIBLE);
        } else {
            img_tel.setVisibility(View.GONE);
        }
        if (MyIntegerUtils.parseDouble(cusSelfModle.coordinate_x) > 0 && MyIntegerUtils.parseDouble(cusSelfModle.coordinate_y) > 0) {
            img_navigation.setVisibility(View.VISIBLE);
        } else {
            img_navigation.setVisibility(View.GONE);
        }
        // A line counts as pending when checkqty differs from qty, adding its picknullqty to the
        // pending quantity; lines qty 5 checked 5 and qty 3 checked 1 give 2 lines totalling 8,
        // with 1 line and 2 pieces pending. The summary is written inside the loop, so an empty
        // list leaves tv_nNums as it was.
        int countNums = mList.size();
        String hzNums = "" + countNums;
        String countQty = "0";
        String dcl = "0";
        String dclQty = "0";
        for (int i = 0; i < mList.size(); i++) {
            countQty = MyDoubleUtils.add(countQty, mList.get(i).qty);
            if (MyIntegerUtils.parseDouble(mList.get(i).checkqty) != MyIntegerUtils.parseDouble(mList.get(i).qty)) {//0没验
                dcl = MyDoubleUtils.add(dcl, "1");
                dclQty = MyDoubleUtils.add(dclQty, mList.get(i).picknullqty);
            }
            tv_nNums.setText("共 " + hzNums + " 项 " + countQty + " 件，待处理 " + dcl + " 项 " + dclQty + " 件");
        }
        //显示扫码
        if (StringUtil.isSame(cusSelfModle.receiverer, mUser.userid) && !StringUtil.isSame(cusSelfModle.state, "2")) {
            // Scanning, by scan row and hardware scanner, is offered only to the user whose userid
            // equals receiverer, while the header state is not "2" and tasktype is not "1".
            if (StringUtil.isSame(deliverNewModle != null ? deliverNewModle.tasktype : "", "1")) {
                lr_scan.setVisibility(View.GONE);
            } else {
                lr_scan.setVisibility(View.VISIBLE);
            }
        } else {
            lr_scan.setVisibility(View.GONE);
        }
        cusSelfInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
        cusSelfInfoAdapter.notifyDataSetChanged();
        //显示签收按钮
        if (StringUtil.isSame(cusSelfModle.signinbyfive, "1")) {//已签收
            // signinbyfive "1" hides both sign buttons; otherwise tv_sign hides only for a started
            // task (state "1") of tasktype "1", and sign-all is shown only for one userid value.
            tv_sign.setVisibility(View.GONE);
            tv_signAll.setVisibility(View.GONE);
        } else {
            if (StringUtil.isSame(deliverNewModle != null ? deliverNewModle.state : "", "1")) {
                if (StringUtil.isSame(deliverNewModle != null ? deliverNewModle.tasktype : "", "1")) {
                    tv_sign.setVisibility(View.GONE);
                } else {
                    tv_sign.setVisibility(View.VISIBLE);
                }
            } else {
                tv_sign.setVisibility(View.VISIBLE);
            }
            if (StringUtil.isSame(mUser.userid, "93255")) {
                tv_signAll.setVisibility(View.VISIBLE);
            } else {
                tv_signAll.setVisibility(View.GONE);
            }
        }
        //拍照回传
        if (!StringUtil.isEmpty(cusSelfModle.receiver_imgs)) {//已有图片
            // Photo upload is offered only while receiver_imgs is empty and tasktype is not "1".
            tv_photo.setVisibility(View.GONE);
        } else {//没有图片
            if (StringUtil.isSame(deliverNewModle != null ? deliverNewModle.tasktype : "", "1")) {
                tv_photo.setVisibility(View.GONE);
            } else {
                tv_photo.setVisibility(View.VISIBLE);
            }
        }
        //确认提货
        if (StringUtil.isSame(cusSelfModle.state, "2")) {
            // The pickup button hides when the state is "2" or dg_state is not "0"; with no
            // delivery task it is shown, since the tasktype test then sees ""; with a task it
            // hides once its did is in listDelivers or when tasktype is "1".
            tv_pick.setVisibility(View.GONE);
        } else {
            if (StringUtil.isSame(cusSelfModle.dg_state, "0")) {
                if (deliverNewModle == null) {
                    if (StringUtil.isSame(deliverNewModle != null ? deliverNewModle.tasktype : "", "1")) {
                        tv_pick.setVisibility(View.GONE);
                    } else {
                        tv_pick.setVisibility(View.VISIBLE);
                    }
                } else {
                    boolean isDg = false;
                    for (int i = 0; i < listDelivers.size(); i++) {
                        if (StringUtil.isSame(listDelivers.get(i), cusSelfModle.did)) {
                            isDg = true;
                        }
                    }
                    if (!isDg) {
                        if (StringUtil.isSame(deliverNewModle != null ? deliverNewModle.tasktype : "", "1")) {
                            tv_pick.setVisibility(View.GONE);
                        } else {
                            tv_pick.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_pick.setVisibility(View.GONE);
                    }
                }
            } else {
                tv_pick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the tag-1 completion dialog when no line has picknullqty above 0, the header state is
     * not "2", and either a delivery task is present or not every line was already inspectionstate
     * "1". An empty list passes the first test, so it prompts under a delivery task, but not
     * without one, since 0 of 0 lines counts as all inspected.
     */
    public void isAllStockOutInspection() {
        boolean isAllOk = true;
        int nums = 0;
        for (int i = 0; i < mList.size(); i++) {
            CusSelfInfoModle cusSelfInfoModle = mList.get(i);
            if (StringUtil.isSame(cusSelfInfoModle.inspectionstate, "1")) {
                nums++;
            }
            if (MyIntegerUtils.parseDouble(cusSelfInfoModle.picknullqty) > 0) {
                isAllOk = false;
            }
        }
        //全部验货完成时提示
        if (isAllOk && (deliverNewModle != null || nums != mList.size()) && !StringUtil.isSame(cusSelfModle.state, "2")) {
            showMyDialog(1);
        }
    }

    /**
     * Creates a fresh prompt dialog for tag 1 (all inspected), 2 (not all inspected), 3 or 4 (save
     * progress?) or 5 (photo uploaded, sign now?); its buttons are wired by lisnerItemMyDialog.
     */
    public void showMyDialog(int tag) {
        dialogHandleExamine = new Dialog(CusSelfInfoActivity.this, R.style.Theme_Transparent);
        View view_dialog = LayoutInflater.from(CusSelfInfoActivity.this).inflate(R.layout.dialog_goods_my, null);
        dialogHandleExamine.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandleExamine.setContentView(view_dialog);
        if (dialogHandleExamine != null && !dialogHandleExamine.isShowing() && !isFinishing()) {
            dialogHandleExamine.show();
        }
        lisnerItemMyDialog(view_dialog, dialogHandleExamine, tag);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogHandleExamine.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.9);
        dialogHandleExamine.getWindow().setAttributes(p);
    }

    public void lisnerItemMyDialog(View view, final Dialog dialog, final int tag) {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView img_x = (ImageView) view.findViewById(R.id.img_x);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_cancleMessage = (TextView) view.findViewById(R.id.tv_cancleMessage);
        TextView tv_okMessage = (TextView) view.findViewById(R.id.tv_okMessage);
        // Tag 1 offers pickup confirmation under the same dg_state and listDelivers rule as the
        // pickup button, without its tasktype test.
        if (tag == 1) {
            tv_title.setText("验货提示");
            tv_message.setText("您辛苦了！当前单据的配件全部已验货,请进行相关操作。");
            tv_cancleMessage.setText("客户签收");
            if (StringUtil.isSame(cusSelfModle.dg_state, "0")) {
                if (deliverNewModle == null) {
                    tv_okMessage.setText("确认提货");
                    tv_okMessage.setVisibility(View.VISIBLE);
                } else {
                    boolean isDg = false;
                    for (int i = 0; i < listDelivers.size(); i++) {
                        if (StringUtil.isSame(listDelivers.get(i), cusSelfModle.did)) {
                            isDg = true;
                        }
                    }
                    if (!isDg) {
                        tv_okMessage.setText("确认提货");
                        tv_okMessage.setVisibility(View.VISIBLE);
                    } else {
                        tv_okMessage.setVisibility(View.GONE);
                    }
                }
            } else {
                tv_okMessage.setVisibility(View.GONE);
            }
        } else if (tag == 2) {
            tv_title.setText("验货提示");
            tv_message.setText("当前单据还有配件未检验，请完成全部任务后在继续。");
            tv_cancleMessage.setText("返回");
            tv_okMessage.setVisibility(View.GONE);
        } else if (tag == 3) {
            tv_title.setText("验货提示");
            tv_message.setText("是否保存当前单据的验货进度？");
            tv_cancleMessage.setText("否");
            tv_okMessage.setText("是");
            tv_okMessage.setVisibility(View.VISIBLE);
        } else if (tag == 4) {
            tv_title.setText("验货提示");
            tv_message.setText("是否保存当前单据的验货进度？");
            tv_cancleMessage.setText("否");
            tv_okMessage.setText("是");
            tv_okMessage.setVisibility(View.VISIBLE);
        } else if (tag == 5) {
        	tv_title.setText("验货提示");
        	tv_message.setText("拍照回传成功,是否进行签收?");
        	tv_cancleMessage.setText("否");
        	tv_okMessage.setText("是");
        	tv_okMessage.setVisibility(View.VISIBLE);
        }
        // The close icon only dismisses, whatever the tag.
        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        // Left button: tag 1 signs through the save, submit, sign chain after the not-started
        // check; tags 4 and 5 leave without saving or signing; tags 2 and 3 only dismiss.
        tv_cancleMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 1) {
                    if (deliverNewModle != null && StringUtil.isSame(deliverNewModle.state, "0")) {
                        ToastUtil.showmToast(CusSelfInfoActivity.this, "此送货单" + deliverNewModle.docno + "还未开始，不能签收，请开始后在进行操作！");
                        return;
                    }
                    if (StringUtil.isSame(mUser.rentid, "91453") || StringUtil.isSame(mUser.rentid, "91626") || StringUtil.isSame(mUser.rentid, "93027")
                            || StringUtil.isSame(mUser.rentid, "91599") || StringUtil.isSame(mUser.rentid, "50454") || StringUtil.isSame(mUser.rentid, "31085")
                            || StringUtil.isSame(mUser.rentid, "95252") || StringUtil.isSame(mUser.rentid, "95478") || StringUtil.isSame(mUser.rentid, "91445")
                            || StringUtil.isSame(mUser.rentid, "5022") || StringUtil.isSame(mUser.rentid, "4353")) {
                        getAduitOrSave(3, false, false);
                    } else {
                        getAduitOrSave(3, false, false);
                    }
                } else if (tag == 4) {
                    finish();
                } else if (tag == 5) {
                    finish();
                } else {
                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Right button: tag 1 submits the pickup, tags 3 and 4 save progress with request tag 1,
        // whose success finishes, and tag 5 runs the sign chain after the not-started check; tag 2
        // hides this button.
        tv_okMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 1) {
                    if (deliverNewModle != null) {
                        getAduitOrSave(2, false, false);//确认提货
                    } else {
                        getAduitOrSave(2, false, false);//确认提货
                    }
                } else if (tag == 3) {//保存签收进度
                    getAduitOrSave(1, false, false);
                } else if (tag == 4) {//保存签收进度
                    getAduitOrSave(1, false, false);
                } else if (tag == 5) {
                	if (deliverNewModle != null && StringUtil.isSame(deliverNewModle.state, "0")) {
                		ToastUtil.showmToast(CusSelfInfoActivity.this, "此送货单" + deliverNewModle.docno + "还未开始，不能签收，请开始后在进行操作！");
                		return;
                	}
                	if (StringUtil.isSame(mUser.rentid, "91453") || StringUtil.isSame(mUser.rentid, "91626") || StringUtil.isSame(mUser.rentid, "93027")
                			|| StringUtil.isSame(mUser.rentid, "91599") || StringUtil.isSame(mUser.rentid, "50454") || StringUtil.isSame(mUser.rentid, "31085")
                			|| StringUtil.isSame(mUser.rentid, "95252") || StringUtil.isSame(mUser.rentid, "95478") || StringUtil.isSame(mUser.rentid, "91445")
                			|| StringUtil.isSame(mUser.rentid, "5022") || StringUtil.isSame(mUser.rentid, "4353")) {
                		getAduitOrSave(3, false, false);
                	} else {
                		getAduitOrSave(3, false, false);
                	}
                }
            }
        });
    }

    /**
     * The back arrow and the back key share this path: unsaved changes open the tag-4 save prompt,
     * otherwise the screen closes at once.
     */
    public void back() {
        if (isClick) {
            showMyDialog(4);
        } else {
            finish();
        }
    }

    /**
     * Loads the lines for this header id, adding billType from the task docno when a delivery task
     * exists. isProdPhoto false replaces the whole list; true only refreshes product images after
     * a photo screen returns, keeping inspection progress on screen.
     */
    protected void getSalSaleActionUpadteSSReceivererByFive(boolean isProdPhoto) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.GetSalSalesDetailByFive", mUser.rentid);
        paramats.setParameter("mid", cusSelfModle.id);
        if (deliverNewModle != null) {
            paramats.setParameter("billType", DocnoMoreUtils.getDocnoTypeOther(deliverNewModle.docno));
        }
        new ApiCaller2(new GetSalSaleActionUpadteSSReceivererByFive(CusSelfInfoActivity.this, isProdPhoto)).entrace(Constant.getErpUrl(CusSelfInfoActivity.this), paramats, this, false);
    }

    private class GetSalSaleActionUpadteSSReceivererByFive extends DefaultHttpCallback {
        boolean isProdPhoto;

        public GetSalSaleActionUpadteSSReceivererByFive(Context context, boolean isProdPhoto) {
            super(context);
            this.isProdPhoto = isProdPhoto;
        }

        /**
         * A full load clears mList before parsing, so an unparsable reply leaves an empty list
         * with a server error toast.
         */
        @Override
        public void onResponseSuccess(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            ReturnValue re = GsonUtil.getPerson(result, ReturnValue.class);
            if (!isProdPhoto) {
                mList.clear();
            }
            if (re != null) {
                List<CusSelfInfoModle> listTemp = re.getPersons("dt", CusSelfInfoModle.class);
                if (isProdPhoto) {
                    for (int i = 0; i < mList.size(); i++) {
                        for (int j = 0; j < listTemp.size(); j++) {
                            // The image refresh copies defaultimage onto lines with the same id
                            // and leaves every quantity alone.
                            if (StringUtil.isSame(mList.get(i).id, listTemp.get(j).id)) {
                                mList.get(i).defaultimage = listTemp.get(j).defaultimage;
                            }
                        }
                    }
                } else {
                    if (listTemp != null && listTemp.size() != 0) {
                        for (int i = 0; i < listTemp.size(); i++) {
                            // The cancelled quantity is subtracted by absolute value, so "-2" and
                            // "2" both reduce qty; qty 10 with cancleqty -2 becomes 8, and
                            // inspectionqty 3 then leaves picknullqty 5.
                            double canaleNum = Math.abs(MyIntegerUtils.parseDouble(listTemp.get(i).cancleqty));
                            listTemp.get(i).qty = MyDoubleUtils.sub(listTemp.get(i).qty, canaleNum + "");
                            listTemp.get(i).checkqty = listTemp.get(i).inspectionqty;
                            listTemp.get(i).picknullqty = MyDoubleUtils.sub(listTemp.get(i).qty, listTemp.get(i).checkqty);
                        }
                        mList.addAll(listTemp);
                    }
                }
            } else {
                ToastUtil.showToast(CusSelfInfoActivity.this, getString(R.string.server_error));
            }
            cusSelfInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
            cusSelfInfoAdapter.notifyDataSetChanged();
            // A null argument applies the initial ordering (unchecked lines first, done lines
            // last) and redraws header and footer; the completion check may open the tag-1 dialog
            // straight after loading.
            setScanDatas(null);
            setHeadDatas();
            isAllStockOutInspection();
        }

        @Override
        public void onResponseFailed(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            ReturnValue re = GsonUtil.getPerson(result, ReturnValue.class);
            if (re != null) {
                ToastUtil.showToast(CusSelfInfoActivity.this, re.Message);
            } else {
                ToastUtil.showToast(CusSelfInfoActivity.this, getString(R.string.server_error));
            }
            // On failure the list is emptied, so lines from an earlier load are not left on
            // screen.
            mList.clear();
            cusSelfInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
            cusSelfInfoAdapter.notifyDataSetChanged();
            setHeadDatas();
        }
    }

    /**
     * Sends every line's quantity for the header docno: tags 1, 3 and 4 call the save method and
     * tag 2 the submit method. isAduitAll sends qty instead of checkqty, so a line with qty 6 and
     * checkqty 2 is reported as 6. isCusAduit is carried to the callback to mark a submit that
     * belongs to a sign chain.
     */
    public void getAduitOrSave(int tag, boolean isCusAduit, boolean isAduitAll) {//1，保存;2确认提货;3签收
        showLoadDialog();
        Paramats paramats = null;
        if (tag == 1 || tag == 3 || tag == 4) {
            paramats = new Paramats("StockOutAction.SaveStkOutInspection", mUser.rentid);
        } else if (tag == 2) {
            paramats = new Paramats("StockOutAction.SubmitStkOutInspection", mUser.rentid);
        }
        paramats.setParameter("billCode", cusSelfModle.docno);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < mList.size(); i++) {
            CusSelfInfoModle cusSelfInfoModle = mList.get(i);
            Map<String, String> map = new HashMap<String, String>();
            map.put("docno", cusSelfInfoModle.docno);
            map.put("did", cusSelfInfoModle.id);
            map.put("mid", cusSelfInfoModle.mid);
            map.put("prodid", cusSelfInfoModle.prodid);
            if (isAduitAll) {
                map.put("qty", cusSelfInfoModle.qty);
            } else {
                map.put("qty", cusSelfInfoModle.checkqty);
            }
            map.put("whid", cusSelfInfoModle.whid);
            list.add(map);
        }
        paramats.setParameter("stkInspectionList", list);
        new ApiCaller2(new GetAduitOrSave(CusSelfInfoActivity.this, tag, isCusAduit)).entrace(Constant.getErpUrl(CusSelfInfoActivity.this), paramats, this, false);
    }

    private class GetAduitOrSave extends DefaultHttpCallback {
        int tag;
        boolean isCusAduit;

        public GetAduitOrSave(Context context, int tag, boolean isCusAduit) {
            super(context);
            this.tag = tag;
            this.isCusAduit = isCusAduit;
        }

        /**
         * Tag 3, a save before signing, continues with a submit flagged isCusAduit, with
         * isAduitAll true only for rentid "36711"; a flagged submit or tag 4 then signs in; a
         * plain save or pickup records the did under a delivery task and closes.
         */
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            if (tag == 3) {
                if (StringUtil.isSame(mUser.rentid, "36711")) {
                    getAduitOrSave(2, true, true);
                } else {
                    getAduitOrSave(2, true, false);
                }
            } else if (tag == 2 && isCusAduit) {//直接签收掉这里
                getSalSaleActionUpadteSignInByFive();
            } else if (tag == 4) {
                getSalSaleActionUpadteSignInByFive();
            } else {
                // The did is persisted so reopening this header under a task hides the pickup
                // option.
                if (deliverNewModle != null) {
                    listDelivers.add(cusSelfModle.did);
                    sp.putList("listDelivers", listDelivers);
                }
                finish();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue re = GsonUtil.getPerson(result, ReturnValue.class);
            // In a sign chain, a submit rejected with a message containing "单据已验货完成" still goes on
            // to sign in; other failures only toast and leave the screen open.
            if (tag == 2 && isCusAduit) {//直接签收掉这里，已经全部确认，不需要在做操作了,但是需要签收
                if (re != null && StringUtil.isContain(re.Message, "单据已验货完成")) {
                    getSalSaleActionUpadteSignInByFive();
                } else if (re != null) {
                    ToastUtil.showToast(CusSelfInfoActivity.this, re.Message);
                } else {
                    ToastUtil.showToast(CusSelfInfoActivity.this, getString(R.string.server_error));
                }
            } else if (re != null) {
                ToastUtil.showToast(CusSelfInfoActivity.this, re.Message);
            } else {
                ToastUtil.showToast(CusSelfInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Stores the uploaded image URL on the header, with billType when a delivery task exists; it
     * is called from the upload callback right after httpPic is set.
     */
    public void getSalSaleActionUpadteSSReceiverImgsByFive() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.UpadteSSReceiverImgsByFive", mUser.rentid);
        paramats.setParameter("id", cusSelfModle.id);
        paramats.setParameter("imgUrl", httpPic);
        if (deliverNewModle != null) {
            paramats.setParameter("billType", DocnoMoreUtils.getDocnoTypeOther(deliverNewModle.docno));
        }
        new ApiCaller2(new GetSalSaleActionUpadteSSReceiverImgsByFive(CusSelfInfoActivity.this)).entrace(Constant.getErpUrl(CusSelfInfoActivity.this), paramats, this, false);
    }

    private class GetSalSaleActionUpadteSSReceiverImgsByFive extends DefaultHttpCallback {
        public GetSalSaleActionUpadteSSReceiverImgsByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue re = GsonUtil.getPerson(result, ReturnValue.class);
            // A header in state "2" closes with the server message; otherwise the tag-5 dialog
            // offers to sign right away.
            if (StringUtil.isSame(cusSelfModle.state, "2")) {
                finish();
                if (re != null) {
                    ToastUtil.showToast(CusSelfInfoActivity.this, re.Message);
                } else {
                    ToastUtil.showToast(CusSelfInfoActivity.this, getString(R.string.server_error));
                }
            } else {
            	showMyDialog(5);
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue re = GsonUtil.getPerson(result, ReturnValue.class);
            if (re != null) {
                ToastUtil.showToast(CusSelfInfoActivity.this, re.Message);
            } else {
                ToastUtil.showToast(CusSelfInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Marks the header signed; under a delivery task it also sends isDG "1" with the task id,
     * docno and billType. Success toasts and finishes; failure toasts and stays open so the user
     * can try again.
     */
    public void getSalSaleActionUpadteSignInByFive() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.UpadteSignInByFive", mUser.rentid);
        paramats.setParameter("id", cusSelfModle.id);
        if (deliverNewModle != null) {
            paramats.setParameter("isDG", "1");
            paramats.setParameter("midDG", deliverNewModle.id);
            paramats.setParameter("docnoDG", deliverNewModle.docno);
            paramats.setParameter("billType", DocnoMoreUtils.getDocnoTypeOther(deliverNewModle.docno));
        }
        new ApiCaller2(new GetSalSaleActionUpadteSignInByFive(CusSelfInfoActivity.this)).entrace(Constant.getErpUrl(CusSelfInfoActivity.this), paramats, this, false);
    }

    private class GetSalSaleActionUpadteSignInByFive extends DefaultHttpCallback {
        public GetSalSaleActionUpadteSignInByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue re = GsonUtil.getPerson(result, ReturnValue.class);
            if (re != null) {
                ToastUtil.showToast(CusSelfInfoActivity.this, re.Message);
            } else {
                ToastUtil.showToast(CusSelfInfoActivity.this, getString(R.string.server_error));
            }
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue re = GsonUtil.getPerson(result, ReturnValue.class);
            if (re != null) {
                ToastUtil.showToast(CusSelfInfoActivity.this, re.Message);
            } else {
                ToastUtil.showToast(CusSelfInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * A row's edit tap opens the quantity dialog for that line.
     */
    @Override
    public void editProdQty(CusSelfInfoModle cusSelfInfoModle) {
        showEditDialog(cusSelfInfoModle);
    }

    /**
     * Lines without defaultimage open the photo screen (request 199), the others the image viewer
     * (request 198); either result reloads only product images.
     */
    @Override
    public void lookPic(CusSelfInfoModle cusSelfInfoModle) {
        if (StringUtil.isEmpty(cusSelfInfoModle.defaultimage)) {
            Intent intent = new Intent(CusSelfInfoActivity.this, PhotographActivity.class);
            intent.putExtra("peiId", cusSelfInfoModle.prodid);
            intent.putExtra("biaoTi", cusSelfInfoModle.prodname);
            startActivityForResult(intent, 199);
        } else {
            Intent intent = new Intent(CusSelfInfoActivity.this, ImageDisposeActivity.class);
            intent.putExtra("peiId", cusSelfInfoModle.prodid);
            intent.putExtra("pagXianShi", "1");
            startActivityForResult(intent, 198);
        }
    }

    @Override
    public void photograph(CusSelfInfoModle cusSelfInfoModle) {
        Intent intent = new Intent(CusSelfInfoActivity.this, PhotographActivity.class);
        intent.putExtra("peiId", cusSelfInfoModle.prodid);
        intent.putExtra("biaoTi", cusSelfInfoModle.prodname);
        startActivityForResult(intent, 199);
    }

    /**
     * Dispatches results: 99 is the camera scan, 0 the camera photo, 2 the gallery pick, and 199
     * with result 3 or 198 with result 11 the product photo screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // productId is the decoded barcode and originalCode the raw code, used as the vendor
            // code in matching; a null productId only toasts.
            String oid = data.getStringExtra("productId");// 返回的参数,获取到的barcode
            String original = data.getStringExtra("originalCode");//二维码
            data.getStringExtra("pkNums");
            if (oid != null) {
                et_search.setText(oid);
                setScanDatas(oid, original);
            } else {
                ToastUtil.showToast(CusSelfInfoActivity.this, "未扫到任何信息！");
            }
        } else if (resultCode == RESULT_OK && requestCode == 0) {// 获取到图片
            // The photo path comes from fileTemp, set when the camera was opened; the media scan
            // broadcast adds the new file to the media library.
            if (!StringUtil.isEmpty(fileTemp)) {
                filePic = fileTemp;
                getHttpImageListSeeUrl();
                // 通知媒体库扫描新照片
                Uri uri = Uri.fromFile(new File(fileTemp));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {// 获取到图片
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            String path = null;
            // Gallery results are turned into a file path because the upload compresses from a
            // path; below API 19 the Uri converts directly.
            if (Build.VERSION.SDK_INT < 19) {
                // 媒体服务器低于19,直接转化为真实路径
                path = getAbsolutePath(uri, data);
            } else {// android4.4之后只能返回一个非真实路径的Uri
                if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(CusSelfInfoActivity.this, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media document ids have the form type:number, so "image:42" gives the
                        // selection "_id=42" on the external images table.
                        String id = docId.split(":")[1]; // 解析出数字格式的id
                        String selection = MediaStore.Images.Media._ID + "=" + id;
                        path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // A numeric download document id is appended to the public downloads
                        // URI. A "raw:" id carries the file path, and an "msf:" id a media id.
                        if (docId.startsWith("raw:")) {
                            // A "raw:" id holds the path after its four-character prefix, so
                            // "raw:/sdcard/a.jpg" gives "/sdcard/a.jpg".
                            path = docId.substring(4);
                        } else if (docId.matches("\\d+")) {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            path = getImagePath(contentUri, null);
                        } else if (docId.startsWith("msf:")) {
                            path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=" + docId.substring(4));
                        }
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // Content Uris that are not documents are queried directly for their DATA
                    // column.
                    path = getImagePath(uri, null);
                }
            }
            // When no path could be resolved nothing is uploaded and no message appears.
            if (path != null) {
                filePic = path;
                getHttpImageListSeeUrl();
            }
        } else if (requestCode == 199 && resultCode == 3) {
            getSalSaleActionUpadteSSReceivererByFive(true);
        } else if (requestCode == 198 && resultCode == 11) {
            getSalSaleActionUpadteSSReceivererByFive(true);
        }
    }

    /**
     * Converts a Uri to a file path for the pre-19 branch: a null Uri gives null, no scheme or a
     * file scheme gives the Uri path, and a content Uri gives the DATA column of its first row;
     * only when the query returns no cursor does it fall back to the intent's own Uri path.
     */
    public String getAbsolutePath(final Uri uri, Intent data) {
        if (null == uri) {
            return null;
        }

        final String scheme = uri.getScheme();
        String data2 = null;
        if (scheme == null) {
            data2 = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data2 = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data2 = cursor.getString(index);
                    }
                }
                cursor.close();
            } else {
                data2 = data.getData().getPath();
            }
        }
        return data2;
    }

    /**
     * Returns the DATA column of the first row matched by selection, or null when the cursor is
     * null or empty; the cursor is closed whenever one was returned.
     */
    public String getImagePath(Uri uri, String selection) {// 通过Uri和selection来获取真实的图片路径
        Cursor cursor = null;
        String path = null;
        cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Compresses filePic with lunBanPressTo, then posts the file as multipart to the upload URL
     * with the file name as the field name; a null compressed file ends with a toast. The loader
     * opened here stays up until the callback's onRequestPrepared dismisses it.
     */
    public void getHttpImageListSeeUrl() {// 上传图片
        showLoadDialog("正在上传图片...");
        if (mUser != null) {
            try {
                ImageselectorUtils.getInstence().lunBanPressTo(CusSelfInfoActivity.this, filePic, new ImageselectorUtilsSucess() {
                    @Override
                    public void sucess(final File file) {
                        if (file == null) {// 如果不存在,跳过
                            dismissLoadDialog();
                            ToastUtil.showToast(CusSelfInfoActivity.this, "压缩文件不存在!");
                            return;
                        }
                        ApiCaller apiCaller = new ApiCaller(new AddUserPhotoListSeeCallback(CusSelfInfoActivity.this));
                        String uploadUrl = Constant.getUploadUrl(CusSelfInfoActivity.this);
                        MultipartFormEntity entity = new MultipartFormEntity(uploadUrl);
                        entity.setFileField(file);
                        entity.setFileFieldName(file.getName());
                        apiCaller.call(entity, CusSelfInfoActivity.this);
                        return;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Upload callback: success keeps the response body as the image URL and passes it to the
     * header update, which opens its own loader.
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
            if (fileListSeeUrl != null)
                fileListSeeUrl.delete();
            // The whole response body is used as the image URL without parsing.
            httpPic = result;
            getSalSaleActionUpadteSSReceiverImgsByFive();
        }

        @Override
        public void onResponseFailed(String result) {
            // A failed upload only toasts, leaving filePic in place for the user to pick or shoot
            // again.
            dismissLoadDialog();
            if (fileListSeeUrl != null)
                fileListSeeUrl.delete();
            dismissLoadDialog();
            ToastUtil.showmToast(CusSelfInfoActivity.this, "上传失败,请重试", 1);
        }
    }
}
