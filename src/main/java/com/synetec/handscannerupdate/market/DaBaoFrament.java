/*
 * Shows one tab of a packing list as a pull-to-refresh, paged list of customer rows, and each
 * customer row can expand in place to show its document rows. The tab index stored by getTopParamt
 * picks the pack state that every request and click handler sends, so it must be set before the
 * fragment becomes visible. Requests are built from the shared filter state: search key, delivery
 * type, and the dynamic filter controls with their saved values. Each request carries a callback
 * that writes into the single listObject list behind MyAdapter1. The flag isRefLodPag tells each
 * list callback whether to replace that list or append to it. Activity results and a local
 * broadcast update the filters and call onRefresh, but only on the tab the user can see.
 */
package com.synetec.handscannerupdate.market;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.MyStringUtil;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.mymodle.DynamicControlModle;
import com.synetec.handscannerupdate.mymodle.WeiDaBaoErModle;
import com.synetec.handscannerupdate.mymodle.WeiDaBaoYiModle;
import com.synetec.handscannerupdate.warehouse.model.SaveSearchModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own XListView listener, so a pull-down calls onRefresh and a pull-up calls
 * onLoadMore.
 */
public class DaBaoFrament extends BaseFragment implements XListView.IXListViewListener {
    /**
     * The list is created in initView and stays null until onCreateView runs, which is why
     * onVisible checks view first.
     */
    XListView xListView;
    View view;
    /**
     * Only setUserVisibleHint sets this, and only to true when pag is 0, 1 or 2. No shown code
     * sets it back to false, so after the first showing onVisible depends only on the view
     * existing.
     */
    boolean isvisible = false;
    /**
     * Tab index, expected to be 0, 1 or 2. For any other value onVisible, onRefresh, onLoadMore
     * and the badge and click handlers do nothing for the tab.
     */
    int pag;
    /**
     * Delivery type sent as "deliveryType" or "type" on every request. The broadcast receiver
     * switches it between "liDeliver" and "liSince".
     */
    String pupType = "liDeliver";
    String searchKey = "";  // 搜索框的值
    MyAdapter1 mAdapter1;
    /**
     * The view type ids are 1 and 2, which stay below the count of 3 that getViewTypeCount
     * reports, as ListView requires.
     */
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;
    /**
     * One-based page index for the customer list. Refresh resets it to 1, onLoadMore adds 1, and a
     * failed load-more in GetDaBaoAllDatas takes the 1 back off.
     */
    int page = 1;
    /**
     * Set to 1 for a replacing load and 2 for an appending load. The callbacks read it when the
     * response arrives, not when the request was sent, so the most recent onRefresh or onLoadMore
     * decides how any reply is applied.
     */
    int isRefLodPag = 1;
    /**
     * Rows in display order. Each WeiDaBaoYiModle customer row is followed by the WeiDaBaoErModle
     * document rows inserted under it while it is expanded. The adapter reads rows straight from
     * this list by position.
     */
    List<Object> listObject = new ArrayList<Object>();

    /**
     * Stores the tab index that setUserVisibleHint, onVisible, the refresh methods and the row
     * handlers all branch on.
     */
    public void getTopParamt(int pag) {
        this.pag = pag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once inflated, view is non-null, and onVisible treats that as the view being ready for a
        // load.
        view = inflater.inflate(R.layout.view_listview, container, false);
        initView();
        // This returns at once unless setUserVisibleHint(true) arrived before the view existed. In
        // that case this call loads this tab's list.
        onVisible(pag);
        return view;
    }

    public void initView() {
        // Both pull-down refresh and pull-up load-more are enabled, so the list calls back into
        // this fragment in both directions.
        xListView = (XListView) view.findViewById(R.id.xListView);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        // The adapter is created here but attached only in onVisible, so no rows show until the
        // tab's first load.
        mAdapter1 = new MyAdapter1();
    }


    /**
     * The list loads only once the tab has been shown and the view exists. The tab index maps to
     * tag index + 1: 0 gives "nopack", 1 gives "inpack" and 2 gives "donepack". Each load here
     * starts again from page 1 and replaces the rows.
     */
    public void onVisible(int pag) {
        // Without the view, xListView is still null, so continuing would fail on setAdapter.
        if (!isvisible || view == null) {
            return;
        }
        // Resetting both values makes the callback replace listObject instead of appending page 1
        // to old rows.
        isRefLodPag = 1;
        page = 1;
        if (pag == 0) {
            // Each branch attaches the same adapter and differs only in the tag it passes, 1, 2 or
            // 3.
            xListView.setAdapter(mAdapter1);
            getDaBaoAllDatas(1, page);
        } else if (pag == 1) {
            xListView.setAdapter(mAdapter1);
            getDaBaoAllDatas(2, page);
        } else if (pag == 2) {
            xListView.setAdapter(mAdapter1);
            getDaBaoAllDatas(3, page);
        }
    }

    /**
     * Last visibility hint from the pager. onActivityResult and the broadcast receiver refresh
     * only while this is true, so hidden tabs keep their new filters and apply them on their next
     * load.
     */
    boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is stored before the branch, so a hide (false) is recorded even though it
        // starts no load.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Each branch marks the tab visible and loads it. If the view does not exist yet,
            // onVisible returns at once and onCreateView performs the load later.
            if (pag == 0) {
                isvisible = true;
                onVisible(0);
            } else if (pag == 1) {
                isvisible = true;
                onVisible(1);
            } else if (pag == 2) {
                isvisible = true;
                onVisible(2);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1 and marks the reply as replacing, whatever page the
        // user had scrolled to.
        isRefLodPag = 1;
        page=1;
        // The tab index maps to tag index + 1, the same mapping onVisible uses.
        if (pag == 0) {
            getDaBaoAllDatas(1, 1);
        } else if (pag == 1) {
            getDaBaoAllDatas(2, 1);
        } else if (pag == 2) {
            getDaBaoAllDatas(3, 1);
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so after page 1 the first pull-up asks for
        // page 2 and the reply is appended.
        isRefLodPag = 2;
        page++;
        if (pag == 0) {
            getDaBaoAllDatas(1, page);
        } else if (pag == 1) {
            getDaBaoAllDatas(2, page);
        } else if (pag == 2) {
            getDaBaoAllDatas(3, page);
        }
    }


    /**
     * Filter control definitions received with request code 3. Each has a name, a control type
     * and, for type 3, a SuggestModel that supplies parameter names.
     */
    ArrayList<DynamicControlModle> dynamicModles;
    /**
     * Saved filter values received together with dynamicModles. Each value's pag field holds the
     * name of the control it belongs to. While this map is null, requests send only a default
     * begin_Date and end_Date.
     */
    Map<Integer, SaveSearchModel> map;

    /**
     * Loads one page of customer rows for the tab from "PackageAction.GetPackCustomers". Tags 1, 2
     * and 3 send packType "nopack", "inpack" and "donepack". Any other tag sends no packType at
     * all. The reply goes to GetDaBaoAllDatas, which reads it according to isRefLodPag.
     */
    public void getDaBaoAllDatas(int tag, int page) {
        // Both the success and the failure callback dismiss this dialog.
        showLoadDialog();
        Paramats paramats = new Paramats("PackageAction.GetPackCustomers", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("deliveryType", pupType);
        paramats.setParameter("searchKey", searchKey);
        // isAppDo is sent as "1" on both PackageAction requests.
        paramats.setParameter("isAppDo", "1");
        if (tag == 1) {
            paramats.setParameter("packType", "nopack");
        } else if (tag == 2) {
            paramats.setParameter("packType", "inpack");
        } else if (tag == 3) {
            paramats.setParameter("packType", "donepack");
        }


        // When no filters have been saved, both dates get the same value from
        // MyTimeUtils.getTime1().
        if (map != null) {
            // Every saved value is checked against every control, and any control whose name
            // equals the value's pag adds parameters. This assumes dynamicModles is non-null
            // whenever map is, which holds because onActivityResult sets both from the same
            // result.
            for (Map.Entry<Integer, SaveSearchModel> entry : map.entrySet()) {
                for (int i = 0; i < dynamicModles.size(); i++) {
                    // The control type is compared after MyStringUtil.SubZero. Types 0, 1 and 2
                    // all send nameStr under the control's own name. Types 3, 4 and 5 build their
                    // parameter names differently.
                    if ("1".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("2".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("3".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            // For suggestion controls, the parameter names come from the control's
                            // SuggestModel. The text name carries nameStr and the key name carries
                            // keyStr.
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getText(), entry.getValue().nameStr);
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getKey(), entry.getValue().keyStr);
                        }
                    } else if ("4".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            // The date range is also kept in begin_Date and end_Date so that the
                            // row click can pass the same range on to DaBaoProceedUpdateActivity.
                            begin_Date = entry.getValue().startimeStr;
                            end_Date = entry.getValue().endtimeStr;
                            // Range parameters get a "begin_" and "end_" prefix. A type 4 control
                            // named "Date" produces "begin_Date" and "end_Date", the same keys the
                            // null-map branch fills with defaults.
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), begin_Date);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), end_Date);
                        }
                    } else if ("0".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("5".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            // Type 5 uses the same prefixes but takes its range from startJianQu
                            // and endJianQu, and does not touch the stored dates.
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), entry.getValue().startJianQu);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), entry.getValue().endJianQu);
                        }
                    }
                }
            }
        } else {
            paramats.setParameter("begin_Date", MyTimeUtils.getTime1());
            paramats.setParameter("end_Date", MyTimeUtils.getTime1());
        }
        Pager pager = new Pager();
        pager.PageIndex = page;
        // This request asks for 10 rows per page, while getDaBao, getDaBaoZhong and getYetPack ask
        // for 15.
        pager.PageSize = 10;
        paramats.Pager = pager;
        // The callback is created per request and writes into this fragment's shared list state.
        ApiCaller2 userCaller2 = new ApiCaller2(new GetDaBaoAllDatas(getActivity()));
        userCaller2.entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }


    /**
     * Loads a page of customer rows from "ReportsAction.GetPackAgeManage" with packState
     * "nopackage". It uses the same filter building as getDaBaoAllDatas but sends the delivery
     * type as "type". The reply goes to GetDaBao, which reads the "table" key.
     */
    public void getDaBao(int page) {
        showLoadDialog();
        Paramats paramats = new Paramats("ReportsAction.GetPackAgeManage", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("type", pupType);
        paramats.setParameter("searchKey", searchKey);
        // The pack state is fixed here rather than taken from pag.
        paramats.setParameter("packState", "nopackage");

        if (map != null) {
            for (Map.Entry<Integer, SaveSearchModel> entry : map.entrySet()) {
                for (int i = 0; i < dynamicModles.size(); i++) {
                    if ("1".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("2".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("3".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getText(), entry.getValue().nameStr);
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getKey(), entry.getValue().keyStr);
                        }
                    } else if ("4".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            begin_Date = entry.getValue().startimeStr;
                            end_Date = entry.getValue().endtimeStr;
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), begin_Date);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), end_Date);
                        }
                    } else if ("0".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("5".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), entry.getValue().startJianQu);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), entry.getValue().endJianQu);
                        }
                    }
                }
            }
        } else {
            paramats.setParameter("begin_Date", MyTimeUtils.getTime1());
            paramats.setParameter("end_Date", MyTimeUtils.getTime1());
        }
        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 15;
        paramats.Pager = pager;
        ApiCaller2 userCaller2 = new ApiCaller2(new GetDaBao(getActivity()));
        userCaller2.entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }

    /**
     * Same request shape as getDaBao, against "ReportsAction.GetPackaged" with packState
     * "haspackage". The reply goes to GetDaBaoZhong.
     */
    public void getDaBaoZhong(int page) {
        showLoadDialog();
        Paramats paramats = new Paramats("ReportsAction.GetPackaged", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("type", pupType);
        paramats.setParameter("searchKey", searchKey);
        paramats.setParameter("packState", "haspackage");
        if (map != null) {
            for (Map.Entry<Integer, SaveSearchModel> entry : map.entrySet()) {
                for (int i = 0; i < dynamicModles.size(); i++) {
                    if ("1".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("2".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("3".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getText(), entry.getValue().nameStr);
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getKey(), entry.getValue().keyStr);
                        }
                    } else if ("4".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            begin_Date = entry.getValue().startimeStr;
                            end_Date = entry.getValue().endtimeStr;
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), begin_Date);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), end_Date);
                        }
                    } else if ("0".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("5".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), entry.getValue().startJianQu);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), entry.getValue().endJianQu);
                        }
                    }
                }
            }
        } else {
            paramats.setParameter("begin_Date", MyTimeUtils.getTime1());
            paramats.setParameter("end_Date", MyTimeUtils.getTime1());
        }
        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 15;
        paramats.Pager = pager;
        ApiCaller2 userCaller2 = new ApiCaller2(new GetDaBaoZhong(getActivity()));
        userCaller2.entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }

    /**
     * Same request shape as getDaBao, against "ReportsAction.GetCompletePackAges" with packState
     * "donepackage". The reply goes to GetYetPack.
     */
    public void getYetPack(int page) {
        showLoadDialog();
        Paramats paramats = new Paramats("ReportsAction.GetCompletePackAges", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("type", pupType);
        paramats.setParameter("searchKey", searchKey);
        paramats.setParameter("packState", "donepackage");
        if (map != null) {
            for (Map.Entry<Integer, SaveSearchModel> entry : map.entrySet()) {
                for (int i = 0; i < dynamicModles.size(); i++) {
                    if ("1".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("2".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("3".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getText(), entry.getValue().nameStr);
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getKey(), entry.getValue().keyStr);
                        }
                    } else if ("4".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            begin_Date = entry.getValue().startimeStr;
                            end_Date = entry.getValue().endtimeStr;
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), begin_Date);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), end_Date);
                        }
                    } else if ("0".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("5".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), entry.getValue().startJianQu);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), entry.getValue().endJianQu);
                        }
                    }
                }
            }
        } else {
            paramats.setParameter("begin_Date", MyTimeUtils.getTime1());
            paramats.setParameter("end_Date", MyTimeUtils.getTime1());
        }
        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 15;
        paramats.Pager = pager;
        ApiCaller2 userCaller2 = new ApiCaller2(new GetYetPack(getActivity()));
        userCaller2.entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }

    /**
     * Loads the document rows for one customer so they can be inserted below the customer row at
     * position. Tag maps to packType as in getDaBaoAllDatas. The request carries the customer id
     * and address and no Pager, and the same saved filters narrow the rows.
     */
    public void getDaBaoEr(int tag, final int position, String customerid, String customeraddr) {
        showLoadDialog();
        Paramats paramats = new Paramats("PackageAction.GetPackDocDetailGroupCustomer", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("deliveryType", pupType);
        paramats.setParameter("searchKey", searchKey);
        // The customer id and address narrow the reply to the single customer row that was tapped.
        paramats.setParameter("customerid", customerid);
        paramats.setParameter("customeraddr", customeraddr);
        paramats.setParameter("isAppDo", "1");
        if (tag == 1) {
            paramats.setParameter("packType", "nopack");
        } else if (tag == 2) {
            paramats.setParameter("packType", "inpack");
        } else if (tag == 3) {
            paramats.setParameter("packType", "donepack");
        }

        if (map != null) {
            for (Map.Entry<Integer, SaveSearchModel> entry : map.entrySet()) {
                for (int i = 0; i < dynamicModles.size(); i++) {
                    if ("1".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("2".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("3".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getText(), entry.getValue().nameStr);
                            paramats.setParameter(dynamicModles.get(i).SuggestModel.getKey(), entry.getValue().keyStr);
                        }
                    } else if ("4".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            begin_Date = entry.getValue().startimeStr;
                            end_Date = entry.getValue().endtimeStr;
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), begin_Date);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), end_Date);
                        }
                    } else if ("0".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("5".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), entry.getValue().startJianQu);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), entry.getValue().endJianQu);
                        }
                    }
                }
            }
        } else {
            paramats.setParameter("begin_Date", MyTimeUtils.getTime1());
            paramats.setParameter("end_Date", MyTimeUtils.getTime1());
        }
        // The tapped row's position goes into the callback, which inserts the reply at position +
        // 1.
        ApiCaller2 userCaller2 = new ApiCaller2(new GetDaBaoEr(getActivity(), position));
        userCaller2.entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 returns a search value in the "productId" extra, which replaces
        // searchKey for every later request of this tab.
        if (requestCode == 99 && resultCode == getActivity().RESULT_OK) {
            searchKey = data.getStringExtra("productId");
            if (isVisibleToUser) {
                onRefresh();
            }
        } else if (requestCode == 3 && resultCode == getActivity().RESULT_OK) {
            // Request code 3 replaces both filter structures at once. The request builders rely on
            // that pairing to walk dynamicModles whenever map is set.
            dynamicModles = (ArrayList<DynamicControlModle>) data.getSerializableExtra("dynamicModles");
            map = (Map<Integer, SaveSearchModel>) data.getSerializableExtra("mapModle");
            if (isVisibleToUser) {
                onRefresh();
            }
        } else if (requestCode == 199 && resultCode == getActivity().RESULT_OK) {
            if (isVisibleToUser) {
                onRefresh();
            }
        }
    }

    /**
     * Draws the two row kinds from listObject with one holder class, choosing the layout from the
     * row's class.
     */
    class MyAdapter1 extends BaseAdapter {
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Customer rows are type 1 and document rows are type 2. ListView recycles a
            // convertView only into a row of the same type, so a reused holder has the fields that
            // layout filled.
            if (listObject.get(position) instanceof WeiDaBaoYiModle) {
                return TYPE_1;
            } else if (listObject.get(position) instanceof WeiDaBaoErModle) {
                return TYPE_2;
            }
            return position;
        }

        @Override
        public int getCount() {
            return listObject.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are taken from listObject by position inside getView, so this adapter does not
            // serve items through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder viewHolder1 = null;
            // A new row inflates its layout and looks up only the views that layout has. The rest
            // of the shared ViewHolder fields stay null for that row.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        viewHolder1 = new ViewHolder();
                        // Inflating with a null parent leaves layout parameters for the list to
                        // apply when it adds the row.
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_u_dabao, null);
                        viewHolder1.lr_isDaBao = (LinearLayout) convertView.findViewById(R.id.lr_isDaBao);
                        viewHolder1.name = (TextView) convertView.findViewById(R.id.name);
                        viewHolder1.isDaBao = (TextView) convertView.findViewById(R.id.isDaBao);
                        viewHolder1.adress = (TextView) convertView.findViewById(R.id.adress);
                        viewHolder1.danInfo = (TextView) convertView.findViewById(R.id.danInfo);
                        viewHolder1.tv_timehead = (TextView) convertView.findViewById(R.id.tv_timehead);
                        convertView.setTag(viewHolder1);
                        break;
                    case TYPE_2:
                        viewHolder1 = new ViewHolder();
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_u_dabaoerji, null);
                        viewHolder1.tv_danHao = (TextView) convertView.findViewById(R.id.danHao);
                        viewHolder1.tv_jianShu = (TextView) convertView.findViewById(R.id.jianShu);
                        viewHolder1.tv_time = (TextView) convertView.findViewById(R.id.time);
                        viewHolder1.img_gou = (ImageView) convertView.findViewById(R.id.img_gou);
                        convertView.setTag(viewHolder1);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        // A recycled view already carries the holder that was stored with setTag
                        // when it was first inflated.
                        viewHolder1 = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        viewHolder1 = (ViewHolder) convertView.getTag();
                        break;
                }
            }

            // Binding runs on every call, new or recycled, so each row overwrites all the texts
            // the previous occupant set.
            switch (type) {
                case TYPE_1:
                    final WeiDaBaoYiModle model1 = (WeiDaBaoYiModle) listObject.get(position);
                    viewHolder1.name.setText(model1.customername);
                    viewHolder1.adress.setText(model1.customeraddr);
                    // The summary line joins the document count and the piece count. With salenum
                    // 3 and saleqty 12 it reads "3单共12件,点击查看>>".
                    viewHolder1.danInfo.setText(model1.salenum + "单共" + model1.saleqty + "件,点击查看>>");
                    viewHolder1.tv_timehead.setText(model1.datesstring);
                    // Only tabs 0 and 1 set a badge text and colour. On tab 2 the badge keeps
                    // whatever the item layout defines.
                    if (pag == 0) {
                        viewHolder1.isDaBao.setText("未打包");
                        viewHolder1.isDaBao.setBackgroundResource(R.drawable.textround2);
                        viewHolder1.isDaBao.setTextColor(getResources().getColor(R.color.color_black));
                    } else if (pag == 1) {
                        viewHolder1.isDaBao.setText("打包中");
                        viewHolder1.isDaBao.setBackgroundResource(R.drawable.textround5);
                        viewHolder1.isDaBao.setTextColor(getResources().getColor(com.synetec.common.R.color.color_white));
                    }

                    // Tapping the summary toggles the customer's document rows. The row just below
                    // the customer shows whether it is collapsed (another customer row) or
                    // expanded (a document row).
                    viewHolder1.danInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no rows there is nothing to expand or collapse.
                            if (listObject.size() == 0) {
                                return;
                            }
                            try {
                                // A customer row directly after this one means this customer is
                                // collapsed, so its document rows are fetched and inserted by
                                // GetDaBaoEr.
                                if (listObject.get(position + 1) instanceof WeiDaBaoYiModle) {
                                    if (pag == 0) {
                                        getDaBaoEr(1, position, model1.customerid, model1.customeraddr);
                                    } else if (pag == 1) {
                                        getDaBaoEr(2, position, model1.customerid, model1.customeraddr);
                                    } else if (pag == 2) {
                                        getDaBaoEr(3, position, model1.customerid, model1.customeraddr);
                                    }
                                } else {
                                    //把之后的所有二阶全部删除
                                    List<Object> listObject1 = new ArrayList<Object>();
                                    // Collecting stops at the first non-document row, so only this
                                    // customer's block is gathered. The next customer's expanded
                                    // rows are left alone.
                                    for (int i = position + 1; i < listObject.size(); i++) {
                                        if (listObject.get(i) instanceof WeiDaBaoErModle) {
                                            listObject1.add(listObject.get(i));
                                        } else {
                                            break;
                                        }
                                    }
                                    // The collected rows are removed from the shared list and the
                                    // adapter redraws, which collapses the customer.
                                    listObject.removeAll(listObject1);
                                    mAdapter1.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                if (pag == 0) {
                                    getDaBaoEr(1, position, model1.customerid, model1.customeraddr);
                                } else if (pag == 1) {
                                    getDaBaoEr(2, position, model1.customerid, model1.customeraddr);
                                } else if (pag == 2) {
                                    getDaBaoEr(3, position, model1.customerid, model1.customeraddr);
                                }
                            }
                        }
                    });

                    // Tapping the status area opens DaBaoProceedUpdateActivity for this customer.
                    // It passes the tab's pack state, the delivery type, the customer's identity
                    // and every current filter. The result comes back as request code 199.
                    viewHolder1.lr_isDaBao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), DaBaoProceedUpdateActivity.class);
                            // Tab 0, 1 and 2 map to "nopackage", "haspackage" and "donepackage",
                            // the same states used by getDaBao, getDaBaoZhong and getYetPack.
                            if (pag == 0) {
                                intent.putExtra("packState", "nopackage");
                            } else if (pag == 1) {
                                intent.putExtra("packState", "haspackage");
                            } else if (pag == 2) {
                                intent.putExtra("packState", "donepackage");
                            }
                            intent.putExtra("type", pupType);
                            intent.putExtra("keId", model1.customerid);
                            intent.putExtra("keCode", model1.customercode);
                            intent.putExtra("keName", model1.customername);
                            intent.putExtra("customerAddr", model1.customeraddr);
                            intent.putExtra("customerId", model1.customerid);
                            // Empty dates are filled with the MyTimeUtils.getTime1() value and
                            // written back to the fields, so later taps and filter requests see
                            // the filled value.
                            if (StringUtil.isEmpty(begin_Date)) {
                                begin_Date = MyTimeUtils.getTime1();
                            }
                            if (StringUtil.isEmpty(end_Date)) {
                                end_Date = MyTimeUtils.getTime1();
                            }

                            intent.putExtra("begin_Date", begin_Date);
                            intent.putExtra("end_Date", end_Date);
                            intent.putExtra("dynamicModles", dynamicModles);
                            // The map is passed as a Serializable extra and is null when no
                            // filters were saved.
                            intent.putExtra("map", (Serializable) map);
                            intent.putExtra("searchKey", searchKey);
                            startActivityForResult(intent, 199);
                        }
                    });
                    break;
                case TYPE_2:
                    // Document rows show the document number, the piece counts and the date.
                    final WeiDaBaoErModle model2 = (WeiDaBaoErModle) listObject.get(position);
                    viewHolder1.tv_danHao.setText(model2.docno);
                    viewHolder1.tv_jianShu.setText(model2.saleqty + "件,总数" + model2.qtys);
                    viewHolder1.tv_time.setText(model2.datesstring);
                    // A canPack of "0" turns the three texts grey and any other value turns them
                    // black. The check mark is hidden in both cases.
                    if (StringUtil.isSame(model2.canPack, "0")) {
                        viewHolder1.img_gou.setVisibility(View.GONE);
                        viewHolder1.tv_danHao.setTextColor(getResources().getColor(R.color.color_huise));
                        viewHolder1.tv_jianShu.setTextColor(getResources().getColor(R.color.color_huise));
                        viewHolder1.tv_time.setTextColor(getResources().getColor(R.color.color_huise));
                    } else {
                        viewHolder1.img_gou.setVisibility(View.GONE);
                        viewHolder1.tv_danHao.setTextColor(getResources().getColor(R.color.color_black));
                        viewHolder1.tv_jianShu.setTextColor(getResources().getColor(R.color.color_black));
                        viewHolder1.tv_time.setTextColor(getResources().getColor(R.color.color_black));
                    }
                    break;
            }
            return convertView;
        }
    }


    /**
     * One holder for both layouts. Customer rows fill name, isDaBao, adress, danInfo, tv_timehead
     * and lr_isDaBao, while document rows fill tv_danHao, tv_jianShu, tv_time and img_gou.
     */
    class ViewHolder {
        TextView name, isDaBao, adress, danInfo, tv_danHao, tv_jianShu, tv_time, tv_timehead;
        LinearLayout lr_isDaBao;
        ImageView img_gou;
    }


    Dialog loadDialog;

    /**
     * Applies a reply from getDaBaoAllDatas, whose rows sit under the "dt" key, to listObject. A
     * replacing load swaps the whole list and an appending load adds to its end.
     */
    private class GetDaBaoAllDatas extends DefaultHttpCallback {
        public GetDaBaoAllDatas(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            // Re-enabling this lets the broadcast receiver start a new search even when the search
            // text has not changed.
            isButtonClick = true; // 点击可用
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            if (isRefLodPag == 1) {
                List<WeiDaBaoYiModle> weiDaBaoYiModles = returnValue.getPersons("dt", WeiDaBaoYiModle.class);
                if (weiDaBaoYiModles != null) {
                    // A non-empty first page replaces the list and reports its row count to the
                    // list view. An empty or missing page clears the list and reports -1.
                    if (weiDaBaoYiModles.size() != 0) {
                        listObject.clear();
                        listObject.addAll(weiDaBaoYiModles);
                        mAdapter1.notifyDataSetChanged();
                        xListView.stopRefresh();
                        xListView.setResult(weiDaBaoYiModles.size());
                        xListView.stopLoadMore();
                    } else {
                        listObject.clear();
                        xListView.stopRefresh();
                        xListView.setResult(-1);
                        xListView.stopLoadMore();
                        mAdapter1.notifyDataSetChanged();
                    }
                } else {
                    listObject.clear();
                    xListView.stopRefresh();
                    xListView.setResult(-1);
                    xListView.stopLoadMore();
                    mAdapter1.notifyDataSetChanged();
                }
            } else if (isRefLodPag == 2) {
                List<WeiDaBaoYiModle> weiDaBaoYiModles11 = returnValue.getPersons("dt", WeiDaBaoYiModle.class);
                // An empty or missing next page leaves the rows as they are and reports -2 to the
                // list view instead of a count.
                if (weiDaBaoYiModles11 == null || weiDaBaoYiModles11.size() == 0) {
                    xListView.setResult(-2);
                    xListView.stopLoadMore();
                } else {
                    // New rows go to the end, after any document rows of the last expanded
                    // customer.
                    listObject.addAll(returnValue.getPersons("dt", WeiDaBaoYiModle.class));
                    mAdapter1.notifyDataSetChanged();
                    xListView.stopRefresh();
                    xListView.setResult(returnValue.getPersons("dt", WeiDaBaoYiModle.class).size());
                    xListView.stopLoadMore();
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true; // 点击可用
            // A failed load-more takes back the page increment, so the next pull-up asks for the
            // same page again. After page 3 fails, page returns to 2 and the next onLoadMore
            // requests 3 once more.
            if (isRefLodPag == 2) {
                page--;
            }
            xListView.stopRefresh();
            xListView.stopLoadMore();
            // The failure text is parsed with GsonUtil. When it does not parse, the generic server
            // error string is shown.
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * Applies a reply from getDaBao, read from the "table" key, with the same replace and append
     * rules as GetDaBaoAllDatas. A failure only shows a message and dismisses the dialog.
     */
    private class GetDaBao extends DefaultHttpCallback {
        public GetDaBao(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true; // 点击可用
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            if (isRefLodPag == 1) {
                List<WeiDaBaoYiModle> weiDaBaoYiModles = returnValue.getPersons("table", WeiDaBaoYiModle.class);
                if (weiDaBaoYiModles != null) {
                    if (weiDaBaoYiModles.size() != 0) {
                        listObject.clear();
                        listObject.addAll(weiDaBaoYiModles);
                        mAdapter1.notifyDataSetChanged();
                        xListView.stopRefresh();
                        xListView.setResult(weiDaBaoYiModles.size());
                        xListView.stopLoadMore();
                    } else {
                        listObject.clear();
                        xListView.stopRefresh();
                        xListView.setResult(-1);
                        xListView.stopLoadMore();
                        mAdapter1.notifyDataSetChanged();
                    }
                } else {
                    listObject.clear();
                    xListView.stopRefresh();
                    xListView.setResult(-1);
                    xListView.stopLoadMore();
                    mAdapter1.notifyDataSetChanged();
                }
            } else if (isRefLodPag == 2) {
                List<WeiDaBaoYiModle> weiDaBaoYiModles11 = returnValue.getPersons("table", WeiDaBaoYiModle.class);
                // Here the next-page rows are used without a null check, unlike GetDaBaoAllDatas.
                if (weiDaBaoYiModles11.size() == 0) {
                    xListView.setResult(-2);
                    xListView.stopLoadMore();
                } else {
                    listObject.addAll(returnValue.getPersons("table", WeiDaBaoYiModle.class));
                    mAdapter1.notifyDataSetChanged();
                    xListView.stopRefresh();
                    xListView.setResult(returnValue.getPersons("table", WeiDaBaoYiModle.class).size());
                    xListView.stopLoadMore();
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true; // 点击可用
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    // 打包中
    private class GetDaBaoZhong extends DefaultHttpCallback {
        /**
         * Same handling as GetDaBao, for replies from getDaBaoZhong.
         */
        public GetDaBaoZhong(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true; // 点击可用
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            if (isRefLodPag == 1) {
                // Rows are read from "table" and replace or extend listObject according to
                // isRefLodPag at the time the reply arrives.
                List<WeiDaBaoYiModle> weiDaBaoYiModles = returnValue.getPersons("table", WeiDaBaoYiModle.class);
                if (weiDaBaoYiModles != null) {
                    if (weiDaBaoYiModles.size() != 0) {
                        listObject.clear();
                        listObject.addAll(weiDaBaoYiModles);
                        mAdapter1.notifyDataSetChanged();
                        xListView.stopRefresh();
                        xListView.setResult(weiDaBaoYiModles.size());
                        xListView.stopLoadMore();
                    } else {
                        listObject.clear();
                        xListView.stopRefresh();
                        xListView.setResult(-1);
                        xListView.stopLoadMore();
                        mAdapter1.notifyDataSetChanged();
                    }
                } else {
                    listObject.clear();
                    xListView.stopRefresh();
                    xListView.setResult(-1);
                    xListView.stopLoadMore();
                    mAdapter1.notifyDataSetChanged();
                }
            } else if (isRefLodPag == 2) {
                List<WeiDaBaoYiModle> weiDaBaoYiModles11 = returnValue.getPersons("table", WeiDaBaoYiModle.class);
                if (weiDaBaoYiModles11.size() == 0) {
                    xListView.setResult(-2);
                    xListView.stopLoadMore();
                } else {
                    listObject.addAll(returnValue.getPersons("table", WeiDaBaoYiModle.class));
                    mAdapter1.notifyDataSetChanged();
                    xListView.stopRefresh();
                    xListView.setResult(returnValue.getPersons("table", WeiDaBaoYiModle.class).size());
                    xListView.stopLoadMore();
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true; // 点击可用
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    // 已打包
    private class GetYetPack extends DefaultHttpCallback {
        /**
         * Same handling as GetDaBao, for replies from getYetPack.
         */
        public GetYetPack(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true; // 点击可用
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            if (isRefLodPag == 1) {
                // Rows are read from "table" and replace or extend listObject according to
                // isRefLodPag at the time the reply arrives.
                List<WeiDaBaoYiModle> weiDaBaoYiModles = returnValue.getPersons("table", WeiDaBaoYiModle.class);
                if (weiDaBaoYiModles != null) {
                    if (weiDaBaoYiModles.size() != 0) {
                        listObject.clear();
                        listObject.addAll(weiDaBaoYiModles);
                        mAdapter1.notifyDataSetChanged();
                        xListView.stopRefresh();
                        xListView.setResult(weiDaBaoYiModles.size());
                        xListView.stopLoadMore();
                    } else {
                        listObject.clear();
                        xListView.stopRefresh();
                        xListView.setResult(-1);
                        xListView.stopLoadMore();
                        mAdapter1.notifyDataSetChanged();
                    }
                } else {
                    listObject.clear();
                    xListView.stopRefresh();
                    xListView.setResult(-1);
                    xListView.stopLoadMore();
                    mAdapter1.notifyDataSetChanged();
                }
            } else if (isRefLodPag == 2) {
                List<WeiDaBaoYiModle> weiDaBaoYiModles11 = returnValue.getPersons("table", WeiDaBaoYiModle.class);
                if (weiDaBaoYiModles11.size() == 0) {
                    xListView.setResult(-2);
                    xListView.stopLoadMore();
                } else {
                    listObject.addAll(returnValue.getPersons("table", WeiDaBaoYiModle.class));
                    mAdapter1.notifyDataSetChanged();
                    xListView.stopRefresh();
                    xListView.setResult(returnValue.getPersons("table", WeiDaBaoYiModle.class).size());
                    xListView.stopLoadMore();
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true; // 点击可用
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    // 二阶
    private class GetDaBaoEr extends DefaultHttpCallback {
        /**
         * Index of the tapped customer row in listObject when the request was sent.
         */
        int position;

        /**
         * The position is fixed at request time. If rows above it are added or removed before the
         * reply arrives, the insertion point moves with them.
         */
        public GetDaBaoEr(Context context, int position) {
            super(context);
            this.position = position;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            // Document rows come from the "dt" key.
            List<WeiDaBaoErModle> weiDaBaoYiModles2 = returnValue.getPersons("dt", WeiDaBaoErModle.class);
            if (weiDaBaoYiModles2 != null) {
                if (weiDaBaoYiModles2.size() != 0) {
                    // Inserting at position + 1 puts the documents directly under the tapped
                    // customer. Once there, a second tap finds a document row next and collapses
                    // them. An empty or missing reply inserts nothing.
                    listObject.addAll(position + 1, weiDaBaoYiModles2);
                }
            }
            // The adapter is notified even when nothing was inserted.
            mAdapter1.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            // A failure leaves the customer collapsed and shows the server message, or the generic
            // error when the text does not parse.
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on each resume and unregistered on each pause.
        IntentFilter filter = new IntentFilter("jason.broadcast.PupSearch");
        // The receiver listens on the lbm instance for the "jason.broadcast.PupSearch" action.
        lbm.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        lbm.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            lbm.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * The date range from the last type 4 filter control or from the last status-area tap. It is
     * passed on to DaBaoProceedUpdateActivity.
     */
    String begin_Date = "", end_Date = "";
    private boolean isButtonClick = true; // 查询开关，避免过快点击
    /**
     * Search text used by the last search the receiver started. A different text always starts a
     * new search.
     */
    private String searchKey_old = "";
    /**
     * Takes search text and delivery type changes from the "jason.broadcast.PupSearch" broadcast.
     * It stores them in searchKey or pupType for this tab, then reloads page 1 when the tab is
     * visible.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts carrying an "isPackage" extra are handled. Its value is not read,
            // and the "tag" extra decides what changed.
            if (intent.hasExtra("isPackage")) {
                String isPackage = intent.getStringExtra("tag");
                // A tag of "1" carries new search text in "search". Any other tag, or none,
                // carries a delivery type name in "type".
                if ("1".equals(isPackage)) {
                    //搜索框的值
                    searchKey = intent.getStringExtra("search");
                } else {
                    String packType = intent.getStringExtra("type");
                    // "物流托运" selects "liDeliver" and "客户自提" selects "liSince". Any other name
                    // leaves pupType unchanged but still causes a reload below.
                    if (packType.equals("物流托运")) {
                        pupType = "liDeliver";
                    } else if (packType.equals("客户自提")) {
                        pupType = "liSince";
                    }
                }
                // Hidden tabs keep the new values and use them on their next refresh or visibility
                // change.
                if (isVisibleToUser) {
                    if ("1".equals(isPackage)) {
                        // If a search broadcast arrives while isButtonClick is true, it reloads
                        // and sets isButtonClick to false. A second broadcast with the same text
                        // before a list reply arrives only shows the dialog. A broadcast with
                        // different text reloads regardless.
                        if (isButtonClick || !StringUtil.isSame(searchKey, searchKey_old)) { // 搜索点击或文本框值变化时查询
                            isButtonClick = false;
                            searchKey_old = searchKey;
                            onRefresh();
                        } else {
                            showLoadDialog();
                        }
                    } else {
                        // A change of delivery type reloads the visible tab without checking
                        // isButtonClick.
                        onRefresh();
                    }
                }
            }
        }
    };

}
