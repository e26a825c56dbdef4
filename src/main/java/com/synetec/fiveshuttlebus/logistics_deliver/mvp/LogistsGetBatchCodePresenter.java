/*
 * Builds and runs a full-screen dialog for viewing, adding and removing the principals of one
 * batch, identified by batchId. One list is shared by the grid adapter and every callback in the
 * dialog, so each change to it followed by notifyDataSetChanged redraws the grid. On opening, the
 * dialog loads the current principals. The add button fetches candidate users, shows a picker, and
 * sends the chosen userid to be added. The adapter's delete callback sends a principalid to be
 * removed. After either change, the list is cleared and reloaded from the batch's principals, so
 * the grid shows what the model returns rather than a local edit.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.LogistsGetBatchCodeManAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.LogisticsDeliveryFiveNewModle;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 五期发货管理领用人 --Presenter
 */
public class LogistsGetBatchCodePresenter {
    /**
     * One model instance is shared by every dialog this presenter opens, and all of their calls go
     * through it.
     */
    private LogistsGetBatchCodeModle logistsGetBatchCodeModle = new LogistsGetBatchCodeModle();

    /**
     * 显示批次负责人的选择/删除对话框
     *
     * @param context
     * @param batchId
     */
    public void showBathCodeManDialog(final Context context, final String batchId) {
        // The passed Context is cast to Activity below and to BaseActivity in the button handlers,
        // so callers must pass a BaseActivity instance or those casts throw ClassCastException.
        final Dialog dialogHandle = new Dialog(context, R.style.Theme_Transparent);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_getbathcodeman, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(rootView);
        // The dialog is shown only while the host activity is not finishing, which avoids showing
        // a window for an activity that is going away.
        if (!dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
            dialogHandle.show();
        }
        // The window size is set after show(). The 1.0 factor makes the dialog exactly as wide and
        // tall as the default display.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogHandle.getWindow().getAttributes();
        lp.height = (int) (d.getHeight() * 1.0);
        lp.width = (int) (d.getWidth() * 1.0);
        dialogHandle.getWindow().setAttributes(lp);
        ImageView img_add = rootView.findViewById(R.id.img_add);
        TextView tvOk = rootView.findViewById(R.id.tv_ok);
        TextView tvCancle = rootView.findViewById(R.id.tv_cancle);
        GridView gridView = rootView.findViewById(R.id.gv);
        // The adapter is built around this same list object, so the callbacks below never replace
        // it; they only clear it and add to it.
        final List<LogisticsDeliveryFiveNewModle> list = new ArrayList<>();
        final LogistsGetBatchCodeManAdapter logistsGetBatchCodeManAdapter = new LogistsGetBatchCodeManAdapter(context, list);
        logistsGetBatchCodeManAdapter.setILogistsGetBatchCodeManSucess(new LogistsGetBatchCodeManAdapter.ILogistsGetBatchCodeManSucess() {
            // The adapter calls this with the row the user chose to delete; only its principalid
            // is passed to the model.
            @Override
            public void del(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
                //删除handleMan
                logistsGetBatchCodeModle.getSalDeliveryActionDeleteBatchPrincipal(context, batchId, logisticsDeliveryFiveNewModle.principalid, new ILogistsGetBatchCodeCallback() {
                    @Override
                    public void sucess(final List<Map<String, Object>> dtUser) {
                        // The list is emptied before the reload starts. If the reload fails, or
                        // returns null or no rows, the grid stays empty until another load
                        // succeeds.
                        list.clear();
                        logistsGetBatchCodeModle.getSalDeliveryActionGetBatchPrincipals(context, batchId, new ILogistsGetBatchCodeCallback() {
                            @Override
                            public void sucess(List<Map<String, Object>> dtUser) {
                                // A null or empty reply returns early, leaving the list as it was
                                // when this call began; after the clear above, that means empty.
                                if (dtUser == null || dtUser.size() == 0) {
                                    return;
                                }
                                for (int i = 0; i < dtUser.size(); i++) {
                                    LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle = new LogisticsDeliveryFiveNewModle();
                                    // A missing or null "principalid" or "principal" value becomes
                                    // an empty string, so every row gets non-null fields.
                                    logisticsDeliveryFiveNewModle.principalid = dtUser.get(i).get("principalid") != null ? dtUser.get(i).get("principalid").toString() : "";
                                    logisticsDeliveryFiveNewModle.principal = dtUser.get(i).get("principal") != null ? dtUser.get(i).get("principal").toString() : "";
                                    list.add(logisticsDeliveryFiveNewModle);
                                    // The adapter is notified once for each added row rather than
                                    // once after the loop; either way the grid ends up showing the
                                    // whole list.
                                    logistsGetBatchCodeManAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void failue() {

                            }
                        });
                        // This notify runs right after the reload is requested. If the reply has
                        // not arrived yet, it only shows the cleared list.
                        logistsGetBatchCodeManAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failue() {

                    }
                });
            }
        });
        gridView.setAdapter(logistsGetBatchCodeManAdapter);
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The candidate user list comes from the model. If it is null or empty, the method
                // returns and no picker is shown.
                logistsGetBatchCodeModle.getUserBatch(context, new ILogistsGetBatchCodeCallback() {
                    @Override
                    public void sucess(final List<Map<String, Object>> dtUser) {
                        if (dtUser == null || dtUser.size() == 0) {
                            return;
                        }
                        //选择人名
                        new SelectPicPopupWindow04(context, 0, 5, dtUser, new PopupSelectPositionResult() {
                            @Override
                            public void sucess(int position) {
                                // position indexes into the candidate list, so the picked row's
                                // "userid" is what gets added. A missing userid is sent as an
                                // empty string.
                                logistsGetBatchCodeModle.getSalDeliveryActionAddBatchPrincipal(context, batchId, dtUser.get(position).get("userid") != null ? dtUser.get(position).get("userid").toString() : "", new ILogistsGetBatchCodeCallback() {
                                    @Override
                                    public void sucess(final List<Map<String, Object>> dtUser) {
                                        // The add path mirrors the delete path: clear the shared
                                        // list, then rebuild it from a fresh fetch of the batch's
                                        // principals.
                                        list.clear();
                                        logistsGetBatchCodeModle.getSalDeliveryActionGetBatchPrincipals(context, batchId, new ILogistsGetBatchCodeCallback() {
                                            @Override
                                            public void sucess(List<Map<String, Object>> dtUser) {
                                                // An empty reload after an add returns early and
                                                // leaves the list empty, exactly as on the delete
                                                // path.
                                                if (dtUser == null || dtUser.size() == 0) {
                                                    return;
                                                }
                                                for (int i = 0; i < dtUser.size(); i++) {
                                                    LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle = new LogisticsDeliveryFiveNewModle();
                                                    logisticsDeliveryFiveNewModle.principalid = dtUser.get(i).get("principalid") != null ? dtUser.get(i).get("principalid").toString() : "";
                                                    logisticsDeliveryFiveNewModle.principal = dtUser.get(i).get("principal") != null ? dtUser.get(i).get("principal").toString() : "";
                                                    list.add(logisticsDeliveryFiveNewModle);
                                                    logistsGetBatchCodeManAdapter.notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void failue() {

                                            }
                                        });
                                        // This notify makes the cleared state visible at once; the
                                        // reload callback notifies again as each row arrives.
                                        logistsGetBatchCodeManAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void failue() {

                                    }
                                });
                            }

                            @Override
                            public void failue() {

                            }
                        }).showAtLocation(img_add, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }

                    @Override
                    public void failue() {
                        // If fetching candidate users fails, the list of current principals is
                        // cleared as well, and the grid is redrawn empty.
                        list.clear();
                        logistsGetBatchCodeManAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. Adds and deletes have already been sent to the
                // model by the time the user can press it.
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK behaves the same as Cancel. It commits nothing of its own and just dismisses
                // the dialog if it is still showing.
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
        //初始化handleMan
        logistsGetBatchCodeModle.getSalDeliveryActionGetBatchPrincipals(context, batchId, new ILogistsGetBatchCodeCallback() {
            // The initial load does not clear the list first because the list was created empty
            // just above. Rows are appended in the order the model returns them.
            @Override
            public void sucess(List<Map<String, Object>> dtUser) {
                // A batch with no principals leaves the grid empty, and the user can still add one
                // through the add button.
                if (dtUser == null || dtUser.size() == 0) {
                    return;
                }
                for (int i = 0; i < dtUser.size(); i++) {
                    LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle = new LogisticsDeliveryFiveNewModle();
                    logisticsDeliveryFiveNewModle.principalid = dtUser.get(i).get("principalid") != null ? dtUser.get(i).get("principalid").toString() : "";
                    logisticsDeliveryFiveNewModle.principal = dtUser.get(i).get("principal") != null ? dtUser.get(i).get("principal").toString() : "";
                    list.add(logisticsDeliveryFiveNewModle);
                    logistsGetBatchCodeManAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failue() {

            }
        });

    }
}
