/*
 * Shows a paged list of delivery records grouped by customer, fetched from the ERP endpoint
 * through ApiCaller2 and drawn by MyAdapter1 into an XListView. Every load goes through
 * getWuLiuInfo. The triggers are onRefresh (from a pull, becoming visible, a search broadcast or a
 * returning detail screen), onLoadMore, and a filter result in onActivityResult. The callback
 * GetXiaoBiaoInfo reads the shared isRefLodPag flag to decide whether to replace or append to
 * wuLiuDanModles. Filter strings persist in fields between requests, while the keyword is read
 * live from the EditText handed in by getTopParamt.
 */
package com.synetec.handscannerupdate.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.synetec.handscannerupdate.mymodle.WuLiuDanModle;
import com.synetec.handscannerupdate.warehouse.model.SaveSearchModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as its own item-click and pull-refresh/load-more listener, so XListView gestures arrive
 * directly in onItemClick, onRefresh and onLoadMore.
 */
public class WuLiuWeiFaFrament extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    View view;

    XListView xListView;
    EditText editText;
    MyAdapter1 mAdapter1;
    /**
     * Set to true only in setUserVisibleHint and never set back to false here; onVisible and the
     * broadcast receiver do nothing until it is true.
     */
    boolean isvisible = false;
    /**
     * page is the 1-based index of the last requested page. pag is set by getTopParamt, and while
     * it is non-zero setUserVisibleHint does not enable loading.
     */
    int page = 1,pag;
    /**
     * 1 means the pending request is a refresh that replaces the list, and 2 a load-more that
     * appends to it; the response callback branches on this value.
     */
    int isRefLodPag = 1;
    List<WuLiuDanModle> wuLiuDanModles = new ArrayList<>();

    /**
     * Search filters sent with every request. Each starts empty, and onActivityResult clears and
     * refills them from the filter screen's result. keywordStr holds the last broadcast keyword
     * and is compared against the next one.
     */
    String docnoStr = "", customNameStr = "", customIdStr = "", employIdStr = "",
            employName = "", numberlogisticStr = "", logisticsIdStr = "", logisticsNameStr = "",
            receiverManId = "", receiverManName = "", starttime = "", endtime = "", keywordStr = "";


    Dialog loadDialog;
    Activity wuLiuActivity;
    /**
     * Last value passed to setUserVisibleHint; a filter result triggers a fetch only while this is
     * true.
     */
    boolean isVisibleToUserMy;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        wuLiuActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_listview, container, false);
        initView();
        starttime = MyTimeUtils.getOld1Datas();
        endtime = MyTimeUtils.getTime1();
        onVisible(0);
        return view;
    }

    /**
     * True when no broadcast-started request is pending. It is cleared when a broadcast starts a
     * refresh and set again by either response callback.
     */
    private boolean isButtonClick = true;

    /**
     * Acts only on intents carrying the "isLogsticShipping" extra once the page is marked visible.
     * While a broadcast-started request is still pending, a repeat of the same keyword just shows
     * the load dialog instead of sending a second request. A different keyword, or any keyword
     * after a response, stores the keyword and refreshes.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("isLogsticShipping")) {
                if (isvisible) {
                    if (!isButtonClick) {
                        if (StringUtil.isSame(intent.getStringExtra("keywordStr"), keywordStr)) {
                            showLoadDialog();
                            return;
                        }
                    }
                    isButtonClick = false;
                    keywordStr = intent.getStringExtra("keywordStr");
                    onRefresh();
                }
            }
        }
    };


    /**
     * Registers the receiver through lbm; onDestroy unregisters the same receiver instance.
     */
    private void registerRroadCast() {
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.PupSearch");
        lbm.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null)
            lbm.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Called from onCreateView after inflation, so view is non-null here. The adapter is attached
     * empty and filled by the first response.
     */
    public void initView() {
        registerRroadCast();
        xListView = (XListView) view.findViewById(R.id.xListView);
        mAdapter1 = new MyAdapter1();
        xListView.setOnItemClickListener(this);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setAdapter(mAdapter1);

    }

    /**
     * The parameter pag shadows the field of the same name. A refresh happens only when isvisible
     * is true, the view exists and pag is 0. If the visibility hint arrives before onCreateView,
     * view is still null here, and the later onCreateView call performs the load.
     */
    public void onVisible(int pag) {
        if (isvisible) {
            if (view != null) {
                if (pag != 0) {
                    return;
                }
                onRefresh();
            }
        }
    }

    /**
     * A non-zero pag returns before isvisible is set, so a page never marked visible neither loads
     * by itself nor reacts to broadcasts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUserMy = isVisibleToUser;

        if (isVisibleToUser) {
            if (pag != 0) {
                return;
            }
            isvisible = true;
            onVisible(0);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), LogisticsYetInfoActivity.class);
        // The tapped position is one ahead of the data index: position 1 reads element 0 of
        // wuLiuDanModles. Request code 101 lets onActivityResult refresh when the detail screen
        // returns OK.
        intent.putExtra("customerId", wuLiuDanModles.get(position - 1).customerid);
        intent.putExtra("customerName", wuLiuDanModles.get(position - 1).customername);
        intent.putExtra("starttime", starttime);
        intent.putExtra("endtime", endtime);

        startActivityForResult(intent, 101);
    }

    @Override
    public void onRefresh() {
        isRefLodPag = 1;
        page = 1;
        getWuLiuInfo(page);
    }

    /**
     * Advances page before the request; the failure callback steps it back so that a retry asks
     * for the same page.
     */
    @Override
    public void onLoadMore() {
        isRefLodPag = 2;
        page++;
        getWuLiuInfo(page);
    }
    /**
     * Must be called before any request, because getWuLiuInfo reads editText directly to build the
     * keyword parameter.
     */
    public void getTopParamt(EditText editText,int pag) {
        this.editText=editText;
        this.pag = pag;
    }
    public void getWuLiuInfo(int page) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.GetSalDeliveryGroupByCustomer", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        // The keyword sent is the EditText's current text, not keywordStr.
        paramats.setParameter("keyword", editText.getText().toString());
        paramats.setParameter("docNo", docnoStr);
        paramats.setParameter("customerId", customIdStr);
        paramats.setParameter("customerName", customNameStr);
        paramats.setParameter("sendUserId", employIdStr);
        paramats.setParameter("sendUserName", employName);
        paramats.setParameter("freightCode", numberlogisticStr);
        paramats.setParameter("logisticsId", logisticsIdStr);
        paramats.setParameter("logisticsName", logisticsNameStr);
        paramats.setParameter("receiverManId", receiverManId);
        paramats.setParameter("receiverManName", receiverManName);
        paramats.setParameter("begin_Date", starttime);
        paramats.setParameter("end_Date", endtime);
        Pager pager = new Pager();
        pager.PageIndex = page;
        // Ten records per page; onRefresh always starts again from page 1.
        pager.PageSize = 10;
        paramats.Pager = pager;
        ApiCaller2 mApioCaller = new ApiCaller2(new GetXiaoBiaoInfo(getActivity()));
        mApioCaller.entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }

    /**
     * Applies a response to the shared list according to isRefLodPag and ends the XListView
     * refresh and load-more states in each branch.
     */
    private class GetXiaoBiaoInfo extends DefaultHttpCallback {

        public GetXiaoBiaoInfo(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue mValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            // Refresh: clears the list, fills it with the "dtSalDelivery" rows and passes their
            // count to setResult.
            if (isRefLodPag == 1) {
                try {
                    wuLiuDanModles.clear();
                    wuLiuDanModles.addAll(mValue.getPersons("dtSalDelivery", WuLiuDanModle.class));
                    xListView.setAdapter(mAdapter1);
                    xListView.stopRefresh();
                    xListView.setResult(mValue.getPersons("dtSalDelivery", WuLiuDanModle.class).size());
                    xListView.stopLoadMore();
                } catch (Exception e) {
                }
            } else if (isRefLodPag == 2) {
                // On load-more, an empty page is reported to setResult as -2 and nothing is
                // appended. A non-empty page is appended and the adapter notified.
                if (mValue.getPersons("dtSalDelivery", WuLiuDanModle.class).size() == 0) {
                    xListView.setResult(-2);
                    xListView.stopLoadMore();
                } else {
                    wuLiuDanModles.addAll(mValue.getPersons("dtSalDelivery", WuLiuDanModle.class));
                    mAdapter1.notifyDataSetChanged();
                    xListView.stopRefresh();
                    xListView.setResult(mValue.getPersons("dtSalDelivery", WuLiuDanModle.class).size());
                    xListView.stopLoadMore();
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            // Shows the server's Message when the body parses into a ReturnValue, and the generic
            // server error string otherwise.
            ReturnValue mValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (mValue != null) {
                ToastUtil.showToast(mValue.Message);
            } else {
                ToastUtil.showToast(WuLiuWeiFaFrament.this.getString(R.string.server_error));
            }
            // Undoes the increment from onLoadMore. For example, a failed request for page 3
            // leaves page at 2, so the next load-more asks for page 3 again.
            if (isRefLodPag == 2) {
                page--;
            }
            xListView.stopRefresh();
            xListView.stopLoadMore();
            dismissLoadDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the filter screen; 101 is the detail screen opened by onItemClick.
        if (requestCode==100) {
            if (resultCode == getActivity().RESULT_OK && data != null) {
                Serializable mMap = data.getSerializableExtra("map");
                // Every filter, dates included, is cleared first, so any filter absent from the
                // returned map is sent empty. For example, a map holding only a "customer" entry
                // also leaves starttime and endtime empty.
                docnoStr = "";
                customNameStr = "";
                customIdStr = "";
                employIdStr = "";
                employName = "";
                numberlogisticStr = "";
                logisticsIdStr = "";
                logisticsNameStr = "";
                receiverManId = "";
                receiverManName = "";
                starttime = "";
                endtime = "";
                if (!StringUtil.isEmpty(mMap)) {
                    Map<Integer, SaveSearchModel> mMapTom = (Map<Integer, SaveSearchModel>) mMap;
                    Set<Integer> keys = mMapTom.keySet();
                    // Each entry is routed by its pag tag: IDs and the doc number pass through
                    // StringUtil.subZeroAndDot, names are kept as given, and unknown tags are
                    // ignored. When two entries share a tag, the one iterated last wins.
                    for (Integer key : keys) {
                        SaveSearchModel mSaveSearchModel = mMapTom.get(key);
                        if (StringUtil.isSame(mSaveSearchModel.pag, "doc")) {
                            docnoStr = StringUtil.subZeroAndDot(mSaveSearchModel.nameStr);
                        } else if (StringUtil.isSame(mSaveSearchModel.pag, "customer")) {
                            customNameStr = mSaveSearchModel.nameStr;
                            customIdStr = StringUtil.subZeroAndDot(mSaveSearchModel.keyStr);
                        } else if (StringUtil.isSame(mSaveSearchModel.pag, "employ")) {
                            employIdStr = StringUtil.subZeroAndDot(mSaveSearchModel.keyStr);
                            employName = mSaveSearchModel.nameStr;
                        } else if (StringUtil.isSame(mSaveSearchModel.pag, "numberlogistics")) {
                            numberlogisticStr = mSaveSearchModel.nameStr;
                        } else if (StringUtil.isSame(mSaveSearchModel.pag, "logisticscompany")) {
                            logisticsIdStr = StringUtil.subZeroAndDot(mSaveSearchModel.keyStr);
                            logisticsNameStr = mSaveSearchModel.nameStr;
                        } else if (StringUtil.isSame(mSaveSearchModel.pag, "link_man")) {
                            receiverManId = StringUtil.subZeroAndDot(mSaveSearchModel.keyStr);
                            receiverManName = mSaveSearchModel.nameStr;
                        } else if (StringUtil.isSame(mSaveSearchModel.pag, "billingdate")) {
                            starttime = mSaveSearchModel.startimeStr;
                            endtime = mSaveSearchModel.endtimeStr;
                        }
                    }
                }
                // Restarts as a refresh from page 1. When the page is not visible to the user, the
                // new filters are only stored and take effect on the next request.
                page = 1;
                isRefLodPag = 1;
                if (isVisibleToUserMy) {
                    getWuLiuInfo(page);
                }
            }
        }else if(requestCode==101){
            if (resultCode == getActivity().RESULT_OK && data != null) {
                onRefresh();
            }
        }
    }

    /**
     * Row adapter over wuLiuDanModles. getItem and getItemId return fixed values, so onItemClick
     * reads the list by position instead.
     */
    class MyAdapter1 extends BaseAdapter {

        @Override
        public int getCount() {
            return wuLiuDanModles.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates the layout and keeps its TextView lookups in a ViewHolder tag; a
            // reused row reads them back from that tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_u_wuliu, null);
                convertView.setTag(viewHolder);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);
                viewHolder.tv_lianXiRen = (TextView) convertView.findViewById(R.id.tv_lianXiRen);
                viewHolder.danInfo = (TextView) convertView.findViewById(R.id.danInfo);
                viewHolder.jianNums = (TextView) convertView.findViewById(R.id.jianNums);
                viewHolder.isDaBao = (TextView) convertView.findViewById(R.id.isDaBao);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(wuLiuDanModles.get(position).customername);
            viewHolder.time.setText(wuLiuDanModles.get(position).datesstring);
            viewHolder.tv_adress.setText(wuLiuDanModles.get(position).address);
            viewHolder.tv_lianXiRen.setText(wuLiuDanModles.get(position).linknames);
            // Shows up to the first 11 characters of docnos, then the item count with the "张发运单" suffix.
            if (!"".equals(wuLiuDanModles.get(position).docnos)) {
                // Example: a 15-character docnos shows its first 11 characters, then "...", then
                // itemcount after StringUtil.subZeroAndDot, then the suffix. A 6-character docnos
                // is shown whole before the "...".
                viewHolder.danInfo.setText(wuLiuDanModles.get(position).docnos.
                        substring(0, Math.min(11, wuLiuDanModles.get(position).docnos.length())) + "..." + StringUtil.subZeroAndDot(wuLiuDanModles.get(position).itemcount) + "张发运单");
            } else {
                viewHolder.danInfo.setText("");
            }
            // The packing tag shows only when packcount, after MyStringUtil.SubZero, parses to a
            // number above 0. The other paths set it GONE explicitly, because a recycled row may
            // still show the tag from an earlier item.
            if (!"".equals(wuLiuDanModles.get(position).packcount)) {
                if (Integer.parseInt(MyStringUtil.SubZero(wuLiuDanModles.get(position).packcount)) > 0) {
                    viewHolder.isDaBao.setText("有打包");
                    viewHolder.isDaBao.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isDaBao.setVisibility(View.GONE);
                }
            } else {
                viewHolder.isDaBao.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    /**
     * Holds one row's TextViews so that reused rows skip findViewById.
     */
    class ViewHolder {
        TextView name;
        TextView time;
        TextView tv_adress;
        TextView tv_lianXiRen;
        TextView danInfo;
        TextView jianNums;
        TextView isDaBao;

    }

}
