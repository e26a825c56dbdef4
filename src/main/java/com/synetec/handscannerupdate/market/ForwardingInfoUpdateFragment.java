/*
 * Lists what a delivery document ships, either its documents or its packages, and opens a detail
 * page on tap. The host must call getTopDatas before the view is created, because onCreateView
 * reads pagOrDocno for the heading and loads data with mid straight away. The one request returns
 * both dtDocs and dtPacks, but only the table chosen by pagOrDocno goes into mList. The adapter
 * and click handler tell rows apart by runtime type.
 */
package com.synetec.handscannerupdate.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.adapt.MarketRowAdapter;
import com.synetec.handscannerupdate.mymodle.PackForwardingModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流发运单的发运信息：按单据发运（pagOrDocno 0）列出单据，按箱包发运（1）列出箱包；
 * 点单据看配件明细，点箱包看装箱清单。
 */
public class ForwardingInfoUpdateFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Set only through getTopDatas; if it is never called, mid is null and pagOrDocno is 0, which
     * means documents.
     */
    String mid;
    int pagOrDocno;
    /**
     * Holds one kind per load, but is typed Object so the same adapter and click handler can serve
     * both kinds by branching on instanceof.
     */
    List<Object> mList = new ArrayList<>();
    MarketRowAdapter<Object> mAdapter;

    /**
     * Only stores the values; it does not load. The load happens in onCreateView, so calling this
     * after the view exists changes nothing until getDatas runs again.
     */
    public void getTopDatas(String mid, int pagOrDocno) {
        this.mid = mid;
        this.pagOrDocno = pagOrDocno;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_list, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(pagOrDocno == 0 ? "发运的单据" : "发运的箱包");
        ListView lv = view.findViewById(R.id.lv);
        mAdapter = new MarketRowAdapter<Object>(getActivity(), mList) {
            @Override
            protected String name(Object item) {
                // Anything that is not a package is cast as a document, so mList may only ever
                // hold these two types.
                if (item instanceof PackForwardingModle) {
                    return "箱包：" + s(((PackForwardingModle) item).packagecode);
                }
                return "单据：" + s(((LogisticsD_InfoModle) item).docno);
            }

            @Override
            protected String info(Object item) {
                // Both kinds show their own behalfamt through s, with the same label.
                return "代收：" + s(item instanceof PackForwardingModle ? ((PackForwardingModle) item).behalfamt : ((LogisticsD_InfoModle) item).behalfamt);
            }
        };
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
        getDatas();
        return view;
    }

    /**
     * 获取发运单的单据/箱包
     */
    public void getDatas() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.GetSalDeliveryInfo", mUser.rentid);
        paramats.setParameter("mid", mid);
        new ApiCaller2(new GetDatas(getActivity())).entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }

    private class GetDatas extends DefaultHttpCallback {

        public GetDatas(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // pagOrDocno 0 selects dtDocs, and any other value selects dtPacks, so 1 and 2 both
            // show packages. The raw List lets either element type go into the Object list.
            List rows = pagOrDocno == 0 ? returnValue.getPersons("dtDocs", LogisticsD_InfoModle.class)
                    : returnValue.getPersons("dtPacks", PackForwardingModle.class);
            // Cleared before adding, so a reload replaces the rows instead of appending. A missing
            // table leaves the list empty.
            mList.clear();
            if (rows != null) {
                mList.addAll(rows);
            }
            // The adapter wraps mList itself, so a notify is all that is needed to show the new
            // rows.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            ToastUtil.showToast(getActivity(), returnValue != null ? returnValue.Message : getString(R.string.server_error));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = mList.get(position);
        Intent intent;
        // Packages open the packing list and documents open the parts detail, each receiving the
        // row object itself as a Serializable extra.
        if (item instanceof PackForwardingModle) {
            intent = new Intent(getActivity(), PackInfoActivity.class);
            intent.putExtra("packForwardingModle", (PackForwardingModle) item);
        } else {
            intent = new Intent(getActivity(), MarkProdDocnoInfoActivity.class);
            intent.putExtra("logisticsD_infoModle", (LogisticsD_InfoModle) item);
        }
        startActivity(intent);
    }
}
