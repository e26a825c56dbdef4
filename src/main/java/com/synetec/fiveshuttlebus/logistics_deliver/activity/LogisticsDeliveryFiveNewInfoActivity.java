/*
 * Shows a titled screen with a list of grouped entries, which is built in memory when the screen
 * is created and handed to the matching adapter. onCreate inflates the layout and then calls
 * initView, which must run after setContentView because every view lookup searches that layout.
 * The activity registers itself both as the back button's listener and as the adapter's click
 * callback, and the only action it takes is closing the screen when back is pressed.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.LogisticsDeliveryFiveNewInfoAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.LogisticsDeliveryFiveNewInfoModle;
import com.synetec.handscanner.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDeliveryFiveNewInfoActivity extends BaseActivity implements OnClickListener, LogisticsDeliveryFiveNewInfoAdapter.LogisticsDeliveryFiveNewInfoOnClick{

    ListView lv;

    TextView tv_nums;
    TextView tv_linkName;
    TextView tv_linkTel;
    TextView tv_nNums;
    EditText et_search;
    /**
     * Groups handed to the adapter; every entry that initView adds is a
     * LogisticsDeliveryFiveNewInfoModle.
     */
    List<Object> mList = new ArrayList<>();
    LogisticsDeliveryFiveNewInfoAdapter logisticsDeliveryFiveNewInfoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_delivery_five_new_info);
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        TextView title = (TextView) this.findViewById(R.id.title);
        // The title text is set in code, so it replaces whatever the layout defines for this view.
        title.setText("来源单位名称（装车）");
        tv_linkName = (TextView) this.findViewById(R.id.tv_linkName);
        tv_linkTel = (TextView) this.findViewById(R.id.tv_linkTel);
        tv_nNums = (TextView) this.findViewById(R.id.tv_nNums);
        et_search = (EditText) this.findViewById(R.id.et_search);
        tv_nums = (TextView) this.findViewById(R.id.tv_nums);
        lv = (ListView) this.findViewById(R.id.lv);
        // Starts as null only because a switch without a default does not count as assigning the
        // variable; every i from 0 to 4 matches a case, so null is never added.
        LogisticsDeliveryFiveNewInfoModle logisticsDeliveryFiveNewInfoModle=null;
        // Each of the five passes creates a fresh group and adds four default-constructed child
        // models to its lists, so mList ends with 5 groups and 20 children; creating a new group
        // on each pass keeps the entries from sharing one lists.
        for (int i=0;i<5;i++) {
            switch (i){
                case 0:
                    logisticsDeliveryFiveNewInfoModle=new LogisticsDeliveryFiveNewInfoModle();
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    break;
                case 1:
                    logisticsDeliveryFiveNewInfoModle=new LogisticsDeliveryFiveNewInfoModle();
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    break;
                case 2:
                    logisticsDeliveryFiveNewInfoModle=new LogisticsDeliveryFiveNewInfoModle();
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    break;
                case 3:
                    logisticsDeliveryFiveNewInfoModle=new LogisticsDeliveryFiveNewInfoModle();
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    break;
                case 4:
                    logisticsDeliveryFiveNewInfoModle=new LogisticsDeliveryFiveNewInfoModle();
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    logisticsDeliveryFiveNewInfoModle.lists.add(new LogisticsDeliveryFiveNewInfoModle());
                    break;
            }
            mList.add(logisticsDeliveryFiveNewInfoModle);
        }
        // The adapter is built only after all five groups are in mList.
        logisticsDeliveryFiveNewInfoAdapter=new LogisticsDeliveryFiveNewInfoAdapter(this,mList);
        // The callback is registered before setAdapter, so it is already in place when the list
        // first asks the adapter for rows.
        logisticsDeliveryFiveNewInfoAdapter.setLogisticsDeliveryFiveNewInfoOnClick(this);
        lv.setAdapter(logisticsDeliveryFiveNewInfoAdapter);
        // Only the back control is wired here, and onClick below handles only its id.
        findViewById(R.id.rl_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Any other view id falls through without action; rl_back closes this screen through
        // finish.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void photograph(LogisticsDeliveryFiveNewInfoModle logisticsDeliveryFiveNewInfoModle) {

    }

    @Override
    public void lookPic(LogisticsDeliveryFiveNewInfoModle logisticsDeliveryFiveNewInfoModle) {

    }
}
