/*
 * Builds a stock-check document from scanned parts and lets the user correct it before auditing.
 * Barcodes from the hardware scan broadcast, the search field or the camera capture screen all go
 * to scanProductForOrder. The first successful scan returns the document id, which is kept in
 * midStr. Every later request (listing, quantity edit, shelf change, line delete, audit) is keyed
 * by that id. After each change, onRefresh reloads page 1 through getSaleReturnDetail, which
 * rebuilds mList and the header count. A warehouse is picked in a dialog opened at start-up, and
 * its id goes with every scan.
 */
package com.synetec.handscannerupdate.warehouse;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.MarketCatShouGongActivity;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.AlertSetCountDialog;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscanner.util.VibratorUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.warehouse.adapt.AddInventoryAdapt;
import com.synetec.handscannerupdate.warehouse.model.DtProducts;
import com.synetec.handscannerupdate.warehouse.model.DtStkCheckDetials;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddInventoryActivity extends BaseActivity implements OnClickListener, XListView.IXListViewListener{
    /**
     * Assigned in onCreate after initView, so it refers to the latest instance of this screen once
     * the views exist.
     */
    static AddInventoryActivity activity;
    /**
     * One-based page index sent as Pager.PageIndex. onRefresh resets it to 1 and onLoadMore
     * increments it; page 1 replaces mList while later pages append to it.
     */
    int page = 1;
    AddInventoryAdapt mAddInventoryAdapt;
    /**
     * Created once in initView and shared with the adapter, then only cleared or appended in
     * place, so notifyDataSetChanged sees each change.
     */
    List<DtStkCheckDetials> mList;
    /**
     * tv_key belongs to the warehouse dialog and stays null until initaddWarehouseDialog first
     * runs, which is why getWareHouse checks it before writing.
     */
    TextView tvWarehouse,tv_key;
    TextView tv_shipan;
    /**
     * warehouseId is set only when a store is picked in getWareHouse. upconsultpriceStr holds a
     * reference price typed after a State 2 scan reply; it is sent with the retry and cleared
     * after any successful scan.
     */
    String warehouseId,warehouseStr,upconsultpriceStr;
    ListView lvList;
    /**
     * Stays empty until the first successful scan or until onStart reads the "warehouse" key.
     * While it is empty, back simply finishes and the audit button only shows a toast.
     */
    String midStr;
    /**
     * The warehouse dialog that keylistener checks. initDialog declares a local of the same name,
     * so the shelf dialog never replaces this field.
     */
    Dialog agreeRefundDialog;
    /**
     * Set false just before the audit request and set back to true in both callbacks, so a second
     * tap cannot send a second audit while one is pending.
     */
    private boolean isButtonClick = true;//防止重复提交
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_inventory);
        initView();
        activity=this;
    }

    private void initView() {
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.shougongAdd).setOnClickListener(this);
        findViewById(R.id.saomatianjia).setOnClickListener(this);
        findViewById(R.id.tv_shenghe).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        tv_shipan = (TextView) findViewById(R.id.tv_shipan);
        title.setText("盘点");
        tvWarehouse = (TextView) findViewById(R.id.tv_warehouse);
        tvWarehouse.setOnClickListener(this);
        // Text entered in the search field takes the same path as a hardware scan, and empty input
        // is ignored.
        BaseActivity.editSearchKey(this, (EditText) findViewById(R.id.editText), new BaseResult() {
            @Override
            public void sucess(Object obj) {
                String code = obj.toString();
                if (!StringUtil.isEmpty(code)) {
                    scanProductForOrder(code);
                }
            }

            @Override
            public void failue() {
            }
        });

        lvList = (ListView) findViewById(R.id.lv_list);
        mList = new ArrayList<>();
        mAddInventoryAdapt = new AddInventoryAdapt(this,mList);
        lvList.setAdapter(mAddInventoryAdapt);
        // Called here so the warehouse picker opens as soon as the screen is created, before any
        // scan.
        initaddWarehouseDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so scans are handled only while this
        // screen is in the foreground.
        Common.getInstance(this).registerScandBroadCast(new ResultCallback2() {
            @Override
            public void sucess(String code, String barCode) {
                if (!StringUtil.isEmpty(code)) {
                    scanProductForOrder(code);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs each time this screen returns to the front. A document id another
        // screen left under "warehouse" is therefore taken once, blanked so the next onStart skips
        // it, adopted as midStr and loaded.
        Object object = AppContext.getInstance().get("warehouse");
        if(!StringUtil.isEmpty(object)){
            AppContext.getInstance().put("warehouse","");
            // The callbacks of getSaleReturnDetail, reached through onRefresh, dismiss this
            // loading dialog.
            showLoadDialog();
            midStr = object.toString();
            setResult(RESULT_OK);
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // With no document there is nothing to audit, so back just closes; otherwise the
                // user is asked whether to audit first.
                if (StringUtil.isEmpty(midStr)) {
                    finish();
                } else {


                    // The button labelled 确定 is wired as the cancel button and runs the audit; the
                    // one labelled 取消 is wired as confirm and closes the screen without auditing.
                    SweetAlertDialog swDialog = new SweetAlertDialog(AddInventoryActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("是否该单据审核?")
                            .setCancelText("确定")
                            .setConfirmText("取消")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // A successful audit stores midStr under "inventoryrefresh"
                                    // before closing. A failure leaves the screen open.
                                    CommonWarehouse.auditStkCheck(3,"", AddInventoryActivity.this, midStr, AddInventoryActivity.this.mUser, new BaseActivity.BaseResult() {
                                        @Override
                                        public void sucess(Object obj) {
                                            AppContext.getInstance().put("inventoryrefresh", midStr);
                                            finish();
                                        }

                                        @Override
                                        public void failue() {
                                        }
                                    });

                                    // The prompt closes at once and does not wait for the audit
                                    // reply.
                                    sDialog.dismiss();

                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    finish();
                                }
                            });
                    swDialog.show();
                }
                break;
            case R.id.saomatianjia://扫码添加

                // Request code 99 is the value onActivityResult checks before reading the
                // "productId" extra.
                Intent intent1 = new Intent(this, MipcaActivityCapture.class);
                intent1.putExtra("morevalue", 1);
                startActivityForResult(intent1, 99);
                break;
            case R.id.shougongAdd://手工添加

                // midStr is passed as "mid" even when it is still empty.
                Intent intent = new Intent(this, MarketCatShouGongActivity.class);
                intent.putExtra("mid", midStr);
                intent.putExtra("pag_in", 3);
                startActivity(intent);
                break;
            case R.id.tv_shenghe://生成单据
                // Without a document id there is no document to audit, so the request is never
                // sent.
                if(StringUtil.isEmpty(midStr)){
                    ToastUtil.showToast(getApplicationContext(),"还没有配件");
                    return;
                }
                if(isButtonClick){
                    isButtonClick = false;
                    CommonWarehouse.auditStkCheck(3,"", AddInventoryActivity.this, midStr, AddInventoryActivity.this.mUser, new BaseActivity.BaseResult() {
                        @Override
                        public void sucess(Object obj) {
                            isButtonClick = true;
                            MobclickAgent.onEvent(AddInventoryActivity.this, "check_audit_bills", UmengparameterUtils.setParameter());
                            StatService.onEvent(AddInventoryActivity.this, "check_audit_bills", "check_audit_bills", 1, UmengparameterUtils.setParameter());
                            AppContext.getInstance().put("inventoryrefresh", midStr);
                            finish();
                        }

                        @Override
                        public void failue() {
                            isButtonClick = true;
                        }
                    });
                }else{
                    // While an audit is still pending, further taps only show the loading dialog.
                    showLoadDialog();
                }

                break;
            case R.id.tv_warehouse:  //选择仓库
                // Each tap inflates a new dialog, replacing agreeRefundDialog and tv_key with the
                // new instances.
                initaddWarehouseDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Only request 99 with RESULT_OK is handled; a cancelled capture does nothing.
        if (arg0 == 99 && arg1 == RESULT_OK) {
            String scanResult = arg2.getStringExtra("productId");
            if (!StringUtil.isEmpty(scanResult)) {
                scanProductForOrder(scanResult);
            } else {
                Toast.makeText(this, "未扫到任何的产品信息", Toast.LENGTH_SHORT)
                        .show();
            }
        }


    }
    /**
     * Loads the stores (first argument 1) and shows them in a picker. The picked DtProducts
     * supplies warehouseId and warehouseStr, which are written to both the dialog field and the
     * main warehouse label.
     */
    private void getWareHouse() {
        showLoadDialog();
        CommonWarehouse.getAvailableStrores(1, this, mUser, new BaseResult() {

            @Override
            public void sucess(Object obj) {
                dismissLoadDialog();
                ArrayList<DtProducts> list = (ArrayList<DtProducts>) obj;
                DialogUtil.initDialog(AddInventoryActivity.this, list, 0,
                        new BaseResult() {

                            @Override
                            public void sucess(Object obj) {
                                DtProducts dvh = (DtProducts) obj;
                                warehouseId = dvh.id;
                                warehouseStr = dvh.name;
                                if (tv_key != null) {
                                    tv_key.setText(warehouseStr);
                                }
                                tvWarehouse.setText(warehouseStr);

                            }

                            @Override
                            public void failue() {
                            }
                        });
            }

            @Override
            public void failue() {
                dismissLoadDialog();
            }
        });
    }
    /**
     * Builds the warehouse dialog and wires the field and the search icon to getWareHouse. The OK
     * button copies warehouseStr to the main label only when it is non-empty.
     */
    public void initaddWarehouseDialog() {
        agreeRefundDialog = new Dialog(this,
                R.style.alertView2);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dlg_add_warehouse,
                null);
        tv_key = (TextView) view.findViewById(R.id.tv_key);
        ImageView iv_search = (ImageView) view.findViewById(R.id.iv_search);
        ImageView iv_scane = (ImageView) view.findViewById(R.id.iv_scane);
        // warehouseStr is reset from the text of the newly inflated field, so OK depends on what
        // this dialog shows rather than on an earlier pick.
        warehouseStr = tv_key.getText().toString();
        tv_key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getWareHouse();
            }
        });
        iv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getWareHouse();
            }
        });
        agreeRefundDialog.setOnKeyListener(keylistener);
        view.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(warehouseStr)){
                  return;
                }
                tvWarehouse.setText(warehouseStr);
                agreeRefundDialog.dismiss();
            }
        });
        agreeRefundDialog.show();
        // With no warehouse, touching outside does not close the dialog, which leaves OK after a
        // pick or back (which finishes the screen) as the ways out.
        if(StringUtil.isEmpty(warehouseStr)){
            agreeRefundDialog.setCanceledOnTouchOutside(false);
        }else {
            agreeRefundDialog.setCanceledOnTouchOutside(true);
        }

        // 位置
        Window mWindow =  agreeRefundDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.mystyle); // 添加动画
        // Width is the screen width minus 32dp and height is fixed at 185dp. For example, a 1080px
        // screen at density 3 gives 1080-96=984px by 555px.
        mWindow.setLayout(CommonUtil.getScreenWidth(this) - CommonUtil.dip2px(this, 32), CommonUtil.dip2px(this, 185));
        agreeRefundDialog.setContentView(view);

    }

    /**
     * Sends the new quantity as a string together with the line id and midStr. On success
     * onRefresh reloads the list, and that load dismisses the loading dialog; on failure it is
     * dismissed here.
     */
    public void altercount(int id, String qptStr){
        showLoadDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("mid",midStr);
        map.put("qty",qptStr);
        map.put("remark","");
        CommonWarehouse.editPurchaseDetial(3, this, mUser, map, new BaseResult() {
            @Override
            public void sucess(Object obj) {
              onRefresh();
            }

            @Override
            public void failue() {
                dismissLoadDialog();
            }
        });

    }
    /**
     * Asks for a new shelf location for detail line id. Empty input only shows a toast; on success
     * the dialog closes and the list reloads.
     */
    public void initDialog(final  int id) {

        final Dialog agreeRefundDialog = new Dialog(this, R.style.alertView2);
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_update_shelf, null);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView ensure = (TextView) view.findViewById(R.id.tv_update_shelf);
        final EditText et_search = (EditText) view.findViewById(R.id.et_search);
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeRefundDialog.dismiss();
            }
        });
        ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String shelfid = et_search.getText().toString();
                if (StringUtil.isEmpty(shelfid)){
                    ToastUtil.showToast(getApplicationContext(),"货架位不能为空");
                    return;
                }
                showLoadDialog();
                CommonWarehouse.editStkCheckDetailStk(3,AddInventoryActivity.this, id+"", midStr,mUser,shelfid, new BaseResult() {
                    @Override
                    public void sucess(Object obj) {
                        MobclickAgent.onEvent(AddInventoryActivity.this, "check_alter_storage", UmengparameterUtils.setParameter());
                        StatService.onEvent(AddInventoryActivity.this, "check_alter_storage", "check_alter_storage", 1, UmengparameterUtils.setParameter());
                        agreeRefundDialog.dismiss();
                        onRefresh();
                    }

                    @Override
                    public void failue() {
                        dismissLoadDialog();
                    }
                });
            }
        });
        agreeRefundDialog.show();
        // 位置
        Window mWindow = agreeRefundDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.mystyle); // 添加动画
        mWindow.setLayout(CommonUtil.getScreenWidth(this) - CommonUtil.dip2px(this, 32), CommonUtil.dip2px(this, 185));
        agreeRefundDialog.setContentView(view);
                agreeRefundDialog.setCanceledOnTouchOutside(true);

    }
    /**
     * While mAddInventoryAdapt.currentOpen is anything but -1, every touch on the list is
     * consumed, so the ListView does not scroll or handle it.
     */
    public void setIsScollview() {
        lvList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mAddInventoryAdapt.currentOpen != -1) {
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next response replace the list instead of appending to it.
        page=1;
        getSaleReturnDetail();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the response for page 2 and later is appended after
        // the existing rows.
        page++;
        getSaleReturnDetail();
    }

    /**
     * Handles the key events of the warehouse dialog. The first back press closes both the dialog
     * and the whole screen, so leaving without a warehouse means leaving the screen.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {//在按下返回按钮的时候执行action
                        if (agreeRefundDialog != null && agreeRefundDialog.isShowing()){
                            agreeRefundDialog.dismiss();
                            finish();
                        }
                        // The first back press is consumed even when the dialog is not showing.
                        // Repeated presses and all other keys return false.
                        return true;
                    } else {
                        return false; //默认返回 false
                    }
            }
            return false;
        }
    };

    /**
     * 扫描添加产品
     */

    protected void scanProductForOrder(final String barCode) {

        // midStr is empty on the first scan; the server then creates the document and returns its
        // id in the reply field "mid".
        Paramats param = new Paramats("StockCheckAction.ScanProductForOrder",
                mUser.rentid);
        param.setParameter("mid", this.midStr);
        param.setParameter("storeId", this.warehouseId);
        param.setParameter("barCode", StringUtil.parseEmpty(barCode));
        param.setParameter("upconsultprice", upconsultpriceStr);

        new ApiCaller2(new OnHttpListener() {

            @Override
            public void onResponseSuccess(String result) {
                // midStr is still empty here only on the first scan, so these analytics events
                // fire once per document.
                if (StringUtil.isEmpty(AddInventoryActivity.this.midStr)) {
                    MobclickAgent.onEvent(AddInventoryActivity.this, "check_scan_billing", UmengparameterUtils.setParameter());
                    StatService.onEvent(AddInventoryActivity.this, "check_scan_billing", "check_scan_billing", 1, UmengparameterUtils.setParameter());

                }
                VibratorUtil.Vibrate(AddInventoryActivity.this, new long[]{200, 200}, false); // 第一个｛｝里面是节奏数组，
                MediaPlayer player = MediaPlayer.create(AddInventoryActivity.this,
                        R.raw.right);
                player.setLooping(false);
                player.start();
                ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
                String mid = StringUtil.subZeroAndDot(rv.getDataFieldValue("mid"));
                // Only the first scan adopts the returned id, and later scans keep the document
                // already in use.
                if(StringUtil.isEmpty(AddInventoryActivity.this.midStr)){
                    AddInventoryActivity.this.setResult(RESULT_OK);
                    AddInventoryActivity.this.midStr = mid;
                }

                // Cleared so a price entered for one part is not sent with the next scan.
                upconsultpriceStr = "";
                onRefresh();
            }

            @Override
            public void onResponseFailed(String result) {
                MediaPlayer player = MediaPlayer.create(AddInventoryActivity.this,
                        R.raw.cuowu);
                player.setLooping(false);
                player.start();
                ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
                // A reply with State 2 asks for a reference price; other failures only play the
                // error sound. For example, entering 12.5 sets upconsultpriceStr to "12.5" and the
                // same barcode is sent again, while a negative value shows a toast and sends
                // nothing.
                if (rv != null && rv.State == 2) {

                    new AlertSetCountDialog(AddInventoryActivity.this,"配件参考价", new AlertSetCountDialog.OnSelectedListener() {

                        @Override
                        public void onDefine(String value) {
                            if (StringUtil.parseDouble(value) < 0) {
                                ToastUtil.showToast(AddInventoryActivity.this, "请输入正确的参考价");
                                return;
                            }
                            upconsultpriceStr = value;

                            scanProductForOrder(barCode);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            }

            @Override
            public void onRequestPrepared() {
            }
        }).entrace(Constant.getErpUrl(this), param, this, false);
    }
    /**
     * Deletes detail line id1 from document midStr. Success reloads the list; failure shows the
     * server message, or the generic server error when the reply cannot be parsed.
     */
    public void deleteStkCheckDetail(int id1) {

        showLoadDialog();
        Paramats param = new Paramats("StockCheckAction.DeleteStkCheckDetail",
                mUser.rentid);
        param.setParameter("mid", midStr);
        param.setParameter("id", id1);

        new ApiCaller2(new OnHttpListener() {

            @Override
            public void onResponseSuccess(String result) {
                onRefresh();
            }

            @Override
            public void onResponseFailed(String result) {
                dismissLoadDialog();
                ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
                if (rv != null) {
                    ToastUtil.showToast(AddInventoryActivity.this,
                            rv.Message);
                } else {
                    ToastUtil.showToast(AddInventoryActivity.this,
                            getString(R.string.server_error));
                }
            }

            @Override
            public void onRequestPrepared() {
            }
        }).entrace(Constant.getErpUrl(this), param, this, false);
    }



    /**
     * Fetches one page of up to 100 detail lines for midStr with an empty checkState. The header
     * row from "dtStkCheck" updates the count text, and the "dtStkCheckDetials" rows fill mList.
     */
    protected void getSaleReturnDetail() {
        Paramats param = new Paramats("StockCheckAction.GetStkCheckDetail",
                mUser.rentid);
        param.setParameter("mid", this.midStr);
        param.setParameter("checkState", "");

        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 100;
        param.Pager = pager;

        new ApiCaller2(new OnHttpListener() {

            @Override
            public void onResponseSuccess(String result) {
                dismissLoadDialog();

                ReturnValue rValue = GsonUtil.getPerson(result,
                        ReturnValue.class);


                List<Map<String, Object>>datalist = rValue.getDataTableFieldValue("dtStkCheck");

                initHead(datalist);


                List<DtStkCheckDetials> skCheckDetials = rValue.getPersons(
                        "dtStkCheckDetials", DtStkCheckDetials.class);
                // A non-empty page 1 replaces the list and a non-empty later page appends. An
                // empty page 1 clears the list, and an empty later page leaves it as it is. For
                // example, 150 lines load 100 rows on page 1, then 50 more on page 2, and page 3
                // keeps all 150.
                if (skCheckDetials != null && skCheckDetials.size() > 0) {
                    if (page==1) {
                        mList.clear();
                    }
                    mList.addAll(skCheckDetials);
                    mAddInventoryAdapt.notifyDataSetChanged();
                } else if (page == 1) {
                    mList.clear();
                    mAddInventoryAdapt.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponseFailed(String result) {
                dismissLoadDialog();
                ReturnValue rce = GsonUtil.getPerson(result, ReturnValue.class);
                if (rce != null) {
                    ToastUtil.showToast(AddInventoryActivity.this,
                            rce.Message);
                } else {
                    ToastUtil.showToast(AddInventoryActivity.this,
                            getString(R.string.server_error));
                }
            }

            @Override
            public void onRequestPrepared() {
            }
        }).entrace(Constant.getErpUrl(this), param, this, false);
    }
    /**
     * Uses only the first header row, built from "checkdetails" and "tlrealqty". A null or empty
     * table leaves the header text unchanged.
     */
    protected void initHead(List<Map<String, Object>>datalist) {

        if(datalist!=null&&datalist.size()>0) {
            Map<String, Object> map = datalist.get(0);
            tv_shipan.setText("实盘："+StringUtil.getMapValue(map,"checkdetails")+"项"+StringUtil.getMapValue(map,"tlrealqty")+"件");
        }
    }


    /**
     * Sends StockCheckAction.FirstAuditStkCheck for midStr with the user's rentid, chainid, userid
     * and token. GetDatas closes the screen whether the request succeeds or fails.
     */
    public void  getDatas(){
        Paramats param = new Paramats("StockCheckAction.FirstAuditStkCheck", mUser.rentid);
        param.setParameter("rentid", mUser.rentid);
        param.setParameter("chainid", mUser.chainid);
        param.setParameter("userid", mUser.userid);
        param.setParameter("usertoken", userToken);
        param.setParameter("id", midStr);
        new ApiCaller2(new GetDatas(this)).entrace(Constant
                .getErpUrl(this), param, this, false);
    }
    private class GetDatas extends DefaultHttpCallback {

        public GetDatas(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            finish();
        }

        /**
         * Shows the server message, or the generic server error when the reply cannot be parsed,
         * and then finishes anyway.
         */
        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue rc = GsonUtil.getPerson(result, ReturnValue.class);
            if (rc != null) {
                ToastUtil.showToast(getApplicationContext(), rc.Message);
            } else {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.server_error));
            }
            finish();
        }


    }
}
