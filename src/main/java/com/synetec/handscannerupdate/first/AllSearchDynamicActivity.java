/*
 * Builds the search form from controls the server describes for the given pag, instead of the
 * parent's fixed rows. It keeps every returned control and adds one row per control, turning each
 * control type into a row kind. When the user confirms, the parent's collected criteria go back
 * together with the raw control list, so the caller can match row tags to controls.
 */
package com.synetec.handscannerupdate.first;

import android.content.Intent;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyStringUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.mymodle.DynamicControlModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态搜索条件页：条件控件由服务器按 pag 给出，确定后返回 "dynamicModles"（控件）和 "mapModle"（填了的条件）。
 * ctrlType：0/1/2 文本，3 下拉搜索器（从历史搜索里选，data_source 为控件名），4 日期区间，5 数量区间
 */
public class AllSearchDynamicActivity extends AllStatisticsSearchActivity {

    /**
     * Every control received from the server, in arrival order. It is returned unchanged under
     * "dynamicModles" so the caller can match each result entry's pag, which is the control name,
     * back to its control.
     */
    ArrayList<DynamicControlModle> dynamicModles = new ArrayList<>();

    @Override
    protected void initRows(String pag) {
        // This override does not call the parent's initRows, so no fixed rows such as the document
        // number row are added here.
        showLoadDialog();
        Paramats paramats = new Paramats("CommonAction.GetDynamicControls", mUser.rentid);
        paramats.setParameter("pag", pag);
        new ApiCaller2(new DefaultHttpCallback(this) {
            @Override
            public void onResponseSuccess(String result) {
                dismissLoadDialog();
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                // A missing or unparsable body, or no "table" entry, ends here with no rows added,
                // leaving the form empty.
                List<DynamicControlModle> list = value == null ? null : value.getPersons("table", DynamicControlModle.class);
                if (list == null) {
                    return;
                }
                dynamicModles.addAll(list);
                for (DynamicControlModle modle : list) {
                    // The type is compared as a string after SubZero. Only "3", "4" and "5" select
                    // PICK, DATE and RANGE; every other value, including 0, 1, 2 or an unknown
                    // type, becomes TEXT.
                    String ctrlType = MyStringUtil.SubZero(modle.getCtrlType());
                    int type = "3".equals(ctrlType) ? PICK : "4".equals(ctrlType) ? DATE : "5".equals(ctrlType) ? RANGE : TEXT;
                    // The control name is both the row tag and the data_source for picker rows,
                    // and the label falls back to the name when title is empty. Example: a type-3
                    // control named customer with an empty title becomes a PICK row labelled
                    // customer that opens history search with data_source customer.
                    addRow(new Row(modle.getName(), StringUtil.isEmpty(modle.title) ? modle.getName() : modle.title, type, modle.getName()));
                }
            }

            @Override
            public void onResponseFailed(String result) {
                dismissLoadDialog();
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                ToastUtil.showToast(AllSearchDynamicActivity.this, value != null ? value.Message : getString(R.string.server_error));
            }
        }).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    @Override
    protected Intent getResultIntent() {
        // Replaces the parent's "map" result. Criteria go under "mapModle", still keyed by row
        // index, next to the control list.
        return new Intent().putExtra("mapModle", getSearchMap()).putExtra("dynamicModles", dynamicModles);
    }
}
