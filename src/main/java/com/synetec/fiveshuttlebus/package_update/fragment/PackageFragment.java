/*
 * Shows a three-tab pager of packaging lists, each tab a separate DaBaoFrament, and routes search
 * input to those pages. Typed or hardware-scanned keywords go out as the local broadcast
 * jason.broadcast.PupSearch with the extras search, tag "1" and isPackage. A pick from the
 * two-item shipping-type popup goes out with type and isPackage. The static pag holds the selected
 * tab and is passed to all three pages through getTopParamt on every tab change. Camera-scan and
 * search-screen results are forwarded to the page fragments through their onActivityResult.
 */
package com.synetec.fiveshuttlebus.package_update.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.LayoutParamentUtils;
import com.synetec.handscanner.util.PagerSlidingTabStrip;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.first.AllSearchDynamicActivity;
import com.synetec.handscannerupdate.market.DaBaoFrament;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * initView must run from onCreateView before clicks, scans or results touch framents, editext or
 * lbm.
 */
public class PackageFragment extends BaseFragment implements View.OnClickListener {
    View view;
    RelativeLayout rl_back;
    RelativeLayout rl_search, rl_add, rl_scan;
    TextView title;
    /**
     * Bound to the lr_type view; a click opens the shipping-type popup, and tv_zhangHu shows the
     * chosen option.
     */
    LinearLayout lr_zhangHu;
    TextView tv_zhangHu;
    SelectPicPopupWindow03 menuWindow3;
    //标签标题：未打包、打包中、已打包
    private final String[] TITLES1 = {"未打包", "打包中", "已打包"};
    //viewpager
    ViewPager vp_pager;
    /**
     * Three DaBaoFrament instances; the list index equals the tab index and the values pag takes.
     */
    public List<Fragment> framents;
    //未打包
    DaBaoFrament daBaoFrament1;
    //打包中
    DaBaoFrament daBaoFrament2;
    //已打包
    DaBaoFrament daBaoFrament3;

    //标记选择要显示页面
    public static int pag;
    LocalBroadcastManager lbm;
    /**
     * Set in onAttach before onCreateView, which uses it for lbm and the tab text size.
     */
    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_u_dabao, container, false);
        lbm = LocalBroadcastManager.getInstance(activity);
        initView();
        return view;
    }

    //搜索关键词
    EditText editext;

    public void initView() {
        //初始化选择页面数
        pag = 0;
        title = view.findViewById(R.id.title);
        rl_back = view.findViewById(R.id.rl_back);
        rl_search = view.findViewById(R.id.rl_search);

        lr_zhangHu = view.findViewById(R.id.lr_type);
        tv_zhangHu = view.findViewById(R.id.lr_type_name);

        rl_add = view.findViewById(R.id.rl_add);

        rl_scan = view.findViewById(R.id.rl_scan);
        editext = view.findViewById(R.id.editext);
        // The add button is hidden and gets no click listener, so onClick has no case for it.
        rl_add.setVisibility(View.GONE);
        rl_back.setVisibility(View.GONE);
        rl_search.setOnClickListener(this);
        lr_zhangHu.setOnClickListener(this);
        rl_scan.setOnClickListener(this);

        title.setText("打包管理列表");
        editext.setHint("客户名称，电话，金额");
        //viewpaer
        framents = new ArrayList<Fragment>();
        framents.clear();
        framents.add(daBaoFrament1 = new DaBaoFrament());
        framents.add(daBaoFrament2 = new DaBaoFrament());
        framents.add(daBaoFrament3 = new DaBaoFrament());

        // Each page receives the selected index, not its own position, so all three start with 0.
        daBaoFrament1.getTopParamt(pag);
        daBaoFrament2.getTopParamt(pag);
        daBaoFrament3.getTopParamt(pag);

        vp_pager = (ViewPager) view.findViewById(R.id.pager2);
        FragmentManager fm = getChildFragmentManager();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(fm);
        vp_pager.setAdapter(myPagerAdapter);
        // A limit of 3 with three pages keeps every page created while any one is shown.
        vp_pager.setOffscreenPageLimit(3);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setViewPager(vp_pager);
        tabs.setTextColor(Color.parseColor("#999999"));
        tabs.setTextSize(LayoutParamentUtils.dip2px(activity, 14));

        // Tab click: indexes 0 to 2 set pag, and anything else leaves it unchanged. E.g. tapping
        // the third tab gives pag = 2, which is passed to all three pages before the pager shows
        // page 2.
        tabs.setSelectCurrent(new PagerSlidingTabStrip.SelectCurrentListerener() {
            @Override
            public void setCurrent(int current) {
                if (current == 0) {
                    pag = 0;
                } else if (current == 1) {
                    pag = 1;
                } else if (current == 2) {
                    pag = 2;
                }

                daBaoFrament1.getTopParamt(pag);
                daBaoFrament2.getTopParamt(pag);
                daBaoFrament3.getTopParamt(pag);

                vp_pager.setCurrentItem(current);
            }
        });

        // Swipes keep pag and the pages in step the same way as tab clicks.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pag = 0;
                } else if (position == 1) {
                    pag = 1;
                } else if (position == 2) {
                    pag = 2;
                }
                daBaoFrament1.getTopParamt(pag);
                daBaoFrament2.getTopParamt(pag);
                daBaoFrament3.getTopParamt(pag);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The typed keyword is broadcast as is, without being written back into editext.
        BaseActivity.editSearchKey(activity, editext, new BaseActivity.BaseResult() {
            @Override
            public void sucess(Object object) {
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

    //注册广播接受者
    @Override
    public void onResume() {
        super.onResume();
        // Uses the _first register and unregister pair, so the callback is active only between
        // onResume and onPause.
        Common.getInstance(activity).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String text, String orderNo) {
                // The scanned text is shown in the field and broadcast with the same extras as a
                // typed search.
                editext.setText("");
                editext.setText(text);
                Intent intent = new Intent("jason.broadcast.PupSearch");
                intent.putExtra("search", text);
                intent.putExtra("tag", "1");
                intent.putExtra("isPackage", true);
                lbm.sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Common.getInstance(activity).unRegisterScanBroadCast2_first();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_scan:
                Intent intent3 = new Intent(activity, MipcaActivityCapture.class);
                // Request code 99 selects the scan branch of onActivityResult.
                intent3.putExtra("morevalue",1);
                startActivityForResult(intent3, 99);
                break;
            case R.id.rl_search:
                Intent intent = new Intent(activity, AllSearchDynamicActivity.class);
                // Request code 3 selects the search branch of onActivityResult.
                intent.putExtra("pag", "10_1");
                startActivityForResult(intent, 3);
                break;
            case R.id.lr_type:
                //发运方式弹出框
                listPupop.clear();
                listPupop.add("物流托运");
                listPupop.add("客户自提");
                new SelectPicPopupWindow03(activity, 36, listPupop, new SelectPicPopupWindow03.ClickInemListener() {
                    @Override
                    public void result(Object object) {
                        // The popup reports the chosen index as an object whose text is parsed.
                        // E.g. picking the second label gives "1", so tag = 1, and that label is
                        // shown and sent as the type extra.
                        int tag = Integer.parseInt(object.toString());
                        tv_zhangHu.setText(listPupop.get(tag).toString());
                        if (!"".equals(listPupop.get(tag).toString())) {
                            //搜索的关键词
                            String keyword = listPupop.get(tag).toString();
                            Intent intent = new Intent("jason.broadcast.PupSearch");
                            intent.putExtra("type", keyword);
                            intent.putExtra("isPackage", true);
                            lbm.sendBroadcast(intent);
                        }
                    }
                }).showAtLocation(lr_zhangHu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Popup labels, filled on each lr_type click and read by that popup's callback.
     */
    List<Object> listPupop = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned productId is shown in the field and passed to pages 0 and 1 only; a null value
        // gives a no-data toast.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            String keyWord = data.getStringExtra("productId");
            if (keyWord != null) {
                editext.setText("");
                editext.setText(keyWord);
                framents.get(0).onActivityResult(requestCode, resultCode, data);
                framents.get(1).onActivityResult(requestCode, resultCode, data);
            } else {
                ToastUtil.showToast(activity, "未扫到任何信息！");
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (framents.get(pag) != null) {
                framents.get(0).onActivityResult(requestCode, resultCode, data);
                framents.get(1).onActivityResult(requestCode, resultCode, data);
                framents.get(2).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    //页面适配器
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
    }
}
