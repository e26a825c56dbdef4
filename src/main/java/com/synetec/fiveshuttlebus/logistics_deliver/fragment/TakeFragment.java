/*
 * Shows a list of tasks for a date range and, when a row's "more" action is tapped, opens a dialog
 * with that task's packages and products. Loading depends on visibility: the first onCreateView
 * and each visible hint call onVisible, which requests the list only once the view exists and the
 * page has been shown. A successful list load replaces mList, refreshes the adapter and then
 * starts a chain of remark requests, one task at a time in list order. Each step writes that
 * task's doc_remarks and then asks for the next task. beginDate and endDate should be set through
 * getTopParamt before loading, because the list and detail requests both send them.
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

/**
 * 送货页面  领取
 */
public class TakeFragment extends BaseFragment implements TruckAdapter.TruckMoreOnClick {

    ListView lv;
    TruckAdapter truckAdapter;
    /**
     * Backing list shared with TruckAdapter by reference, so clearing or filling it here and then
     * calling notifyDataSetChanged is how the rows change; every item is a TruckTaskAllModle.
     */
    List<Object> mList = new ArrayList<>();

    /**
     * Date range sent with the list and detail requests; both are null until getTopParamt is
     * called.
     */
    String beginDate, endDate;
    Activity activity;
    /**
     * Root view kept across onCreateView calls so the inflated list and adapter survive; non-null
     * also means initView has already wired lv and truckAdapter.
     */
    View view;
    /**
     * Set true on the first visible hint and never reset here, so onVisible loads only after the
     * page has been shown at least once.
     */
    boolean isvisible = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and wire the list only once; the onVisible call here covers a visible hint that
        // arrived while view was still null and so returned early.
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
        // Mode 1 is passed to the adapter; TruckFragment uses 2 with the same adapter and layout.
        truckAdapter.getTopParamt(1);
        truckAdapter.setTruckMoreOnClick(this);
        lv.setAdapter(truckAdapter);

    }


    /**
     * Only stores the range and does not reload, so a new range takes effect on the next visible
     * hint.
     */
    public void getTopParamt(String beginDate1, String endDate1) {
        beginDate = beginDate1;
        endDate = endDate1;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible the list is fetched again; a false hint does nothing.
        if (isVisibleToUser) {//这里记得判断view是否为null

            isvisible = true;

            onVisible();

        }
    }

    public void onVisible() {
        if (!isvisible || view == null) {
            return;
        }

        getPackageActionGetPackageReceiverList();


    }

    //待办列表
    public void getPackageActionGetPackageReceiverList() {
        // The load dialog shown here is dismissed by either response handler.
        showLoadDialog();
        Paramats paramats = new Paramats("PackageAction.GetPackageReceiverList", mUser.rentid);
        paramats.setParameter("beginDate", beginDate);
        paramats.setParameter("endDate", endDate);
        new ApiCaller2(new GetPackageActionGetPackageReceiverList(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }


    private class GetPackageActionGetPackageReceiverList extends DefaultHttpCallback {

        public GetPackageActionGetPackageReceiverList(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            // Cleared before parsing, so a reply that cannot be parsed or has no table rows leaves
            // an empty list rather than stale rows.
            mList.clear();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                List<TruckTaskAllModle> list = returnValue.getPersons("table", TruckTaskAllModle.class);
                if (list != null && list.size() != 0) {
                    mList.addAll(list);
                }
            }

            // Start the remark chain at index 0 only when there is at least one task; the chain
            // then walks the rest by itself.
            if (mList != null && mList.size() != 0 && mList.size() > 0) {
                getPackageActionGetSalPackagingRemarks((TruckTaskAllModle) mList.get(0), 0);

            }


            // Rows show at once without remarks; the adapter is notified again when the chain
            // reaches the last task.
            truckAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseFailed(String errorMsg) {
            dismissLoadDialog();
            // A failed load also empties the list, and the error body is parsed for a Message to
            // toast, falling back to the server_error string.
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
     * Fetches remarks for one task's packageids; position is carried into the callback so the
     * reply can request the next index.
     */
    public void getPackageActionGetSalPackagingRemarks(TruckTaskAllModle truckTaskAllModle, int position) {
        Paramats paramats = new Paramats("PackageAction.GetSalPackagingRemarks", mUser.rentid);
        paramats.setParameter("packageIds", truckTaskAllModle.packageids);
        new ApiCaller2(new GetPackageActionGetSalPackagingRemarks(activity, truckTaskAllModle, position)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    private class GetPackageActionGetSalPackagingRemarks extends DefaultHttpCallback {
        TruckTaskAllModle truckTaskAllModle;
        int position;

        public GetPackageActionGetSalPackagingRemarks(Context context, TruckTaskAllModle truckTaskAllModle, int position) {
            super(context);
            this.truckTaskAllModle = truckTaskAllModle;
            this.position = position;

        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                String remarks = returnValue.getDataFieldValue("remarks");
                if (truckTaskAllModle != null) {
                    truckTaskAllModle.doc_remarks = remarks;
                }
                // Continue with the next task until the last index. For three tasks the calls go
                // 0, 1, 2, and the adapter is notified after the reply for 2.
                if (position < mList.size() - 1) {

                    getPackageActionGetSalPackagingRemarks(((TruckTaskAllModle) mList.get(position + 1)), position + 1);
                } else {
                    truckAdapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {

                ToastUtil.showToast(activity, returnValue.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
            // On failure the remark becomes empty text and the chain still moves on, so one failed
            // reply does not stop the later rows.
            if (truckTaskAllModle != null) {
                truckTaskAllModle.doc_remarks = "";
            }

            if (position < mList.size() - 1) {

                getPackageActionGetSalPackagingRemarks(((TruckTaskAllModle) mList.get(position + 1)), position + 1);
            } else {
                truckAdapter.notifyDataSetChanged();
            }


        }
    }

    /**
     * Sends the date range plus the task's customer, address and delivery type fields to get its
     * detail tables.
     */
    public void getPackageActionGetPackageReceiverDetail(TruckTaskAllModle truckTaskAllModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("PackageAction.GetPackageReceiverDetail", mUser.rentid);
        paramats.setParameter("beginDate", beginDate);
        paramats.setParameter("endDate", endDate);
        paramats.setParameter("customerId", truckTaskAllModle.customerid);
        paramats.setParameter("customeraddr", truckTaskAllModle.customeraddr);

        paramats.setParameter("delivertype", truckTaskAllModle.delivertype);
        paramats.setParameter("deliverTypeid", truckTaskAllModle.delivertypeid);


        new ApiCaller2(new GetPackageActionGetPackageReceiverDetail(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    private class GetPackageActionGetPackageReceiverDetail extends DefaultHttpCallback {

        public GetPackageActionGetPackageReceiverDetail(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {

                List<MoreProdInfoModle> mAllModles = returnValue.getPersons("dtMain", MoreProdInfoModle.class);
                List<MoreProdInfoModle> mListAllProds = returnValue.getPersons("dtDetail", MoreProdInfoModle.class);
                List<MoreProdInfoModle> mListAllPackages = returnValue.getPersons("tablePackage", MoreProdInfoModle.class);
                // Attach each product from dtDetail to every package in tablePackage whose
                // packageid StringUtil.isSame matches; a null list on either side skips the loop.
                for (int i = 0; mListAllPackages != null && i < mListAllPackages.size(); i++) {

                    for (int j = 0; mListAllProds != null && j < mListAllProds.size(); j++) {
                        if (StringUtil.isSame(mListAllPackages.get(i).packageid, mListAllProds.get(j).packageid)) {
                            mListAllPackages.get(i).mListProds.add(mListAllProds.get(j));
                        }
                    }

                }

                for (int i = 0; mListAllPackages != null && i < mListAllPackages.size(); i++) {

                    // details becomes the product count as text, e.g. "3" for three products, and
                    // qty is folded through MyDoubleUtils.add with each product's qty, starting
                    // from the package's own qty.
                    mListAllPackages.get(i).details = mListAllPackages.get(i).mListProds.size() + "";


                    for (int k = 0; k < mListAllPackages.get(i).mListProds.size(); k++) {
                        mListAllPackages.get(i).qty = MyDoubleUtils.add(mListAllPackages.get(i).qty, mListAllPackages.get(i).mListProds.get(k).qty);

                    }
                }

                // The empty check comes after aggregation; with no packages only a toast is shown
                // and no dialog opens.
                if (mListAllPackages == null || mListAllPackages.size() == 0) {
                    ToastUtil.showToast(activity, "暂无货物明细");
                    return;
                }



                // Mode 1 and false are passed to the dialog; the cancel callback does nothing
                // here, whereas TruckFragment reloads its list on cancel.
                MoreProdInfoUtils.getInstence().showMoreProdInfoDialog(activity, mAllModles, mListAllPackages, 1,false, new MoreProdInfoUtils.MoreOnClickSucess() {
                    @Override
                    public void cancleSucess() {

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


    @Override
    public void moreProdInfo(TruckTaskAllModle truckTaskAllModle) {
        // The clicked task's chainid is stored in the app-wide AppContext under the activity's
        // CLICKCHAINID key before the detail request is sent.
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, truckTaskAllModle.chainid);
        getPackageActionGetPackageReceiverDetail(truckTaskAllModle);
    }

}
