/*
 * A shared singleton that shows the goods-detail dialog for delivery and loading screens. It lets
 * the user expand package rows, cancel the loading of one package or a whole batch, and open a
 * loading-progress list. showMoreProdInfoDialog stores the caller's lists, context and callback in
 * fields, and lisnerItem binds the views over them. The adapter then calls back through
 * MoreProdInfoAdapter.MoreProdOnClick, and those calls send ERP requests through ApiCaller2. Their
 * response handlers reuse the same fields to refresh or close the dialog. getTopParamt must be
 * called before showMoreProdInfoDialog to pick batch mode, and a successful cancel makes closing
 * the dialog call the caller's cancleSucess.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.MoreProdInfoAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.PackScheduleAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.LogisticsDeliveryFiveNewModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreProdInfoModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.PackScheduleModle;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.List;

/*
     *
     * 配送、装车-商品明细公共类
     * */
public class MoreProdInfoUtils implements MoreProdInfoAdapter.MoreProdOnClick {
    /**
     * The single shared instance. Every show call overwrites the fields below, so only the most
     * recently opened details dialog is tracked.
     */
    public static MoreProdInfoUtils moreProdInfoUtils;
    /**
     * Context from the last show call. It is cast to Activity for every dialog and to BaseActivity
     * for every request, so it must be a BaseActivity.
     */
    Context context;
    /**
     * Callback from the last show call, run on dismiss after a successful cancel.
     */
    MoreOnClickSucess moreOnClickSucess;
    /**
     * Only the first entry is read; it supplies the customer name in the title and the header
     * counts.
     */
    List<MoreProdInfoModle> tableMains;

    /**
     * Non-null selects batch mode and provides batchId and id for the batch-cancel request.
     */
    LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle;

    /**
     * The current details dialog, replaced on each show. Close buttons and response handlers all
     * dismiss it.
     */
    Dialog dialogHandle;
    TextView tv_allPack, tv_title;
    /**
     * Package rows shown in the list. A refresh clears and refills this same list object instead
     * of replacing it, then notifies the adapter.
     */
    List<MoreProdInfoModle> tableDetails;
    MoreProdInfoAdapter moreProdInfoAdapter;
    /**
     * Reset to false on each show and set to true by a successful single or batch cancel. When
     * true, dismissing the dialog notifies the caller.
     */
    boolean isCancle;

    /**
     * Lazily creates the instance on first call, with no locking.
     */
    public static MoreProdInfoUtils getInstence() {
        if (moreProdInfoUtils == null) {
            moreProdInfoUtils = new MoreProdInfoUtils();
        }
        return moreProdInfoUtils;
    }

    /**
     * Chooses the dialog mode. When set, the header shows only the package count and offers batch
     * cancel. When null, it shows packages, kinds and quantity. The value is cleared when the
     * dialog closes, so it applies to the next dialog only.
     */
    public void getTopParamt(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        this.logisticsDeliveryFiveNewModle = logisticsDeliveryFiveNewModle;
    }

    /**
     * Stores the arguments in the shared fields and resets the cancel flag. It then builds the
     * dialog, shows it only while the activity is still alive, binds the views, and sets the width
     * to 90% of the screen. type goes to both the adapter and the single-cancel request, and
     * isYetSend hides batch cancel.
     */
    public void showMoreProdInfoDialog(Context context, List<MoreProdInfoModle> moreProdInfoModles, List<MoreProdInfoModle> details, int type, boolean isYetSend, MoreOnClickSucess sucess) {
        this.moreOnClickSucess = sucess;
        this.tableMains = moreProdInfoModles;
        this.tableDetails = details;
        this.context = context;
        this.isCancle = false;
        dialogHandle = new Dialog(context, R.style.Theme_Transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_more_prod_info, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        // The finishing check avoids showing a dialog on an activity that is closing. The views
        // are bound whether or not the dialog was shown.
        if (dialogHandle != null && !dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
            dialogHandle.show();
        }
        lisnerItem(view, type, isYetSend);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: on a 1080-pixel-wide display, 1080 * 0.9 = 972 pixels, and the cast truncates
        // any fraction.
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        dialogHandle.getWindow().setAttributes(p);     //设置生效
    }

    public void lisnerItem(View view, int type, boolean isYetSend) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_allPack = (TextView) view.findViewById(R.id.tv_allPack);
        TextView tv_batchCancle = (TextView) view.findViewById(R.id.tv_batchCancle);
        ImageView img_x = (ImageView) view.findViewById(R.id.img_x);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        // The adapter is only created and attached when there is at least one package row.
        if (tableDetails != null && tableDetails.size() != 0) {
            for (int a = 0; a < tableDetails.size(); a++) {
                if (tableDetails.get(a).mListProds != null && tableDetails.get(a).mListProds.size() != 0) {
                    // Each package takes the mid of its first product. cancleCar later sends this
                    // row's mid, and the follow-up detail refresh queries by it. A package with no
                    // products keeps its own mid.
                    tableDetails.get(a).mid = tableDetails.get(a).mListProds.get(0).mid;
                }
            }
            moreProdInfoAdapter = new MoreProdInfoAdapter(context, tableDetails, type);
            moreProdInfoAdapter.setMoreProdOnClick(this);
            lv.setAdapter(moreProdInfoAdapter);
        }
        // An empty or null tableMains leaves the title and header as the layout defines them.
        if (tableMains != null && tableMains.size() != 0) {
            MoreProdInfoModle moreProdInfoModle = tableMains.get(0);
            tv_title.setText("货物明细（" + moreProdInfoModle.customername + "）");
            // Batch mode shows only the package count and offers batch cancel, unless isYetSend
            // hides it.
            if (logisticsDeliveryFiveNewModle != null) {
                tv_allPack.setText("共" + StringUtil.parseEmptyNumber(moreProdInfoModle.packageqty) + "箱");

                tv_batchCancle.setVisibility(View.VISIBLE);
                if (isYetSend) {
                    tv_batchCancle.setVisibility(View.GONE);
                }
            } else {
                // Example: packageqty 3, prodkind 2 and prodqty 10 give "共3箱，2项10件".
                tv_allPack.setText("共" + StringUtil.parseEmptyNumber(moreProdInfoModle.packageqty) + "箱，" +
                        StringUtil.parseEmptyNumber(moreProdInfoModle.prodkind) + "项" + StringUtil.parseEmptyNumber(moreProdInfoModle.prodqty) + "件");
                tv_batchCancle.setVisibility(View.GONE);
            }
        }
        // The close button dismisses the dialog, and the dismiss listener below then also runs.
        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
                    dialogHandle.dismiss();
                    if (moreOnClickSucess != null && isCancle) {
                        moreOnClickSucess.cancleSucess();
                    }
                }
            }
        });

        tv_batchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "是" (yes) label sits on the SweetAlert cancel button, so the cancel listener
                // runs the batch delete. The confirm button, labelled "否", only closes the prompt.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("是否整个批次取消吗？")
                        .setCancelText("是")
                        .setConfirmText("否")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                getSalDeliveryActionDeleteSDBatchByFive();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // Runs on every way the dialog closes, including dismissals from response handlers.
        // Clearing the batch model means the next dialog is in detail mode unless getTopParamt is
        // called again.
        dialogHandle.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                logisticsDeliveryFiveNewModle = null;
                if (moreOnClickSucess != null && isCancle) {
                    moreOnClickSucess.cancleSucess();
                }
            }
        });
    }

    @Override
    public void cancleCar(final MoreProdInfoModle moreProdInfoModle, final int type) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("是否取消装车？")
                .setCancelText("是")
                .setConfirmText("否")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        getSalDeliveryLoadingActionDelSalDeliveryLoadingDetail(moreProdInfoModle, type);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void moreProd(MoreProdInfoModle moreProdInfoModle) {
        // Flips the row's expanded flag and redraws the whole list so the adapter can show or hide
        // its products.
        if (moreProdInfoModle.isMore) {
            moreProdInfoModle.isMore = false;
        } else {
            moreProdInfoModle.isMore = true;
        }
        if (moreProdInfoAdapter != null) {
            moreProdInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void packSchedule(MoreProdInfoModle moreProdInfoModle) {
        // Called by the adapter to fetch loading progress for the row's package.
        getSalDeliveryActionGetPackagesLoadedInfo(moreProdInfoModle);
    }

    /*
 * 取消装车
 * */
    public void getSalDeliveryLoadingActionDelSalDeliveryLoadingDetail(MoreProdInfoModle moreProdInfoModle, int type) {
        ((BaseActivity) context).showLoadDialog();
        // Shows the loading dialog first; both response handlers close it. The request is tagged
        // with the user's rentid.
        Paramats params = new Paramats("SalDeliveryLoadingAction.DelSalDeliveryLoadingDetail",
                ((BaseActivity) context).mUser.rentid);
        params.setParameter("mid", moreProdInfoModle.mid);
        // type 1 sends "0" with packagecode. Any other type sends "1" with did set to the row id;
        // for example, type 2 gives type "1" and did = id.
        params.setParameter("type", type == 1 ? "0" : "1");//是否批次取消 1 :是 0：否
        if (type == 1) {
            params.setParameter("packagecode", moreProdInfoModle.packagecode);//否批次取消 传值用这个
        } else {
            params.setParameter("did", moreProdInfoModle.id);//是否批次取消 传值用这个
        }
        // The handler keeps the row so that, after success, it can reload details by the row's
        // mid.
        ApiCaller2 apiCaller = new ApiCaller2(new GetSalDeliveryLoadingActionDelSalDeliveryLoadingDetail(context, moreProdInfoModle));
        apiCaller.entrace(Constant.getErpUrl(context), params, context, false);
    }

    /*
 * 批次取消
 * */
    public void getSalDeliveryActionDeleteSDBatchByFive() {
        ((BaseActivity) context).showLoadDialog();
        Paramats params = new Paramats("SalDeliveryAction.DeleteSDBatchByFive",
                ((BaseActivity) context).mUser.rentid);
        // Reads the batch model set by getTopParamt. The batch-cancel button is only visible in
        // batch mode, and the model is cleared when the dialog closes.
        params.setParameter("batchId", logisticsDeliveryFiveNewModle.batchId);
        params.setParameter("ids", logisticsDeliveryFiveNewModle.id);
        ApiCaller2 apiCaller = new ApiCaller2(new GetSalDeliveryActionDeleteSDBatchByFive(context));
        apiCaller.entrace(Constant.getErpUrl(context), params, context, false);
    }

    /*
* 获取商品明细列表
*
* */
    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(MoreProdInfoModle moreProdInfoModle) {

        ((BaseActivity) context).showLoadDialog();
        Paramats params = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingDetail",
                ((BaseActivity) context).mUser.rentid);
        // Reloads all packages and products that share this mid; the handler rebuilds the list
        // from the response.
        params.setParameter("mid", moreProdInfoModle.mid);
        ApiCaller2 apiCaller = new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(context));
        apiCaller.entrace(Constant.getErpUrl(context), params, context, false);
    }

    /*
     * 获取装车进度
     * */
    public void getSalDeliveryActionGetPackagesLoadedInfo(MoreProdInfoModle moreProdInfoModle) {

        ((BaseActivity) context).showLoadDialog();
        Paramats params = new Paramats("SalDeliveryAction.GetPackagesLoadedInfo",
                ((BaseActivity) context).mUser.rentid);
        // Progress is looked up by the row's packageid, not by its mid.
        params.setParameter("packageId", moreProdInfoModle.packageid);
        ApiCaller2 apiCaller = new ApiCaller2(new GetSalDeliveryActionGetPackagesLoadedInfo(context));
        apiCaller.entrace(Constant.getErpUrl(context), params, context, false);
    }

    /*
* 获取装车进度对话框
*
* */
    public void showPackScheduleDialog(List<PackScheduleModle> packScheduleModles) {

        // A separate local dialog that is not stored in dialogHandle, so cancel and refresh
        // handlers never close it. It uses the same 90% width rule.
        Dialog dialog = new Dialog(context, R.style.Theme_Transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pack_schedule, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (dialog != null && !dialog.isShowing() && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        lisnerPackSchedule(view, dialog, packScheduleModles);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * The dialogHandle parameter hides the field, so this close button only dismisses the progress
     * dialog and triggers no cancel callback.
     */
    public void lisnerPackSchedule(View view, final Dialog dialogHandle, List<PackScheduleModle> packScheduleModles) {
        ImageView img_x = (ImageView) view.findViewById(R.id.img_x);
        ListView lv_pack_schedule = (ListView) view.findViewById(R.id.lv_pack_schedule);
        PackScheduleAdapter packAdapter = new PackScheduleAdapter(context, packScheduleModles);
        lv_pack_schedule.setAdapter(packAdapter);
        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
    }

    /**
     * Handles the single-cancel response and remembers the cancelled row for the follow-up reload.
     */
    private class GetSalDeliveryLoadingActionDelSalDeliveryLoadingDetail extends DefaultHttpCallback {
        MoreProdInfoModle moreProdInfoModle;

        public GetSalDeliveryLoadingActionDelSalDeliveryLoadingDetail(Context context, MoreProdInfoModle moreProdInfoModle) {
            super(context);
            this.moreProdInfoModle = moreProdInfoModle;
        }

        @Override
        public void onResponseSuccess(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            // When the parsed value is null, nothing more happens: no toast and no refresh.
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // Setting the flag first ensures that any later close of the details dialog,
                // including one caused by the reload emptying the list, notifies the caller.
                isCancle = true;
                ToastUtil.showToast(context, returnValue.Message);
                getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(moreProdInfoModle);
            }
        }

        @Override
        public void onResponseFailed(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            // Shows the server's message if the body parses, otherwise the generic server-error
            // string.
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(context, returnValue.Message);
            } else {
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
        }
    }

    private class GetSalDeliveryActionDeleteSDBatchByFive extends DefaultHttpCallback {
        public GetSalDeliveryActionDeleteSDBatchByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // The flag must be set before dismiss, because the dismiss listener reads it to
                // decide whether to call cancleSucess.
                isCancle = true;
                if (dialogHandle != null && dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
                ToastUtil.showToast(context, returnValue.Message);
            }
        }

        @Override
        public void onResponseFailed(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(context, returnValue.Message);
            } else {
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
        }
    }

    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail extends DefaultHttpCallback {
        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // The response has three tables: the header row, product rows and package rows.
                List<MoreProdInfoModle> moreProdInfoModles = returnValue.getPersons("tableMain", MoreProdInfoModle.class);
                List<MoreProdInfoModle> moreProdInfoModles2 = returnValue.getPersons("tableDetail", MoreProdInfoModle.class); //商品明细
                List<MoreProdInfoModle> moreProdInfoModles3 = returnValue.getPersons("tablePackage", MoreProdInfoModle.class);
                // Nests each product under every package with the same packageid. Example: package
                // P1 with products a (P1) and b (P2) ends with mListProds = [a]. A product
                // matching no package is dropped from the list.
                for (int a = 0; moreProdInfoModles3 != null && a < moreProdInfoModles3.size(); a++) {
                    for (int b = 0; moreProdInfoModles2 != null && b < moreProdInfoModles2.size(); b++) {
                        if (StringUtil.isSame(moreProdInfoModles3.get(a).packageid, moreProdInfoModles2.get(b).packageid)) {
                            moreProdInfoModles3.get(a).mListProds.add(moreProdInfoModles2.get(b));
                        }
                    }
                }
                if (tableDetails != null) {
                    tableDetails.clear();
                    // A null package table leaves the list empty, which closes the dialog below.
                    if (moreProdInfoModles3 != null) tableDetails.addAll(moreProdInfoModles3);
                    //取消一个箱号后刷新adapter
                    for (int a = 0; a < tableDetails.size(); a++) {
                        if (tableDetails.get(a).mListProds != null && tableDetails.get(a).mListProds.size() != 0) {
                            // Repeats the first-product mid copy from lisnerItem so later cancels
                            // on the refreshed rows send the right mid.
                            tableDetails.get(a).mid = tableDetails.get(a).mListProds.get(0).mid;
                        }
                    }
                    // When no packages remain, the dialog closes, and since isCancle is already
                    // true the caller is notified.
                    if (tableDetails.size() == 0) {
                        if (dialogHandle != null && dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
                            dialogHandle.dismiss();
                        }
                    }
                }
                if (moreProdInfoAdapter != null) {
                    moreProdInfoAdapter.notifyDataSetChanged();
                }
                if (moreProdInfoModles != null && moreProdInfoModles.size() != 0) {
                    MoreProdInfoModle moreProdInfoModle = moreProdInfoModles.get(0);
                    tv_title.setText("货物明细（" + moreProdInfoModle.customername + "）");
                    // The header is rebuilt in the three-count form even when the dialog opened in
                    // batch mode.
                    tv_allPack.setText("共" + StringUtil.parseEmptyNumber(moreProdInfoModle.packageqty) + "箱，" +
                            StringUtil.parseEmptyNumber(moreProdInfoModle.prodkind) + "项" + StringUtil.parseEmptyNumber(moreProdInfoModle.prodqty) + "件");
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(context, returnValue.Message);
            } else {
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
        }
    }

    private class GetSalDeliveryActionGetPackagesLoadedInfo extends DefaultHttpCallback {
        public GetSalDeliveryActionGetPackagesLoadedInfo(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // Progress rows come from the "dt" table; an empty or missing table shows a toast
                // instead of the dialog.
                List<PackScheduleModle> packScheduleModles = returnValue.getPersons("dt", PackScheduleModle.class);
                if (packScheduleModles != null && packScheduleModles.size() != 0) {
                    showPackScheduleDialog(packScheduleModles);
                } else {
                    ToastUtil.showToast("暂无装车进度数据！");
                }
            } else {
                ToastUtil.showToast("获取接口数据出错！");
            }

        }

        @Override
        public void onResponseFailed(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(context, returnValue.Message);
            } else {
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
        }
    }

    /**
     * Implemented by the screen that opened the dialog, to react after a successful cancel once
     * the dialog closes.
     */
    public interface MoreOnClickSucess {
        void cancleSucess();
    }

}
