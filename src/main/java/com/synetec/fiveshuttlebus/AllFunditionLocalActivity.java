/*
 * Shows a fixed list of desk modules, each with a check mark, and lets the user toggle which of
 * them are kept in a per-user list of module code strings stored through SharedPreferencesHelper.
 * The key is "deskModuleCodes" plus the user id. onCreate creates the shared mList before initView
 * runs. initView hands that same list to the adapter and then fills it in setShareDeskModulCode,
 * so the adapter sees new items by reference and only needs notifyDataSetChanged. Tapping a row
 * flips its setted flag and writes the updated code list back.
 */
package com.synetec.fiveshuttlebus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.basis.model.GetDeskModuleList;

import java.util.ArrayList;
import java.util.List;

public class AllFunditionLocalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ListView lv;
    SharedPreferencesHelper sp;
    List<GetDeskModuleList> mList;
    AllFunditionLocalAdapter allFunditionLocalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_fundition_local);
        // The list must exist before initView, because the adapter is built on this exact
        // instance.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        initView();
    }

    public void initView() {
        sp = new SharedPreferencesHelper(this);
        ((TextView) findViewById(R.id.title)).setText("更多功能");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        lv = (ListView) findViewById(R.id.lv);
        // The adapter keeps this list reference, so items added to mList afterwards appear once
        // notifyDataSetChanged is called.
        allFunditionLocalAdapter = new AllFunditionLocalAdapter(this, mList);
        lv.setAdapter(allFunditionLocalAdapter);
        lv.setOnItemClickListener(this);
        // This must run after the adapter is created, because it ends by calling
        // notifyDataSetChanged on allFunditionLocalAdapter.
        setShareDeskModulCode();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            finish();

        }
    }

    /**
     * 获取当前缓存的项目
     */
    public void setShareDeskModulCode() {
        // The stored list is null when nothing was ever saved for this user; the marking loop
        // below checks for that.
        List<String> list = sp.getList("deskModuleCodes" + mUser.userid);
        // The four listed rentid values get only codes 10007 and 10008; every other rentid gets
        // codes 10001 through 10006. All items start unchecked (setted 0).
        if (StringUtil.isSame(mUser.rentid, "40965") || StringUtil.isSame(mUser.rentid, "1141")
                || StringUtil.isSame(mUser.rentid, "4358")
                || StringUtil.isSame(mUser.rentid, "29986")) {
            GetDeskModuleList g1 = new GetDeskModuleList();
            g1.code = 10007;
            g1.name = "装车任务";
            g1.setted = 0;
            mList.add(g1);
            GetDeskModuleList g2 = new GetDeskModuleList();
            g2.code = 10008;
            g2.name = "配送任务";
            g2.setted = 0;
            mList.add(g2);
        } else {
            GetDeskModuleList g1 = new GetDeskModuleList();
            g1.code = 10001;
            g1.name = "物流发货";
            g1.setted = 0;
            mList.add(g1);
            GetDeskModuleList g2 = new GetDeskModuleList();
            g2.code = 10002;
            g2.name = "自提任务";
            g2.setted = 0;
            mList.add(g2);
            GetDeskModuleList g3 = new GetDeskModuleList();
            g3.code = 10003;
            g3.name = "验货";
            g3.setted = 0;
            mList.add(g3);
            GetDeskModuleList g4 = new GetDeskModuleList();
            g4.code = 10004;
            g4.name = "物流任务";
            g4.setted = 0;
            mList.add(g4);
            GetDeskModuleList g5 = new GetDeskModuleList();
            g5.code = 10005;
            g5.name = "配送任务-新";
            g5.setted = 0;
            mList.add(g5);
            GetDeskModuleList g6 = new GetDeskModuleList();
            g6.code = 10006;
            g6.name = "送货任务-新";
            g6.setted = 0;
            mList.add(g6);
        }


        // Each stored string is compared with each item's code written as a decimal string. For
        // example, stored ["10003"] checks only the item with code 10003. Stored codes with no
        // matching item are ignored.
        for (int i = 0; list != null && i < list.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (StringUtil.isSame(list.get(i), "" + mList.get(j).code)) {
                    mList.get(j).setted = 1;
                }
            }

        }
        allFunditionLocalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The click position indexes mList directly, because the adapter draws mList in order.
        GetDeskModuleList getDeskModuleList = mList.get(i);
        getDeskModuleList.setted = getDeskModuleList.setted == 0 ? 1 : 0;
        allFunditionLocalAdapter.notifyDataSetChanged();

        //保存信息
        List<String> mods = sp.getList("deskModuleCodes" + mUser.userid);
        // If the code is found and the item is now unchecked, that entry is removed and saved, and
        // isGiveUp skips the append. In every other case, including a found code whose item is now
        // checked, the code string is appended and saved. The break stops at the first match, so
        // removing at index j happens only once.
        if (mods != null) {
            boolean isGiveUp = false;
            for (int j = 0; j < mods.size(); j++) {
                if (StringUtil.isSame(mods.get(j), "" + getDeskModuleList.code)) {
                    if (getDeskModuleList.setted == 0) {
                        mods.remove(j);
                        sp.putList("deskModuleCodes" + mUser.userid, mods);
                        isGiveUp = true;
                    }
                    break;
                }
            }
            if (!isGiveUp) {
                mods.add("" + getDeskModuleList.code);
                sp.putList("deskModuleCodes" + mUser.userid, mods);
            }
        } else {
            // With no stored list yet, a new list holding just this code is saved, whatever the
            // new setted value is.
            List<String> moduleCodes = new ArrayList<>();
            moduleCodes.add("" + getDeskModuleList.code);
            sp.putList("deskModuleCodes" + mUser.userid, moduleCodes);
        }
    }
}
