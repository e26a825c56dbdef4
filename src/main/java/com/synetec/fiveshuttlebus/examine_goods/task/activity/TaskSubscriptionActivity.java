/*
 * Lets the user choose which tasks they subscribe to and, for each task, which warehouses or
 * delivery options it covers, then saves that choice to the ERP service. On start it loads the
 * user's task configuration and keeps only the Checking_WMS entries. It splits them into a
 * subscribed list (checked "1") and an available list, each shown through its own adapter that
 * calls back into delTask and editWhid. Adding a task or editing its options first fetches an
 * option list (stores or delivery types) into the shared tableTemps. It then opens a picker whose
 * confirm button writes comma-joined ids and names onto the task. Each move or confirmed edit sets
 * isClick, so leaving the screen asks whether to post the subscribed list before finishing.
 */
package com.synetec.fiveshuttlebus.examine_goods.task.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.task.adapter.TaskSubMoreWhidAdapter;
import com.synetec.fiveshuttlebus.examine_goods.task.adapter.TaskSubscriptionYetAndCanAdapter;
import com.synetec.fiveshuttlebus.examine_goods.task.modle.TaskCheckModle;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务订阅界面
 */

public class TaskSubscriptionActivity extends BaseActivity implements View.OnClickListener, TaskSubscriptionYetAndCanAdapter.OnTaskSubsOnClick {

    /**
     * Tasks the user is subscribed to (checked "1"); this is the list posted on save. The same
     * list objects are handed to the adapters, so they are cleared and refilled in place rather
     * than replaced.
     */
    List<Object> list_yet = new ArrayList<>();
    /**
     * Tasks offered but not subscribed; setAddAndMove moves entries between this list and
     * list_yet.
     */
    List<Object> list_can = new ArrayList<>();

    /**
     * Two instances of the same adapter class, one per list, both reporting row actions to this
     * activity through delTask and editWhid.
     */
    TaskSubscriptionYetAndCanAdapter taskSubscriptionYetAdapter, taskSubscriptionCanAdapter;
    ListView lv_yet, lv_can;
    /**
     * Set when the user moves a task or confirms an edited selection; when true, leaving the
     * screen prompts to save instead of finishing directly. Nothing in this class resets it, and
     * both save callbacks finish the activity.
     */
    boolean isClick;
    /**
     * Count label of the most recently built picker dialog; showMoreWhidDialog assigns it and
     * setBottomDatas writes to it, so setBottomDatas relies on a dialog having been built first.
     */
    TextView tv_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_subscription);
        initView();
    }

    /**
     * Both lists are attached to their adapters before the load request is sent, so the callback's
     * notifyDataSetChanged calls reach adapters that are already in place.
     */
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("任务订阅");
        findViewById(R.id.rl_back).setOnClickListener(this);
        lv_yet = (ListView) findViewById(R.id.lv_yet);
        lv_can = (ListView) findViewById(R.id.lv_can);
        taskSubscriptionYetAdapter = new TaskSubscriptionYetAndCanAdapter(this, list_yet);
        taskSubscriptionYetAdapter.setOnTaskSubsOnClick(this);
        lv_yet.setAdapter(taskSubscriptionYetAdapter);
        taskSubscriptionCanAdapter = new TaskSubscriptionYetAndCanAdapter(this, list_can);
        taskSubscriptionCanAdapter.setOnTaskSubsOnClick(this);
        lv_can.setAdapter(taskSubscriptionCanAdapter);

        taskActionGetTaskUserConfig();
    }

    /**
     * The title bar's back area gets the same unsaved-changes prompt as the hardware back key in
     * onBackPressed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            if (isClick) {
                // The dialog's cancel button carries the text 保存 and its listener saves; the
                // confirm button carries 取消 and leaves without saving. The save path does not call
                // finish here because the save callbacks finish the activity once the server
                // answers.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("任务有进行修改，是否保存当前的任务操作？")
                        .setCancelText("保存")
                        .setConfirmText("取消")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                taskActionAddUserTaskConfig();
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                finish();
                            }
                        }).show();
            } else {
                finish();
            }

        }
    }

    /**
     * Same prompt as the title bar's back area; super is called only in the unmodified branch, so
     * the activity stays open while the save dialog is showing.
     */
    public void onBackPressed() {
        if (isClick) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("任务有进行修改，是否保存当前的任务操作？")
                    .setCancelText("保存")
                    .setConfirmText("取消")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            taskActionAddUserTaskConfig();
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            finish();
                        }
                    }).show();
        } else {
            finish();
            super.onBackPressed();
        }
    }


    //-----------------------------------------------------------内部使用类-------------------------------------------

    List<TaskCheckModle> tableTemps = new ArrayList<>();
    /**
     * 获取当前所选任务的属性
     */

    private class TaskActionGetTaskUserConfig extends DefaultHttpCallback {

        public TaskActionGetTaskUserConfig(Context context) {
            super(context);
        }

        /**
         * Handles the loaded configuration: tags each row by bill type, keeps only Checking_WMS
         * rows, and splits those by checked into the two lists.
         */
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // A null parse result falls through to the generic server-error toast and leaves both
            // lists and adapters untouched.
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                List<TaskCheckModle> table = person.getPersons("dt", TaskCheckModle.class);
                List<TaskCheckModle> tables = new ArrayList();
                for (int i = 0; i < table.size(); i++) {
                    // Store-based bill types get tag 1, while Checking_WMS gets tag 3 and has its
                    // delivery ids and names copied into whids and whnames. Both kinds can then go
                    // through the same two fields in the picker and in the save code.
                    if(StringUtil.isSame(table.get(i).billtype,"SP") || StringUtil.isSame(table.get(i).billtype,"SI") || StringUtil.isSame(table.get(i).billtype,"SI_WMS")){
                        table.get(i).tag = 1;
                    }else if(StringUtil.isSame(table.get(i).billtype,"Checking_WMS")){
                        table.get(i).whnames = table.get(i).deliverynames;
                        table.get(i).whids = table.get(i).deliveryids;
                        table.get(i).tag = 3;
                    }
                }
                // Only Checking_WMS rows reach the screen; rows of other bill types are dropped
                // here even though they were tagged above.
                for (int i = 0; table != null && i < table.size(); i++) {
                    if (StringUtil.isSame(table.get(i).billtype, "Checking_WMS")) {
                        tables.add(table.get(i));
                    }
                }
                // Both lists are emptied before refilling so a reload never duplicates entries.
                list_yet.clear();
                list_can.clear();
                if(tables.size()!=0){
                    for (int i = 0; i < tables.size(); i++) {
                        // Only rows whose checked equals "1" are shown as subscribed; every other
                        // value lands in the available list.
                        if (StringUtil.isSame(tables.get(i).checked, "1")) {
                            list_yet.add(tables.get(i));
                        } else {
                            list_can.add(tables.get(i));
                        }
                    }
                }else{
                    // An empty result has still cleared both lists, so the screen shows empty
                    // lists plus this notice.
                    ToastUtil.showToast("没有获取到任何任务!");
                }
                taskSubscriptionYetAdapter.notifyDataSetChanged();
                taskSubscriptionCanAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(TaskSubscriptionActivity.this, TaskSubscriptionActivity.this.getString(R.string.server_error));
            }

        }

        /**
         * On failure both lists are emptied, and the server's Message is shown when present,
         * otherwise the generic error string.
         */
        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            list_yet.clear();
            list_can.clear();
            if (person != null&&!StringUtil.isEmpty(person.Message)) {
                ToastUtil.showToast(TaskSubscriptionActivity.this, person.Message);
            } else {
                ToastUtil.showToast(TaskSubscriptionActivity.this, TaskSubscriptionActivity.this.getString(R.string.server_error));
            }
            taskSubscriptionYetAdapter.notifyDataSetChanged();
            taskSubscriptionCanAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Called once from initView; the loading dialog it opens is closed by whichever
     * TaskActionGetTaskUserConfig callback runs.
     */
    private void taskActionGetTaskUserConfig() {
        showLoadDialog();
        Paramats paramats = new Paramats("TaskAction.GetTaskUserConfig", mUser.rentid);
        new ApiCaller2(new TaskActionGetTaskUserConfig(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 保存当前任务操作
     */
    public void taskActionAddUserTaskConfig() {
        // Posts the whole subscribed list rather than the changes, so the server receives exactly
        // the tasks currently in list_yet.
        showLoadDialog();
        Paramats paramats = new Paramats("TaskAction.AddUserTaskConfig", mUser.rentid);
        // Each subscribed task becomes one map with billType and name, plus warehouse or delivery
        // fields chosen by bill type; other bill types send only billType and name.
        List<Map<String, Object>> taskSubsList = new ArrayList<>();
        for (int i = 0; i < list_yet.size(); i++) {
            TaskCheckModle taskModle = (TaskCheckModle) list_yet.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("billType", taskModle.billtype);
            map.put("name", taskModle.name);
            if(StringUtil.isSame(taskModle.billtype,"SP") || StringUtil.isSame(taskModle.billtype,"SI") || StringUtil.isSame(taskModle.billtype,"SI_WMS")){
                map.put("whIds", taskModle.whids);
                map.put("whNames", taskModle.whnames);
            }else if(StringUtil.isSame(taskModle.billtype,"Checking_WMS")){
                // For Checking_WMS the selection is kept in whids and whnames on the client,
                // copied there on load and rewritten by the picker, but is sent under the delivery
                // keys. Example: a task whose picker chose ids 3 and 7 sends deliveryIds "3,7,"
                // with the trailing comma the picker adds.
                map.put("deliveryIds", taskModle.whids);
                map.put("deliveryNames", taskModle.whnames);
            }

            taskSubsList.add(map);
        }
        // The list of maps is converted to a fastjson tree and attached as a single parameter.
        paramats.setParameter("billTypeList", JSON.toJSON(taskSubsList));
        paramats.setParameter("isCheckingConfig", "1");
        new ApiCaller2(new TaskActionAddUserTaskConfig(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Both outcomes show a message and finish the activity, so saving ends the screen whether or
     * not the server accepted it.
     */
    private class TaskActionAddUserTaskConfig extends DefaultHttpCallback {

        public TaskActionAddUserTaskConfig(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(TaskSubscriptionActivity.this, person.Message);
            } else {
                ToastUtil.showToast(TaskSubscriptionActivity.this, TaskSubscriptionActivity.this.getString(R.string.server_error));
            }
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(TaskSubscriptionActivity.this, person.Message);
            } else {
                ToastUtil.showToast(TaskSubscriptionActivity.this, TaskSubscriptionActivity.this.getString(R.string.server_error));
            }
            finish();
        }
    }


    /**
     * Opens a non-cancelable picker over the options in tables for one task. With tag 1 the task
     * is being subscribed, so confirming also moves it through setAddAndMove; with any other tag
     * (editWhid passes 2) confirming only rewrites its selection. tables is the shared tableTemps
     * list, whose models are rebuilt on each fetch, so isSelect flags from an earlier picker never
     * carry over.
     */
    public void showMoreWhidDialog(final int tag, final TaskCheckModle taskCheckModle, final List<TaskCheckModle> tables) {
        final Dialog whidDialog = new Dialog(this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_u_tasksub, null);
        //          Dialog版本去掉上部白条
        whidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        whidDialog.setContentView(view);
        // The dialog is shown before its window attributes change, so the width set just below is
        // applied to the window already on screen.
        if (!whidDialog.isShowing() && !this.isFinishing()) {
            whidDialog.show();
        }

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = whidDialog.getWindow().getAttributes();
        // Width is 90% of the screen width, e.g. (int)(1080 * 0.9) = 972 pixels on a
        // 1080-pixel-wide display; height keeps the layout's value.
        params.width = (int) (d.getWidth() * 0.9);
        whidDialog.getWindow().setAttributes(params);
//          点击空白处不消失
        whidDialog.setCancelable(false);

        ImageView imgX = (ImageView) view.findViewById(R.id.img_x);
        ListView lvWhid = (ListView) view.findViewById(R.id.lv);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        RelativeLayout rlCk = (RelativeLayout) view.findViewById(R.id.rl_ck);
        final CheckBox ck = (CheckBox) view.findViewById(R.id.ck);
        // Assigning the shared field here is what lets setBottomDatas update this dialog's count
        // label.
        tv_select = (TextView) view.findViewById(R.id.tv_select);
        final TaskSubMoreWhidAdapter taskSubMoreWhidAdapter = new TaskSubMoreWhidAdapter(this, tables);
        taskSubMoreWhidAdapter.setTaskSubMoreWhidOnclick(new TaskSubMoreWhidAdapter.TaskSubMoreWhidOnclick() {
            @Override
            public void seleceWhid(TaskCheckModle taskCheckModle) {
                // Tapping a row flips only that option, then the counter and select-all box are
                // recomputed over all options.
                if (taskCheckModle.isSelect)
                    taskCheckModle.isSelect = false;
                else
                    taskCheckModle.isSelect = true;
                setBottomDatas(ck, tables);
                taskSubMoreWhidAdapter.notifyDataSetChanged();
            }
        });
        // Pre-selects the options whose whId is one of the entries of the task's comma-separated
        // whids string, so reopening the dialog shows the earlier choice.
        for (int i = 0; i < tables.size(); i++) {
            if(StringUtil.isContain("," + taskCheckModle.whids + ",", "," + tables.get(i).whId + ",")){
                tables.get(i).isSelect = true;
            }
        }
        // Run once after pre-selection so the counter and select-all box match the restored choice
        // before the first tap.
        setBottomDatas(ck, tables);
        lvWhid.setAdapter(taskSubMoreWhidAdapter);
        rlCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < tables.size(); i++) {
                    // The box is read before it is updated: checked means every option was
                    // selected, so the tap clears all; otherwise it selects all. setBottomDatas
                    // then syncs the box to the new state.
                    if (ck.isChecked()) {
                        tables.get(i).isSelect = false;
                    } else {
                        tables.get(i).isSelect = true;
                    }
                }
                setBottomDatas(ck, tables);
                taskSubMoreWhidAdapter.notifyDataSetChanged();
            }
        });
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whidDialog != null && whidDialog.isShowing() && !TaskSubscriptionActivity.this.isFinishing()) {
                    whidDialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whidDialog != null && whidDialog.isShowing() && !TaskSubscriptionActivity.this.isFinishing()) {
                    whidDialog.dismiss();
                }
            }
        });
        // Confirm rebuilds the task's ids and names from the selected options in list order;
        // cancel and the close icon only dismiss, leaving the task's fields unchanged.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected entry is followed by a comma, so ids 3 and 7 give "3,7," and no
                // selection gives an empty string. The pre-selection check above wraps this string
                // in commas, which copes with the trailing one.
                StringBuffer whNames = new StringBuffer();
                StringBuffer whIds = new StringBuffer();
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).isSelect) {
                        whNames.append(tables.get(i).whName);
                        whNames.append(",");
                        whIds.append(tables.get(i).whId);
                        whIds.append(",");
                    }
                }
                taskCheckModle.whnames = whNames.toString();
                taskCheckModle.whids = whIds.toString();
                // With tag 1 the task is moved between lists (and isClick set) inside
                // setAddAndMove; otherwise the task stays where it is and only the display is
                // refreshed.
                if (tag == 1) {
                    setAddAndMove(taskCheckModle);
                } else {
                    isClick = true;
                    taskSubscriptionYetAdapter.notifyDataSetChanged();
                    taskSubscriptionCanAdapter.notifyDataSetChanged();
                }

                if (whidDialog != null && whidDialog.isShowing() && !TaskSubscriptionActivity.this.isFinishing()) {
                    whidDialog.dismiss();
                }
            }
        });


    }

    /**
     * Counts selected options, writes the count into tv_select, and ticks the select-all box only
     * when every option is selected. With an empty list, 0 equals 0, so the box is ticked.
     */
    public void setBottomDatas(CheckBox ck, List<TaskCheckModle> tables) {
        int numright = 0;
        for (int i = 0; i < tables.size(); i++) {
            if (tables.get(i).isSelect) {
                numright++;
            }
        }
        tv_select.setText("已选 " + numright + " 项");

        if (numright == tables.size()) {
            ck.setChecked(true);
        } else {
            ck.setChecked(false);
        }

    }

    /**
     * Fetches the store list; the callback fills tableTemps and reports through getWhidNums, which
     * may be null.
     */
    public void getMoreWhid(final GetWhidNums getWhidNums) {
        showLoadDialog();
        Paramats paramats = new Paramats("GetStoresList", mUser.rentid);
        new ApiCaller2(new GetMoreWhid(this, getWhidNums)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Turns each row of the store table into an option model with tag 1, taking id into whId and
     * name into whName. A missing field becomes an empty string.
     */
    class GetMoreWhid extends DefaultHttpCallback {

        GetWhidNums getWhidNums;

        public GetMoreWhid(Context context, GetWhidNums getWhidNums) {
            super(context);
            this.getWhidNums = getWhidNums;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // tableTemps is cleared first on every outcome, so a failed fetch leaves no options
            // from an earlier call.
            tableTemps.clear();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                // An empty or missing table counts as failure without a toast, leaving the
                // reaction to the caller.
                List table = person.getDataTableFieldValue("table");
                if (table != null && table.size() != 0) {
                    for (int i = 0; i < table.size(); i++) {
                        TaskCheckModle modle = new TaskCheckModle();
                        modle.whId = ((Map) table.get(i)).get("id") != null ? ((Map) table.get(i)).get("id").toString() : "";
                        modle.whName = ((Map) table.get(i)).get("name") != null ? ((Map) table.get(i)).get("name").toString() : "";
                        modle.tag = 1;
                        tableTemps.add(modle);
                    }
                    // The same tableTemps list object is handed to the caller each time, so the
                    // picker and later fetches share it.
                    if (this.getWhidNums != null) {
                        this.getWhidNums.sucess(tableTemps);
                    }
                } else {
                    if (this.getWhidNums != null) {
                        this.getWhidNums.failue();
                    }
                }
            } else {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.server_error));
                if (this.getWhidNums != null) {
                    this.getWhidNums.failue();
                }
            }
        }

        /**
         * A failed request shows the server's Message if the body parses, then reports failue so
         * delTask can still move the task.
         */
        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            tableTemps.clear();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(getApplicationContext(), person.Message);
            } else {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.server_error));
            }
            if (this.getWhidNums != null) {
                this.getWhidNums.failue();
            }
        }

    }


    /**
     * Loads delivery types through the BaseActivity request with arguments 0 and 9, then builds
     * option models tagged 3 from the mFreightType list that request fills.
     */
    public void getDeliverTypeList(final GetDeliveryName getDeliveryName) {
        getDeliverTypeList(0, 9, new BaseActivity.GetDeliverTypeListRequestResult() {
            @Override
            public void sucess() {
                // Only the success callback is implemented; a null or empty mFreightType is
                // reported as failue, which in delTask subscribes the task with no selection.
                if (mFreightType != null && mFreightType.size() > 0) {
                    tableTemps.clear();
                    for (int i = 0; i < mFreightType.size(); i++) {
                        TaskCheckModle modle = new TaskCheckModle();
                        modle.whId = mFreightType.get(i).get("id") != null ? mFreightType.get(i).get("id").toString() : "";
                        modle.whName = mFreightType.get(i).get("name") != null ? mFreightType.get(i).get("name").toString() : "";
                        modle.tag = 3;
                        tableTemps.add(modle);
                    }
                    if (getDeliveryName != null) {
                        getDeliveryName.sucess(tableTemps);
                    }
                } else {
                    getDeliveryName.failue();
                }
            }
        });
    }

    /**
     * Callback pair used by getMoreWhid; it has the same shape as GetDeliveryName, so delTask and
     * editWhid handle both option sources alike.
     */
    public interface GetWhidNums {
        void sucess(List<TaskCheckModle> tableTemps);

        void failue();
    }

    public interface GetDeliveryName {
        void sucess(List<TaskCheckModle> tableTemps);

        void failue();
    }


    /**
     * Toggles subscription: checked "1" becomes "0" and the task moves from list_yet to list_can,
     * while any other value becomes "1" and it moves the other way. Removal relies on the list
     * holding this object or an equal one, and isClick is set so leaving prompts to save.
     */
    public void setAddAndMove(TaskCheckModle taskCheckModle) {
        isClick = true;
        if (StringUtil.isSame(taskCheckModle.checked, "1")) {
            taskCheckModle.checked = "0";
            list_yet.remove(taskCheckModle);
            list_can.add(taskCheckModle);
        } else {
            taskCheckModle.checked = "1";
            list_yet.add(taskCheckModle);
            list_can.remove(taskCheckModle);
        }
        taskSubscriptionYetAdapter.notifyDataSetChanged();
        taskSubscriptionCanAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter callback for adding or removing a row. Unsubscribing is immediate. Subscribing a
     * store-type or Checking_WMS task first loads its options and opens the picker with tag 1, so
     * the move happens on confirm and cancelling leaves the task unsubscribed. When no options
     * load, the task is moved with no selection.
     */
    @Override
    public void delTask(final TaskCheckModle taskCheckModle) {

        if (StringUtil.isSame(taskCheckModle.billtype, "SP") || StringUtil.isSame(taskCheckModle.billtype, "SI") || StringUtil.isSame(taskCheckModle.billtype, "SI_WMS")) {
            if (StringUtil.isSame(taskCheckModle.checked, "1")) {
                setAddAndMove(taskCheckModle);
            } else {
                getMoreWhid(new GetWhidNums() {
                    @Override
                    public void sucess(List<TaskCheckModle> tableTemps) {
                        showMoreWhidDialog(1, taskCheckModle, tableTemps);
                    }

                    @Override
                    public void failue() {
                        setAddAndMove(taskCheckModle);
                    }
                });
            }
        } else {
            if (StringUtil.isSame(taskCheckModle.billtype, "Checking_WMS")) {
                if (StringUtil.isSame(taskCheckModle.checked, "1")) {
                    setAddAndMove(taskCheckModle);
                } else {
                    getDeliverTypeList(new GetDeliveryName() {
                        @Override
                        public void sucess(List<TaskCheckModle> tableTemps) {
                            showMoreWhidDialog(1, taskCheckModle, tableTemps);
                        }

                        @Override
                        public void failue() {
                            setAddAndMove(taskCheckModle);
                        }
                    });
                }
            } else {
                // Bill types without selectable options toggle straight away.
                setAddAndMove(taskCheckModle);
            }


        }
    }

    /**
     * Adapter callback for editing a row's options; it opens the picker with tag 2, so only the
     * selection changes. Bill types other than the store types and Checking_WMS do nothing, and an
     * empty option list shows a notice instead of a dialog.
     */
    @Override
    public void editWhid(final TaskCheckModle taskCheckModle) {
        if (StringUtil.isSame(taskCheckModle.billtype, "SP") || StringUtil.isSame(taskCheckModle.billtype, "SI") || StringUtil.isSame(taskCheckModle.billtype, "SI_WMS")) {
            getMoreWhid(new GetWhidNums() {
                @Override
                public void sucess(List<TaskCheckModle> tableTemps) {
                    showMoreWhidDialog(2, taskCheckModle, tableTemps);
                }

                @Override
                public void failue() {
                    ToastUtil.showToast("没有查到任何仓库！");
                }
            });

        } else {
            if (StringUtil.isSame(taskCheckModle.billtype, "Checking_WMS")) {
                getDeliverTypeList(new GetDeliveryName() {
                    @Override
                    public void sucess(List<TaskCheckModle> tableTemps) {
                        showMoreWhidDialog(2, taskCheckModle, tableTemps);
                    }

                    @Override
                    public void failue() {
                        ToastUtil.showToast("没有查到任何仓库！");
                    }
                });
            }
        }
    }

}
