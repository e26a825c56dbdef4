/*
 * Shows one customer's documents and packages waiting to ship and hands the selection on to the
 * delivery form. onCreate reads the customer, date range and package extras, then getDatas fetches
 * dtCustomer, dtDocs and dtPacks and puts documents first and packages after them in one mixed
 * list. A tap toggles a row's isCheck, a long press opens its detail page, and the button forwards
 * the whole list plus customer info to LogisticsDeliveryUpdateActivity. When that page returns
 * RESULT_OK, this screen finishes with RESULT_OK too, so the caller can refresh.
 */
package com.synetec.handscannerupdate.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.adapt.MarketRowAdapter;
import com.synetec.handscannerupdate.mymodle.PackForwardingModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户待发运的单据和箱包：勾选后去填写物流发运单，发运成功后 RESULT_OK 返回。
 * 点一行勾选/取消，长按看单据配件明细或箱包装箱清单。
 * 从打包（isDaBao）进来时，packageId 对应的箱包默认勾选。
 */
public class LogisticsYetInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Extras from the caller. packageId and the two dates may be null and are then sent through
     * parseEmpty; customerName may be filled from the response.
     */
    String customerId, customerName, starttime, endtime, packageId;
    /**
     * True when opened from packing; only then is the package matching packageId preselected.
     */
    boolean isDaBao;
    /**
     * 客户的收货信息（tel、mobie、address），收货人信息为空时用它
     */
    LogisticsD_InfoModle customerInfo = new LogisticsD_InfoModle();
    /**
     * LogisticsD_InfoModle（单据）和 PackForwardingModle（箱包）
     */
    ArrayList<Object> mList = new ArrayList<>();
    /**
     * Built on mList itself, so changes to the list or to a row's isCheck show after
     * notifyDataSetChanged.
     */
    MarketRowAdapter<Object> mAdapter;
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_list);
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        isDaBao = getIntent().getBooleanExtra("isDaBao", false);
        packageId = getIntent().getStringExtra("packageId");

        ((TextView) findViewById(R.id.title)).setText("待发运");
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_content = findViewById(R.id.tv_content);
        TextView tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setText("去发运");
        tv_ok.setVisibility(View.VISIBLE);
        tv_ok.setOnClickListener(this);
        ListView lv = findViewById(R.id.lv);
        // Each override branches on runtime type; anything that is not a package is cast as a
        // document, so mList may hold only these two types.
        mAdapter = new MarketRowAdapter<Object>(this, mList) {
            @Override
            protected String name(Object item) {
                if (item instanceof PackForwardingModle) {
                    return "箱包：" + s(((PackForwardingModle) item).packagecode);
                }
                return "单据：" + s(((LogisticsD_InfoModle) item).docno);
            }

            @Override
            protected String info(Object item) {
                if (item instanceof PackForwardingModle) {
                    PackForwardingModle m = (PackForwardingModle) item;
                    return "可代收：" + s(m.behalfamt) + "  " + s(m.deliveryaddr);
                }
                LogisticsD_InfoModle m = (LogisticsD_InfoModle) item;
                return "可代收：" + s(m.behalfamt) + "  " + s(m.deliveryaddr);
            }

            @Override
            protected Boolean checked(Object item) {
                // Reads the flag stored on the row object, so the toggle in onItemClick is what
                // the checkbox shows after the next notify.
                return item instanceof PackForwardingModle ? ((PackForwardingModle) item).isCheck : ((LogisticsD_InfoModle) item).isCheck;
            }
        };
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
        // The list starts empty and fills only when the response arrives.
        getDatas();
    }

    /**
     * 获取客户待发运的单据和箱包
     */
    public void getDatas() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.GetWaitDeliveryByCustomer", mUser.rentid);
        paramats.setParameter("customerId", customerId);
        // Absent values go through parseEmpty, so the request carries these keys even when the
        // caller passed nothing.
        paramats.setParameter("packageId", StringUtil.parseEmpty(packageId));
        paramats.setParameter("begin_Date", StringUtil.parseEmpty(starttime));
        paramats.setParameter("end_Date", StringUtil.parseEmpty(endtime));
        new ApiCaller2(new GetDatas(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetDatas extends DefaultHttpCallback {

        public GetDatas(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // Only the first customer row is used. When none comes back, customerInfo keeps its
            // previous value, at first an empty object, so the contact fields read below may be
            // null.
            List<LogisticsD_InfoModle> customers = returnValue.getPersons("dtCustomer", LogisticsD_InfoModle.class);
            if (customers != null && customers.size() != 0) {
                customerInfo = customers.get(0);
            }
            // A name passed in by the caller wins; the server's name fills in only when the caller
            // sent none.
            if (StringUtil.isEmpty(customerName)) {
                customerName = customerInfo.customername;
            }
            // The header shows name, mobile and phone on one line, separated by two spaces, with
            // the address on the next line.
            tv_content.setText(StringUtil.parseEmpty(customerName) + "  " + StringUtil.parseEmpty(customerInfo.mobie)
                    + "  " + StringUtil.parseEmpty(customerInfo.tel) + "\n" + StringUtil.parseEmpty(customerInfo.address));
            // Rebuilding drops earlier selections. Documents arrive unchecked, and packages are
            // marked again below.
            mList.clear();
            List<LogisticsD_InfoModle> docs = returnValue.getPersons("dtDocs", LogisticsD_InfoModle.class);
            if (docs != null) {
                mList.addAll(docs);
            }
            List<PackForwardingModle> packs = returnValue.getPersons("dtPacks", PackForwardingModle.class);
            if (packs != null) {
                for (PackForwardingModle pack : packs) {
                    // A package is checked only when isDaBao is true and its packageid matches
                    // packageId under StringUtil.isSame. Example: opened from packing with
                    // packageId P1, pack P1 starts checked and P2 does not; opened any other way,
                    // none start checked.
                    pack.isCheck = isDaBao && StringUtil.isSame(pack.packageid, packageId);
                }
                // Packages are appended after all documents, so documents always come first in the
                // list.
                mList.addAll(packs);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsYetInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsYetInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly because the adapter was built on the same list.
        Object item = mList.get(position);
        if (item instanceof PackForwardingModle) {
            ((PackForwardingModle) item).isCheck = !((PackForwardingModle) item).isCheck;
        } else {
            ((LogisticsD_InfoModle) item).isCheck = !((LogisticsD_InfoModle) item).isCheck;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = mList.get(position);
        Intent intent;
        if (item instanceof PackForwardingModle) {
            intent = new Intent(this, PackInfoActivity.class);
            intent.putExtra("packForwardingModle", (PackForwardingModle) item);
        } else {
            intent = new Intent(this, MarkProdDocnoInfoActivity.class);
            intent.putExtra("logisticsD_infoModle", (LogisticsD_InfoModle) item);
        }
        startActivity(intent);
        // Returning true consumes the long press, so onItemClick does not also toggle the row.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_ok:
                // Counts both kinds: the button only needs one checked row of either type to
                // proceed.
                boolean hasCheck = false;
                for (Object item : mList) {
                    // The non-short-circuit |= visits every row and keeps hasCheck true once any
                    // row is checked.
                    hasCheck |= item instanceof PackForwardingModle ? ((PackForwardingModle) item).isCheck : ((LogisticsD_InfoModle) item).isCheck;
                }
                if (!hasCheck) {
                    ToastUtil.showToast(this, "请先勾选要发运的单据或箱包");
                    return;
                }
                Intent intent = new Intent(this, LogisticsDeliveryUpdateActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("customerName", customerName);
                // The whole list is sent, checked and unchecked rows alike; each object carries
                // its own isCheck, so the receiver can tell which rows were chosen.
                intent.putExtra("modles", mList);
                intent.putExtra("logisticsD_InfoModle", customerInfo);
                // Request code 1 is the only one onActivityResult acts on.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发运单已保存或审核：通知上一页刷新
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Returns this screen's own starting intent as the result data, so the caller gets its
            // own extras back.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }
}
