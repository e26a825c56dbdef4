/*
 * Searches inventory by keyword and lets the user edit a row's shelf or post a one-key stock
 * count. A search posts StockAction.GetInventoryList, and the "table" rows of the reply replace
 * the contents of mList, which InventoryQueryListAdapt renders. Both edit dialogs post through the
 * same send helper with list set to false. On success that path ignores the reply and runs the
 * search again, so the list is always refreshed from the server and never patched locally.
 * setIsScollview stops the list from taking touches while the adapter's currentOpen is not -1.
 */
package com.synetec.handscannerupdate.warehouse;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.warehouse.adapt.InventoryQueryListAdapt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 库存查询：按关键词查库存，行上可改货架、一键盘点、打印
 */
public class InventoryQueryListActivity extends BaseActivity {

    /**
     * Shared by reference with mAdapt. It is only cleared and refilled in place here, never
     * reassigned, so the adapter always sees the current rows.
     */
    List<Map<String, Object>> mList = new ArrayList<>();
    InventoryQueryListAdapt mAdapt;
    ListView lvList;
    EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_inventory_query);
        ((TextView) findViewById(R.id.title)).setText("库存查询");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInventoryList();
            }
        });
        lvList = (ListView) findViewById(R.id.lv_list);
        // The adapter must exist before the first search, because the success callback calls
        // mAdapt.notifyDataSetChanged().
        mAdapt = new InventoryQueryListAdapt(this, mList);
        lvList.setAdapter(mAdapt);
        // The first search runs on open with whatever the search box holds.
        getInventoryList();
    }

    /**
     * Sends the trimmed keyword with a fixed Pager(1, 50), so every search asks for the same page
     * and no later pages are ever requested.
     */
    private void getInventoryList() {
        // Matched by dismissLoadDialog in both the success and failure callbacks of send.
        showLoadDialog();
        Paramats paramats = new Paramats("StockAction.GetInventoryList", mUser.rentid);
        paramats.setParameter("keyword", et_search.getText().toString().trim());
        paramats.Pager = new Pager(1, 50);
        send(paramats, true);
    }

    /**
     * 发请求；list 为 true 时用表 table 刷新列表，否则成功后重新查询
     */
    private void send(Paramats paramats, final boolean list) {
        // With list true the reply is parsed into the table. With list false only success matters,
        // and getInventoryList reopens the load dialog for the follow-up search.
        new ApiCaller2(new DefaultHttpCallback(this) {
            @Override
            public void onResponseSuccess(String result) {
                dismissLoadDialog();
                // Edit replies are not read. The follow-up search brings in the changed shelf or
                // quantity.
                if (!list) {
                    getInventoryList();
                    return;
                }
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                // The list is cleared before adding, so results replace the old rows. If parsing
                // gives null, the list is left empty and shown empty.
                mList.clear();
                if (value != null) {
                    mList.addAll(value.getDataTableFieldValue("table"));
                }
                mAdapt.notifyDataSetChanged();
            }

            @Override
            public void onResponseFailed(String result) {
                dismissLoadDialog();
                // Shows the server's Message when the error body parses, otherwise the generic
                // server_error string.
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                ToastUtil.showToast(InventoryQueryListActivity.this, value != null ? value.Message : getString(R.string.server_error));
            }
        }).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Inflates the layout into a styled Dialog, wires its tv_cancle view to dismiss, and shows it.
     * The inflated view comes back through out[0] because the method already returns the Dialog.
     * Every layout passed in must contain a tv_cancle view.
     */
    private Dialog showDialog(int layout, View[] out) {
        final Dialog dialog = new Dialog(this, R.style.alertView2);
        View view = LayoutInflater.from(this).inflate(layout, null);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        out[0] = view;
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 改货架
     */
    public void initDialog(final String whid, final String prodId, final String vendorid, String whname, String stkid) {
        // Change-shelf dialog. It shows the current warehouse and shelf, then posts
        // ReportsAction.StkIdForEdit with the typed shelf, sent as is without trimming, keyed by
        // whid, prodId and vendorid.
        View[] views = new View[1];
        final Dialog dialog = showDialog(R.layout.dlg_update_shelf, views);
        ((TextView) views[0].findViewById(R.id.tv_cangInfo)).setText("当前: " + whname + "  货架：" + StringUtil.parseEmpty(stkid));
        final EditText et_huojia = (EditText) views[0].findViewById(R.id.et_search);
        views[0].findViewById(R.id.tv_update_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Paramats paramats = new Paramats("ReportsAction.StkIdForEdit", mUser.rentid);
                paramats.setParameter("userid", mUser.userid);
                paramats.setParameter("usertoken", mUser.userToken);
                paramats.setParameter("stkId", et_huojia.getText().toString());
                paramats.setParameter("whid", whid);
                paramats.setParameter("prodId", prodId);
                paramats.setParameter("vendorid", vendorid);
                // The load dialog covers the request. send dismisses it on reply, and a successful
                // edit then opens it again for the re-query.
                showLoadDialog();
                send(paramats, false);
                // The dialog closes as soon as the request is sent, without waiting for the reply.
                // Errors appear only as a toast.
                dialog.dismiss();
            }
        });
    }

    /**
     * 一键盘点
     */
    public void initPriceDialog(final String whid, final String prodId, final String stkid, final String vendorid, String whname,
                                String enablesell, String fqty, final String fprice, final String dis_fprice) {
        // One-key count dialog. It shows the book figures, prefills the cost from dis_fprice, and
        // on confirm posts ReportsAction.BalanceUpdateQty with the counted quantity and cost for
        // this warehouse, product, vendor and existing shelf.
        View[] views = new View[1];
        final Dialog dialog = showDialog(R.layout.dlg_one_key_inqury, views);
        View view = views[0];
        final EditText et_shipansu = (EditText) view.findViewById(R.id.et_shipansu);
        final EditText et_shipanprice = (EditText) view.findViewById(R.id.et_shipanprice);
        ((TextView) view.findViewById(R.id.tv_zhangMian)).setText("账面(" + whname + "  货架：" + StringUtil.parseEmpty(stkid) + ")");
        ((TextView) view.findViewById(R.id.tv_keYong)).setText("可用:" + StringUtil.subZeroAndDot(enablesell));
        ((TextView) view.findViewById(R.id.tv_kuCun)).setText("库存:" + StringUtil.subZeroAndDot(fqty));
        ((TextView) view.findViewById(R.id.tv_chengBen)).setText("成本:" + StringUtil.exactValue(StringUtil.parseEmpty(dis_fprice)));
        // The editable cost starts as the displayed cost, so a user who only enters a quantity
        // sends that cost unchanged.
        et_shipanprice.setText(StringUtil.exactValue(StringUtil.parseEmpty(dis_fprice)));
        // 成本被隐藏（含 *）时不能改，发送原成本
        final boolean hidden = StringUtil.isContain(dis_fprice, "*");
        // Locking the field keeps a masked display value from being edited and sent as a price.
        et_shipanprice.setEnabled(!hidden);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts must be non-empty. When the cost is hidden, its field still holds the
                // prefilled text, so only the quantity normally triggers this check.
                if ("".equals(et_shipansu.getText().toString()) || "".equals(et_shipanprice.getText().toString())) {
                    ToastUtil.showToast("实盘数和实盘成本不能为空");
                    return;
                }
                Paramats paramats = new Paramats("ReportsAction.BalanceUpdateQty", mUser.rentid);
                paramats.setParameter("rentid", mUser.rentid);
                paramats.setParameter("chainid", mUser.chainid);
                paramats.setParameter("userid", mUser.userid);
                paramats.setParameter("usertoken", mUser.userToken);
                paramats.setParameter("vendorid", vendorid);
                // The shelf sent is the row's existing stkid, which this dialog cannot change.
                paramats.setParameter("stkId", stkid);
                paramats.setParameter("whid", whid);
                paramats.setParameter("prodId", prodId);
                paramats.setParameter("qty", et_shipansu.getText().toString());
                // Example: if dis_fprice contains "*", hidden is true and the raw fprice argument
                // is sent instead of the masked text in the field. Otherwise the field text is
                // sent.
                paramats.setParameter("price", hidden ? fprice : et_shipanprice.getText().toString());
                paramats.setParameter("createrName", mUser.username);
                paramats.setParameter("createrId", mUser.userid);
                showLoadDialog();
                send(paramats, false);
                dialog.dismiss();
            }
        });
    }

    /**
     * 有行打开了操作时，列表不滚动
     */
    public void setIsScollview() {
        // Returning true consumes the touch, so the list cannot scroll while a row is open. For
        // example, currentOpen 3 blocks it and -1 lets touches through. Calling this again
        // replaces the listener.
        lvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mAdapt.currentOpen != -1;
            }
        });
    }
}
