/*
 * Lets the user pick one suggestion record from the server and returns it to the caller. It
 * fetches suggestions for the data_source the caller passed and shows each as a plain text line.
 * The list loads once on open with an empty keyword, and again each time the search button is
 * pressed, using the trimmed text. mList and the adapter are rebuilt together in the same order,
 * so a tapped position always indexes the matching record, which goes back as "historyModle" with
 * RESULT_OK.
 */
package com.synetec.handscannerupdate.first;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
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
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索：按 data_source（freight_company 物流公司、staff 职员、customer 客户 ...）查找，点选一条后以 "historyModle" 返回
 */
public class AllSearchHistoryActivity extends BaseActivity {

    /**
     * Records behind the visible lines. The adapter holds only display strings, so this list must
     * stay index-aligned with it.
     */
    List<LiShiSearchHistoryModle> mList = new ArrayList<>();
    /**
     * Starts with an empty list of its own; lines are only added in the response handler.
     */
    ArrayAdapter<String> adapter;
    EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_search_history);
        ((TextView) findViewById(R.id.title)).setText("搜索");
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
                // Pressing search replaces the current results. A blank field repeats the
                // empty-keyword load.
                getSuggestData(et_search.getText().toString().trim());
            }
        });
        ListView lv_list = (ListView) findViewById(R.id.lv_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mList because each response clears and refills
                // both lists in the same loop.
                setResult(RESULT_OK, new Intent().putExtra("historyModle", mList.get(position)));
                finish();
            }
        });
        // Initial load with an empty keyword, so the list is not blank before the first search.
        getSuggestData("");
    }

    /**
     * Sends the keyword, the user token and the caller's data_source. The request asks for a
     * single Pager(1, 50) page, and there is no further paging here.
     */
    private void getSuggestData(String keyword) {
        Paramats paramats = new Paramats("ReportsAction.GetSuggestData", mUser.rentid);
        paramats.setParameter("usertoken", userToken);
        paramats.setParameter("keyword", keyword);
        paramats.setParameter("data_source", getIntent().getStringExtra("data_source"));
        // from_module is read from app-wide storage and is only sent when it is non-empty, so a
        // caller that never set it sends no such parameter.
        Object fromModule = AppContext.getInstance().get("from_module");
        if (!StringUtil.isEmpty(fromModule)) {
            paramats.setParameter("from_module", fromModule.toString());
        }
        paramats.Pager = new Pager(1, 50);
        new ApiCaller2(new DefaultHttpCallback(this) {
            @Override
            public void onResponseSuccess(String result) {
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                List<LiShiSearchHistoryModle> list = value == null ? null : value.getPersons("data", LiShiSearchHistoryModle.class);
                // Both lists are cleared even when parsing fails or "data" is missing, so a bad
                // response empties the list instead of leaving old lines that no longer match
                // mList.
                mList.clear();
                adapter.clear();
                if (list != null) {
                    mList.addAll(list);
                    for (LiShiSearchHistoryModle modle : list) {
                        // A line is the name through parseEmpty, then two spaces and tel, but only
                        // when tel is non-empty. Example: name A with tel 123 shows "A  123"; with
                        // no tel it shows just "A".
                        adapter.add(StringUtil.parseEmpty(modle.getName()) + (StringUtil.isEmpty(modle.tel) ? "" : "  " + modle.tel));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseFailed(String result) {
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                // Shows the server's Message when the body parses, otherwise the generic server
                // error text. The list is left as it was.
                ToastUtil.showToast(AllSearchHistoryActivity.this, value != null ? value.Message : getString(R.string.server_error));
            }
        }).entrace(Constant.getErpUrl(this), paramats, this, false);
    }
}
