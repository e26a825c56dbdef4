/*
 * Lists one customer's contacts, one line each with linkname, mobile and duty, loaded by
 * CustomerAction.GetCustomerLinkList for the id stored through getTopParamt. onCreateView creates
 * the adapter and then starts the load. getLinkInfos therefore does nothing if called before the
 * view exists, and it can be called again later to reload the list.
 */
package com.synetec.handscannerupdate.basis.customer_update;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户详情：联系人
 */
public class LinkNameFragment extends BaseFragment {

    String customerId, customerName;
    ArrayAdapter<String> adapter;

    /**
     * Call this before the view is created, because the load started from onCreateView reads
     * customerId.
     */
    public void getTopParamt(String customerId, String customerName) {
        this.customerId = customerId;
        this.customerName = customerName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // The adapter starts with an empty list; rows arrive only after the response.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        getLinkInfos();
        return listView;
    }

    /**
     * 取客户的联系人（表 table：linkname、mobile、duty）
     */
    public void getLinkInfos() {
        Context context = getActivity();
        // Nothing is sent without an activity, a logged-in user or an adapter; the adapter check
        // covers calls made before onCreateView.
        if (context == null || mUser == null || adapter == null) {
            return;
        }
        Paramats paramats = new Paramats("CustomerAction.GetCustomerLinkList", mUser.rentid);
        paramats.setParameter("customerid", customerId);
        new ApiCaller2(new DefaultHttpCallback(context) {
            @Override
            public void onResponseSuccess(String result) {
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                // Rows are read as raw maps from "table" instead of typed models, and each column
                // is fetched by name with StringUtil.getMapValue.
                List<Map<String, Object>> table = value == null ? null : value.getDataTableFieldValue("table");
                // The list is cleared before it is refilled, so a repeated load replaces the rows
                // instead of appending; a null table leaves the list empty.
                adapter.clear();
                if (table != null) {
                    for (Map<String, Object> row : table) {
                        adapter.add(StringUtil.getMapValue(row, "linkname") + "  " + StringUtil.getMapValue(row, "mobile") + "  " + StringUtil.getMapValue(row, "duty"));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseFailed(String result) {
                // A failed call also empties the list, so contacts from an earlier load do not
                // stay on screen after an error.
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        }).entrace(Constant.getErpUrl(context), paramats, context, false);
    }
}
