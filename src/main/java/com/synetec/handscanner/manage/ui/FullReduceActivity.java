/*
 * Lists full-reduction promotions and edits them in memory. mList starts empty and is shared by
 * reference with FullReduceAdapt. activityDelete and activityIsStart change mList directly and
 * then notify the adapter to redraw. Neither method sends a request; each only updates the local
 * list and shows a toast.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.manage.adapt.FullReduceAdapt;
import com.synetec.handscanner.model.FullReduceAndPromite;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 满减活动列表：每行可删除、上架/下架（列表行由 FullReduceAdapt 画）。
 */
public class FullReduceActivity extends BaseActivity implements View.OnClickListener {

    List<FullReduceAndPromite> mList = new ArrayList<>();
    FullReduceAdapt mFullReduceAdapt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);
        ((TextView) findViewById(R.id.tv_title)).setText("满减活动");
        findViewById(R.id.rl_back).setOnClickListener(this);
        mFullReduceAdapt = new FullReduceAdapt(this, mList);
        ((ListView) findViewById(R.id.lv_list)).setAdapter(mFullReduceAdapt);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * 删除活动 id
     */
    public void activityDelete(String id) {
        // Removing through the iterator avoids a ConcurrentModificationException and deletes every
        // entry with that id, not just the first.
        for (Iterator<FullReduceAndPromite> it = mList.iterator(); it.hasNext(); ) {
            if (StringUtil.isSame(it.next().id, id)) {
                it.remove();
            }
        }
        mFullReduceAdapt.notifyDataSetChanged();
        ToastUtil.showToast(this, "已删除");
    }

    /**
     * state 是活动当前状态：1 在架 -> 下架，其他 -> 上架
     */
    public void activityIsStart(int state, String id) {
        for (FullReduceAndPromite item : mList) {
            if (StringUtil.isSame(item.id, id)) {
                // The new value comes from the state passed in, not from the item's own state: 1
                // sets "0", and 0 or any other value sets "1". Every entry with a matching id is
                // changed.
                item.state = state == 1 ? "0" : "1";
            }
        }
        mFullReduceAdapt.notifyDataSetChanged();
        ToastUtil.showToast(this, state == 1 ? "已下架" : "已上架");
    }
}
