/*
 * Shows a two-tab pager of shipment lists inside a fragment and routes search keywords to those
 * pages. A keyword can be typed in the search box, read by the hardware scanner while the fragment
 * is resumed, or returned from the camera scan screen. In each case it is written into editext and
 * sent as the local broadcast jason.broadcast.PupSearch with isLogsticShipping set to true. The
 * static pag holds the selected tab index, and it is passed with editext to both page fragments
 * through getTopParamt whenever the tab changes. Results from the search screen are forwarded to
 * both pages, and the add button opens a batch screen after a permission check.
 */
package com.synetec.fiveshuttlebus.logstic_shipping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.LayoutParamentUtils;
import com.synetec.handscanner.util.PagerSlidingTabStrip;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.first.AllStatisticsSearchActivity;
import com.synetec.handscannerupdate.market.BatchLogisticsActivity;
import com.synetec.handscannerupdate.market.WuLiuWeiFaFrament;
import com.synetec.handscannerupdate.market.WuLiuYiFaFrament;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * initView must run from onCreateView before any click, scan or activity result touches framents,
 * editext or lbm.
 */
public class LogsticShippingFragment extends BaseFragment implements View.OnClickListener {
    View view;
    RelativeLayout rl_back;
    RelativeLayout rl_search,rl_add,rl_scan;
    TextView title;
    //标签标题：未发、已发
    private final String[] TITLES1 = {"未发","已发"};
    //viewpager
    ViewPager vp_pager;
    /**
     * Page list indexed by tab position: 0 holds wuLiuWeiFaFrament and 1 holds wuLiuYiFaFrament.
     * The adapter, onActivityResult and pag all rely on this order.
     */
    public List<Fragment> framents;
    //物流未发
    WuLiuWeiFaFrament wuLiuWeiFaFrament;
    //物流已发
    WuLiuYiFaFrament wuLiuYiFaFrament;
    //标记选择要显示页面
    public static int pag;
    LocalBroadcastManager lbm;
    /**
     * Set in onAttach, which runs before onCreateView, so it is available when lbm and the views
     * are set up.
     */
    Activity activity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_u_wuliu, container, false);
        // Obtained before initView because the search callback registered there sends through lbm.
        lbm = LocalBroadcastManager.getInstance(activity);
        initView();
        return view;
    }
    //搜索关键词
    public EditText editext;
    /**
     * Runs on every onCreateView. It resets pag to 0 and reuses the page fragments the child
     * fragment manager still holds, building new ones only when none are held.
     */
    public void initView() {
        //初始化选择页面数
        pag=0;
        title=view.findViewById(R.id.title);
        rl_back=view.findViewById(R.id.rl_back);
        rl_back.setVisibility(View.GONE);
        rl_search=view.findViewById(R.id.rl_search);
        rl_add=view.findViewById(R.id.rl_add);
        rl_scan=view.findViewById(R.id.rl_scan);
        editext=view.findViewById(R.id.editext);
        rl_add.setVisibility(View.VISIBLE);
        rl_add.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
        title.setText("物流发运");
        editext.setHint("客户名称，单号");
        // On a search-key result the field is overwritten and its text read back, so the broadcast
        // carries exactly what the field now shows.
        BaseActivity.editSearchKey(activity, editext, new BaseActivity.BaseResult() {
            @Override
            public void sucess(Object object) {
                editext.setText("");
                editext.setText(object.toString());
                String keyword = editext.getText().toString();
                // Same action and extras as the scanner and camera paths below: keywordStr with
                // the keyword and isLogsticShipping set to true.
                Intent intent = new Intent("jason.broadcast.PupSearch");
                intent.putExtra("keywordStr", keyword);
                intent.putExtra("isLogsticShipping",true);
                lbm.sendBroadcast(intent);
            }

            @Override
            public void failue() {

            }
        });
        //viewpaer
        framents = new ArrayList<Fragment>();
        framents.clear();
        // FragmentPagerAdapter reuses fragments the child manager already holds and calls getItem
        // only when none is found. Reusing them here keeps these fields pointing at the pages
        // actually shown after the view is recreated.
        wuLiuWeiFaFrament = findPage(WuLiuWeiFaFrament.class);
        wuLiuYiFaFrament = findPage(WuLiuYiFaFrament.class);
        framents.add(wuLiuWeiFaFrament != null ? wuLiuWeiFaFrament : (wuLiuWeiFaFrament = new WuLiuWeiFaFrament()));
        framents.add(wuLiuYiFaFrament != null ? wuLiuYiFaFrament : (wuLiuYiFaFrament = new WuLiuYiFaFrament()));
        //初始化
        wuLiuWeiFaFrament.getTopParamt(editext,pag);
        wuLiuYiFaFrament.getTopParamt(editext,pag);
        vp_pager = (ViewPager) view.findViewById(R.id.pager2);
        FragmentManager fm = getChildFragmentManager();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(fm);
        vp_pager.setAdapter(myPagerAdapter);
        // With only two pages, this keeps both created while either one is shown.
        vp_pager.setOffscreenPageLimit(2);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setViewPager(vp_pager);
        tabs.setTextColor(Color.parseColor("#999999"));
        tabs.setTextSize(LayoutParamentUtils.dip2px(activity, 14));
        // Tab click: only indexes 0 and 1 change pag, and any other value leaves it as it was.
        // Both pages are updated before the pager moves; e.g. tapping the second tab sets pag = 1,
        // passes 1 to both pages, then shows page 1.
        tabs.setSelectCurrent(new PagerSlidingTabStrip.SelectCurrentListerener() {
            @Override
            public void setCurrent(int current) {
                if(current==0){
                    pag=0;
                }else if(current==1){
                    pag=1;
                }
                wuLiuWeiFaFrament.getTopParamt(editext,pag);
                wuLiuYiFaFrament.getTopParamt(editext,pag);
                vp_pager.setCurrentItem(current);
            }
        });
        // Swipes reach here without a tab click, so pag and the pages are kept in step the same
        // way.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    pag=0;
                }else if(position==1){
                    pag=1;
                }
                wuLiuWeiFaFrament.getTopParamt(editext,pag);
                wuLiuYiFaFrament.getTopParamt(editext,pag);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * Returns the first child fragment whose runtime class is exactly type, so a subclass does not
     * match; null entries are skipped, and null means none is held.
     */
    private <T extends Fragment> T findPage(Class<T> type) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f != null && f.getClass() == type) {
                return type.cast(f);
            }
        }
        return null;
    }
    //注册广播接受者
    @Override
    public void onResume() {
        super.onResume();
        // Scanner results are handled only between onResume and onPause, where this callback is
        // unregistered.
        Common.getInstance(activity).registerScandBroadCast(new ResultCallback2() {
            @Override
            public void sucess(String text, String orderNo) {
                // Same broadcast as a typed search, built from the scanned text.
                editext.setText("");
                editext.setText(text);
                String keyword = editext.getText().toString();
                Intent intent = new Intent("jason.broadcast.PupSearch");
                intent.putExtra("keywordStr", keyword);
                intent.putExtra("isLogsticShipping",true);
                lbm.sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Common.getInstance(activity).unRegisterScanBroadCast2();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add://添加
                // Permission check using the module and permission codes from string resources. On
                // success the batch screen opens; on failure the result is parsed as ReturnValue
                // JSON and its Message shown, or the server-error text if parsing gives null.
                BaseActivity.checkUpdataMobileRight(activity,mUser,getResources().getString(R.string.ware_batchSendCargo_module_code),getResources().getString(R.string.popedom_code_xinzeng), new BaseActivity.CheckTight() {
                    @Override
                    public void sucess(String result) {
                        Intent intent = new Intent(activity, BatchLogisticsActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void failure(String reuslt) {
                        ReturnValue value = GsonUtil.getPerson(reuslt, ReturnValue.class);
                        if (value != null) {
                            ToastUtil.showToast(activity,value.Message);
                        } else {
                           ToastUtil.showToast(activity,getString(R.string.server_error));
                        }
                    }
                });
                break;
            case R.id.rl_scan:
                Intent intent3 = new Intent(activity, MipcaActivityCapture.class);
                // Request code 99 is handled by the second branch of onActivityResult.
                intent3.putExtra("ignorecomparenum",1);
                startActivityForResult(intent3, 99);
                break;
            case R.id.rl_search:  //搜索
                Intent intent = new Intent(activity, AllStatisticsSearchActivity.class);
                // The pag extra tells the search screen which list it serves; request code 100
                // matches the first branch of onActivityResult.
                intent.putExtra("pag","11_7");
                startActivityForResult(intent, 100);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK. The result goes to both pages, not only to the one at
        // index pag.
        if (requestCode==100&&resultCode==-1&&data!=null) {
            if (framents.get(pag)!=null) {
                framents.get(0).onActivityResult(requestCode,resultCode,data);
                framents.get(1).onActivityResult(requestCode,resultCode,data);
            }
        }else if(requestCode==99&&resultCode==Activity.RESULT_OK){
            // The camera screen returns the scanned value under productId. When present it is
            // broadcast like a typed keyword; otherwise a no-data toast is shown.
            String keyWord = data.getStringExtra("productId");
            if (keyWord != null) {
                editext.setText("");
                editext.setText(keyWord);
                String keyword = editext.getText().toString();
                Intent intent2 = new Intent("jason.broadcast.PupSearch");
                intent2.putExtra("keywordStr", keyword);
                intent2.putExtra("isLogsticShipping",true);
                lbm.sendBroadcast(intent2);
            } else {
                ToastUtil.showToast(activity,"未扫到任何信息！");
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
