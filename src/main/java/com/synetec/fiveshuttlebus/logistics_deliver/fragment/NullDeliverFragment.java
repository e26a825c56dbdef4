/*
 * Lists delivery loads that are waiting to leave, grouped by carrier, and sends them out one at a
 * time or in batches. Becoming visible loads the list. The list callback hangs each loaded row
 * under its carrier group, rebuilds the carrier filter strip, and then asks for remarks for every
 * row id it holds. Row callbacks from the adapters fill listTempParamt and open a full-screen
 * dispatch dialog. The dialog reads and writes the shared deliverLogisticsParamtModle and may
 * upload a new photo before getBatchDeliver posts to the ERP endpoint. The amount and source-order
 * requests write the collecting-amount field through setIsInfos, and picker and camera results
 * come back through onActivityResult by request code.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.fragment;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.NullDeliverAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.NullDeliverBatchAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.NullDeliverHlvAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.SalDeliveryLoadingAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.DeliverLogisticsParamtModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreProdInfoModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.SalDeliveryLoadingModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.fiveshuttlebus.logistics_deliver.util.MoreProdInfoUtils;
import com.synetec.fiveshuttlebus.utils.QRHelper;
import com.synetec.handscanner.AppContext;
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
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.HorizontalListView;
import com.synetec.handscanner.util.LineEditText;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.first.AllSearchHistoryActivity;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.market.blue_print_new.BillsAndWifiPrintConnUpdateUtils;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the carrier strip, for the three adapters' row buttons and for
 * the batch panel's own controls. All of these change the same few lists and the one form model
 * declared below, so a change in one handler can show up in another.
 */
public class NullDeliverFragment extends BaseFragment implements AdapterView.OnItemClickListener, NullDeliverAdapter.NullDeliverClick, View.OnClickListener, NullDeliverBatchAdapter.NullDeliverBatchClick, SalDeliveryLoadingAdapter.SalDeliveryLoadingClick {

    /**
     * Set in onAttach and used as the context for adapters, dialogs and toasts. The dialog pickers
     * cast it to BaseActivity, so the host must be a BaseActivity.
     */
    Activity activity;

    /**
     * The root view is cached across view recreation, so onCreateView inflates and wires it only
     * once and the lists keep their adapters.
     */
    View view;
    //物流
    LinearLayout lr_list;
    /**
     * Carrier filter strip. Clicking an item reloads the list for that carrier through
     * onItemClick.
     */
    HorizontalListView hLv;
    ListView lv;
    /**
     * Backing list of the strip adapter. When the server returns carriers, index 0 is a made-up
     * "全部" entry whose logisticsid is empty.
     */
    List<Object> mListHlv = new ArrayList<>();
    NullDeliverHlvAdapter nullDeliverHlvAdapter;
    //batch
    LinearLayout lr_batchList;
    ListView lv_batch;
    /**
     * Header row of the batch panel. A click toggles every row through setSelectAll.
     */
    RelativeLayout rl_ck_batch;
    CheckBox ck_batch;
    TextView tv_allSelectBatch,tv_backBatch,tv_sendPackBatch;
    NullDeliverBatchAdapter nullDeliverBatchAdapter;
    /**
     * Rows of the single carrier group opened in batch mode, copied in by clickBatch(1). The tick
     * state lives on each row's isSelectBox flag.
     */
    List<Object> mListBatch = new ArrayList<>();


    /**
     * Becomes true on the first setUserVisibleHint(true) and is never set back to false here, so
     * onVisible keeps loading on later calls.
     */
    boolean isvisible = false;



    /**
     * Both dates are sent exactly as stored. They stay null until getTopParamt runs.
     */
    String beginDate;
    String endDate;
    /**
     * The carrier filter sent with the list request, where an empty string means all carriers. A
     * strip click sets it, and a successful dispatch clears it while its dialog is still showing.
     */
    public String logisticsid = "";

    /**
     * Only stores the date range and does not reload. The new dates are used by the next list
     * request.
     */
    public void getTopParamt(String beginDate,String endDate){
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    /**
     * The activity is kept before any view work, because initView and every dialog builder use it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    /**
     * On the first call this inflates the layout, wires it and runs onVisible, which loads only if
     * the fragment is already visible. On later calls it detaches the cached view from its old
     * parent, because Android does not allow a view to be added to a second parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view == null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_null_deliver,null);
            initView();

            onVisible();
        }else {
            if(view.getParent()!=null){
                ViewGroup mViewGroup = (ViewGroup) view.getParent();
                mViewGroup.removeView(view);
            }

        }

        return view;
    }

    /**
     * Both list adapters hold the fragment's lists by reference. Callbacks can therefore clear and
     * refill mList, mListHlv and mListBatch in place and then call notifyDataSetChanged. The print
     * helper is given the activity here, before any print can start.
     */
    public void initView(){

        BillsAndWifiPrintConnUpdateUtils.getInstence().setBuleTooUtils(activity);
        lr_list = (LinearLayout) view.findViewById(R.id.lr_list);
        hLv = (HorizontalListView) view.findViewById(R.id.hLv);
        lv = (ListView) view.findViewById(R.id.lv);
        hLv.setOnItemClickListener(this);
        nullDeliverHlvAdapter = new NullDeliverHlvAdapter(activity,mListHlv);
        nullDeliverAdapter = new NullDeliverAdapter(activity,mList);
        nullDeliverAdapter.setNullDeliverClick(this);
        hLv.setAdapter(nullDeliverHlvAdapter);
        lv.setAdapter(nullDeliverAdapter);


        //batch
        lr_batchList = (LinearLayout) view.findViewById(R.id.lr_batchList);
        rl_ck_batch = (RelativeLayout) view.findViewById(R.id.rl_ck_batch);
        ck_batch = (CheckBox) view.findViewById(R.id.ck_batch);
        tv_allSelectBatch = (TextView) view.findViewById(R.id.tv_allSelectBatch);
        tv_backBatch = (TextView) view.findViewById(R.id.tv_backBatch);
        tv_sendPackBatch = (TextView) view.findViewById(R.id.tv_sendPackBatch);
        lv_batch = (ListView) view.findViewById(R.id.lv_batch);
        nullDeliverBatchAdapter = new NullDeliverBatchAdapter(activity,mListBatch);
        nullDeliverBatchAdapter.setNullDeliverBatchClick(this);
        lv_batch.setAdapter(nullDeliverBatchAdapter);
        rl_ck_batch.setOnClickListener(this);
        tv_backBatch.setOnClickListener(this);
        tv_sendPackBatch.setOnClickListener(this);
    }

    /**
     * A pager may report visibility before onCreateView has run. In that case onVisible sees a
     * null view and does nothing, and the load happens in onCreateView's own call to onVisible.
     * Each later report of true reloads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isvisible = true;
            onVisible();
        }
    }

    /**
     * Needs both the visible flag and a built view. The print helper is resumed before the list
     * request is sent.
     */
    public  void onVisible(){
        if(isvisible&&view!=null) {
            BillsAndWifiPrintConnUpdateUtils.getInstence().onResume();
            getSalDeliveryLoadingActionGetSalDeliveryLoadingList();

        }
    }

    /**
     * Only resumes the print helper. It does not reload the list; reloading happens on visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(view!=null) {
            BillsAndWifiPrintConnUpdateUtils.getInstence().onResume();
        }
    }

    /**
     * The print helper is a shared singleton that outlives this fragment. It gets the activity
     * again and is then asked to tear down its dialog handling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BillsAndWifiPrintConnUpdateUtils.getInstence().getContext(activity);
        BillsAndWifiPrintConnUpdateUtils.getInstence().onDestroyDialogHandle();
    }

    /**
     * The header toggle, the back button and the batch send button of the batch panel are wired to
     * this handler in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ck_batch://选择
                setSelectAll();
                break;
            case R.id.tv_backBatch:
                // Goes back to the carrier list. The batch rows and their ticks stay on the row
                // objects.
                clickBatch(2, null);
                break;
            case R.id.tv_sendPackBatch://批量发车

                sendPackBatch();
                break;
            default:
                break;
        }
    }


    /**
     * Marks exactly one strip item as selected and stores its logisticsid. For example, clicking
     * position 0 ("全部") stores an empty id, so the reload asks for all carriers. Clicks from other
     * adapter views are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == hLv) {
            for (int i = 0; i < mListHlv.size(); i++) {
                TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mListHlv.get(i);
                if (position == i) {
                    truckTaskAllModle.isHlvSelect = true;
                    logisticsid = truckTaskAllModle.logisticsid;
                } else {
                    truckTaskAllModle.isHlvSelect = false;
                }
            }
            nullDeliverHlvAdapter.notifyDataSetChanged();

            getSalDeliveryLoadingActionGetSalDeliveryLoadingList();
        }
    }

    /**
     * 批量发车
     */
    @Override
    public void batch(TruckTaskAllModle truckTaskAllModle) {

        // The clicked group's chainid is put into the app-wide AppContext under the activity's key
        // before the batch panel opens.
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, truckTaskAllModle.chainid);
        clickBatch(1, truckTaskAllModle);
        // Rows are reused objects and may still carry ticks from an earlier visit. This call makes
        // the header checkbox match those flags.
        isCheckBottom();

    }

    /**
     * 直接发车
     */
    @Override
    public void goDeliver(TruckTaskAllModle truckTaskAllModle) {

        // A single-element listTempParamt makes the dialog show the waybill, amount and package
        // fields, and makes getBatchDeliver use the single-delivery action.
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, truckTaskAllModle.chainid);
        listTempParamt.clear();
        listTempParamt.add(truckTaskAllModle);
        showHandLogisticsDialog(1);
    }

    /**
     * 更多货物
     */
    @Override
    public void moreProdInfo(TruckTaskAllModle truckTaskAllModle) {
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, truckTaskAllModle.chainid);
        // Loads packages and products for this row's id. The response opens the detail dialog.
        getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(truckTaskAllModle);
    }


    /**
     * 更多货物
     */
    @Override
    public void moreProdInfoBatch(TruckTaskAllModle truckTaskAllModle) {
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, truckTaskAllModle.chainid);
        getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(truckTaskAllModle);
    }

    /**
     * 勾选
     */
    @Override
    public void clickCheck(TruckTaskAllModle truckTaskAllModle) {
        // Flips the row's tick. The header checkbox is then recomputed from all batch rows.
        if (truckTaskAllModle.isSelectBox)
            truckTaskAllModle.isSelectBox = false;
        else
            truckTaskAllModle.isSelectBox = true;

        nullDeliverBatchAdapter.notifyDataSetChanged();
        isCheckBottom();
    }


    /**
     * 打印单据
     */
    @Override
    public void printDocno(TruckTaskAllModle truckTaskAllModle) {
        // Builds a print bean from the group's rows. The carrier and sender header comes from the
        // first row, and the totals are summed over all rows, starting from an empty string with
        // MyDoubleUtils.add. For two rows the statistic line reads "共2个客户，" followed by the summed
        // packageqty and "件".
        BillsPrintBean billsPrintBean = new BillsPrintBean();
        // With no rows the carrier, sender and date lines stay unset. The sending company and
        // zero-customer totals are still filled in.
        if(truckTaskAllModle.datas.size()!=0){
            TruckTaskAllModle truckTaskAllModleTemp = truckTaskAllModle.datas.get(0);
            billsPrintBean.logisticsname = "承运商：" + truckTaskAllModleTemp.logisticsname;
            billsPrintBean.logisticsnameTel = activity.getResources().getString(R.string.four_chinese) + truckTaskAllModleTemp.logisticstel;
            billsPrintBean.logisticsnameAdress = truckTaskAllModleTemp.logisticsaddr;
            billsPrintBean.sendName = "发货人：" + truckTaskAllModleTemp.sendername + "（" + truckTaskAllModleTemp.tel + "）";
            billsPrintBean.tel = truckTaskAllModleTemp.tel;
            billsPrintBean.senddate = "发货日期：" + MyTimeUtils.getTime1();
        }
        billsPrintBean.sendCompany = "发货方：" + mUser.chainname;

        String allPackNums = "";
        for(int i = 0;i<truckTaskAllModle.datas.size();i++){
            allPackNums = MyDoubleUtils.add(allPackNums,truckTaskAllModle.datas.get(i).packageqty);
        }
        billsPrintBean.allCusAndQty = "货物统计：" + "共" + truckTaskAllModle.datas.size() + "个客户，" + allPackNums + "件";
        String allCollectingamt = "";
        for(int i = 0;i<truckTaskAllModle.datas.size();i++){
            allCollectingamt = MyDoubleUtils.add(allCollectingamt,truckTaskAllModle.datas.get(i).collectingamt);
        }
        billsPrintBean.allCusAndMoney = "总代收货款：" + truckTaskAllModle.datas.size() + "个客户，" + allCollectingamt + "元";
        billsPrintBean.printType = 2;
        // Adds one sub-bean per customer. The per-customer count line uses prodqty, while the
        // header total above sums packageqty.
        for (int i = 0;i<truckTaskAllModle .datas.size();i++){
            BillsPrintBean billsPrintBeanTemp = new BillsPrintBean();

            billsPrintBeanTemp.customerName = "客户：" + truckTaskAllModle.datas.get(i).customername;
            billsPrintBeanTemp.customerAdress = "地址：" + truckTaskAllModle.datas.get(i).customeraddr;
            billsPrintBeanTemp.receiver = "联系人：" + truckTaskAllModle.datas.get(i).receiver;
            billsPrintBeanTemp.qty = "件数：" + truckTaskAllModle.datas.get(i).prodqty;
            billsPrintBeanTemp.collection = "代收金额：" + truckTaskAllModle.datas.get(i).collectingamt;
            billsPrintBean.listDocons.add(billsPrintBeanTemp);
        }
        // Hands the finished bean and the activity to the shared print helper.
        BillsAndWifiPrintConnUpdateUtils.getInstence().setPrintDocno(billsPrintBean,activity);
    }


    /**
     * 全选
     */

    public void isCheckBottom(){

        // Stops at the first unticked row and shows "全选". When every row is ticked and the list is
        // not empty, the box is checked and shows "全不选". An empty list leaves the checkbox as it
        // was.
        for (int i = 0; i < mListBatch.size(); i++) {
            TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mListBatch.get(i);
            if(!truckTaskAllModle.isSelectBox){
                ck_batch.setChecked(false);
                tv_allSelectBatch.setText("全选");
                return;
            }
        }

        if(mListBatch.size()!=0) {
            ck_batch.setChecked(true);
            tv_allSelectBatch.setText("全不选");
        }

    }


    /**
     * 区分点击的是批量或者直接发车
     */
    public void clickBatch(int tag, TruckTaskAllModle truckTaskAllModle) {

        // Tag 1 shows the batch panel and replaces its rows with the group's datas; a null group
        // gives an empty panel. Any other tag only switches back to the carrier list and clears
        // nothing.
        if (tag == 1) {
            lr_list.setVisibility(View.GONE);
            lr_batchList.setVisibility(View.VISIBLE);
            mListBatch.clear();
            if(truckTaskAllModle!=null)
                mListBatch.addAll(truckTaskAllModle.datas);
            nullDeliverBatchAdapter.notifyDataSetChanged();
        } else {
            lr_list.setVisibility(View.VISIBLE);
            lr_batchList.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the checkbox's current state to decide the direction, then writes the opposite state to
     * every row. For example, a checked box becomes unchecked and every isSelectBox becomes false.
     */
    public void setSelectAll() {
        if (ck_batch.isChecked()) {
            ck_batch.setChecked(false);
            tv_allSelectBatch.setText("全选");
            if (mListBatch != null) {
                for (int i = 0; i < mListBatch.size(); i++) {
                    TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mListBatch.get(i);
                    truckTaskAllModle.isSelectBox = false;
                }
            }
        } else {
            ck_batch.setChecked(true);
            tv_allSelectBatch.setText("全不选");
            if (mListBatch != null) {
                for (int i = 0; i < mListBatch.size(); i++) {
                    TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mListBatch.get(i);
                    truckTaskAllModle.isSelectBox = true;
                }
            }
        }
        nullDeliverBatchAdapter.notifyDataSetChanged();
    }

    /**
     * 批量发车
     */
    public void sendPackBatch() {
        // With no batch rows at all, it shows a toast and opens no dialog.
        if (mListBatch.size() == 0) {
            ToastUtil.showToast(activity, "暂无任何公司数据！");
            return;
        }
        // Only ticked rows are sent. Exactly one ticked row puts the dialog and getBatchDeliver
        // into single-order mode, the same as goDeliver.
        listTempParamt.clear();
        for (int i = 0; i < mListBatch.size(); i++) {
            TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mListBatch.get(i);
            if (truckTaskAllModle.isSelectBox) {
                listTempParamt.add(truckTaskAllModle);
            }
        }
        if (listTempParamt.size() != 0) {
            showHandLogisticsDialog(1);
        } else {
            ToastUtil.showToast(activity, "还未选择任何公司哦！");
        }

    }

    /**********************************************************************************************物流发车*******************************************************************/
    public Dialog dialogHandle;

    /**
     * The orders the dispatch dialog acts on. Its first element supplies the dialog's default
     * values and the id for the amount and source-order requests, and its size chooses between
     * single and batch delivery.
     */
    List<TruckTaskAllModle> listTempParamt = new ArrayList<>();

    /**
     * A single form model shared by every dialog opening. A field that is not overwritten keeps
     * its value from an earlier dialog. For example, when the first order's logisticsid is "0",
     * the carrier fields keep whatever was chosen before.
     */
    DeliverLogisticsParamtModle deliverLogisticsParamtModle = new DeliverLogisticsParamtModle();

    /**
     * Text choices for the photo popup. It is rebuilt on every click of the photo.
     */
    List<Object> mListTemp = new ArrayList<>();

    /**
     * 展示车辆设置框
     */
    public void showHandLogisticsDialog(int tag) {
        // A new dialog is built on every call and replaces dialogHandle. Showing is skipped while
        // the activity is finishing. Source orders ticked for an earlier row are dropped.
        mListSalDelivery.clear();
        // A fresh dialog and view are made on each call. The fields wired in lisnerItem therefore
        // always point at the latest dialog's views, and onActivityResult writes into those.
        dialogHandle = new Dialog(activity, R.style.Theme_Transparent);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_five_hand_logistics, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);

        if (dialogHandle != null && !dialogHandle.isShowing() && !activity.isFinishing()) {
            dialogHandle.show();
        }

        // Wiring and value echo happen after show() has been called, in the same UI pass.
        lisnerItem(view, dialogHandle, tag);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogHandle.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 1.0); // 高度设置为屏幕的1.0
        lp.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕的1.0
        dialogHandle.getWindow().setAttributes(lp);
    }

    /**
     * A banner naming the source the amount is locked to. setIsInfos shows it for tags 1 and 2 and
     * hides it for tag 3.
     */
    RelativeLayout rl_tag;
    TextView tv_tag;

    /**
     * Kept as fields because setIsInfos, setMdDelIsVisible and onActivityResult write into them
     * after the dialog has been built.
     */
    TextView tv_logisName, tv_sendMan, tv_dfMan, tv_dfLogisticsName;
    public EditText et_logistics_docno;
    LineEditText et_money;
    ImageView img_md, img_del_md;

    /**
     * Tag 1 opens the direct-send layout, and any other tag opens the replace-send layout. In
     * direct mode with several orders, the waybill, amount and package rows are hidden; the batch
     * branch of getBatchDeliver does not send those values anyway.
     */
    public void lisnerItem(View view, final Dialog dialogHandle, final int tag) {
        rl_tag = (RelativeLayout) view.findViewById(R.id.rl_tag);
        tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        final TextView tv_dfLogisticsPag = (TextView) view.findViewById(R.id.tv_dfLogisticsPag);
        final TextView tv_sendLogistics = (TextView) view.findViewById(R.id.tv_sendLogistics);
        tv_logisName = (TextView) view.findViewById(R.id.tv_logisName);
        TextView tv_getInfo = (TextView) view.findViewById(R.id.tv_getInfo);
        TextView tv_oldDocno = (TextView) view.findViewById(R.id.tv_oldDocno);

        tv_sendMan = (TextView) view.findViewById(R.id.tv_sendMan);
        tv_dfMan = (TextView) view.findViewById(R.id.tv_dfMan);
        tv_dfLogisticsName = (TextView) view.findViewById(R.id.tv_dfLogisticsName);

        ImageView img_x = (ImageView) view.findViewById(R.id.img_x);
        ImageView img_logistics_docno = (ImageView) view.findViewById(R.id.img_logistics_docno);
        img_md = (ImageView) view.findViewById(R.id.img_md);
        img_del_md = (ImageView) view.findViewById(R.id.img_del_md);
        ImageView img_logisName = (ImageView) view.findViewById(R.id.img_logisName);
        ImageView img_sendMan = (ImageView) view.findViewById(R.id.img_sendMan);
        ImageView img_dfMan = (ImageView) view.findViewById(R.id.img_dfMan);
        ImageView img_dfLogisticsName = (ImageView) view.findViewById(R.id.img_dfLogisticsName);

        et_logistics_docno = (EditText) view.findViewById(R.id.et_logistics_docno);
        et_money = (LineEditText) view.findViewById(R.id.et_money);
        final EditText et_pack_number = (EditText) view.findViewById(R.id.et_pack_number);

        final ScrollView sc_zf = (ScrollView) view.findViewById(R.id.sc_zf);
        final LinearLayout lr_df = (LinearLayout) view.findViewById(R.id.lr_df);

        final LinearLayout lr_logistics_docno = (LinearLayout) view.findViewById(R.id.lr_logistics_docno);
        final LinearLayout lr_money = (LinearLayout) view.findViewById(R.id.lr_money);
        final LinearLayout lr_pack_number = (LinearLayout) view.findViewById(R.id.lr_pack_number);
        if (tag == 1) {
            sc_zf.setVisibility(View.VISIBLE);
            lr_df.setVisibility(View.GONE);
            tv_title.setText("直发物流");
            tv_sendLogistics.setText("确认发货");
            tv_dfLogisticsPag.setText("代发物流");
            if (listTempParamt.size() == 1) {
                tv_dfLogisticsPag.setVisibility(View.VISIBLE);
                lr_logistics_docno.setVisibility(View.VISIBLE);
                lr_money.setVisibility(View.VISIBLE);
                lr_pack_number.setVisibility(View.VISIBLE);
            } else {
                tv_dfLogisticsPag.setVisibility(View.VISIBLE);
                lr_logistics_docno.setVisibility(View.GONE);
                lr_money.setVisibility(View.GONE);
                lr_pack_number.setVisibility(View.GONE);
            }
        } else {
            sc_zf.setVisibility(View.GONE);
            lr_df.setVisibility(View.VISIBLE);
            tv_dfLogisticsPag.setVisibility(View.GONE);
            tv_title.setText("代发物流");
            tv_sendLogistics.setText("确认代发");
        }

        //数据回显、默认值
        if (listTempParamt != null && listTempParamt.size() != 0) {
            TruckTaskAllModle truckTaskAllModle = listTempParamt.get(0);
            if (!StringUtil.isSame(truckTaskAllModle.logisticsid, "0")) {
                deliverLogisticsParamtModle.logisticsid = truckTaskAllModle.logisticsid;
                deliverLogisticsParamtModle.logisticsName = truckTaskAllModle.logisticsname;
                deliverLogisticsParamtModle.dfLogisticsName = truckTaskAllModle.logisticsname;
                deliverLogisticsParamtModle.dfLogisticsid = truckTaskAllModle.logisticsid;
            }
            deliverLogisticsParamtModle.logisticsDocno = truckTaskAllModle.logisticsdocno;
            deliverLogisticsParamtModle.dsMoney = truckTaskAllModle.collectingamt;
            deliverLogisticsParamtModle.packNums = truckTaskAllModle.packageqty;
            deliverLogisticsParamtModle.sendMan = mUser.username;
            deliverLogisticsParamtModle.sendManId = mUser.userid;
            deliverLogisticsParamtModle.dfMan = "";
            deliverLogisticsParamtModle.dfManId = "";
            deliverLogisticsParamtModle.httpPic = truckTaskAllModle.imgurl;

            tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
            et_logistics_docno.setText(deliverLogisticsParamtModle.logisticsDocno);
            et_money.setText(deliverLogisticsParamtModle.dsMoney);
            et_pack_number.setText(deliverLogisticsParamtModle.packNums);
            tv_sendMan.setText(deliverLogisticsParamtModle.sendMan);
            tv_dfMan.setText(deliverLogisticsParamtModle.dfMan);
            // The replace-carrier view shows logisticsName. That is the same text as
            // dfLogisticsName when it was copied from the order just above.
            tv_dfLogisticsName.setText(deliverLogisticsParamtModle.logisticsName);

            // A server image URL from the order is shown. With no URL the photo view is left as
            // inflated.
            if (!StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic))
                MyUILUtils.displayImage(deliverLogisticsParamtModle.httpPic, img_md);

            setMdDelIsVisible();
        }
        // Only a photo taken or picked after this point sets filePic and triggers an upload on
        // send. An existing httpPic is kept and sent as imgurl.
        deliverLogisticsParamtModle.filePic = "";

        //关闭
        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHandle.dismiss();
            }
        });

        //代发物流
        tv_dfLogisticsPag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the open dialog to replace mode. The button label it sets later makes
                // the send handler use tag 3. Both photo fields are cleared, so imgurl is sent
                // empty unless a new photo is chosen and uploaded.
                sc_zf.setVisibility(View.GONE);
                lr_df.setVisibility(View.VISIBLE);
                tv_dfLogisticsPag.setVisibility(View.GONE);
                tv_title.setText("代发物流");
                tv_sendLogistics.setText("确认代发");
                deliverLogisticsParamtModle.filePic = "";
                deliverLogisticsParamtModle.httpPic = "";
            }
        });

        //点击标签
        rl_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast while the banner is visible. The banner text itself is tapped
                // to clear it.
                if (tv_tag.getVisibility() == View.VISIBLE)
                    ToastUtil.showToast(activity, "必须解除按" + tv_tag.getText().toString() + "绑定才可继续操作！");
            }
        });

        //清空标签
        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button labelled "确定" is set as the cancel button. Its listener is the one
                // that calls setIsInfos(3, ""), which unlocks and empties the amount and drops the
                // chosen source orders. The "取消" button only dismisses.
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确定清空" + tv_tag.getText().toString() + "记录？")
                        .setCancelText("确定")
                        .setConfirmText("取消")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                setIsInfos(3, "");
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .show();


            }
        });

        //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHandle.dismiss();
            }
        });

        //确认发货、代发
        tv_sendLogistics.setOnClickListener(new View.OnClickListener() {
            // Copies the three edit texts into the model first, so what the user typed wins over
            // the echoed defaults. The mode is read back from the button label: "确认代发" sends tag 3
            // and any other label sends tag 1.
            @Override
            public void onClick(View view) {


                deliverLogisticsParamtModle.logisticsDocno = et_logistics_docno.getText().toString();
                deliverLogisticsParamtModle.dsMoney = et_money.getText().toString();
                deliverLogisticsParamtModle.packNums = et_pack_number.getText().toString();

                // A new local photo is uploaded first. The send runs only in the upload's success
                // callback, after httpPic holds the server result, so a failed upload sends
                // nothing.
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)) {
                    getHttpImageListSeeUrl(new SucessPic() {
                        @Override
                        public void sucess() {
                            if (StringUtil.isSame(tv_sendLogistics.getText().toString(), "确认代发")) {
                                getBatchDeliver(3, dialogHandle);
                            } else {
                                getBatchDeliver(1, dialogHandle);
                            }
                        }
                    });
                } else {
                    if (StringUtil.isSame(tv_sendLogistics.getText().toString(), "确认代发")) {
                        getBatchDeliver(3, dialogHandle);
                    } else {
                        getBatchDeliver(1, dialogHandle);
                    }
                }
            }
        });

        //物流单号二维码
        img_logistics_docno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner's answer comes back under request code 99 and fills the waybill
                // number.
                Intent intent = new Intent(activity, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
            }
        });

        //单据图片
        img_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic))
                    ToastUtil.showmToast(activity, "长按图片可预览大图");

                // Choice 0 takes a photo and keeps its path in fileTemp, which the request code 0
                // branch of onActivityResult reads. Choice 1 opens the gallery, answered under
                // code 2.
                mListTemp.clear();
                mListTemp.add("相机拍照");
                mListTemp.add("手机相册选择");
                new SelectPicPopupWindow04(activity, 3, mListTemp, new PopupSelectPositionResult() {

                    @Override
                    public void sucess(int pos) {
                        Intent intent;
                        switch (pos) {
                            case 0:
                                String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                                fileTemp = ImageUtil.takePhoto(activity, fileName);
                                break;
                            case 1:
                                intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                // Below API 19 the gallery intent uses ACTION_GET_CONTENT; from 19
                                // on it uses ACTION_OPEN_DOCUMENT. onActivityResult turns the
                                // returned URI into a path in a different way for each.
                                if (Build.VERSION.SDK_INT < 19) {
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                } else {
                                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                }
                                startActivityForResult(intent, 2);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void failue() {

                    }

                }).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        img_md.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only a local file is previewed. An image that exists only as httpPic gives no
                // preview.
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic))
                    ImageUtil.loogBigPic(activity, deliverLogisticsParamtModle.filePic);
                return true;
            }
        });

        img_del_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the local and the server photo and shows the empty value in the
                // view. The delete icon is then hidden because both fields are empty.
                deliverLogisticsParamtModle.filePic = "";
                deliverLogisticsParamtModle.httpPic = "";
                MyUILUtils.displayImage(deliverLogisticsParamtModle.httpPic, img_md);
                setMdDelIsVisible();
            }
        });

        //获取信息
        tv_getInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 asks for a single collecting amount. Its callback writes it through
                // setIsInfos(1), which locks the amount field.
                getSalDeliveryLoadingActionGetCollectingamt(0);
            }
        });

        //原单跟踪
        tv_oldDocno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 asks for the source-order list. Its callback opens the selection dialog,
                // whose total can lock the amount through setIsInfos(2).
                getSalDeliveryLoadingActionGetCollectingamt(1);
            }
        });

        //承运商
        tv_logisName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) activity).showCustomDialog(0, tv_logisName.getText().toString(), 4, new BaseActivity.HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if (((BaseActivity) activity).mfuzzyQueryDialog != null)
                            ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void itemclick(int posiontion) {

                        if (((BaseActivity) activity).mListSearch == null || ((BaseActivity) activity).mListSearch.size() == 0)
                            return;
                        Map<String, Object> map = ((BaseActivity) activity).mListSearch.get(posiontion);
                        deliverLogisticsParamtModle.logisticsName = StringUtil.getMapValue(map, "myname");
                        deliverLogisticsParamtModle.logisticsid = StringUtil.getMapValue(map, "customerid");
                        tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);

                        if (((BaseActivity) activity).mfuzzyQueryDialog != null)
                            ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void noValueListenener() {
                    }
                });
            }
        });

        // Request codes 101 to 104 each pick a history entry. onActivityResult maps them to
        // carrier, sender, replace sender and replace carrier, in that order.
        img_logisName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AllSearchHistoryActivity.class);
                intent.putExtra("data_source", "freight_company");
                startActivityForResult(intent, 101);
            }
        });

        //发货人
        tv_sendMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) activity).showCustomDialog(0, tv_sendMan.getText().toString(), 17, new BaseActivity.HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if (((BaseActivity) activity).mfuzzyQueryDialog != null)
                            ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void itemclick(int posiontion) {

                        if (((BaseActivity) activity).mListSearch == null || ((BaseActivity) activity).mListSearch.size() == 0)
                            return;
                        Map<String, Object> map = ((BaseActivity) activity).mListSearch.get(posiontion);
                        deliverLogisticsParamtModle.sendMan = StringUtil.getMapValue(map, "username");
                        deliverLogisticsParamtModle.sendManId = StringUtil.getMapValue(map, "userid");
                        tv_sendMan.setText(deliverLogisticsParamtModle.sendMan);

                        if (((BaseActivity) activity).mfuzzyQueryDialog != null)
                            ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void noValueListenener() {
                    }
                });
            }
        });
        img_sendMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AllSearchHistoryActivity.class);
                intent.putExtra("data_source", "staff");
                startActivityForResult(intent, 102);
            }
        });

        tv_dfMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) activity).showCustomDialog(0, tv_dfMan.getText().toString(), 0, new BaseActivity.HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if (((BaseActivity) activity).mfuzzyQueryDialog != null)
                            ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void itemclick(int posiontion) {

                        if (((BaseActivity) activity).mListSearch == null || ((BaseActivity) activity).mListSearch.size() == 0)
                            return;
                        Map<String, Object> map = ((BaseActivity) activity).mListSearch.get(posiontion);
                        deliverLogisticsParamtModle.dfMan = StringUtil.getMapValue(map, "myname");
                        deliverLogisticsParamtModle.dfManId = StringUtil.getMapValue(map, "customerid");
                        tv_dfMan.setText(deliverLogisticsParamtModle.dfMan);

                        if (((BaseActivity) activity).mfuzzyQueryDialog != null)
                            ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void noValueListenener() {
                    }
                });
            }
        });
        img_dfMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AllSearchHistoryActivity.class);
                intent.putExtra("data_source", "customer");
                startActivityForResult(intent, 103);
            }
        });

        //代发承运商
        tv_dfLogisticsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) activity).showCustomDialog(0, tv_dfLogisticsName.getText().toString(), 4, new BaseActivity.HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if (((BaseActivity) activity).mfuzzyQueryDialog != null)
                            ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void itemclick(int posiontion) {

                        if (((BaseActivity) activity).mListSearch == null || ((BaseActivity) activity).mListSearch.size() == 0)
                            return;
                        Map<String, Object> map = ((BaseActivity) activity).mListSearch.get(posiontion);
                        deliverLogisticsParamtModle.dfLogisticsName = StringUtil.getMapValue(map, "myname");
                        deliverLogisticsParamtModle.dfLogisticsid = StringUtil.getMapValue(map, "customerid");
                        tv_dfLogisticsName.setText(deliverLogisticsParamtModle.dfLogisticsName);

                        if (((BaseActivity) activity).mfuzzyQueryDialog != null)
                            ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void noValueListenener() {
                    }
                });
            }
        });
        img_dfLogisticsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AllSearchHistoryActivity.class);
                intent.putExtra("data_source", "freight_company");
                startActivityForResult(intent, 104);
            }
        });
    }


    /**
     * Tags 1 and 2 grey out and disable the amount field and name the source in the banner. Tag 3
     * re-enables it and empties both source-order lists. Every tag finally writes money into the
     * field, so tag 3 called with "" empties it. For example, a source-order total "合计：12.5"
     * arrives as tag 2 with "12.5".
     */
    public void setIsInfos(int tag, String money) {
        switch (tag) {
            case 1:
                rl_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("按明细");
                et_money.setEnabled(false);
                et_money.setClearIconVisible(false);
                et_money.setTextColor(activity.getResources().getColor(R.color.color_huise));
                break;
            case 2:
                rl_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("按原单");
                et_money.setEnabled(false);
                et_money.setClearIconVisible(false);
                et_money.setTextColor(activity.getResources().getColor(R.color.color_huise));
                break;
            case 3:
                rl_tag.setVisibility(View.GONE);
                et_money.setEnabled(true);
                et_money.setTextColor(activity.getResources().getColor(R.color.color_black));
                mListSalDelivery.clear();
                mListSalDeliveryTemp.clear();
                break;
        }

        et_money.setText(money);
    }

    /**
     * The delete icon shows when either a local or a server photo is present.
     */
    public void setMdDelIsVisible() {
        if (StringUtil.isEmpty(deliverLogisticsParamtModle.filePic) && StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic)) {
            img_del_md.setVisibility(View.GONE);
        } else {
            img_del_md.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Parses three tables. "logistselected" carriers become the list groups, "table" rows are
     * attached to them, and "logistlist" feeds the strip.
     */
    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingList extends DefaultHttpCallback {

        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingList(Context context) {
            super(context);
        }


        @Override
        public void onResponseSuccess(String result) {
            // Both lists are cleared before parsing, so an unparseable response leaves the screen
            // empty rather than showing old data.
            dismissLoadDialog();
            mList.clear();
            mListHlv.clear();


            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {


                List<TruckTaskAllModle> table = returnValue.getPersons("table", TruckTaskAllModle.class);
                List<TruckTaskAllModle> logistlist = returnValue.getPersons("logistlist", TruckTaskAllModle.class);
                List<TruckTaskAllModle> logistselected = returnValue.getPersons("logistselected", TruckTaskAllModle.class);



                // Every row is appended to each selected carrier whose logisticsid matches. For
                // example, carriers A and B with rows A, A and B give A two rows and B one. A row
                // whose carrier is not listed is dropped.
                for (int i = 0; logistselected != null && i < logistselected.size(); i++)
                    for (int j = 0; table != null && j < table.size(); j++)
                        if (StringUtil.isSame(logistselected.get(i).logisticsid, table.get(j).logisticsid)) {
                            logistselected.get(i).datas.add(table.get(j));
                        }

                // allCusNums is the row count as text, and allPackNums sums each row's packageqty
                // with MyDoubleUtils.add.
                for (int i = 0; logistselected != null && i < logistselected.size(); i++) {
                    logistselected.get(i).allCusNums = logistselected.get(i).datas.size() + "";
                    for (int j = 0; j < logistselected.get(i).datas.size(); j++) {
                        logistselected.get(i).allPackNums = MyDoubleUtils.add(logistselected.get(i).allPackNums, logistselected.get(i).datas.get(j).packageqty);
                    }
                }


                if (logistselected != null && logistselected.size() != 0)
                    mList.addAll(logistselected);

                // The strip is rebuilt only when carriers come back. The "全部" entry's empty id
                // lets it match an empty logisticsid filter.
                if (logistlist != null && logistlist.size() != 0) {
                    TruckTaskAllModle truckTaskAllModle = new TruckTaskAllModle();
                    truckTaskAllModle.logisticsid = "";
                    truckTaskAllModle.logisticsname = "全部";
                    mListHlv.add(truckTaskAllModle);
                    mListHlv.addAll(logistlist);

                    // Restores the highlight by comparing with the stored filter. If the stored id
                    // is no longer listed, no item is highlighted.
                    for (int i = 0; i < mListHlv.size(); i++) {
                        TruckTaskAllModle truckTaskAllModleTemp = (TruckTaskAllModle) mListHlv.get(i);
                        if (StringUtil.isSame(truckTaskAllModleTemp.logisticsid, logisticsid))
                            truckTaskAllModleTemp.isHlvSelect = true;
                        else
                            truckTaskAllModleTemp.isHlvSelect = false;
                    }
                }

            }

            // Joins every row id with a trailing comma, for example "11,12,". The remarks request
            // is skipped when there are no rows.
            StringBuffer stringBuffer = new StringBuffer();
            for(int i = 0;i<mList.size();i++){
                TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mList.get(i);
                for(int j = 0;j<truckTaskAllModle.datas.size();j++){
                    stringBuffer.append(truckTaskAllModle.datas.get(j).id).append(",");
                }
            }

            if(!StringUtil.isEmpty(stringBuffer.toString()))
            getPackageActionGetSalPackagingRemarks(stringBuffer.toString());

            nullDeliverAdapter.notifyDataSetChanged();
            nullDeliverHlvAdapter.notifyDataSetChanged();

            // Each successful reload returns to the carrier list, closing any open batch panel.
            clickBatch(2, null);
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            // A failed load also empties both lists. The server's Message is shown when the body
            // parses, and a generic error otherwise.
            mList.clear();
            mListHlv.clear();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(activity, returnValue.Message);
            } else
                ToastUtil.showToast(activity, getString(R.string.server_error));
            nullDeliverAdapter.notifyDataSetChanged();
            nullDeliverHlvAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Builds the package breakdown for one row and opens the shared detail dialog.
     */
    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail extends DefaultHttpCallback {

        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(Context context) {
            super(context);
        }


        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                List<MoreProdInfoModle> tableMain = returnValue.getPersons("tableMain", MoreProdInfoModle.class);
                List<MoreProdInfoModle> tableDetail = returnValue.getPersons("tableDetail", MoreProdInfoModle.class);
                List<MoreProdInfoModle> tablePackage = returnValue.getPersons("tablePackage", MoreProdInfoModle.class);

                // Each detail product is attached to the package with the same packageid. details
                // is the product count and qty is their summed qty; for example, two products with
                // qty 2 and 3 give details "2" and the sum of 2 and 3.
                for (int i = 0; tablePackage != null && i < tablePackage.size(); i++) {
                    for (int j = 0; tableDetail != null && j < tableDetail.size(); j++) {
                        if (StringUtil.isSame(tablePackage.get(i).packageid, tableDetail.get(j).packageid)) {
                            tablePackage.get(i).mListProds.add(tableDetail.get(j));
                        }

                    }
                }
                for (int i = 0; tablePackage != null && i < tablePackage.size(); i++) {
                    tablePackage.get(i).details = "" + tablePackage.get(i).mListProds.size();
                    for (int j = 0; j < tablePackage.get(i).mListProds.size(); j++) {
                        tablePackage.get(i).qty = MyDoubleUtils.add(tablePackage.get(i).qty, tablePackage.get(i).mListProds.get(j).qty);
                    }
                }

                // With no packages, it shows a toast and opens no dialog, so the cancel path below
                // cannot run.
                if (tablePackage == null || tablePackage.size() == 0) {
                    ToastUtil.showToast(activity, "暂无货物明细");
                    return;
                }


                MoreProdInfoUtils.getInstence().showMoreProdInfoDialog(activity, tableMain, tablePackage, 2, false, new MoreProdInfoUtils.MoreOnClickSucess() {
                    @Override
                    public void cancleSucess() {
                        // After the detail dialog reports a cancel, the list is reloaded and the
                        // host is told through cancleCar.
                        getSalDeliveryLoadingActionGetSalDeliveryLoadingList();
                        if(onClickNullDeliver!=null)
                            onClickNullDeliver.cancleCar();

                    }
                });

            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(activity, returnValue.Message);
            } else
                ToastUtil.showToast(activity, getString(R.string.server_error));
        }
    }


    //批量出车
    private class GetBatchDeliver extends DefaultHttpCallback {

        /**
         * The dialog that started the send. It is closed here only after a successful response.
         */
        Dialog dialogHandle;
        public GetBatchDeliver(Context context,Dialog dialogHandle) {
            super(context);
            this.dialogHandle = dialogHandle;
        }


        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // The form's photos and the carrier filter are reset only while that dialog is
                // still showing and the activity is alive. In any case the list reloads, the host
                // hears clickNull and the carrier list comes back.
                if(dialogHandle!=null&&dialogHandle.isShowing()&&!activity.isFinishing()){
                    dialogHandle.dismiss();
                    deliverLogisticsParamtModle.filePic = "";
                    deliverLogisticsParamtModle.httpPic = "";
                    logisticsid = "";
                }
                getSalDeliveryLoadingActionGetSalDeliveryLoadingList();

                if(onClickNullDeliver!=null)
                    onClickNullDeliver.clickNull();
                clickBatch(2, null);
            }
        }

        /**
         * On failure the dialog stays open with its values, so the user can correct them and send
         * again.
         */
        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(activity, returnValue.Message);
            } else
                ToastUtil.showToast(activity, getString(R.string.server_error));
        }
    }

    /**
     * Fills doc_remarks on the rows held when the response arrives, matching each "mid" with a row
     * id. A null remarks value becomes "".
     */
    private class GetPackageActionGetSalPackagingRemarks extends DefaultHttpCallback {

        public GetPackageActionGetSalPackagingRemarks(Context context) {
            super(context);
        }


        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {

                List<TruckTaskAllModle> truckTaskAllModleTemps = new ArrayList<>();

                // Flattens all groups' rows into one list for matching. If mList was reloaded
                // meanwhile, the new rows are the ones matched.
                for(int i = 0;i<mList.size();i++)
                    for(int j = 0;j<((TruckTaskAllModle) mList.get(i)).datas.size();j++)
                        truckTaskAllModleTemps.add(((TruckTaskAllModle) mList.get(i)).datas.get(j));



                List<Map<String, Object>> list = returnValue.getDataTableFieldValue("dt");
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < truckTaskAllModleTemps.size(); j++) {
                        if (list.get(i).get("mid") != null&&StringUtil.isSame(list.get(i).get("mid").toString(), truckTaskAllModleTemps.get(j).id))
                            truckTaskAllModleTemps.get(j).doc_remarks = list.get(i).get("remarks")!=null?list.get(i).get("remarks").toString():"";
                    }
                }

            }
            nullDeliverAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
        }
    }




    NullDeliverAdapter nullDeliverAdapter;
    /**
     * Tells the host about changes made here. cancleCar fires after the detail dialog's cancel,
     * and clickNull fires after a successful dispatch.
     */
    public abstract interface OnClickNullDeliver{
        public abstract void cancleCar();
        public abstract void clickNull();
    }

    OnClickNullDeliver onClickNullDeliver;
    /**
     * Optional. Both callbacks are checked for null before use.
     */
    public void setOnClickNullDeliver(OnClickNullDeliver onClickNullDeliver){
        this.onClickNullDeliver = onClickNullDeliver;
    }






    /**
     * 拍照返回图片
     *
     */
    String fileTemp = "";
    /**
     * Deleted after an upload finishes or fails, whenever it is non-null.
     */
    File fileListSeeUrl;

    /**
     * Every branch requires RESULT_OK. Code 0 reads the camera photo from fileTemp, 2 handles the
     * gallery, 99 the scanner, and 101 to 104 the history pickers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // A camera photo becomes filePic and is shown. A QR code found in it fills the waybill
            // number. A media-scan broadcast makes the new file visible to the gallery.
            if (!StringUtil.isEmpty(fileTemp)) {
                deliverLogisticsParamtModle.filePic = fileTemp;
                MyUILUtils.displayImage("file://" + deliverLogisticsParamtModle.filePic, img_md);
                setMdDelIsVisible();
                if (!StringUtil.isEmpty(scanGetQRCode(deliverLogisticsParamtModle.filePic)))
                    et_logistics_docno.setText(scanGetQRCode(deliverLogisticsParamtModle.filePic));
                Uri uri;
                uri = Uri.fromFile(new File(fileTemp));
                Intent intentd = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                activity.sendBroadcast(intentd);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Uri info = null;
            if (data != null) {
                info = data.getData();
            }
            // Below API 19 the path comes from getAbsolutePath, and a null result keeps the
            // previous filePic.
            if (Build.VERSION.SDK_INT < 19) {
                String imagePath = getAbsolutePath(info, data);
                if (imagePath != null) {
                    deliverLogisticsParamtModle.filePic = imagePath;
                }
            } else {
                String imagePath = null;
                // For the media documents provider, a document id such as "image:42" is split at
                // the colon, giving the selection _ID=42 against external images.
                if (DocumentsContract.isDocumentUri(activity, info)) {
                    String docId = DocumentsContract.getDocumentId(info);
                    if ("com.android.providers.media.documents".equals(info.getAuthority())) {
                        String id = docId.split(":")[1];
                        String selection = MediaStore.Images.Media._ID + "=" + id;
                        imagePath = getImagePath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                selection);
                    } else if ("com.android.providers.downloads.documents".equals(info
                            .getAuthority())) {
                        // Numeric download document ids are appended to the public downloads
                        // uri; any other id leaves imagePath null.
                        try {
                            Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(docId));
                            imagePath = getImagePath(contentUri, null);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("content".equalsIgnoreCase(info.getScheme())) {
                    // 如果是content类型的Uri
                    imagePath = getImagePath(info, null);
                }

                if (imagePath != null) {
                    deliverLogisticsParamtModle.filePic = imagePath;
                }
            }

            // The photo is shown and scanned whether or not a new path was found. An unresolved
            // pick therefore redisplays the previous filePic.
            MyUILUtils.displayImage("file://" + deliverLogisticsParamtModle.filePic, img_md);
            setMdDelIsVisible();

            if (!StringUtil.isEmpty(scanGetQRCode(deliverLogisticsParamtModle.filePic)))
                et_logistics_docno.setText(scanGetQRCode(deliverLogisticsParamtModle.filePic));
        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // A null "productId" extra means nothing was decoded, and a toast says so.
            String productId = data.getStringExtra("productId");
            if (productId != null)
                et_logistics_docno.setText(productId);
            else
                ToastUtil.showToast(activity, "未扫到任何信息！");
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Each history pick carries a serializable entry under "historyModle". Its name and id
            // go into one pair of form fields and the matching dialog view.
            LiShiSearchHistoryModle liShiSearchHistoryModle = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
            deliverLogisticsParamtModle.logisticsName = liShiSearchHistoryModle.getName();
            deliverLogisticsParamtModle.logisticsid = liShiSearchHistoryModle.getId();
            tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            LiShiSearchHistoryModle liShiSearchHistoryModle = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
            deliverLogisticsParamtModle.sendMan = liShiSearchHistoryModle.getName();
            deliverLogisticsParamtModle.sendManId = liShiSearchHistoryModle.getId();
            tv_sendMan.setText(deliverLogisticsParamtModle.sendMan);
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            LiShiSearchHistoryModle liShiSearchHistoryModle = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
            deliverLogisticsParamtModle.dfMan = liShiSearchHistoryModle.getName();
            deliverLogisticsParamtModle.dfManId = liShiSearchHistoryModle.getId();
            tv_dfMan.setText(deliverLogisticsParamtModle.dfMan);
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            LiShiSearchHistoryModle liShiSearchHistoryModle = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
            deliverLogisticsParamtModle.dfLogisticsName = liShiSearchHistoryModle.getName();
            deliverLogisticsParamtModle.dfLogisticsid = liShiSearchHistoryModle.getId();
            tv_dfLogisticsName.setText(deliverLogisticsParamtModle.dfLogisticsName);

        }



    }

    /**
     * Returns "" for any exception, including a failed bitmap decode. Callers treat "" as no code
     * found.
     */
    public String scanGetQRCode(String filePath) {
        String resultString = "";
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            resultString = QRHelper.getReult(bitmap);
        } catch (Exception e) {

        }
        return resultString;
    }


    /**
     * 4.4以下选择图片的时候调用此方法获得图片路径
     */
    public String getAbsolutePath(final Uri uri, Intent data) {
        // A URI with no scheme or the file scheme gives its path. A content URI is queried for the
        // DATA column. A null cursor falls back to the path of the intent's own data URI.
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data1 = null;
        if (scheme == null) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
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

    /*
        * android 4.4以上获取图片路径的方法
        */
    public String getImagePath(Uri uri, String selection) {
        // Reads the DATA column of the first matching row. It returns null when the query gives no
        // cursor or no rows.
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = activity.getContentResolver().query(uri, null,
                selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 上传图片
     */
    class AddUserPhotoListSeeCallback extends DefaultHttpCallback {
        /**
         * The step to run after the upload has succeeded, used for the send in the dialog's
         * confirm handler.
         */
        SucessPic sucessPic;

        public AddUserPhotoListSeeCallback(Context context, SucessPic sucessPic) {
            super(context);
            this.sucessPic = sucessPic;
        }

        /**
         * Hides the loading dialog that getHttpImageListSeeUrl showed once the request is
         * prepared, so it is not visible for the rest of the upload.
         */
        @Override
        public void onRequestPrepared() {
            dismissLoadDialog();
        }

        @Override
        public void onResponseSuccess(String result) {
            if (fileListSeeUrl != null)
                fileListSeeUrl.delete();// 删除压缩图

            // The raw response body is stored as httpPic and later sent as imgurl.
            deliverLogisticsParamtModle.httpPic = result;
            if (sucessPic != null)
                sucessPic.sucess();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            if (fileListSeeUrl != null)
                fileListSeeUrl.delete();// 删除压缩图
            dismissLoadDialog();
            ToastUtil.showmToast(activity, "上传失败,请重试", 1);
        }
    }

    /**
     * Compresses the local photo through ImageselectorUtils and posts the compressed file as a
     * multipart upload to the upload URL. A null compressed file stops with a toast. When mUser is
     * null nothing is sent.
     */
    public void getHttpImageListSeeUrl(final SucessPic sucessPic) {

        showLoadDialog("正在上传图片...");
        if (mUser != null)
            try {


                ImageselectorUtils.getInstence().lunBanPressTo(activity, deliverLogisticsParamtModle.filePic, new ImageselectorUtilsSucess() {
                    @Override
                    public void sucess(File file) {

                        if (file == null) {
                            dismissLoadDialog();
                            ToastUtil.showToast(activity, "压缩文件不存在!");
                            return;
                        }

                        ApiCaller apiCallerGetSeeUrl = new ApiCaller(new AddUserPhotoListSeeCallback(activity, sucessPic));
                        MultipartFormEntity multipart = new MultipartFormEntity(Constant.getUploadUrl(activity));
                        multipart.setFileField(file);
                        multipart.setFileFieldName(file.getName());
                        apiCallerGetSeeUrl.call(multipart, activity);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

            }
    }

    /**
     * The continuation passed into the upload, run only after a successful response.
     */
    public interface SucessPic {
        public void sucess();
    }

    /**
     * The carrier groups shown in the main list. Each group holds its rows in datas.
     */
    List<Object> mList = new ArrayList<>();

    /**
     * Flips the order's selection, then recomputes the header checkbox and total.
     */
    @Override
    public void rlCk(SalDeliveryLoadingModle salDeliveryLoadingModle) {

        if (salDeliveryLoadingModle.isSelect)
            salDeliveryLoadingModle.isSelect = false;
        else
            salDeliveryLoadingModle.isSelect = true;

        isCheckDatas();
    }


    public void isCheckDatas() {
        // Only orders whose iscollecting is not "1" count toward the all-selected state and the
        // total. For example, selected rows with tlamt 10 (flag "0") and 5 (flag "1") give
        // "合计：10". An empty list counts as all selected.
        boolean isCheckTempAll = true;
        String money = "";
        for (int i = 0; i < mListSalDelivery.size(); i++) {
            SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
            if (!StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "1")) {
                if (!salDeliveryLoadingModle.isSelect) {
                    isCheckTempAll = false;
                }
            }

            if (!StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "1")) {
                if (salDeliveryLoadingModle.isSelect)
                    money = MyDoubleUtils.add(money, salDeliveryLoadingModle.tlamt);
            }
        }

        if (isCheckTempAll) {
            ck.setChecked(true);
            tv_allCheck.setText("全不选");
        } else {
            ck.setChecked(false);
            tv_allCheck.setText("全选");
        }

        tv_allMoney.setText("合计：" + money);
        if (salDeliveryLoadingAdapter != null)
            salDeliveryLoadingAdapter.notifyDataSetChanged();
    }


    CheckBox ck;
    TextView tv_allCheck;
    TextView tv_allMoney;

    /**
     * Each call makes a new dialog at 90% of screen width. Its checkbox and total views replace
     * the fields used by isCheckDatas.
     */
    public void showSalDeliveryLoadingDialog() {
        Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_saldeliveryloading, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }

        lisnerSalDeliveryLoadingItem(view, dialog);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * mListSalDelivery holds every source order, and mListSalDeliveryTemp is the filtered copy the
     * adapter shows. Both hold the same objects, so ticks survive a change of tab.
     */
    List<Object> mListSalDeliveryTemp = new ArrayList<>();
    List<Object> mListSalDelivery = new ArrayList<>();
    SalDeliveryLoadingAdapter salDeliveryLoadingAdapter;

    public void lisnerSalDeliveryLoadingItem(View view, final Dialog dialog) {
        ImageView img_x = (ImageView) view.findViewById(R.id.img_x);

        final TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
        final TextView tv_null = (TextView) view.findViewById(R.id.tv_null);
        final TextView tv_yet = (TextView) view.findViewById(R.id.tv_yet);
        final View v_all = view.findViewById(R.id.v_all);
        final View v_null = view.findViewById(R.id.v_null);
        final View v_yet = view.findViewById(R.id.v_yet);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        salDeliveryLoadingAdapter = new SalDeliveryLoadingAdapter(activity, mListSalDeliveryTemp);
        salDeliveryLoadingAdapter.setSalDeliveryLoadingClick(this);
        lv.setAdapter(salDeliveryLoadingAdapter);
        RelativeLayout rl_ck = (RelativeLayout) view.findViewById(R.id.rl_ck);
        ck = (CheckBox) view.findViewById(R.id.ck);
        tv_allCheck = (TextView) view.findViewById(R.id.tv_allCheck);
        tv_allMoney = (TextView) view.findViewById(R.id.tv_allMoney);
        TextView tv_dsMoney = (TextView) view.findViewById(R.id.tv_dsMoney);

        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rl_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets every order whose flag is not "1" to the opposite of the current checkbox.
                // isCheckDatas then sets the checkbox from the rows.
                for (int i = 0; i < mListSalDelivery.size(); i++) {
                    SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                    if (!StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "1"))
                        salDeliveryLoadingModle.isSelect = !ck.isChecked();

                }

                isCheckDatas();
            }
        });

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSalDeliveryLoadingDatas(1, tv_all, tv_null, tv_yet, v_all, v_null, v_yet);

            }
        });
        tv_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSalDeliveryLoadingDatas(2, tv_all, tv_null, tv_yet, v_all, v_null, v_yet);

            }
        });
        tv_yet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSalDeliveryLoadingDatas(3, tv_all, tv_null, tv_yet, v_all, v_null, v_yet);

            }
        });

        /*****按原单合计设置代收金额************/
        tv_dsMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeds when any order is selected, including those with flag "1". It strips
                // the "合计：" prefix from the total and locks the amount with it through
                // setIsInfos(2).
                dialog.dismiss();
                boolean isCheck = false;
                for (int i = 0; i < mListSalDelivery.size(); i++)
                    if (((SalDeliveryLoadingModle) mListSalDelivery.get(i)).isSelect) {
                        isCheck = true;
                        break;
                    }

                if (isCheck) {
                    setIsInfos(2, tv_allMoney.getText().toString().replace("合计：", ""));
                } else
                    ToastUtil.showToast(activity, "还未选择任何的单据合计！");

            }
        });


        // Opens on the "all" tab, then fills the header and total from the orders selected by
        // default.
        setSalDeliveryLoadingDatas(1, tv_all, tv_null, tv_yet, v_all, v_null, v_yet);
        isCheckDatas();

    }

    /**
     * 按代收状态筛选单据列表
     */

    public void setSalDeliveryLoadingDatas(int tag, TextView tv_all, TextView tv_null, TextView tv_yet, View v_all, View v_null, View v_yet) {
        // Resets all three tabs to grey, then highlights one. Tag 1 shows every order, 2 those
        // with iscollecting "0" and 3 those with "1"; any other tag shows an empty list.
        mListSalDeliveryTemp.clear();
        tv_all.setTextColor(activity.getResources().getColor(R.color.color_danHuise));
        tv_null.setTextColor(activity.getResources().getColor(R.color.color_danHuise));
        tv_yet.setTextColor(activity.getResources().getColor(R.color.color_danHuise));
        v_all.setVisibility(View.INVISIBLE);
        v_null.setVisibility(View.INVISIBLE);
        v_yet.setVisibility(View.INVISIBLE);

        switch (tag) {
            case 1:
                tv_all.setTextColor(activity.getResources().getColor(R.color.color_head));
                v_all.setVisibility(View.VISIBLE);
                mListSalDeliveryTemp.addAll(mListSalDelivery);
                break;
            case 2:
                tv_null.setTextColor(activity.getResources().getColor(R.color.color_head));
                v_null.setVisibility(View.VISIBLE);
                for (int i = 0; i < mListSalDelivery.size(); i++) {
                    SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                    if (StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "0"))
                        mListSalDeliveryTemp.add(salDeliveryLoadingModle);
                }

                break;
            case 3:
                tv_yet.setTextColor(activity.getResources().getColor(R.color.color_head));
                v_yet.setVisibility(View.VISIBLE);
                for (int i = 0; i < mListSalDelivery.size(); i++) {
                    SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                    if (StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "1"))
                        mListSalDeliveryTemp.add(salDeliveryLoadingModle);
                }
                break;
            default:
                break;
        }

        salDeliveryLoadingAdapter.notifyDataSetChanged();

    }

    /**
     * Shares one request between two uses. tag 0 reads a single collecting amount, and any other
     * tag reads the source-order list "dtList".
     */
    private class GetSalDeliveryLoadingActionGetCollectingamt extends DefaultHttpCallback {

        int tag;

        public GetSalDeliveryLoadingActionGetCollectingamt(Context context, int tag) {
            super(context);
            this.tag = tag;
        }


        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                if (tag == 0) {
                    String collectingamt = returnValue.getDataFieldValue("collectingamt");
                    setIsInfos(1, collectingamt);
                } else {
                    // The old list is cleared before the empty check, so an empty answer also
                    // drops earlier selections. Orders with iscollecting "0" start selected.
                    mListSalDelivery.clear();
                    List<SalDeliveryLoadingModle> list = returnValue.getPersons("dtList", SalDeliveryLoadingModle.class);
                    for (int i = 0; list != null && i < list.size(); i++)
                        if (StringUtil.isSame(list.get(i).iscollecting, "0"))
                            list.get(i).isSelect = true;


                    if (list == null || list.size() == 0) {
                        ToastUtil.showToast(activity, "暂无明细！");
                        return;
                    }

                    mListSalDelivery.addAll(list);
                    showSalDeliveryLoadingDialog();
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(activity, returnValue.Message);
            } else
                ToastUtil.showToast(activity, getString(R.string.server_error));
        }
    }

    public void getSalDeliveryLoadingActionGetCollectingamt(int tag) {
        showLoadDialog();

        // Sends the first dialog order's id, or "" when there is none, and the tag as the type.
        Paramats paramatsDispatch = new Paramats("SalDeliveryLoadingAction.GetCollectingamt", mUser.rentid);
        if (listTempParamt != null && listTempParamt.size() != 0)
            paramatsDispatch.setParameter("id", listTempParamt.get(0).id);
        else
            paramatsDispatch.setParameter("id", "");

        paramatsDispatch.setParameter("type", "" + tag);

        ApiCaller2 apiCallerOrder = new ApiCaller2(new GetSalDeliveryLoadingActionGetCollectingamt(activity, tag));
        apiCallerOrder.entrace(Constant.getErpUrl(activity), paramatsDispatch, activity, false);
    }

    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(TruckTaskAllModle truckTaskAllModle) {
        showLoadDialog();

        // The detail is looked up by the row's own id, sent as "mid".
        Paramats paramatsDispatch = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingDetail", mUser.rentid);
        paramatsDispatch.setParameter("mid", truckTaskAllModle.id);

        ApiCaller2 apiCallerOrder = new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(activity));
        apiCallerOrder.entrace(Constant.getErpUrl(activity), paramatsDispatch, activity, false);
    }

    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingList() {
        showLoadDialog();

        // State "0" is always sent. An empty logisticsid asks for every carrier within the stored
        // dates.
        Paramats paramatsDispatch = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingList", mUser.rentid);
        paramatsDispatch.setParameter("beginDate", beginDate);
        paramatsDispatch.setParameter("endDate", endDate);
        paramatsDispatch.setParameter("state", "0");
        paramatsDispatch.setParameter("logisticsid", logisticsid);

        ApiCaller2 apiCallerOrder = new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingList(activity));
        apiCallerOrder.entrace(Constant.getErpUrl(activity), paramatsDispatch, activity, false);

    }

    /**
     * One order uses the single-delivery action and several use the batch action; tags 1 and 3
     * pick the same action. The tag decides which carrier and sender pair is sent and whether
     * isReplace is "0" or "1".
     */
    public void getBatchDeliver(int tag, Dialog dialogHandle) {
        showLoadDialog("请稍后...");


        Paramats paramatsOrderList = null;
        if (tag == 1) {
            if (listTempParamt != null && listTempParamt.size() == 1)
                paramatsOrderList = new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery", mUser.rentid);
            else
                paramatsOrderList = new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingBatchDelivery", mUser.rentid);


        } else if (tag == 3) {
            if (listTempParamt != null && listTempParamt.size() == 1)
                paramatsOrderList = new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery", mUser.rentid);
            else
                paramatsOrderList = new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingBatchDelivery", mUser.rentid);
        }


        if (listTempParamt != null && listTempParamt.size() == 1) {
            // For one order with tag 3, for example, its id goes as "ids" and the replace carrier
            // as logisticsid, with the typed waybill, amount and package count and isReplace "1".
            paramatsOrderList.setParameter("ids", listTempParamt.get(0).id);
            paramatsOrderList.setParameter("type", "delivery");
            if (tag == 1) {
                paramatsOrderList.setParameter("logisticsid", deliverLogisticsParamtModle.logisticsid);
                paramatsOrderList.setParameter("sender", deliverLogisticsParamtModle.sendManId);
            } else {
                paramatsOrderList.setParameter("logisticsid", deliverLogisticsParamtModle.dfLogisticsid);
                paramatsOrderList.setParameter("replaceSender", deliverLogisticsParamtModle.dfManId);
            }

            paramatsOrderList.setParameter("logisticsdocno", deliverLogisticsParamtModle.logisticsDocno);
            paramatsOrderList.setParameter("collectingamt", deliverLogisticsParamtModle.dsMoney);
            paramatsOrderList.setParameter("packageqty", deliverLogisticsParamtModle.packNums);
            paramatsOrderList.setParameter("isReplace", tag != 3 ? "0" : "1");
            paramatsOrderList.setParameter("imgurl", deliverLogisticsParamtModle.httpPic);

            // saleIds and docnos come from the order rows ticked in the source-order dialog.
            // mListSalDelivery is emptied when a dialog opens, by setIsInfos(3) and by a new
            // source-order load. If nothing is ticked, both are sent empty.
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer stringBufferDocno = new StringBuffer();
            for (int i = 0; i < mListSalDelivery.size(); i++) {
                SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                if (salDeliveryLoadingModle.isSelect) {
                    stringBuffer.append(salDeliveryLoadingModle.id).append(",");
                    stringBufferDocno.append(salDeliveryLoadingModle.docno).append(",");
                }
            }

            paramatsOrderList.setParameter("saleIds", stringBuffer);
            paramatsOrderList.setParameter("docnos", stringBufferDocno);

        }else {
            StringBuffer stringBuffer = new StringBuffer();
            // Batch mode joins all order ids with a trailing comma, for example "5,6,". Only
            // carrier, sender and isReplace go along with them.
            for (int i = 0; i < listTempParamt.size(); i++) {
                stringBuffer.append(listTempParamt.get(i).id).append(",");
            }
            paramatsOrderList.setParameter("ids", stringBuffer.toString());
            paramatsOrderList.setParameter("isReplace", tag != 3 ? "0" : "1");
            if (tag == 1) {
                paramatsOrderList.setParameter("logisticsid", deliverLogisticsParamtModle.logisticsid);
                paramatsOrderList.setParameter("sender", deliverLogisticsParamtModle.sendManId);
            } else {
                paramatsOrderList.setParameter("logisticsid", deliverLogisticsParamtModle.dfLogisticsid);
                paramatsOrderList.setParameter("replacesender", deliverLogisticsParamtModle.dfManId);
            }
        }


        // The dialog is passed to the callback so that a success can close it.
        ApiCaller2 apiCallerOrder = new ApiCaller2(new GetBatchDeliver(activity,dialogHandle));
        apiCallerOrder.entrace(Constant.getErpUrl(activity), paramatsOrderList, activity, false);

    }

    public void getPackageActionGetSalPackagingRemarks(String deliveryLoadIds) {
        showLoadDialog();

        Paramats paramatsDispatch = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingRemarks", mUser.rentid);
        // Takes the comma-joined id string built by the list callback, sent as "deliveryLoadIds".
        paramatsDispatch.setParameter("deliveryLoadIds", deliveryLoadIds);

        ApiCaller2 apiCallerOrder = new ApiCaller2(new GetPackageActionGetSalPackagingRemarks(activity));
        apiCallerOrder.entrace(Constant.getErpUrl(activity), paramatsDispatch, activity, false);

    }

}
