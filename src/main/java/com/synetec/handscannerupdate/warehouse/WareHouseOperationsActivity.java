/*
 * Hosts a warehouse-tasks screen with three tabs, each a WareHouseOperationFragment, and keeps a
 * set of filter fields (operation direction, task owner, warehouse, keyword and search criteria)
 * that the search box, scanner, popups and search screen fill in. After every filter change it
 * sends the local broadcast "jason.broadcast.PupSearch" instead of reloading anything itself. The
 * selected tab index is kept in pag and read by a one-minute timer, which refreshes only that
 * tab's fragment. The timer and the hardware-scan receiver are started in onResume and torn down
 * in onPause, so both are active only while the screen is in the foreground.
 */
package com.synetec.handscannerupdate.warehouse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow03;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.LayoutParamentUtils;
import com.synetec.handscanner.util.PagerSlidingTabStrip;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.basis.CommonBase;
import com.synetec.handscannerupdate.basis.model.CangkuModel;
import com.synetec.handscannerupdate.first.AllStatisticsSearchActivity;
import com.synetec.handscannerupdate.warehouse.model.SaveSearchModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class WareHouseOperationsActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rl_search;
    EditText etSearch;
    PagerSlidingTabStrip psts;
    SelectPicPopupWindow03 wareHouseType;
    SelectPicPopupWindow03 renWuType;
    TextView tvCanku;
    TextView tv_renWu;
    LocalBroadcastManager lbm;
    /**
     * Tab titles (all, unprocessed, processing); the index of each title is the same index used
     * for the fragment list and for pag.
     */
    private final String[] TITLES1 = {"全部", "未处理", "处理中"};
    ViewPager vp_pager;
    ArrayList<Fragment> framents;
    TextView tv_warehouse;
    Timer mTimer;
    TimerTask mTimeTask;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_warehouse_operations);
        // Taken before initView because the search, scan and popup callbacks all send their
        // refresh through this manager.
        lbm = LocalBroadcastManager.getInstance(this);
        initView();
    }

    /**
     * Wires every clickable view to onClick, builds the three tab fragments and sets the pager to
     * start on the middle tab.
     */
    public void initView() {
        // Resets the shared module marker to empty, the value that matches the default "全部作业" (all
        // operations) choice in the warehouse-type popup.
        AppContext.getInstance().put("from_module","");
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        rl_search.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_scan).setOnClickListener(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        editSearchKey(this, etSearch, new BaseResult() {
            @Override
            public void sucess(Object object) {
                // The typed keyword is stored before the broadcast so the field already holds the
                // new text when the refresh is requested.
                keywordStr = etSearch.getText().toString();
                Intent intent = new Intent("jason.broadcast.PupSearch");
                intent.putExtra("search", keywordStr);
                lbm.sendBroadcast(intent);
            }

            @Override
            public void failue() {
            }
        });

        findViewById(R.id.rl_back).setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("仓库业务");

        tv_warehouse = (TextView) findViewById(R.id.tv_warehouse);
        tv_warehouse.setOnClickListener(this);

        tvCanku = (TextView) findViewById(R.id.tv_changku);
        tvCanku.setOnClickListener(this);
        tv_renWu = (TextView) findViewById(R.id.tv_renWu);
        tv_renWu.setOnClickListener(this);

        // Three separate instances of the same fragment class; which one is refreshed depends only
        // on its position, not on its type.
        framents = new ArrayList<Fragment>();
        framents.add(new WareHouseOperationFragment());
        framents.add(new WareHouseOperationFragment());
        framents.add(new WareHouseOperationFragment());


        vp_pager = (ViewPager) findViewById(R.id.pager2);
        FragmentManager fm = getSupportFragmentManager();
        MyPagerAdapter pageAdapter = new MyPagerAdapter(fm);
        vp_pager.setAdapter(pageAdapter);
        psts = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        psts.setViewPager(vp_pager);
        // pag is set by hand because the page-change listener below is attached only after this
        // selection, so it would not record the initial tab.
        pag = 1;
        vp_pager.setCurrentItem(1);
        psts.setTextColor(Color.parseColor("#666666"));
        psts.setTextSize(LayoutParamentUtils.dip2px(this, 12));
        // Tab clicks map index 0, 1 or 2 to pag and move the pager; any other index leaves pag as
        // it was but still moves the pager to the old value.
        psts.setSelectCurrent(new PagerSlidingTabStrip.SelectCurrentListerener() {
            @Override
            public void setCurrent(int arg0) {
                if (arg0 == 0) {
                    pag = 0;
                } else if (arg0 == 1) {
                    pag = 1;
                } else if (arg0 == 2) {
                    pag = 2;
                }
                vp_pager.setCurrentItem(pag);
            }
        });
        psts.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Keeps pag in step with swipes so the timer refreshes whichever tab is visible; only
            // 0 to 2 are accepted.
            @Override
            public void onPageSelected(int arg0) {
                if (arg0 == 0) {
                    pag = 0;
                } else if (arg0 == 1) {
                    pag = 1;
                } else if (arg0 == 2) {
                    pag = 2;
                }
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                // Request code 100 routes the result to the criteria-map branch of
                // onActivityResult.
                Intent searchIntent = new Intent(this, AllStatisticsSearchActivity.class);
                searchIntent.putExtra("pag", "12_1");
                startActivityForResult(searchIntent, 100);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_scan:
                // Request code 99 routes the scanned value to the productId branch of
                // onActivityResult.
                Intent i = new Intent(this, MipcaActivityCapture.class);
                i.putExtra("morevalue", 1);
                startActivityForResult(i, 99);
                break;
            case R.id.tv_changku:
                // The popup is built once and reused, so its choices and listener stay the same
                // for the life of the activity.
                if (wareHouseType == null)
                    wareHouseType = new SelectPicPopupWindow03(WareHouseOperationsActivity.this, 8, null, new SelectPicPopupWindow03.ClickInemListener() {
                        @Override
                        public void result(Object obj   ) {
                            // Maps the chosen label to outin: "全部作业" gives "", "入仓" (inbound)
                            // gives "1", "出仓" (outbound) gives "0"; the module marker is updated
                            // in step. Any other label leaves both unchanged but still updates the
                            // label and broadcasts.
                            if (StringUtil.isSame(obj.toString(), "全部作业")) {
                                outin = "";
                                AppContext.getInstance().put("from_module","");
                            } else if (StringUtil.isSame(obj.toString(), "入仓")) {
                                outin = "1";
                                AppContext.getInstance().put("from_module","432");
                            } else if (StringUtil.isSame(obj.toString(), "出仓")) {
                                outin = "0";
                                AppContext.getInstance().put("from_module","433");
                            }
                            tvCanku.setText(obj.toString());
                            Intent intent = new Intent("jason.broadcast.PupSearch");
                            lbm.sendBroadcast(intent);
                        }
                    });
                wareHouseType.showAtLocation(findViewById(R.id.tv_changku), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_renWu:
                if (renWuType == null)
                    renWuType = new SelectPicPopupWindow03(WareHouseOperationsActivity.this, 60, null, new SelectPicPopupWindow03.ClickInemListener() {
                        @Override
                        public void result(Object obj) {
                            // Maps the chosen label to outAll: "全部任务" (all tasks) gives "0",
                            // "未分配任务" (unassigned) gives "-1", "我的任务" (my tasks) gives the
                            // logged-in user's id.
                            if (StringUtil.isSame(obj.toString(), "全部任务")) {
                                outAll = "0";
                            } else if (StringUtil.isSame(obj.toString(), "未分配任务")) {
                                outAll = "-1";
                            } else if (StringUtil.isSame(obj.toString(), "我的任务")) {
                                outAll = mUser.userid;
                            }
                            tv_renWu.setText(obj.toString());
                            Intent intent = new Intent("jason.broadcast.PupSearch");
                            lbm.sendBroadcast(intent);
                        }
                    });
                renWuType.showAtLocation(findViewById(R.id.tv_changku), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_warehouse:
                // The loading dialog is closed in both the success and failure callbacks, so a
                // failed fetch does not leave it showing.
                showLoadDialog();
                CommonBase.getStoreList(mUser, this, new BaseActivity.BaseResult() {
                    @Override
                    public void sucess(Object object) {
                        dismissLoadDialog();
                        // When the store list is empty nothing is shown; the dialog is already
                        // closed.
                        if (!StringUtil.isEmpty(object)) {
                            List<CangkuModel> arras = new ArrayList<CangkuModel>();
                            List<CangkuModel> allMobileStrategyInfo = (List<CangkuModel>) object;
                            // A first entry with an empty id, labelled "不区分仓库" (any warehouse), is
                            // put before the fetched stores, so picking it clears the warehouse
                            // filter.
                            CangkuModel cangkuModel = new CangkuModel();
                            cangkuModel.id = "";
                            cangkuModel.name = "不区分仓库";
                            arras.add(cangkuModel);

                            arras.addAll(allMobileStrategyInfo);

                            // Unlike the other two popups this one is built anew on each click, so
                            // it always lists the freshly fetched stores.
                            new SelectPicPopupWindow03(WareHouseOperationsActivity.this, 26, arras, new SelectPicPopupWindow03.ClickInemListener() {
                                @Override
                                public void result(Object obj) {
                                    CangkuModel cm = (CangkuModel) obj;
                                    whidStr = StringUtil.subZeroAndDot(cm.id);
                                    // whname is kept only when the id is non-empty, so choosing
                                    // the leading entry leaves both warehouse fields empty while
                                    // the label still shows its name.
                                    if (StringUtil.isEmpty(whidStr)) {
                                        whname = "";
                                    } else {
                                        whname = cm.name;
                                    }
                                    tv_warehouse.setText(cm.name);

                                    Intent intent = new Intent("jason.broadcast.PupSearch");
                                    lbm.sendBroadcast(intent);
                                }
                            }).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }

                    @Override
                    public void failue() {
                        dismissLoadDialog();
                    }
                }, "", "", "1", "");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each hardware scan replaces the search text and keyword with the scanned content and
        // requests a refresh, the same path as typing a search.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {

            @Override
            public void sucess(String content, String type) {
                etSearch.setText("");
                etSearch.setText(content);
                keywordStr = etSearch.getText().toString();

                lbm.sendBroadcast(new Intent("jason.broadcast.PupSearch"));
            }

        });

        // Runs after the scan receiver is registered; since onPause clears both timer fields, a
        // fresh Timer and TimerTask are created on every resume.
        autoFlush();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled here to
        // make autoFlush build new ones on the next resume.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimeTask != null) {
            mTimeTask.cancel();          //将原任务从队列中移除
            mTimeTask = null;
        }

        // Paired with the registration in onResume so scans are not handled while the screen is in
        // the background.
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    /**
     * Serves the three fragments from the framents list, with titles taken from TITLES1 by the
     * same index.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES1[position];
        }

        @Override
        public Fragment getItem(int position) {
            return framents.get(position);
        }

        @Override
        public int getCount() {
            return framents.size();
        }

        /**
         * FragmentPagerAdapter can hand back a fragment the FragmentManager already holds instead
         * of the one from getItem; writing it back into the list makes the timer refresh the
         * instance that is actually on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            framents.set(position, fragment);
            return fragment;
        }
    }

    /**
     * Shows a half-screen-wide dropdown under v with one visible action, "货架盘整" (shelf
     * reorganisation), which closes the popup and opens StorageDullActivity.
     */
    public void showPop(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.ppw_add_produce, null);

        final PopupWindow popupWindow = new PopupWindow(view, CommonUtil.getScreenWidth(getApplicationContext()) / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_chain_get = (TextView)view.findViewById(R.id.tv_chain_get);
        TextView tv_shougong_add = (TextView)view.findViewById(R.id.tv_shougong_add);
        tv_chain_get.setText("货架盘整");
        tv_shougong_add.setVisibility(View.GONE);

        view.findViewById(R.id.tv_chain_get).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        if (popupWindow != null) {
                                                                            popupWindow.dismiss();
                                                                        }
                                                                        Intent intent = new Intent(WareHouseOperationsActivity.this, StorageDullActivity.class);
                                                                        startActivity(intent);
                                                                    }
                                                                }
        );

        popupWindow.setTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A scan result with an empty productId only shows a toast; otherwise it fills the search
        // box and keyword exactly as a hardware scan does.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            String content = data.getStringExtra("productId");
            if (StringUtil.isEmpty(content)) {
                Toast.makeText(WareHouseOperationsActivity.this, "未扫到任何的产品信息", Toast.LENGTH_SHORT).show();
            } else {
                etSearch.setText("");
                etSearch.setText(content);
                keywordStr = content;

                lbm.sendBroadcast(new Intent("jason.broadcast.PupSearch"));
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // A null intent or an empty map leaves every filter as it was and sends no broadcast.
            if (data == null) {
                return;
            }

            Serializable serializableExtra = data.getSerializableExtra("map");
            if (StringUtil.isEmpty(serializableExtra)) {

            } else {
                // All criteria are cleared first, so any criterion missing from the returned map
                // ends up empty rather than keeping an older value.
                docnoStr = "";
                custnameStr = "";
                whidStr = "";//仓库
                whname = "";
                empidStr = "";//经办人
                empnameStr = "";
                priorityStr = "";
                begintime = "";
                endtime = "";
                paymentId = "";
                deliverId = "";

                Map<Integer, SaveSearchModel> map = (Map<Integer, SaveSearchModel>) serializableExtra;
                // The map keys are ignored; each entry is matched by its pag tag, and an entry
                // with an unknown tag is skipped. When two entries share a tag, the one read later
                // wins.
                for (Integer key : map.keySet()) {
                    SaveSearchModel mo = map.get(key);
                    if (StringUtil.isSame(mo.pag, "doc")) {
                        docnoStr = StringUtil.subZeroAndDot(mo.nameStr);
                    } else if (StringUtil.isSame(mo.pag, "sourceunit")) {
                        custnameStr = StringUtil.subZeroAndDot(mo.nameStr);
                    } else if (StringUtil.isSame(mo.pag, "store")) {
                        whidStr = StringUtil.subZeroAndDot(mo.keyStr);
                        whname = mo.nameStr;
                    } else if (StringUtil.isSame(mo.pag, "employ")) {
                        empidStr = StringUtil.subZeroAndDot(mo.keyStr);
                        empnameStr = mo.nameStr;
                    } else if (StringUtil.isSame(mo.pag, "prioritylist")) {
                        priorityStr = StringUtil.subZeroAndDot(mo.keyStr);
                    } else if (StringUtil.isSame(mo.pag, "billingdate")) {
                        begintime = mo.startimeStr;
                        endtime = mo.endtimeStr;
                    }else if (StringUtil.isSame(mo.pag, "settlementmethod")) {
                        paymentId = StringUtil.subZeroAndDot(mo.keyStr);
                    }
                    else if (StringUtil.isSame(mo.pag, "deliverymode")) {
                        deliverId = StringUtil.subZeroAndDot(mo.keyStr);
                    }
                }
                lbm.sendBroadcast(new Intent("jason.broadcast.PupSearch"));//刷新数据
            }
        }
    }
    /**
     * Schedules the refresh task to run first after 60,000 ms and then every 60,000 ms; the null
     * checks stop a second Timer or task being made while the current ones still exist.
     */
    private void  autoFlush() {
       if(mTimer == null) {
           mTimer = new Timer();
       }
       if(mTimeTask == null){
           mTimeTask = new TimerTask() {
               @Override
               public void run() {
                   // TimerTask.run executes on the Timer's own thread, so the work is handed to
                   // timeHandler as a message with what = 1 and the fragment calls happen on the
                   // main thread.
                   Message message = new Message();
                   message.what = 1;
                   timeHandler.sendMessage(message);
               }
           };
       }

       // 开始任务安排
       if(mTimer != null && mTimeTask != null ) {
           mTimer.schedule(mTimeTask,  //要执行的任务
                   1000*60, //多少毫秒后执行
                   1000*60); //间隔多少毫秒执行
       }
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so it handles
     * messages on the main thread that built the activity.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Refreshes only the fragment at index pag, for example pag = 2 refreshes
                // framents.get(2); messages other than 1, or a pag outside 0 to 2, change nothing.
                if(pag == 0) {
                    if(framents != null && framents.size() != 0) {
                        WareHouseOperationFragment ws = (WareHouseOperationFragment) framents.get(0);
                        ws.getTopDatas(false);
                        ws.onRefresh();
                    }
                } else if(pag == 1)  {
                    if(framents != null && framents.size() != 0) {
                        WareHouseOperationFragment ws = (WareHouseOperationFragment) framents.get(1);
                        ws.getTopDatas(false);
                        ws.onRefresh();

                    }
                } else if(pag == 2) {
                    if(framents != null && framents.size() != 0) {
                        WareHouseOperationFragment ws = (WareHouseOperationFragment) framents.get(2);
                        ws.getTopDatas(false);
                        ws.onRefresh();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Index of the visible tab, 0 to 2; initView sets it to 1 before the first timer tick.
     */
    int pag = 0;
    /**
     * Stays null until a warehouse-type choice is made, then holds "", "1" or "0".
     */
    String outin;
    /**
     * Holds "0", "-1" or the user id after a task-type choice; empty until then.
     */
    String outAll = "";
    /**
     * Set from the search box, a hardware scan or a camera scan; null before any of these happen.
     */
    String keywordStr;

    String whname;
    /**
     * Filled from either the warehouse popup or the search screen; the later of the two overwrites
     * the other.
     */
    String whidStr;

    String empnameStr = "";
    String empidStr;

    String docnoStr;
    String custnameStr;
    String begintime = "";
    String endtime = "";
    String priorityStr;
    String paymentId = "";
    String deliverId = "";
}
