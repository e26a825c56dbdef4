/*
 * Lists group-buy and flash-sale products and edits them in memory. mList starts empty and is
 * shared by reference with GroupTimeLimitAdapt, so both public methods change it directly and then
 * notify the adapter; no request is sent. A delete removes one product within an activity, while a
 * state change applies to every row of that activity.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.manage.adapt.GroupTimeLimitAdapt;
import com.synetec.handscanner.model.SecondKillAndGroupBuy;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 团购/限时抢购商品列表：每行可删除、上架/下架（列表行由 GroupTimeLimitAdapt 画）。
 */
public class GroupTimeLimitActivity extends BaseActivity implements View.OnClickListener {

    List<SecondKillAndGroupBuy> mList = new ArrayList<>();
    GroupTimeLimitAdapt mGroupTimeLimitAdapt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);
        ((TextView) findViewById(R.id.tv_title)).setText("团购/限时");
        findViewById(R.id.rl_back).setOnClickListener(this);
        mGroupTimeLimitAdapt = new GroupTimeLimitAdapt(this, mList);
        ((ListView) findViewById(R.id.lv_list)).setAdapter(mGroupTimeLimitAdapt);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * 从活动 id 里删除商品 prodid
     */
    public void activityProductDelete(String id, String prodid) {
        // Iterator removal keeps the loop valid. A row is removed only when both its activity id
        // and its product id match, so other products of the same activity stay.
        for (Iterator<SecondKillAndGroupBuy> it = mList.iterator(); it.hasNext(); ) {
            SecondKillAndGroupBuy item = it.next();
            if (StringUtil.isSame(item.id, id) && StringUtil.isSame(item.prodid, prodid)) {
                it.remove();
            }
        }
        mGroupTimeLimitAdapt.notifyDataSetChanged();
        ToastUtil.showToast(this, "已删除");
    }

    /**
     * state 是活动当前状态：1 在架 -> 下架，其他 -> 上架
     */
    public void activityIsStart(int state, String id) {
        for (SecondKillAndGroupBuy item : mList) {
            if (StringUtil.isSame(item.id, id)) {
                // All rows with the same activity id change together. The new state comes from the
                // argument: 1 gives "0", and anything else gives "1".
                item.state = state == 1 ? "0" : "1";
            }
        }
        mGroupTimeLimitAdapt.notifyDataSetChanged();
        ToastUtil.showToast(this, state == 1 ? "已下架" : "已上架");
    }
}
