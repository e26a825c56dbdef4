/*
 * Shows a list of loadings for a date range and, when a row's "more" action is tapped, opens a
 * dialog with that loading's packages and products. Loading uses the same visibility gate as
 * TakeFragment: the first onCreateView or a visible hint calls onVisible, which requests the list
 * only when the view exists and the page has been shown. A successful list load joins all task ids
 * into one string and fetches every remark in a single request, then matches the returned rows
 * back to the tasks by id. Cancelling in the detail dialog reloads the list and then notifies the
 * OnClicTruck listener, if one has been set.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.TruckAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreProdInfoModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.fiveshuttlebus.logistics_deliver.util.MoreProdInfoUtils;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 送货页面  派车完成
 */
public class TruckFragment extends BaseFragment implements TruckAdapter.TruckMoreOnClick {

    ListView lv;
    TruckAdapter truckAdapter;
    /**
     * Shared by reference with TruckAdapter; holds TruckTaskAllModle items and is cleared and
     * refilled by each list load.
     */
    List<Object> mList = new ArrayList<>();

    /**
     * Sent with the list request only; both are null until getTopParamt is called.
     */
    String beginDate, endDate;
    Activity activity;
    /**
     * Cached root view; non-null also means initView has already wired lv and truckAdapter.
     */
    View view;

    /**
     * Becomes true on the first visible hint and is not reset here.
     */
    boolean isvisible = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; the onVisible call here catches a visible hint that came before the
        // view existed.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_truck, null);
            initView();
            onVisible();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }

        }

        return view;

    }


    public void initView() {
        lv = (ListView) view.findViewById(R.id.lv);
        truckAdapter = new TruckAdapter(activity, mList);
        // Mode 2 for the same adapter and layout that TakeFragment uses with mode 1.
        truckAdapter.getTopParamt(2);
        truckAdapter.setTruckMoreOnClick(this);
        lv.setAdapter(truckAdapter);

    }


    /**
     * Stores the range without reloading; the new dates are used on the next fetch.
     */
    public void getTopParamt(String beginDate1, String endDate1) {
        beginDate = beginDate1;
        endDate = endDate1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Every visible hint fetches the list again.
        if (isVisibleToUser) {//这里记得判断view是否为null

            isvisible = true;

            onVisible();

        }
    }

    public void onVisible() {
        if (!isvisible || view == null) {
            return;
        }
        getSalDeliveryLoadingActionGetSalDeliveryLoadingList();


    }

    //待办列表
    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingList() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingList", mUser.rentid);
        paramats.setParameter("beginDate", beginDate);
        paramats.setParameter("endDate", endDate);
        // state and logisticsid are always sent as the fixed values "0" and empty text.
        paramats.setParameter("state", "0");
        paramats.setParameter("logisticsid", "");
        new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingList(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }


    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingList extends DefaultHttpCallback {

        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingList(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            // Cleared first, so a reply that cannot be parsed leaves an empty list.
            mList.clear();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                List<TruckTaskAllModle> list = returnValue.getPersons("table", TruckTaskAllModle.class);
                if (list != null && list.size() != 0) {
                    mList.addAll(list);
                }
            }

            // Ids are joined with a trailing comma, e.g. ids 7 and 9 give "7,9,". With no tasks
            // the buffer stays empty and no remark request is made.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mList.size(); i++) {
                sb.append(((TruckTaskAllModle) mList.get(i)).id);
                sb.append(",");

            }
            if (!StringUtil.isEmpty(sb.toString())) {
                getPackageActionGetSalPackagingRemarks(sb.toString());
            }


            // The adapter is refreshed now, and again when the remarks arrive.
            truckAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseFailed(String errorMsg) {
            dismissLoadDialog();
            mList.clear();
            ReturnValue returnValue = GsonUtil.getPerson(errorMsg, ReturnValue.class);
            if (returnValue != null) {

                ToastUtil.showToast(activity, returnValue.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
            truckAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One request covers all loadings; the parameter holds the joined id string built by the list
     * callback.
     */
    public void getPackageActionGetSalPackagingRemarks(String paramats) {
        showLoadDialog();
        Paramats paramats1 = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingRemarks", mUser.rentid);
        paramats1.setParameter("deliveryLoadIds", paramats);
        new ApiCaller2(new GetPackageActionGetSalPackagingRemarks(activity)).entrace(Constant.getErpUrl(activity), paramats1, activity, false);
    }

    private class GetPackageActionGetSalPackagingRemarks extends DefaultHttpCallback {

        public GetPackageActionGetSalPackagingRemarks(Context context) {
            super(context);

        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                List<Map> maps = returnValue.getDataTableFieldValue("dt");
                // Each dt row whose mid matches a task id sets that task's doc_remarks, or empty
                // text when remarks is null. Rows without a mid are skipped, and if two rows share
                // a mid the later row wins.
                for (int i = 0; i < maps.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (maps.get(i).get("mid") != null && StringUtil.isSame(
                                maps.get(i).get("mid").toString(),
                                ((TruckTaskAllModle) mList.get(j)).id)) {
                            ((TruckTaskAllModle) mList.get(j)).doc_remarks = maps.get(i).get("remarks") != null ? maps.get(i).get("remarks").toString() : "";
                        }

                    }
                }
            }

            // Runs even when the reply could not be parsed, so the rows are always refreshed.
            truckAdapter.notifyDataSetChanged();


        }

        /**
         * A failed remark request only closes the dialog; no toast is shown and rows keep the
         * doc_remarks they already had.
         */
        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);


        }
    }

    @Override
    public void moreProdInfo(TruckTaskAllModle truckTaskAllModle) {
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, truckTaskAllModle.chainid);
        getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(truckTaskAllModle);
    }


    /**
     * Detail is looked up by the loading's id alone, sent as mid.
     */
    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(TruckTaskAllModle truckTaskAllModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingDetail", mUser.rentid);
        paramats.setParameter("mid", truckTaskAllModle.id);
        new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail extends DefaultHttpCallback {

        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {

                List<MoreProdInfoModle> mAllModles = returnValue.getPersons("tableMain", MoreProdInfoModle.class);
                List<MoreProdInfoModle> mListAllProds = returnValue.getPersons("tableDetail", MoreProdInfoModle.class);
                List<MoreProdInfoModle> mListAllPackages = returnValue.getPersons("tablePackage", MoreProdInfoModle.class);
                // Attach each product from tableDetail to every package in tablePackage with a
                // matching packageid, in the same way TakeFragment uses dtDetail.
                for (int i = 0; mListAllPackages != null && i < mListAllPackages.size(); i++) {

                    for (int j = 0; mListAllProds != null && j < mListAllProds.size(); j++) {
                        if (StringUtil.isSame(mListAllPackages.get(i).packageid, mListAllProds.get(j).packageid)) {
                            mListAllPackages.get(i).mListProds.add(mListAllProds.get(j));
                        }
                    }

                }

                for (int i = 0; mListAllPackages != null && i < mListAllPackages.size(); i++) {

                    // details is the product count as text, e.g. "2" for two products, and qty is
                    // folded through MyDoubleUtils.add with each product's qty, starting from the
                    // package's own qty.
                    mListAllPackages.get(i).details = mListAllPackages.get(i).mListProds.size() + "";


                    for (int k = 0; k < mListAllPackages.get(i).mListProds.size(); k++) {
                        mListAllPackages.get(i).qty = MyDoubleUtils.add(mListAllPackages.get(i).qty, mListAllPackages.get(i).mListProds.get(k).qty);

                    }
                }

                // No packages means a toast and no dialog; this check runs after the loops.
                if (mListAllPackages == null || mListAllPackages.size() == 0) {
                    ToastUtil.showToast(activity, "暂无货物明细");
                    return;
                }


                MoreProdInfoUtils.getInstence().showMoreProdInfoDialog(activity, mAllModles, mListAllPackages, 2,false, new MoreProdInfoUtils.MoreOnClickSucess() {
                    @Override
                    public void cancleSucess() {
                        // After a cancel in mode 2 the list is fetched again first, and then the
                        // listener is told.
                        getSalDeliveryLoadingActionGetSalDeliveryLoadingList();
                        if (onClicTruck != null) {
                            onClicTruck.cancleCar();
                        }


                    }
                });

            }
        }

        @Override
        public void onResponseFailed(String errorMsg) {
            dismissLoadDialog();

            ReturnValue returnValue = GsonUtil.getPerson(errorMsg, ReturnValue.class);
            if (returnValue != null) {

                ToastUtil.showToast(activity, returnValue.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
        }
    }

    /**
     * 监听是否有取消车辆的操作
     */
    public interface OnClicTruck {

        /**
         * Called after the detail dialog reports a cancel, once the list reload has been
         * requested.
         */
        void cancleCar();
    }

    /**
     * Null until setOnClicTruck is called; the cancel callback checks it before use.
     */
    OnClicTruck onClicTruck;

    public void setOnClicTruck(OnClicTruck onClicTruck) {
        this.onClicTruck = onClicTruck;
    }


}
