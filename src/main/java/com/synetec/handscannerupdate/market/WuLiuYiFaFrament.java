/*
 * Shows a paged, pull-to-refresh list of delivery documents that the server returns for docState
 * "1", and opens a detail screen when a row is tapped. getWuLiuInfo builds one request from the
 * keyword box, the filter fields and the current page, and GetXiaoBiaoInfo either replaces or
 * appends wuLiuDanModles depending on isRefLodPag, which is set just before each request. Loads
 * start from onRefresh or onLoadMore (list gestures), from the first visible hint when pag is 1,
 * from a keyword broadcast, or from a search result with request code 100. getTopParamt must have
 * supplied the EditText before any load, because every request reads its text.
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
import com.umeng.socialize.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WuLiuYiFaFrament extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Set to true only in setUserVisibleHint, when the fragment is shown and pag is 1, and never
     * set back to false here; broadcasts and onVisible act only once it is true.
     */
    boolean isvisible = false;

    Activity activity;

    View     view;
    EditText editText;
    Dialog   loadDialog;

    XListView  xListView;
    MyAdapter1 mAdapter1;


    /**
     * One-based page index of the last request: onRefresh resets it to 1, onLoadMore raises it
     * before asking, and a failed load-more lowers it again.
     */
    int page = 1;  //XListView页码
    /**
     * 1 means the next response replaces the list and 2 means it is appended; it must be set
     * before the request because the callback reads it when the response arrives.
     */
    int     isRefLodPag = 1;

    /**
     * Rows shown by MyAdapter1; only the response callback adds to or clears this list.
     */
    List<WuLiuDanModle> wuLiuDanModles = new ArrayList<>();
    /**
     * Supplied by getTopParamt; setUserVisibleHint starts a load only when this is 1.
     */
    int pag;
    /**
     * Search filters sent with every request; empty strings mean no filter on that field, and
     * onActivityResult resets them all together before applying a new search.
     */
    String  docnoStr          = "";
    String  customNameStr     = "";
    String  customIdStr       = "";
    String  employIdStr       = "";
    String  employName        = "";
    String  numberlogisticStr = "";
    String  logisticsIdStr    = "";
    String  logisticsNameStr  = "";
    String  receiverManId     = "";
    String  receiverManName   = "";
    /**
     * Latest visibility hint, checked so that a search result reloads straight away only while the
     * fragment is on screen.
     */
    boolean  isVisibleToUserMy;
    /**
     * Date range sent as begin_Date and end_Date; onCreateView fills defaults from MyTimeUtils,
     * and a search result clears both unless it carries a billingdate entry.
     */
    String starttime        = "";
    String endtime          = "";
    String keywordStr       = "";          // 顶部搜索框的字符

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView runs before onVisible because onRefresh needs xListView and the registered
        // receiver; onVisible loads here only if the visible hint already arrived before the view
        // existed.
        view = inflater.inflate(R.layout.view_listview, container, false);

        initView();
        // The default dates are set before onVisible so that the first request already carries
        // them.
        starttime = MyTimeUtils.getOld1Datas();
        endtime = MyTimeUtils.getTime1();
        onVisible(1);

        return view;
    }

    private void registerRroadCast() {
        // The action string has to match the one the search side broadcasts, or this receiver
        // never fires.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.PupSearch");
        lbm.registerReceiver(broadcastReceiver, intentFilter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //只用加载当前的
            if (intent.hasExtra("isLogsticShipping") && isvisible) {
                if (!isButtonClick && StringUtil.isSame(intent.getStringExtra("keywordStr"), keywordStr)) {
                    showLoadDialog();
                } else {
                    isButtonClick = false;
                    keywordStr = intent.getStringExtra("keywordStr");
                    onRefresh();
                }
            }
        }
    };


    /**
     * Must be called before any load, since getWuLiuInfo reads editText's text as the keyword on
     * every request.
     */
    public void getTopParamt(EditText editText, int pag) {
        this.editText = editText;
        this.pag = pag;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initView, so the receiver stops getting broadcasts
        // once the fragment is destroyed.
        if (broadcastReceiver != null) {
            lbm.unregisterReceiver(broadcastReceiver);
        }
    }

    public void initView() {

        // Registering here ties the receiver to view creation; onDestroy removes it.
        registerRroadCast();

        xListView = view.findViewById(R.id.xListView);
        mAdapter1 = new MyAdapter1();


        xListView.setOnItemClickListener(this);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        // Routes the list's pull-down and pull-up gestures to onRefresh and onLoadMore.
        xListView.setXListViewListener(this);
        xListView.setAdapter(mAdapter1);
    }


    /**
     * The parameter shadows the field pag; only the value 1 reloads, and nothing happens before
     * the view exists or while isvisible is false.
     */
    public void onVisible(int pag) {
        if (isvisible) {
            if (view == null) {
                return;
            }
            if (pag == 1) {
                onRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUserMy = isVisibleToUser;
        if (isVisibleToUser) {
            if (pag == 1) {
                this.isvisible = isVisibleToUser;
                onVisible(1);
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefLodPag = 1;

        page = 1;
        // The mode and page are set first so the callback replaces the list with page 1.
        getWuLiuInfo(1);
    }

    @Override
    public void onLoadMore() {
        isRefLodPag = 2;
        // Raised before the request, for example from 1 to 2; if that request fails,
        // onResponseFailed lowers it back to 1 so the next pull asks for page 2 again.
        page++;
        getWuLiuInfo(page);
    }

    public void getWuLiuInfo(int page) {
        // Both callbacks dismiss this dialog, whether the request succeeds or fails.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.GetSalDeliveries", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        // The keyword comes from the shared EditText, not from keywordStr, which only serves the
        // broadcast comparison.
        paramats.setParameter("keyword", editText.getText().toString());
        paramats.setParameter("docState", "1");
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
        // Pages are requested 10 rows at a time, using the one-based index passed in.
        pager.PageSize = 10;
        paramats.Pager = pager;
        // The call returns at once; the result arrives later in GetXiaoBiaoInfo.
        new ApiCaller2(new GetXiaoBiaoInfo(getActivity())).entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), LogisticsInfoActivity.class);
        // List positions are one ahead of wuLiuDanModles, so position 1 is the first row.
        // pagOrDocno is 0 only when packcount is exactly the string "0"; "", "2" or "0.0" all give
        // 1.
        if (StringUtil.isSame(wuLiuDanModles.get(position - 1).packcount, "0")) {
            intent.putExtra("pagOrDocno", 0);
        } else {
            intent.putExtra("pagOrDocno", 1);
        }
        intent.putExtra("mid", wuLiuDanModles.get(position - 1).id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (null != data) {
                            Log.e("物流单搜索回来--已发");
                            Intent intent = data;
                            Serializable map = intent.getSerializableExtra("map");
                            // Every filter, the dates included, is cleared first, so any field
                            // that has no entry in the returned map is sent empty.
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
                            if (!StringUtil.isEmpty(map)) {
                                // The cast is unchecked, so the map sent back must hold
                                // SaveSearchModel values under Integer keys.
                                Map<Integer, SaveSearchModel> integerEntityMap = (Map<Integer, SaveSearchModel>) map;
                                Iterator<Integer> keys = integerEntityMap.keySet().iterator();
                                while (keys.hasNext()) {
                                    Integer key = keys.next();
                                    SaveSearchModel saveSearchModel = integerEntityMap.get(key);
                                    // Each entry is matched by its pag tag to one filter; a tag
                                    // that matches none of these is ignored.
                                    if (StringUtil.isSame(saveSearchModel.pag, "doc")) {
                                        docnoStr = StringUtil.subZeroAndDot(saveSearchModel.nameStr);
                                    } else if (StringUtil.isSame(saveSearchModel.pag, "customer")) {
                                        customNameStr = saveSearchModel.nameStr;
                                        customIdStr = StringUtil.subZeroAndDot(saveSearchModel.keyStr);
                                    } else if (StringUtil.isSame(saveSearchModel.pag, "employ")) {
                                        employIdStr = StringUtil.subZeroAndDot(saveSearchModel.keyStr);
                                        employName = saveSearchModel.nameStr;
                                    } else if (StringUtil.isSame(saveSearchModel.pag, "numberlogistics")) {
                                        numberlogisticStr = saveSearchModel.nameStr;
                                    } else if (StringUtil.isSame(saveSearchModel.pag, "logisticscompany")) {
                                        logisticsIdStr = StringUtil.subZeroAndDot(saveSearchModel.keyStr);
                                        logisticsNameStr = saveSearchModel.nameStr;
                                    } else if (StringUtil.isSame(saveSearchModel.pag, "link_man")) {
                                        receiverManId = StringUtil.subZeroAndDot(saveSearchModel.keyStr);
                                        receiverManName = saveSearchModel.nameStr;
                                    } else if (StringUtil.isSame(saveSearchModel.pag, "billingdate")) {
                                        starttime = saveSearchModel.startimeStr;
                                        endtime = saveSearchModel.endtimeStr;
                                    }
                                }
                            }
                            // The search starts again from page 1 in replace mode; when the
                            // fragment is hidden the filters are only stored and take effect on
                            // the next refresh.
                            page = 1;
                            isRefLodPag = 1;
                            if (isVisibleToUserMy) {
                                getWuLiuInfo(1);
                            }
                        }
                        break;
                }
                break;
            default:
        }
    }

    /**
     * Holds one row's views and is stored as the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        TextView name;
        TextView time;
        TextView tv_adress;
        TextView tv_lianXiRen;
        TextView danInfo;
        TextView jianNums;
        TextView isDaBao;
        TextView tv_wuLiuName;
        TextView tv_wuLiuDanInfo;
        TextView tv_wuLiuDaiShou;
        TextView tv_wuLiuMoney;
    }

    class MyAdapter1 extends BaseAdapter {
        @Override
        public int getCount() {
            return wuLiuDanModles.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId are not used for data, because onItemClick reads
            // wuLiuDanModles directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_u_wuliuyifa, null);
                // The holder is tagged before its fields are filled, which is fine because both
                // refer to the same object.
                convertView.setTag(viewHolder);
                viewHolder.name = convertView.findViewById(R.id.name);
                viewHolder.time = convertView.findViewById(R.id.time);
                viewHolder.tv_adress = convertView.findViewById(R.id.tv_adress);
                viewHolder.tv_lianXiRen = convertView.findViewById(R.id.tv_lianXiRen);
                viewHolder.danInfo = convertView.findViewById(R.id.danInfo);
                viewHolder.jianNums = convertView.findViewById(R.id.jianNums);
                viewHolder.isDaBao = convertView.findViewById(R.id.isDaBao);
                viewHolder.tv_wuLiuName = convertView.findViewById(R.id.tv_wuLiuName);
                viewHolder.tv_wuLiuDanInfo = convertView.findViewById(R.id.tv_wuLiuDanInfo);
                viewHolder.tv_wuLiuDaiShou = convertView.findViewById(R.id.tv_wuLiuDaiShou);
                viewHolder.tv_wuLiuMoney = convertView.findViewById(R.id.tv_wuLiuMoney);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(wuLiuDanModles.get(position).customername);
            viewHolder.time.setText(wuLiuDanModles.get(position).datesstring);
            viewHolder.tv_adress.setText(wuLiuDanModles.get(position).address);
            viewHolder.tv_lianXiRen.setText(wuLiuDanModles.get(position).linkname);
            viewHolder.danInfo.setText(wuLiuDanModles.get(position).docno);
            // The packed label is shown only for a non-empty packcount whose SubZero result parses
            // to more than 0, so "2" shows it and "0" hides it. Any other non-empty value has to
            // parse as an integer after SubZero, or parseInt throws.
            if (!("").equals(wuLiuDanModles.get(position).packcount)) {
                if (Integer.parseInt(MyStringUtil.SubZero(wuLiuDanModles.get(position).packcount)) > 0) {
                    viewHolder.isDaBao.setText("有打包");
                    viewHolder.isDaBao.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isDaBao.setVisibility(View.GONE);
                }
            } else {
                viewHolder.isDaBao.setVisibility(View.GONE);
            }
            viewHolder.tv_wuLiuName.setText(wuLiuDanModles.get(position).freightcompanyname);
            viewHolder.tv_wuLiuDanInfo.setText(wuLiuDanModles.get(position).freightcode);
            // Both amounts are shown as the raw string from the model, after a fixed label and the
            // yen sign.
            viewHolder.tv_wuLiuDaiShou.setText("代收金额  ￥" + wuLiuDanModles.get(position).behalfamt);
            viewHolder.tv_wuLiuMoney.setText("物流费用  ￥" + wuLiuDanModles.get(position).freightmoney);
            return convertView;
        }
    }


    /**
     * Starts true; the receiver sets it false when it starts a request, and both callbacks set it
     * back to true, so false means a broadcast-started request is still pending.
     */
    private boolean isButtonClick = true;

    private class GetXiaoBiaoInfo extends DefaultHttpCallback {

        public GetXiaoBiaoInfo(Context cx) {
            super(cx);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue value = MyGsonUtils.parseJSON(result, ReturnValue.class);


            // In replace mode the list is cleared and refilled and then reattached to the adapter;
            // setResult gets the number of rows that came back.
            if (isRefLodPag == 1) {
                try {
                    wuLiuDanModles.clear();
                    wuLiuDanModles.addAll(value.getPersons("dtSalDelivery", WuLiuDanModle.class));
                    xListView.setAdapter(mAdapter1);
                    xListView.stopRefresh();
                    xListView.setResult(value.getPersons("dtSalDelivery", WuLiuDanModle.class).size());
                    xListView.stopLoadMore();
                } catch (Exception e) {
                }
            } else if (isRefLodPag == 2) {
                // An empty page in append mode leaves the list as it is and passes -2 to
                // setResult; page stays raised, so the next pull asks for the page after it.
                if (value.getPersons("dtSalDelivery", WuLiuDanModle.class).size() == 0) {
                    xListView.setResult(-2);
                    xListView.stopLoadMore();
                } else {
                    wuLiuDanModles.addAll(value.getPersons("dtSalDelivery", WuLiuDanModle.class));
                    mAdapter1.notifyDataSetChanged();
                    xListView.stopRefresh();
                    xListView.setResult(value.getPersons("dtSalDelivery", WuLiuDanModle.class).size());
                    xListView.stopLoadMore();
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            // Shows the server's Message when the failure body parses, and the generic server
            // error string when it does not.
            ReturnValue value_failed = GsonUtil.getPerson(result, ReturnValue.class);
            if (value_failed != null) {
                ToastUtil.showToast(getActivity(), value_failed.Message);
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.server_error));
            }
            // Only a failed load-more lowers page again; a failed refresh keeps page at 1.
            if (isRefLodPag == 2) {
                page--;
            }
            // Both list spinners are stopped whatever the mode, so the list does not stay in its
            // loading state.
            xListView.stopRefresh();
            xListView.stopLoadMore();
            dismissLoadDialog();

        }
    }


}
