/*
 * Shows one shelf and the products stored on it, and lets the user add, count and move those
 * products through ERP requests. The shelf arrives as the "huojiaModel" intent extra; its name and
 * warehouse id key every request. ShelfSearchInfo loads the product list, and GetStkShelfListener
 * fills the shared mList, the adapter and the counts. Put-away codes come from the dialog's text
 * box, a camera scan (request 99) or a scanner broadcast. Those codes go through
 * updateProductShelf, while initPriceDialog and initDialog send stock counts and shelf moves. Each
 * successful change calls ShelfSearchInfo again, and the scan broadcast is registered in onResume
 * and unregistered in onStop.
 */
package com.synetec.handscannerupdate.basis;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.LogFactory;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.adapt.HuojiaDetailAdapt;
import com.synetec.handscannerupdate.basis.model.CangkuModel;
import com.synetec.handscannerupdate.basis.model.HuojiaModel;
import com.synetec.handscannerupdate.basis.model.HuojiaPeijianModel;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 货架详情界面
 */

public class HuojiaXiangqingActivity extends BaseActivity implements OnClickListener {
    /**
     * Extra keys for opening PartsSelectListActivity with request code 4; SKID_KEY carries the
     * shelf name, and the other two carry the warehouse id and warehouse name.
     */
    public static final String SKID_KEY="skid";

    public static final String WHID_KEY="whid";

    public static final String WHID_NAME_KEY="whid_name";

    /**
     * Its current text is sent as the shelf id (stkid) by updateStkQty and appears in the headers
     * of both the price and the change-shelf dialogs.
     */
    private EditText et_huojiadetail_name;
    /**
     * 个数
     */
    private TextView tv_huojiadetail_count;
    /**
     * 个数
     */
    private TextView tv_huojiadetail_count2;
    /**
     * 仓库
     */
    private TextView tv_huojiadetail_cangku;
    /**
     * 商品列表
     */
    private List<HuojiaPeijianModel> mList;

    /**
     * Renders mList, which GetStkShelfListener replaces in place before calling
     * notifyDataSetChanged; it also receives the shelf's store name and id when built.
     */
    private HuojiaDetailAdapt mHuojiaDetailAdapt;

    private ListView lvList;
    /**
     * Set from the warehouse picker result (request code 0); the name is only shown in
     * tv_huojiadetail_cangku here.
     */
    private CangkuModel cangkuModel;
    /**
     * The shelf being shown; onCreate reads it without a null check, so the screen must be started
     * with the "huojiaModel" extra. A request 3 result replaces it.
     */
    private HuojiaModel mHuojiaModel;

    private String cangkuName;
    private String cangkuId;
    /**
     * Built on the first delete tap and reused afterwards, so its confirm action is bound only
     * once.
     */
    private Dialog confirmDialog;
    TextView title_sure;
    private TextView tv_huojiaxiangqing_xiugai;
    private LinearLayout ll_huojia_chakan;
    private LinearLayout ll_cunfangshangpin;
    /**
     * Created once by initAddPartDialog and reshown on later taps; it is dismissed after returns
     * from the parts detail screen or the selection list.
     */
    private Dialog addPartsDialog;
    /**
     * Null until initAddPartDialog has run; the scan callback in onResume checks this, but the
     * request 99 branch relies on the camera being opened from that dialog's button.
     */
    private EditText scan_number;
    private View ll_parts_putaway;
    private View ll_parts_tag;
    private View ll_shelf_tag;
    private AlertDialog alertDialog;
    /**
     * Set when the selection list is opened; onResume reloads the list once when it is set and
     * then clears it.
     */
    private boolean needUpdate = false;
    private TextView tv_delete;
    private Dialog loadingDialog;

    /**
     * The shelf model must be read before the adapter is built, because the adapter takes the
     * shelf's store name and id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_huojia_xiangqing);
        findViewById(R.id.rl_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title_sure = (TextView) findViewById(R.id.title_sure);
        title_sure.setVisibility(View.VISIBLE);
        title_sure.setText("修改");
        title_sure.setOnClickListener(this);
        title.setText("货架详情");
        findViewById(R.id.img_search).setVisibility(View.INVISIBLE);

        lvList = (ListView) findViewById(R.id.lv_list);
        mList = new ArrayList<>();
        ll_huojia_chakan= (LinearLayout) findViewById(R.id.ll_huojia_chakan);
        ll_cunfangshangpin= (LinearLayout) findViewById(R.id.ll_cunfangshangpin);
        ll_huojia_chakan.setOnClickListener(this);
        tv_huojiadetail_count= (TextView) findViewById(R.id.tv_huojiadetail_count);
        tv_huojiadetail_count2= (TextView) findViewById(R.id.tv_huojiadetail_count2);

        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        tv_huojiaxiangqing_xiugai= (TextView) findViewById(R.id.tv_huojiaxiangqing_xiugai);
        tv_huojiaxiangqing_xiugai.setOnClickListener(this);
        mHuojiaModel = (HuojiaModel) getIntent().getSerializableExtra("huojiaModel");
        mHuojiaDetailAdapt = new HuojiaDetailAdapt(this, mList,mHuojiaModel.storename,mHuojiaModel.id);
        lvList.setAdapter(mHuojiaDetailAdapt);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past mList's size are ignored, so a click on any extra row
                // cannot index out of range.
                if (i<mList.size()){
                    HuojiaPeijianModel huojiaPeijianModel=mList.get(i);
                    Intent intent=new Intent(HuojiaXiangqingActivity.this, PartsDetailsActivity.class);
                    intent.putExtra("id",huojiaPeijianModel.prodid);

                    // Request code 101 makes onActivityResult reload the shelf and close the
                    // put-away dialog, whatever result the detail screen returns.
                    startActivityForResult(intent,101);
                }
            }
        });
        findViewById(R.id.img_huojia_select).setOnClickListener(this);

        et_huojiadetail_name = (EditText) findViewById(R.id.et_huojiadetail_name);
        tv_huojiadetail_cangku = (TextView) findViewById(R.id.tv_huojiadetail_cangku);
        findViewById(R.id.ll_huojiadetail_cangku).setOnClickListener(this);
        et_huojiadetail_name.setText(mHuojiaModel.name);
        tv_huojiadetail_cangku.setText(mHuojiaModel.storename);

        // Starts the first asynchronous load; the response fills the list and counts later through
        // GetStkShelfListener.
        ShelfSearchInfo(mHuojiaModel.name);
        ll_parts_putaway = findViewById(R.id.ll_parts_putaway);
        ll_parts_tag = findViewById(R.id.ll_parts_tag);
        ll_shelf_tag = findViewById(R.id.ll_shelf_tag);
        ll_parts_putaway.setOnClickListener(this);
        ll_parts_tag.setOnClickListener(this);
        ll_shelf_tag.setOnClickListener(this);
    }

    /**
     * Request 101 is tested before the null check on data, so a return from parts detail reloads
     * even without a result intent; every other code needs data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回值
        if (requestCode == 101) {// 从零件详情返回

            ShelfSearchInfo(mHuojiaModel.name);
            if (addPartsDialog != null && addPartsDialog.isShowing() && !isFinishing()) {
                addPartsDialog.dismiss();// 需要判断Activity是否在运行
            }

        }else if (data!=null){
            // Warehouse picker result; it only updates the displayed warehouse and the stored id
            // and name.
            if (requestCode == 0) {
                cangkuModel = (CangkuModel) data.getSerializableExtra("cangkuModel");
                cangkuId = cangkuModel.id;
                cangkuName = cangkuModel.name;

                tv_huojiadetail_cangku.setText(cangkuName);
            } else if (requestCode == 3) {
                mHuojiaModel = (HuojiaModel) data.getSerializableExtra("mHuojiaModel");
                String name = data.getStringExtra("name");
                tv_huojiadetail_cangku.setText(mHuojiaModel.storename);
                et_huojiadetail_name.setText(name);
                setResult(0, data);
                finish();
            }else if (requestCode==4){
                ShelfSearchInfo(mHuojiaModel.name);
                if (addPartsDialog != null && addPartsDialog.isShowing() && !isFinishing()) {
                    addPartsDialog.dismiss();// 需要判断Activity是否在运行
                }
            }else if (requestCode == 99 && resultCode == RESULT_OK) {

                String productId = data.getStringExtra("productId");
                if (productId != null) {

                    scan_number.setText(productId);
                    updateProductShelf(productId);

                } else {
                    Toast.makeText(this, "未扫到任何的产品的信息", Toast.LENGTH_SHORT).show();
                }
            }else if (requestCode==101 && (resultCode==3||requestCode==11)){
                ShelfSearchInfo(mHuojiaModel.name);
                if (addPartsDialog != null && addPartsDialog.isShowing() && !isFinishing()) {
                    addPartsDialog.dismiss();// 需要判断Activity是否在运行
                }
            }else if (requestCode == 199 && resultCode == RESULT_OK) {
                String  productid = data.getStringExtra("productId");
                if (productid != null) {
                    if (productid.toLowerCase().contains("http") && productid.toLowerCase().contains("a=hj")) {
                        productid = productid.substring(productid.indexOf("c=") + 2);
                        if (productid.indexOf("&") > 0) {
                            productid = productid.substring(0, productid.indexOf("&"));
                        }
                    }
                    // et_huojia exists only after initDialog has run; request 199 is started only
                    // from that dialog's scan area.
                    et_huojia.setText(productid);
                }
            }


        }

    }

    /**
     * Shows the loading dialog and posts StkShelfAction.GetStkShelfProduct for the named shelf;
     * both GetStkShelfListener paths dismiss the dialog.
     */
    private void ShelfSearchInfo(String name) {
        showLoadDialog();
        Paramats paramats = new Paramats("StkShelfAction.GetStkShelfProduct", mUser.rentid);
        paramats.setParameter("shelfname",name);

        // When the screen was opened with a "huoHao" extra, an empty whid is sent instead of the
        // shelf's warehouse id.
        if (getIntent().hasExtra("huoHao")){
            paramats.setParameter("whid","");

        }else {
            paramats.setParameter("whid", StringUtil.subZeroAndDot(mHuojiaModel.whid));

        }
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetStkShelfListener(HuojiaXiangqingActivity.this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    /**
     * Checks the shelf name, qty, price and prodid in that order, toasts for the first empty one
     * and sends nothing. The arguments must be non-null because equals is called on them. On
     * success UpdateStkQtyListener reloads the list.
     */
    public void updateStkQty(String qty,String price,String prodid){
        Paramats paramats = new Paramats("StkShelfAction.UpdateStkQty", mUser.rentid);
        if (et_huojiadetail_name.getText().toString().equals("")){
            ToastUtil.showToast("请补充货架号信息");
            return;
        }
        if (qty.equals("")){
            ToastUtil.showToast("请补充实盘数信息");

            return;
        }
        if (price.equals("")){
            ToastUtil.showToast("请补充实盘成本信息");

            return;
        }
        if (prodid.equals("")){
            ToastUtil.showToast("商品id为空");

            return;
        }
        paramats.setParameter("username",mUser.username);
        paramats.setParameter("prodid",StringUtil.subZeroAndDot(prodid));
        paramats.setParameter("whid",StringUtil.subZeroAndDot(mHuojiaModel.whid));
        paramats.setParameter("qty",qty);
        paramats.setParameter("price",price);
        // The shelf id sent is whatever the name field holds now, not mHuojiaModel.name.
        paramats.setParameter("stkid",et_huojiadetail_name.getText().toString());

        ApiCaller2 apiCaller2 = new ApiCaller2(new UpdateStkQtyListener(HuojiaXiangqingActivity.this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }
    /**
     * One handler serves the header, the page buttons and the put-away dialog's buttons, since
     * initAddPartDialog registers this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_huojia_select:

                break;
            // Closes the put-away dialog, flags a reload for onResume and opens the selection list
            // scoped to this shelf with request code 4.
            case R.id.view_select:
                if (mHuojiaModel!=null){
                    if (addPartsDialog!=null){
                        if (addPartsDialog != null && addPartsDialog.isShowing() && !isFinishing()) {
                            addPartsDialog.dismiss();// 需要判断Activity是否在运行
                        }
                    }
                    needUpdate = true;
                    Intent intent=new Intent(this,PartsSelectListActivity.class);
                    intent.putExtra(WHID_KEY,mHuojiaModel.whid);
                    intent.putExtra(SKID_KEY,mHuojiaModel.name);
                    intent.putExtra(WHID_NAME_KEY,mHuojiaModel.storename);

                    startActivityForResult(intent,4);
                }

                break;
            // Opens the camera with request code 99; the code comes back through onActivityResult.
            case R.id.iv_search_parts_number:
                Intent intentCapture = new Intent(this, MipcaActivityCapture.class);
                intentCapture.putExtra("addepcdata", 1);
                startActivityForResult(intentCapture, 99);
                break;

            case R.id.iv_parts_delete:
                if (addPartsDialog != null && addPartsDialog.isShowing() && !isFinishing()) {
                    addPartsDialog.dismiss();// 需要判断Activity是否在运行
                }
                break;
            // The put-away dialog opens only when a shelf model is present, because
            // updateProductShelf reads its whid and name.
            case R.id.ll_parts_putaway:
                if (mHuojiaModel!=null){
                    initAddPartDialog();
                }

                break;

            case R.id.ll_huojiadetail_cangku:
                break;
            // Confirming dismisses the prompt and hands the shelf's name and id to
            // CommonBase.deteleInfo.
            case R.id.tv_delete:
                if (confirmDialog == null) {
                    confirmDialog = DialogUtil.getConfirmDialog(HuojiaXiangqingActivity.this, "是否删除该货架", new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            confirmDialog.dismiss();

                            CommonBase.deteleInfo(mUser, HuojiaXiangqingActivity.this, mHuojiaModel.name, mHuojiaModel.id, true);
                        }
                    }, false);
                }

                // Showing a dialog on a finishing Activity can fail with a bad window token, and a
                // dialog that is already showing is not shown again.
                if (!confirmDialog.isShowing() && !isFinishing()) {
                    confirmDialog.show();
                }

                break;
            // Both this label and the header's "修改" button open the edit screen with request code
            // 3.
            case R.id.tv_huojiaxiangqing_xiugai:
                Intent intent2=new Intent(this,HuojiaXiugaiActivity.class);
                intent2.putExtra("mHuojiaModel",mHuojiaModel);
                startActivityForResult(intent2,3);
                break;
            case R.id.title_sure:
            {
                Intent intent=new Intent(this,HuojiaXiugaiActivity.class);
                intent.putExtra("mHuojiaModel",mHuojiaModel);
                startActivityForResult(intent,3);
            }
                break;
            // Reveals the stored-products section and hides the button that revealed it.
            case R.id.ll_huojia_chakan:
                ll_huojia_chakan.setVisibility(View.GONE);
                ll_cunfangshangpin.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                alertDialog.dismiss();
                break;
        }
    }

    /**
     * On success it toasts the server message and reloads the shelf. On failure it toasts the
     * parsed message, or the generic server error when the body does not parse.
     */
    private class UpdateStkQtyListener extends DefaultHttpCallback {
        public UpdateStkQtyListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            LogFactory.createLog().i(result);
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            ToastUtil.showToast(returnValue.Message);
            ShelfSearchInfo(mHuojiaModel.name);

        }

        @Override
        public void onResponseFailed(String result) {

            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);

            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }

        }
    }

    /**
     * Both paths dismiss the loading dialog first. The "rowcount" field drives both count labels
     * and the section's visibility, while the "table" rows feed the list.
     */
    private class GetStkShelfListener extends DefaultHttpCallback {
        public GetStkShelfListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            LogFactory.createLog().i(result);
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            List<HuojiaPeijianModel> persons = returnValue.getPersons("table", HuojiaPeijianModel.class);
            String rowcount = returnValue.getDataFieldValue("rowcount");
            // A nonzero count shows the section, but a count of "0" does not hide it; hiding
            // happens only in onResponseFailed.
            if(!StringUtil.subZeroAndDot(rowcount).equals("0")){
                ll_cunfangshangpin.setVisibility(View.VISIBLE);
            }
            tv_huojiadetail_count.setText(StringUtil.subZeroAndDot(rowcount) + "项");
            tv_huojiadetail_count2.setText(StringUtil.subZeroAndDot(rowcount) + "项");
            // The list is replaced only when rows came back; for example, a reload with rowcount 0
            // and an empty table shows "0项" while mList keeps its previous rows.
            if (persons != null && persons.size() > 0) {
                mList.clear();
                mList.addAll(persons);
                mHuojiaDetailAdapt.notifyDataSetChanged();
            }
        }

        /**
         * The section is hidden when the message is "没有数据" or when parsing throws, including a
         * null ReturnValue; any other failure message leaves it as it was.
         */
        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            try {
                ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
                if (returnValue.Message.equals("没有数据")){
                    ll_cunfangshangpin.setVisibility(View.GONE);
                }

            }catch (Exception e){
                ll_cunfangshangpin.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Builds the put-away dialog once and reuses it; a code typed into scan_number and submitted
     * through editSearchKey goes to updateProductShelf.
     */
    private void initAddPartDialog() {
        if (addPartsDialog == null) {
            addPartsDialog = new Dialog(this, R.style.activity_dialog);
            View addpartView = LayoutInflater.from(this).inflate(R.layout.activity_parts_putaway, null);
            scan_number = (EditText) addpartView.findViewById(R.id.et_scan_parts_number);
            addpartView.findViewById(R.id.iv_parts_delete).setOnClickListener(this);
            addpartView.findViewById(R.id.iv_search_parts_number).setOnClickListener(this);
            addpartView.findViewById(R.id.view_select).setOnClickListener(this);

            addPartsDialog.setContentView(addpartView);
            // setCancelable(false) stops the back key from cancelling the dialog, so keylistener
            // dismisses it itself.
            addPartsDialog.setOnKeyListener(keylistener);
            addPartsDialog.setCancelable(false);

            editSearchKey(this, scan_number, new BaseResult() {
                @Override
                public void sucess(Object value) {
                    updateProductShelf(value.toString());
                }

                @Override
                public void failue() {

                }
            });
        }
        // The dialog is shown only when it is not already on screen and the Activity is not
        // finishing.
        if (!addPartsDialog.isShowing() && !isFinishing()) {
            addPartsDialog.show();// 需要判断Activity是否在运行
        }
    }

    /**
     * Posts StkShelfAction.UpdateProductShelf to place the part with this code on the current
     * shelf. On success it toasts any message and reloads. The put-away dialog stays open for the
     * next code.
     */
    private void updateProductShelf(String code) {

        Paramats paramats = new Paramats("StkShelfAction.UpdateProductShelf", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        // whid is sent as stored here, while ShelfSearchInfo and updateStkQty pass it through
        // subZeroAndDot.
        paramats.setParameter("whid",mHuojiaModel.whid);
        paramats.setParameter("skid",mHuojiaModel.name);
        paramats.setParameter("code", StringUtil.parseEmpty(code));

        ApiCaller2 apiCaller2 = new ApiCaller2(new DefaultHttpCallback(this) {
            @Override
            public void onResponseSuccess(String result) {
                ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
                if (returnValue != null && !StringUtil.isEmpty(returnValue.Message)) {
                    ToastUtil.showToast(HuojiaXiangqingActivity.this, returnValue.Message);
                }
                ShelfSearchInfo(mHuojiaModel.name);
            }

            @Override
            public void onResponseFailed(String result) {
                ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
                if (returnValue != null && !StringUtil.isEmpty(returnValue.Message)) {
                    ToastUtil.showToast(HuojiaXiangqingActivity.this, returnValue.Message);
                } else {
                    ToastUtil.showToast(HuojiaXiangqingActivity.this, getString(R.string.server_error));
                }
            }
        });


        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);

    }

    /**
     * Only the first back event (repeat count 0) dismisses the put-away dialog and is consumed.
     * Repeats and other keys return false and fall to default handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    if (addPartsDialog != null && addPartsDialog.isShowing() && !isFinishing()) {
                        addPartsDialog.dismiss();// 需要判断Activity是否在运行
                    }
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * The reload runs once per flagged return. The scan broadcast is registered on every resume,
     * paired with the unregister in onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (needUpdate) {
            needUpdate = false;
            if (mHuojiaModel != null && !StringUtil.isEmpty(mHuojiaModel.name)) {
                ShelfSearchInfo(mHuojiaModel.name);
            }
        }
        Common.getInstance(this).registerScandBroadCast(new ResultCallback2() {
            @Override
            public void sucess(String value, String origValue) {
                // Routing of scanned values: when the change-shelf dialog is showing, the value
                // (trimmed like request 199) fills its shelf field. Otherwise, unless the price
                // dialog is showing, it is treated as a part code. While the price dialog is
                // showing, scans are dropped.
                if (agreeRefundDialogSkid != null && agreeRefundDialogSkid.isShowing()) {
                    if (value!=null){
                        if (value.toLowerCase().contains("http") && value.toLowerCase().contains("a=hj")) {
                            value = value.substring(value.indexOf("c=") + 2);
                            if (value.indexOf("&") > 0) {
                                value = value.substring(0, value.indexOf("&"));
                            }
                        }
                        et_huojia.setText(value);
                    }

                }else if (agreeRefundDialogPrice==null||agreeRefundDialogPrice!=null&&!agreeRefundDialogPrice.isShowing()){
                    if (scan_number!=null){
                        scan_number.setText(value);
                    }
                // This posts even when the put-away dialog was never opened, so a scan on the main
                // screen puts the part on this shelf directly.
                updateProductShelf(value);

                }


            }
        });
    }

    /**
     * Undoes the onResume registration so scans are not delivered to this screen while it is
     * stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 注销广播
        Common.getInstance(this).unRegisterScanBroadCast2();
    }
    /**
     * Builds a new stock-count dialog on each call and replaces agreeRefundDialogPrice. It shows
     * the book quantities and fills the cost with dis_fprice. OK needs both fields filled, then
     * sends the count through getPanDian and closes.
     */
    public void initPriceDialog(final String whid, final String prodId,final String stkid,final String vendorid, String whname, String enablesell, String fqty, final String fprice,final String dis_fprice) {

        agreeRefundDialogPrice = new Dialog(this, R.style.alertView2);
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_one_key_inqury, null);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView ok = (TextView) view.findViewById(R.id.tv_ok);
        final EditText et_shipansu = (EditText) view.findViewById(R.id.et_shipansu);
        final EditText et_shipanprice = (EditText) view.findViewById(R.id.et_shipanprice);
        TextView tv_zhangMian = (TextView) view.findViewById(R.id.tv_zhangMian);
        TextView tv_keYong = (TextView) view.findViewById(R.id.tv_keYong);
        TextView tv_kuCun = (TextView) view.findViewById(R.id.tv_kuCun);
        TextView tv_chengBen = (TextView) view.findViewById(R.id.tv_chengBen);
        tv_zhangMian.setText("账面("+whname+"  货架："+et_huojiadetail_name.getText().toString()+")");
        tv_keYong.setText("可用:"+StringUtil.subZeroAndDot(enablesell));
        tv_kuCun.setText("库存:"+StringUtil.subZeroAndDot(fqty));
        tv_chengBen.setText("成本:"+StringUtil.exactValue(StringUtil.parseEmpty(dis_fprice)));
        et_shipanprice.setText(StringUtil.exactValue(StringUtil.parseEmpty(dis_fprice)));
        // A dis_fprice containing "*" greys out and disables the cost field; OK then submits
        // fprice instead of the field's text.
        if(StringUtil.isContain(dis_fprice, "*")){
            et_shipanprice.setBackgroundResource(R.color.color_e4e4e4);
            et_shipanprice.setEnabled(false);
        }
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeRefundDialogPrice.dismiss();
            }
        });

        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if("".equals(et_shipansu.getText().toString()) || "".equals(et_shipanprice.getText().toString())){
                    ToastUtil.showToast("实盘数和实盘成本不能为空");
                }else{
                    if (StringUtil.isContain(dis_fprice, "*")) {
                        getPanDian(et_shipansu.getText().toString(), fprice,whid, prodId,stkid,vendorid);
                    } else {
                        getPanDian(et_shipansu.getText().toString(),et_shipanprice.getText().toString() , whid, prodId,stkid,vendorid);
                    }
                    agreeRefundDialogPrice.dismiss();
                }
            }
        });

        // The window's gravity, animation and size are set after show(), with a width of the
        // screen width minus 32 dp converted by CommonUtil.dip2px.
        agreeRefundDialogPrice.show();
        Window dialogWindow = agreeRefundDialogPrice.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        dialogWindow.setLayout(CommonUtil.getScreenWidth(this) - CommonUtil.dip2px(this, 32), WindowManager.LayoutParams.WRAP_CONTENT);
        agreeRefundDialogPrice.setContentView(view);
        agreeRefundDialogPrice.setCanceledOnTouchOutside(true);
    }
    /**
     * The onResume scan callback reads both dialog fields to choose where a scanned value goes;
     * each init method replaces its field with a fresh dialog.
     */
    Dialog agreeRefundDialogSkid,agreeRefundDialogPrice;
    /**
     * Shelf field of the latest change-shelf dialog, written by the request 199 result and by the
     * scan broadcast.
     */
    private EditText et_huojia;
    /**
     * Builds a new change-shelf dialog showing the current warehouse and shelf. Update sends
     * et_huojia's text as the new shelf id through getXiuHuoJia without an empty check, then
     * closes. The scan area opens the camera with request 199.
     */
    public void initDialog(final String whid, final String prodId,final String vendorid, final String whname,final String stkid) {

        agreeRefundDialogSkid = new Dialog(this, R.style.alertView2);
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_update_shelf, null);
        RelativeLayout rl_scan = (RelativeLayout) view.findViewById(R.id.rl_scan);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView update = (TextView) view.findViewById(R.id.tv_update_shelf);
        TextView tv_cangInfo = (TextView) view.findViewById(R.id.tv_cangInfo);
        et_huojia = (EditText) view.findViewById(R.id.et_search);
        tv_cangInfo.setText("当前: "+whname+"  货架："+et_huojiadetail_name.getText().toString());
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeRefundDialogSkid.dismiss();
            }
        });

        update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getXiuHuoJia(et_huojia.getText().toString(), whid, prodId,vendorid);
                agreeRefundDialogSkid.dismiss();
            }
        });
        rl_scan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCapture = new Intent(HuojiaXiangqingActivity.this, MipcaActivityCapture.class);
                intentCapture.putExtra("ignorecomparenum", 1);
                intentCapture.putExtra("morevalue", 1);
                startActivityForResult(intentCapture, 199);
            }
        });
        agreeRefundDialogSkid.show();
        Window dialogWindow = agreeRefundDialogSkid.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        // The height is fixed at 185 dp converted to pixels; the width follows the same rule as
        // the price dialog.
        dialogWindow.setLayout(CommonUtil.getScreenWidth(this) - CommonUtil.dip2px(this, 32), CommonUtil.dip2px(this, 185));
        agreeRefundDialogSkid.setContentView(view);
        agreeRefundDialogSkid.setCanceledOnTouchOutside(true);
    }
    /**
     * Posts ReportsAction.BalanceUpdateQty with the counted quantity and price plus the user's
     * identity and token. The loading dialog shown here is dismissed by GetPanDian on either
     * outcome.
     */
    public void getPanDian(String shiPanNums,String shiPanPirce,String whid,String prodId,String stkId,String vendorid) {
        showLoadDialog();
        Paramats personP = new Paramats("ReportsAction.BalanceUpdateQty", mUser.rentid);
        personP.setParameter("rentid",  mUser.rentid);
        personP.setParameter("chainid", mUser.chainid);
        personP.setParameter("userid", mUser.userid);
        personP.setParameter("usertoken", mUser.userToken);
        personP.setParameter("vendorid", vendorid);
        personP.setParameter("stkId", stkId);
        personP.setParameter("whid", whid);
        personP.setParameter("prodId", prodId);
        personP.setParameter("qty", shiPanNums);
        personP.setParameter("price", shiPanPirce);
        personP.setParameter("createrName", mUser.username);
        personP.setParameter("createrId",  mUser.userid);

        new ApiCaller2(new GetPanDian(HuojiaXiangqingActivity.this)).entrace(Constant.getErpUrl(HuojiaXiangqingActivity.this), personP, this, false);
    }
    /**
     * Posts ReportsAction.StkIdForEdit to move the product to stkId within the warehouse;
     * GetXiuHuoJia dismisses the loading dialog and reloads the current shelf on success.
     */
    public void getXiuHuoJia(String stkId,String whid,String prodId,String vendoridStr) {
        showLoadDialog();
        Paramats personP = new Paramats("ReportsAction.StkIdForEdit", mUser.rentid);
        personP.setParameter("userid", mUser.userid);
        personP.setParameter("usertoken", mUser.userToken);
        personP.setParameter("stkId", stkId);
        personP.setParameter("whid", whid);
        personP.setParameter("prodId", prodId);
        personP.setParameter("vendorid", vendoridStr);
        new ApiCaller2(new GetXiuHuoJia(HuojiaXiangqingActivity.this)).entrace(Constant.getErpUrl(HuojiaXiangqingActivity.this), personP, this, false);
    }
    /**
     * On success the body is not read; the dialog is closed and the current shelf is reloaded. On
     * failure it toasts the parsed message or the generic server error.
     */
    private class GetXiuHuoJia extends DefaultHttpCallback {
        public GetXiuHuoJia(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ShelfSearchInfo(StringUtil.parseEmpty(mHuojiaModel.name));
        }


        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(getApplicationContext(),returnValue.Message);
            } else {
                ToastUtil.showToast(getApplicationContext(),getString(R.string.server_error));
            }
        }
    }
    /**
     * Handles the count response the same way as GetXiuHuoJia: it reloads the shelf on success and
     * toasts the message or the server error on failure.
     */
    private class GetPanDian extends DefaultHttpCallback {
        public GetPanDian(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ShelfSearchInfo(StringUtil.parseEmpty(mHuojiaModel.name));
        }


        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(getApplicationContext(),returnValue.Message);
            } else {
                ToastUtil.showToast(getApplicationContext(),getString(R.string.server_error));
            }
        }
    }
}
