/*
 * Shows a three-tab pager of packing lists (未打包, 打包中, 已打包) and passes the user's search input on
 * to the tab fragments. Keyboard searches, hardware scanner results and delivery-method picks
 * become local broadcasts that share one action string. Camera scans and the separate search
 * screen come back through onActivityResult and are handed straight to the fragments'
 * onActivityResult. The static pag field holds the selected tab index and is updated both by tab
 * taps and by page swipes. The hardware scanner callback is registered in onResume and removed in
 * onPause.
 */
package com.synetec.handscannerupdate.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow03;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.LayoutParamentUtils;
import com.synetec.handscanner.util.PagerSlidingTabStrip;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.first.AllSearchDynamicActivity;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 打包管理列表
 */
public class DaBaoActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rl_back;
    RelativeLayout rl_search;
    TextView title;
    RelativeLayout rl_add;
    LocalBroadcastManager lbm;
    RelativeLayout rl_scan;  //扫码
    EditText editext;

    /**
     * Declared but never assigned here; each delivery-method tap builds a new popup inline
     * instead.
     */
    SelectPicPopupWindow03 menuWindow3;   //弹出菜单
    LinearLayout lr_zhangHu; //配送方式

    TextView tv_zhangHu;

    ViewPager vp_pager;
    /**
     * getPageTitle indexes this array by page position, so its three entries must line up with the
     * three fragments added in initView.
     */
    private final String[] TITLES1 = {"未打包", "打包中", "已打包"};
    public List<Fragment> framents; //装fragment的集合
    /**
     * Static, so it is shared by every instance of this activity. initView resets it to 0 and the
     * tab listeners keep it within 0..2.
     */
    public static int pag; //当前选中的页

    /**
     * Rebuilt on every delivery-method tap so that the popup's returned position indexes these
     * same entries.
     */
    List<Object> listPupop = new ArrayList<Object>();//pupop弹出物流托运

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_dabao);
        // Every broadcast below goes through this manager, so it is delivered only to receivers
        // registered in this app's process.
        lbm = LocalBroadcastManager.getInstance(this);
        initView();
    }

    public void initView() {
        pag = 0;
        title = (TextView) findViewById(R.id.title);
        rl_back = findViewById(R.id.rl_back);
        rl_search = findViewById(R.id.rl_search);
        lr_zhangHu = (LinearLayout) findViewById(R.id.lr_type);
        tv_zhangHu = findViewById(R.id.lr_type_name);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);

        rl_scan = (RelativeLayout) findViewById(R.id.rl_scan);
        editext = (EditText) findViewById(R.id.editext);

        rl_add.setVisibility(View.GONE);
        rl_back.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        lr_zhangHu.setOnClickListener(this);
        rl_scan.setOnClickListener(this);

        title.setText("打包管理列表");
        editext.setHint("客户名称，电话，金额");//编辑框内容提示

        //添加ViewPager 中的Frament
        framents = new ArrayList<>();
        framents.clear();
        framents.add(new DaBaoFrament());
        framents.add(new DaBaoFrament());
        framents.add(new DaBaoFrament());
        // Each fragment is given its own position (0, 1, 2) through getTopParamt, which is the
        // only thing that tells apart these three otherwise identical instances.
        for (int i = 0; i < framents.size(); i++) ((DaBaoFrament) framents.get(i)).getTopParamt(i);
        vp_pager = (ViewPager) findViewById(R.id.pager2);
        FragmentManager fm = getSupportFragmentManager();
        final MyPagerAdapter adapter = new MyPagerAdapter(fm);
        vp_pager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every fragment attached after it is created,
        // so swiping never destroys a tab's fragment.
        vp_pager.setOffscreenPageLimit(3);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // 绑定ViewPager
        tabs.setViewPager(vp_pager);
        tabs.setTextColor(Color.parseColor("#999999"));
        tabs.setTextSize(LayoutParamentUtils.dip2px(DaBaoActivity.this, 14));
        // A tap on a tab records the index in pag and moves the pager to that page; an index
        // outside 0..2 leaves pag unchanged but is still passed to setCurrentItem.
        tabs.setSelectCurrent(new PagerSlidingTabStrip.SelectCurrentListerener() {
            @Override
            public void setCurrent(int pag2) {
                if (pag2 == 0) {
                    pag = 0; //未打包
                } else if (pag2 == 1) {
                    pag = 1; //打包中
                } else if (pag2 == 2) {
                    pag = 2; //已打包
                }
                vp_pager.setCurrentItem(pag2);
            }
        });
        // The strip forwards page changes to this listener, so swipes keep pag in step with taps;
        // only onPageSelected does any work.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int ss) {
                if (ss == 0) {
                    pag = 0; //未打包
                } else if (ss == 1) {
                    pag = 1;  //打包中
                } else if (ss == 2) {
                    pag = 2; //已打包
                }
            }
        });

        //键盘enter键监听
        BaseActivity.editSearchKey(this, editext, new BaseActivity.BaseResult() {
            @Override
            public void sucess(Object object) {
                // The keyboard search, the hardware scan and the delivery filter all send this
                // same action. Receivers must register for this exact string. The search
                // broadcasts carry "search" plus tag "1"; the filter broadcast carries "type".
                // All carry "isPackage", which DaBaoFrament's receiver requires.
                Intent intent = new Intent("jason.broadcast.PupSearch");
                intent.putExtra("search", object.toString());
                intent.putExtra("tag", "1");
                intent.putExtra("isPackage", true);
                lbm.sendBroadcast(intent);
            }

            @Override
            public void failue() {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is replaced on each resume. The field is cleared and then filled with the
        // barcode, and the same search broadcast as the keyboard path is sent; origCode is not
        // used.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String barcode, String origCode) {//扫码结果
                editext.setText("");
                editext.setText(barcode);
                Intent intent = new Intent("jason.broadcast.PupSearch");
                intent.putExtra("search", barcode);
                intent.putExtra("tag", "1");
                intent.putExtra("isPackage", true);
                lbm.sendBroadcast(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so scans stop reaching this screen while it is
        // paused.
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search: //搜索查询
                Intent intent1 = new Intent(this, AllSearchDynamicActivity.class);
                intent1.putExtra("pag", "10_1");
                // Request code 3 sends the result to the branch in onActivityResult that forwards
                // it to all three fragments.
                startActivityForResult(intent1, 3);
                break;
            case R.id.lr_type: //配送方式
                listPupop.clear();
                listPupop.add("物流托运");
                listPupop.add("客户自提");
                // The popup reports the chosen row through result(); the label is written to
                // tv_zhangHu before the filter is broadcast.
                new SelectPicPopupWindow03(DaBaoActivity.this, 36, listPupop, new SelectPicPopupWindow03.ClickInemListener() {
                    @Override
                    public void result(Object object) {
                        // The popup returns the row index as an object, e.g. "1" gives 客户自提. A
                        // non-numeric value would make Integer.parseInt throw
                        // NumberFormatException.
                        int postion = Integer.parseInt(object.toString());
                        tv_zhangHu.setText(listPupop.get(postion).toString());
                        // Both entries are non-empty, so for these two options the broadcast is
                        // always sent. It carries "type" but no "search" or "tag".
                        if (!"".equals(listPupop.get(postion).toString())) {
                            String shape = listPupop.get(postion).toString();
                            Intent intent = new Intent("jason.broadcast.PupSearch");
                            intent.putExtra("type", shape);
                            intent.putExtra("isPackage", true);
                            lbm.sendBroadcast(intent);
                        }
                    }
                }).showAtLocation(lr_zhangHu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.rl_scan: //扫码
                Intent intent2 = new Intent(DaBaoActivity.this, MipcaActivityCapture.class);
                intent2.putExtra("morevalue", 1);
                // Request code 99 is matched in onActivityResult, which reads the "productId"
                // extra from the camera screen.
                startActivityForResult(intent2, 99);
                break;
        }
    }

    /**
     * Serves the activity's own fragment list and title array. FragmentPagerAdapter keeps each
     * fragment in the FragmentManager once it has been created.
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
        public Fragment getItem(int arg0) {
            return framents.get(arg0);
        }

        @Override
        public int getCount() {
            return framents.size();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera scan shows its productId in the search field and forwards the intent only to
        // the first two tabs (未打包 and 打包中).
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            final String wms_id = data.getStringExtra("productId");
            if (wms_id != null) {
                editext.setText("");
                editext.setText(wms_id);
                framents.get(0).onActivityResult(requestCode, resultCode, data);
                framents.get(1).onActivityResult(requestCode, resultCode, data);
            } else {
                // A missing productId gives a toast and nothing is forwarded.
                ToastUtil.showToast(this, "未扫到任何信息！");
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Regardless of which tab is selected, the search result goes to all three
            // fragments.
            if (framents.get(pag) != null) {
                framents.get(0).onActivityResult(requestCode, resultCode, data);
                framents.get(1).onActivityResult(requestCode, resultCode, data);
                framents.get(2).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
