/*
 * Routes print jobs for five kinds of data, kept as billsType 0 to 4 (bag labels, products, a
 * BillsPrintBean, package detail rows, a LogisticsPrintModle). Saved preferences choose the
 * output: a PC host reached through BillsAndWifiPrintModel, a Wi-Fi printer from a saved JSON
 * list, or the Bluetooth printer held in DeviceConnFactoryManager. Each set… method stores its
 * data and then either opens the shared dialog, which showBarcodeAllDialog and lisnerItemStart
 * build once, or prints at once through isClientWifiOrBills. The Bluetooth route sets isDocno and
 * calls sendMessage, which clears it while printing. setBuleTooUtils must run first, and the
 * Context must be a BaseActivity, since most methods cast it.
 */
package com.synetec.handscannerupdate.market.blue_print_new;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrintStyleUtil;
import com.synetec.handscannerupdate.basis.prints.WifiPrintsActivity;
import com.synetec.handscannerupdate.basis.prints.xml_parse.PullParse;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.PCSelectActivity;
import com.synetec.handscannerupdate.market.PackageRemoteStyleActivity;
import com.synetec.handscannerupdate.market.PrintStyleActivity;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.market.blue_print_new.util.PrinterCommand;
import com.synetec.handscannerupdate.market.mvp.BillsAndWifiPrintCallback;
import com.synetec.handscannerupdate.market.mvp.BillsAndWifiPrintModel;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.PackageInfoDataModle;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.synetec.handscannerupdate.mymodle.PrintStyleModle;
import com.synetec.handscannerupdate.mymodle.WifiPrintModle;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance is shared through getInstence. Its fields carry the current job, the preferences
 * helper and the dialog's views from one call to the next. A new set… call therefore replaces the
 * previous job's billsType and data, and any listeners already attached to the dialog read the new
 * values when clicked.
 */
public class BillsAndWifiPrintConnUpdateUtils {
    /**
     * Holds the same text as the extra key under which the style-selection intents below put
     * billsType, so a receiving screen can read it with this constant.
     */
    public static final String BILLSTYPE = "billsType";
    /**
     * Filled lazily by getInstence and never reset in the shown code. Each screen that calls
     * setBuleTooUtils, getContext, setPrintDocno, setPrintLogistics or setAllModleToProdModel
     * replaces the Context it holds.
     */
    public static BillsAndWifiPrintConnUpdateUtils billsAndWifiPrintConnUtils;
    /**
     * Gate for one Bluetooth send. The confirm button and isClientWifiOrBills set it to true just
     * before calling sendMessage, and sendMessage clears it before printing types 0 to 3. A second
     * sendMessage call without a new confirmation therefore sends nothing for those types. The
     * type 4 branch does not read it.
     */
    public static boolean isDocno = false;
    /**
     * Builds and sends the label and bill commands. It is used both through the Bluetooth
     * overloads, which take a count, 0 and null, and through the Wi-Fi overloads, which take a
     * PrinterBean. It is created in setBuleTooUtils with the Context given there.
     */
    private BluetoothPrintStyleUpdateUtil bluetoothPrintUtil;
    /**
     * Data for billsType 4. Set only by setPrintLogistics, and read by the print paths, the plus
     * and minus buttons and the count watcher.
     */
    LogisticsPrintModle logisticsPrintModle;
    /**
     * Data for billsType 2. Its mid decides whether the PC host route is offered, and its
     * printType picks which bill sender runs.
     */
    BillsPrintBean billsPrintBean;
    /**
     * Rows for billsType 3. onResume only refreshes the dialog when this list is non-empty, and
     * sendMessage hands the whole list to the package senders.
     */
    List<PackageInfoDataModle> packageInfoDatas;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. The
     * null check and the assignment are not synchronized.
     */
    public static BillsAndWifiPrintConnUpdateUtils getInstence() {
        if (billsAndWifiPrintConnUtils == null) {
            billsAndWifiPrintConnUtils = new BillsAndWifiPrintConnUpdateUtils();
        }
        return billsAndWifiPrintConnUtils;

    }

    /**
     * The print dialog. It is null until showBarcodeAllDialog builds it, and onDestroy and
     * onDestroyDialogHandle set it back to null. The next show then inflates a fresh layout and
     * lisnerItemStart binds every view and listener again.
     */
    Dialog dialogHandle;
    /**
     * The default adapter, or null on a device without Bluetooth. blueIsOpen turns the null case
     * into a toast and a false result, so every Bluetooth path stops there.
     */
    BluetoothAdapter mBluetoothAdapter;
    Context context;

    /**
     * Must run before any print path. It creates bluetoothPrintUtil, the adapter and
     * billsAndWifiPrintModel. The confirm button, sendMessage and isClientWifiOrBills use those
     * three without null checks.
     */
    public void setBuleTooUtils(Context context) {
        this.context = context;
        bluetoothPrintUtil = new BluetoothPrintStyleUpdateUtil(context);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        billsAndWifiPrintModel = new BillsAndWifiPrintModel();
    }


    // Re-shows the open print dialog when the current bill type still has something to print
    public void onResume() {
        // showBarcodeAllDialog only calls show() when the dialog is hidden. Each branch here also
        // requires the dialog to be showing already, so in practice it refreshes the printer name,
        // the style label and the PC fields on resume. Types outside 0 to 4 do nothing.
        if (billsType == 0) {
            // For bag labels, a refresh needs at least one checked entry. The loop stops at the
            // first checked one whether or not the dialog condition holds.
            for (int i = 0; users != null && i < users.size(); i++) {
                if (users.get(i).isCheck) {
                    if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                        showBarcodeAllDialog();
                    }
                    break;
                }
            }
        } else if (billsType == 1) {
            // For products, a refresh needs at least one selected entry. printNumber is not looked
            // at here, unlike in setPrintProd.
            for (int i = 0; selectedData != null && i < selectedData.size(); i++) {
                if (selectedData.get(i).isSelected) {
                    if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                        showBarcodeAllDialog();
                    }
                    break;
                }
            }
        } else if (billsType == 2) {
            // For types 2 and 4, having the bean set is enough. For type 3 the list must also be
            // non-empty.
            if (billsPrintBean != null) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    showBarcodeAllDialog();
                }
            }
        } else if (billsType == 3) {
            if (packageInfoDatas != null && packageInfoDatas.size() != 0) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    showBarcodeAllDialog();
                }
            }

        } else if (billsType == 4) {
            if (logisticsPrintModle != null) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    showBarcodeAllDialog();
                }
            }

        }
    }

    /**
     * Dismisses the dialog and drops both it and the cached type-1 template. sp, the job data and
     * the view fields keep their values. The view fields are rebound when the next dialog is
     * built.
     */
    public void onDestroy() {
        //退出的时候销毁缓存
        if (dialogHandle != null && dialogHandle.isShowing()) {
            dialogHandle.dismiss();
        }
        dialogHandle = null;
        printStyleModle = null;
    }

    /**
     * Does exactly what onDestroy does. Either call forces the next showBarcodeAllDialog to build
     * a new dialog. printStyleModle stays null until showBarcodeAllDialog or isClientWifiOrBills
     * reloads it for type 1.
     */
    public void onDestroyDialogHandle() {
        if (dialogHandle != null && dialogHandle.isShowing()) {
            dialogHandle.dismiss();
        }
        dialogHandle = null;
        printStyleModle = null;
    }

    /**
     * Only replaces the stored Context. bluetoothPrintUtil and the adapter keep what
     * setBuleTooUtils gave them. The dialog, if already built, stays tied to the Context it was
     * inflated with.
     */
    public void getContext(Context context) {
        this.context = context;
    }


    //区分从哪里打印的标志
    int tag;

    // 打印配置
    BillsAndWifiPrintModel billsAndWifiPrintModel;
    /**
     * Selects the job. 0 is bag labels from users and infoModles, 1 is products from selectedData
     * with the printStyleModle template, 2 is billsPrintBean, 3 is packageInfoDatas, and 4 is
     * logisticsPrintModle. The set… methods and showPop write it, and every dialog listener reads
     * it at click time.
     */
    int billsType;
    /**
     * Products for billsType 1. showBarcodeAllDialog uses its size and the sum of printNumber for
     * the summary text, and onResume looks for a selected entry.
     */
    ArrayList<Produce> selectedData;
    /**
     * Starts as an empty list, so the count loops in showBarcodeAllDialog and onResume work before
     * setPrintXB supplies real entries. The index of each checked entry also picks the matching
     * infoModles item.
     */
    List<DaBaoPrintActivity.User> users = new ArrayList<>();

    /**
     * Read with the same index as users, so it must hold at least as many entries as users and
     * keep the same order. For example, if users entry 2 is checked, infoModles.get(2) is the
     * label that gets sent.
     */
    ArrayList<PrintInfoModle> infoModles;

    /**
     * Created on first use by showBarcodeAllDialog or isClientWifiOrBills. lisnerItemStart reads
     * it without a check. That works because showBarcodeAllDialog creates it before building the
     * dialog.
     */
    SharedPreferencesHelper sp = null;
    /**
     * The type-1 template, read from preferences as JSON. Its xmlData feeds parseXmByPull, which
     * needs it to be non-null. Each type-1 print path checks it first and stops with a toast when
     * it is missing.
     */
    PrintStyleModle printStyleModle;
    /**
     * Null until the dialog is built, which is why some calls guard it with a false fallback.
     * showBarcodeAllDialog unchecks it each time the dialog is shown.
     */
    CheckBox ck_isFirst;
    TextView tv_printName, tv_pcPrintName;
    TextView tv_printGuiGe, tv_printGuiGe_pc;
    /**
     * The PC copy count, kept as text. It is set to 1 only when the dialog is built and is passed
     * as a string to the PC print request. The request falls back to "1" when the dialog was never
     * built.
     */
    EditText et_nums_pc;

    /**
     * Created on the first Wi-Fi print and reused afterwards. Each Wi-Fi path overwrites its ip
     * and port with those of the chosen list entry before sending.
     */
    PrinterBean printerBean;
    /**
     * The two route panels. At most one is made visible: lr_pc for the PC host, lr_app for the
     * printer and style chosen on the phone.
     */
    LinearLayout lr_app, lr_pc;
    RadioButton radioButton_app, radioButton_pc;
    /**
     * lr_all holds the copy counter and is shown only for types 2 and 4. tv_message holds the
     * summary text for the other types. The final show block in showBarcodeAllDialog keeps the two
     * mutually exclusive.
     */
    LinearLayout lr_all, lr_all_pc, lr_printType;
    TextView tv_message;


    /**
     * Finds the dialog's views and attaches every listener, once per built dialog.
     * showBarcodeAllDialog calls it right after inflating the layout and after creating sp. The
     * listeners read billsType and the job fields when clicked, not when attached, so they follow
     * later set… calls on the same dialog.
     */
    public void lisnerItemStart(View view, final Dialog dialog){
        tv_printName = (TextView) view.findViewById(R.id.tv_printName);
        tv_printGuiGe = (TextView) view.findViewById(R.id.tv_printGuiGe);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        lr_all = (LinearLayout) view.findViewById(R.id.lr_all);
        TextView tv_add=(TextView) view.findViewById(R.id.tv_add);
        EditText et_nums=(EditText) view.findViewById(R.id.et_nums);
        TextView tv_del=(TextView) view.findViewById(R.id.tv_del);
        lr_printType = (LinearLayout) view.findViewById(R.id.lr_printType);
        RadioGroup radioGroup=(RadioGroup)view.findViewById(R.id.radioGroup_all);
            radioButton_pc= (RadioButton) view.findViewById(R.id.radioButton_pc);
             radioButton_app= (RadioButton) view.findViewById(R.id.radioButton_app);
            lr_pc= (LinearLayout) view.findViewById(R.id.lr_pc);
            tv_pcPrintName= (TextView) view.findViewById(R.id.tv_pcPrintName);
            TextView tv_pcSelect= (TextView) view.findViewById(R.id.tv_pcSelect);
            tv_printGuiGe_pc= (TextView) view.findViewById(R.id.tv_printGuiGe_pc);
            TextView tv_GuiGeSelect_pc= (TextView) view.findViewById(R.id.tv_GuiGeSelect_pc);
            lr_all_pc=(LinearLayout) view.findViewById(R.id.lr_all_pc);
            TextView tv_add_pc=(TextView) view.findViewById(R.id.tv_add_pc);
            et_nums_pc=(EditText) view.findViewById(R.id.et_nums_pc);
            TextView tv_del_pc=(TextView) view.findViewById(R.id.tv_del_pc);
            // Each newly built dialog starts with a PC copy count of 1. Reusing the dialog keeps
            // whatever count the user left.
            et_nums_pc.setText("1");
            lr_app= (LinearLayout) view.findViewById(R.id.lr_app);

        // Everything in the else part runs only when the dialog is built while billsType is 2 or
        // 4. That includes the radio listener, the plus and minus buttons and the count watcher. A
        // dialog first built for another type reaches the print paths without them.
        if(billsType!=2&&billsType!=4){
            lr_all.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
        }else{
            // With no stored route choice, PC becomes the default and is saved, so the radios
            // below and the confirm button see the same value.
            if (StringUtil.isEmpty(sp.getString("PRINTPCANDAPP"))) {
              sp.putString("PRINTPCANDAPP","PC");
            }
            // A type-2 bean without a mid cannot take the PC route, because the confirm button's
            // PC test requires a mid. So only the app panel is offered and the route selector is
            // hidden.
            if(billsType==2&&StringUtil.isEmpty(billsPrintBean.mid)){
                if(lr_printType!= null){
                    lr_printType.setVisibility(View.GONE);
                    lr_all_pc.setVisibility(View.GONE);
                }
                lr_pc.setVisibility(View.GONE);
                lr_app.setVisibility(View.VISIBLE);
            }else{
                if(lr_printType!= null) {
                    lr_printType.setVisibility(View.VISIBLE);
                    lr_all_pc.setVisibility(View.VISIBLE);
                }
                // The radios may not be checked yet when this runs. showBarcodeAllDialog sets the
                // panels again from the radios after this method returns.
                if(radioButton_pc.isChecked()){
                    lr_pc.setVisibility(View.VISIBLE);
                    lr_app.setVisibility(View.GONE);
                }else if(radioButton_app.isChecked()){
                    lr_pc.setVisibility(View.GONE);
                    lr_app.setVisibility(View.VISIBLE);
                }

            }
            // Restores the saved route. APP checks the app radio; any other value checks PC and
            // fills in the host name and the PC style name. The style name comes from the DOCNO
            // key for type 2 and from the general key otherwise.
            if(StringUtil.isSame(StringUtil.parseEmpty(sp.getString("PRINTPCANDAPP")),"APP")){
                radioButton_pc.setChecked(false);
                radioButton_app.setChecked(true);
            }else{
                radioButton_pc.setChecked(true);
                radioButton_app.setChecked(false);
                // Shows the saved remark for the host when there is one, and otherwise the raw
                // address. setPCMac stores both values, and showBarcodeAllDialog applies the same
                // rule.
                tv_pcPrintName.setText(StringUtil.isEmpty(sp.getString("PRINTPCMACREMARK")) ?  sp.getString("PRINTPCMAC") :  sp.getString("PRINTPCMACREMARK") );
                tv_printGuiGe_pc.setText(billsType==2 ?   sp.getString("PRINTPCSTYLENAMEDOCNO") :  sp.getString("PRINTPCSTYLENAME"));
            }

            // Each switch swaps the panels and saves PC or APP. The choice is therefore kept for
            // the next dialog and read again by the confirm button and isClientWifiOrBills. This
            // listener is attached after the stored choice is applied above, so restoring the
            // saved choice does not save it again.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId==radioButton_pc.getId()){
                        lr_pc.setVisibility(View.VISIBLE);
                        lr_app.setVisibility(View.GONE);
                        sp.putString("PRINTPCANDAPP","PC");
                    }else {
                        lr_pc.setVisibility(View.GONE);
                        lr_app.setVisibility(View.VISIBLE);
                        sp.putString("PRINTPCANDAPP","APP");
                    }
                }
            });
            // Raises the copy count on billsPrintBean when billsType is 2 and on
            // logisticsPrintModle otherwise, then writes it to the field. That write fires the
            // watcher below with the same value.
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(billsType==2){
                        billsPrintBean.printNums++;
                        et_nums.setText(""+billsPrintBean.printNums);
                    }else{
                        logisticsPrintModle.printNums++;
                        et_nums.setText(""+logisticsPrintModle.printNums);
                    }
                }
            });
            // printNums is lowered, and the field text updated, only while the result stays above
            // 0. For example, from 2 the field shows 1; from 1, printNums stays 1 and the toast
            // shows.
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(billsType==2){
                        if(billsPrintBean.printNums-1<=0){
                            ToastUtil.showToast(context,"物流清单打印的数量不能小于0哦");
                        }else{
                            billsPrintBean.printNums--;
                            et_nums.setText(""+ billsPrintBean.printNums);
                        }
                    }else{
                        if(logisticsPrintModle.printNums-1<=0){
                            ToastUtil.showToast(context,"物流贴打印的数量不能小于0哦");
                        }else{
                            logisticsPrintModle.printNums--;
                            et_nums.setText(""+ logisticsPrintModle.printNums);
                        }
                    }
                }
            });

            // Keeps the bean's printNums equal to what the field shows, so typed counts and the
            // plus and minus buttons stay in step with what the senders read.
            et_nums.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(billsType==2){
                        billsPrintBean.printNums= MyIntegerUtils.parseInt(s.toString());
                    }else{
                        logisticsPrintModle.printNums= MyIntegerUtils.parseInt(s.toString());
                    }
                }
            });


        }
        TextView tv_printSelect=(TextView)view. findViewById(R.id.tv_printSelect);
        TextView tv_GuiGeSelect=(TextView) view.findViewById(R.id.tv_GuiGeSelect);
        TextView tv_ok=(TextView) view.findViewById(R.id.tv_ok);
        TextView tv_calcle=(TextView) view.findViewById(R.id.tv_calcle);
        TextView tv_in=(TextView) view.findViewById(R.id.tv_in);
        // The extra button is visible only for bag labels, which is also the only type whose print
        // paths set isPrintIn.
        if (billsType==0){
            tv_in.setVisibility(View.VISIBLE);
        }else{
            tv_in.setVisibility(View.GONE);
        }
        ck_isFirst=(CheckBox)view. findViewById(R.id.ck_isFirst);

        // Tries the routes in a fixed order. The PC host goes first when its test passes.
        // Otherwise Wi-Fi is used when ISWIFIORBILLS is WIFI, and Bluetooth in every other case.
        // Each route returns or breaks, so a job goes to one route only.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通过PC主机远程打印
                if((billsPrintBean!=null&&!StringUtil.isEmpty(billsPrintBean.mid)&&billsType==2||billsType==4)&&StringUtil.isSame(sp.getString("PRINTPCANDAPP"),"PC") ){
                    // The test above groups as ((bean has a mid and type is 2) or type is 4) and
                    // route is PC. So type 4 reaches here whatever billsPrintBean holds, while
                    // type 2 without a mid goes on to Wi-Fi or Bluetooth. When no host address is
                    // saved, a toast appears and nothing is sent.
                    if(StringUtil.isEmpty(sp.getString("PRINTPCMAC"))){
                        ToastUtil.showmToast(context,"还未选择任何的主机！");
                    return;
                    }
                    // Sends the bean's mid with the codes W, an empty string and 3, the PC copy
                    // text and the DOCNO style id. The dialog closes only when the model reports
                    // success; a failure leaves it open so the user can retry.
                    if(billsType==2){
                        billsAndWifiPrintModel.getPrintActionPrinterForApp(context, sp.getString("PRINTPCMAC"), sp.getString("PRINTPCMACXID"),
                                AppContext.getInstance().getUserBean().logintoken, billsPrintBean!=null?billsPrintBean.mid:"", "W", "",
                                et_nums_pc != null ? et_nums_pc.getText().toString():"1", StringUtil.parseEmpty(sp.getString("PRINTPCSTYLEIDDOCNO")), "3",
                                new BillsAndWifiPrintCallback.ISentPcPrintSucess() {
                                    @Override
                                    public void sucess() {
                                        if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                                            dialogHandle.dismiss();
                                        }
                                    }

                                    @Override
                                    public void failue() {

                                    }
                                });
                    }else if(billsType==4){
                        // MODELID, saved by setPCStyle, picks the identifiers. A value of 2 sends
                        // the label's mid with the codes SS, 2 and 4. Any other value sends
                        // deliverys with SD, 82 and an empty last code, and an empty deliverys
                        // stops with a toast. For example, MODELID 5 with empty deliverys sends
                        // nothing.
                        String logisticsId="",deleverytype="",billType="",qrcode="";
                        if(StringUtil.isSame(sp.getString("MODELID"),"2")){
                            logisticsId=logisticsPrintModle!=null?logisticsPrintModle.mid:"";
                            deleverytype="SS";
                            billType="2";
                            qrcode="4";
                        }else{
                            logisticsId=logisticsPrintModle!=null?logisticsPrintModle.deliverys:"";
                            deleverytype="SD";
                            billType="82";
                            if (StringUtil.isEmpty(logisticsId)) {
                                ToastUtil.showmToast(context,"未获取到物流单id，不能打印物流单样式！");
                                return;
                            }
                        }
                        // The same request as for type 2, now carrying the identifiers chosen
                        // above, the general PC style id and the PC copy count. Success closes the
                        // dialog.
                        billsAndWifiPrintModel.getPrintActionPrinterForApp(context, sp.getString("PRINTPCMAC"), sp.getString("PRINTPCMACXID"),
                                AppContext.getInstance().getUserBean().logintoken, logisticsId, deleverytype, billType,
                                et_nums_pc != null ? et_nums_pc.getText().toString() : "1",
                                StringUtil.parseEmpty( sp.getString("PRINTPCSTYLEID")),
                                qrcode,
                                new BillsAndWifiPrintCallback.ISentPcPrintSucess() {
                                    @Override
                                    public void sucess() {
                                        if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                                            dialogHandle.dismiss();
                                        }
                                    }

                                    @Override
                                    public void failue() {

                                    }
                                });
                    }
                    // Ends here so a PC job is never also sent to a Wi-Fi or Bluetooth printer.
                    return;
                }

                // The saved list is JSON of WifiPrintModle entries. An empty stored string leaves
                // it null, and every case treats null the same as a list with no selected printer.
                List<WifiPrintModle> wifiList = null;
                if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")){
                    Gson gson= new Gson();
                    if(!"".equals( sp.getString("WIFILIST"))){
                        wifiList= gson.fromJson( sp.getString("WIFILIST"),new TypeToken<List<WifiPrintModle>>() {}.getType());
                    }
                        switch (billsType) {
                            case 0:

                                // Uses only the first selected printer. Its address goes into
                                // printerBean, every checked bag is sent to it, and the return
                                // skips the no-printer toast. If nothing is selected, the loops
                                // finish and the toast below runs.
                                if (wifiList!=null&&wifiList.size()>0){
                                    for (int i=0;i<wifiList.size();i++){
                                        if(wifiList.get(i).isSelect){
                                            if (printerBean==null){
                                                printerBean=new PrinterBean();
                                            }
                                            printerBean.ip=wifiList.get(i).ip;
                                            printerBean.port=wifiList.get(i).port;
                                            // j walks users and indexes infoModles at the same
                                            // time. Unchecked entries are skipped, but
                                            // users.size() is still passed as the count to each
                                            // sender.
                                            for (int j = 0; j < users.size(); j++) {
                                                if (users.get(j).isCheck) {
                                                    // The first-print checkbox counts as unchecked when
                                                    // the dialog has no checkbox yet. The Wi-Fi senders
                                                    // receive the user's choice here, unlike the
                                                    // Bluetooth branch in sendMessage.
                                                    boolean isFirst = ck_isFirst != null ? ck_isFirst.isChecked() : false;
                                                    // The bag style saved under PRINTSTYLEMODLEBAGS plus
                                                    // the user id picks the sender by exact string
                                                    // match. The two numbers after the data follow the
                                                    // name: 10*8*1(新3) passes 10 and 8. An unmatched or
                                                    // missing name falls through to sendLabel with 8 and
                                                    // 6.
                                                    if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "8*5*1(动)")) {
                                                        bluetoothPrintUtil.sendLabel_8_5(users.size(), printerBean,infoModles.get(j), 8, 5, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "8*5*1(精简版)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_8_5_NC(users.size(), printerBean,infoModles.get(j), 8, 5, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(完整)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_RW1(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(简化)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_RW2(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "8*6*1(新1)")) {
                                                        bluetoothPrintUtil.sendLabel_8_6_SLS(users.size(), printerBean,infoModles.get(j), 8, 6, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新1)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_HJ(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新2)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_RZ(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "15*10*1(新1_竖打)")) {
                                                        bluetoothPrintUtil.sendLabel_15_10_HJ(users.size(), printerBean,infoModles.get(j), 15, 10, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "9*5*1(动)")) {
                                                        bluetoothPrintUtil.sendLabel_9_5(users.size(), printerBean,infoModles.get(j), 9, 5, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "7*5*1")) {
                                                        bluetoothPrintUtil.sendLabel_7_5_MZ(users.size(), printerBean,infoModles.get(j), 7, 5, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "6*4*1")) {
                                                        bluetoothPrintUtil.sendLabel_6_4(users.size(), printerBean,infoModles.get(j), 6, 4, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "8*5*1(新1)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_8_5_GX(users.size(), printerBean,infoModles.get(j), 8, 5, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新3)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_YC(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新4)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_TZ(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "HL10*7*1")) {
                                                        bluetoothPrintUtil.sendLabel_10_7_HL(users.size(), printerBean,infoModles.get(j), 10, 7, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新5)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_YH(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新6)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_YD(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新7)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_FM(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新8)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_SF(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新9)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_SF_9(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新10)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_XA(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新11)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_11(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*8*1(新12)")) {
                                                        bluetoothPrintUtil.sendLabel_10_8_12(users.size(), printerBean,infoModles.get(j), 10, 8, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "HL10*7*1(精简)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_10_7_HLJJ(users.size(), printerBean,infoModles.get(j), 10, 7, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*7*1(新1)")) {
                                                        bluetoothPrintUtil.sendLabel_10_7_YD(users.size(), printerBean,infoModles.get(j), 10, 7, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*7*1(新2)")) {
                                                        bluetoothPrintUtil.sendLabel_10_7_X2(users.size(), printerBean,infoModles.get(j), 10, 7, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "8*6*1(新2)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_8_6_FM(users.size(), printerBean,infoModles.get(j), 8, 6, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "8*6*1(新3)")) {
                                                        bluetoothPrintUtil.sendLabel_8_6_FM1(users.size(), printerBean,infoModles.get(j), 8, 6, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "8*6*1(新4)")) {
                                                        bluetoothPrintUtil.sendLabel_8_6_MW(users.size(), printerBean,infoModles.get(j), 8, 6, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*5*1(简)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_10_5_J(users.size(), printerBean,infoModles.get(j), 10, 5, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "10*5*1(新1)(动)")) {
                                                        bluetoothPrintUtil.sendLabel_10_5_1(users.size(), printerBean,infoModles.get(j), 10, 5, 0, isFirst);
                                                    }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity) context).mUser.userid), "WH10*10*1")) {
                                                        bluetoothPrintUtil.sendLabel_10_10_1(users.size(), printerBean,infoModles.get(j), 10, 10, 0, isFirst);
                                                    }else{
                                                        bluetoothPrintUtil.sendLabel(users.size(), printerBean,infoModles.get(j), 8, 6, 0, isFirst);
                                                    }
                                                    // Sets isPrintIn in AppContext once for each bag
                                                    // sent, the same flag the extra button sets without
                                                    // printing.
                                                    AppContext.getInstance().put("isPrintIn", "true");

                                                }
                                            }
                                            return;
                                        }

                                    }
                                }
                                ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦!");
                                break;

                            case 1:
                                // A missing template stops with a toast before any printer is
                                // looked up. The template's XML is then parsed and the first
                                // selected printer's address is stored before returning.
                                if(printStyleModle==null){
                                    ToastUtil.showToast("还未选择任何模板哦！");
                                    return;
                                }

                                parseXmByPull();

                                if (wifiList!=null&&wifiList.size()>0){
                                    for (int i=0;i<wifiList.size();i++){
                                        if(wifiList.get(i).isSelect){
                                            if (printerBean==null){
                                                printerBean=new PrinterBean();
                                            }
                                            printerBean.ip=wifiList.get(i).ip;
                                            printerBean.port=wifiList.get(i).port;

                                            return;
                                        }
                                    }
                                }
                                ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦 !");

                                break;
                            // Unlike the other types, every selected printer gets the bill
                            // (printType 1: printDocno, else the logistics list, as on Bluetooth).
                            // There is no early return, no toast when none is selected, and the
                            // dialog is not dismissed.
                            case 2:       //物流清单
                                // Sends the bill to each selected printer in turn, reusing
                                // printerBean for each address. printType 1 calls printDocno, and
                                // any other value calls printDocnoLogistics.
                                if (wifiList!=null&&wifiList.size()>0){
                                    for (int i=0;i<wifiList.size();i++){
                                        if(wifiList.get(i).isSelect){
                                            if (printerBean==null){
                                                printerBean=new PrinterBean();
                                            }
                                            printerBean.ip=wifiList.get(i).ip;
                                            printerBean.port=wifiList.get(i).port;
                                            if (billsPrintBean.printType == 1) new WifiPrintStyleUtil(context).printDocno(printerBean,billsPrintBean ,ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            else new WifiPrintStyleUtil(context).printDocnoLogistics(printerBean, billsPrintBean, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (wifiList!=null&&wifiList.size()>0){
                                    for (int i=0;i<wifiList.size();i++){
                                        if(wifiList.get(i).isSelect){
                                            if (printerBean==null){
                                                printerBean=new PrinterBean();
                                            }
                                            printerBean.ip=wifiList.get(i).ip;
                                            printerBean.port=wifiList.get(i).port;
                                        }
                                    }
                                }
                                break;
                            // Uses only the first selected printer, as for type 0. The logistics
                            // style saved under PRINTSTYLEMODLELOGISTICS plus the user id picks
                            // the sender. There is no default, so an unknown name sends nothing,
                            // yet the dialog still closes.
                            case 4:       //物流
                                if (wifiList!=null&&wifiList.size()>0){
                                    for (int i=0;i<wifiList.size();i++){
                                        if(wifiList.get(i).isSelect){
                                            if (printerBean==null){
                                                printerBean=new PrinterBean();
                                            }
                                            printerBean.ip=wifiList.get(i).ip;
                                            printerBean.port=wifiList.get(i).port;
                                            // The numbers passed follow the style name, as for
                                            // bags: for example TY12*10*1 passes 12 and 10, and
                                            // QH10*8*1 passes 10 and 8.
                                            if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+ ((BaseActivity) context).mUser.userid), "10*8*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_8(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "7*4*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_7_4(printerBean,logisticsPrintModle,7,4,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "HKBF7.5*6*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_7_6_hkbf(printerBean,logisticsPrintModle,7,6,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "8*5*1(动)")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_8_5(printerBean,logisticsPrintModle,8,5,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "8*5*1(新1)(动)")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_8_5_1(printerBean,logisticsPrintModle,8,5,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "RSB10*7*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_7RSB(printerBean,logisticsPrintModle,10,7,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "JSL10*7*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_7JSL(printerBean,logisticsPrintModle,10,7,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "QY7*9*1")) {
                                                // Only this style is called once per copy and
                                                // receives the copy index. For example, printNums 3
                                                // gives three calls with the indexes 0, 1 and 2 on
                                                // the same printer.
                                                for (int printIndex = 0; printIndex < logisticsPrintModle.printNums; printIndex++) {
                                                    bluetoothPrintUtil.sendLabelLogisitcs_7_9QY(printerBean,logisticsPrintModle,printIndex,7,9,0, ck_isFirst.isChecked());
                                                }
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "RC9*6.5*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_9_6RC(printerBean,logisticsPrintModle,9,6,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "XX10*8*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_8XX(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "XX10*8*1(新1)")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_8XX1(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "ZHTD10*8*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_8ZHTD(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "ZHTD10*8*1(新1)")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_8ZHTD_X1(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "XYD10*8*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_8XYD(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "XYD10*8*1(新1)")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_8XYD1(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "XYD10*10*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_10XYD(printerBean,logisticsPrintModle,10,10,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "DC10*10*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_10DC(printerBean,logisticsPrintModle,10,10,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "DC10*10*1(新)")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_10DC_X(printerBean,logisticsPrintModle,10,10,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "XFQP10*10*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_10XFQP(printerBean,logisticsPrintModle,10,10,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "HX10*10*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_10HX(printerBean,logisticsPrintModle,10,10,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "QH10*8*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_10QH(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "TY12*10*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_12_10TY(printerBean,logisticsPrintModle,12,10,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "TY10*12*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_12TY(printerBean,logisticsPrintModle,10,12,0, ck_isFirst.isChecked());
                                            }
                                        // Closes the dialog after the first selected printer has
                                        // been handled, but only while the activity is not
                                        // finishing.
                                        if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                                            dialogHandle.dismiss();
                                        }
                                            return;
                                        }
                                    }
                                }
                                // Reached only when the list is missing or empty, or when no entry
                                // in it is selected.
                                ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦!");
                                break;
                        }
                    } else {
                        // Every type follows the same steps. It stops if blueIsOpen is false,
                        // which may prompt the user to turn Bluetooth on. Otherwise it arms
                        // isDocno and, when a device manager exists at
                        // PrintDeviceUpdateActivity.id, shows the loading dialog and calls
                        // sendMessage; if not, it shows a toast and refreshes the dialog.
                        switch (billsType) {
                            case 0:
                                if (!blueIsOpen()) {
                                    return;
                                }
                                isDocno = true;
                                // A null manager slot is treated as meaning no Bluetooth printer
                                // has been added yet. sendMessage reads the same slot without
                                // checking it again.
                                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                    ((BaseActivity) context).showLoadDialog();
                                    sendMessage();
                                } else {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    // The dialog is already showing at this point, so this call
                                    // only refreshes its labels and does not show it again.
                                    showBarcodeAllDialog();
                                }
                                break;

                            case 1:
                                if (!blueIsOpen()) {
                                    return;
                                }
                                isDocno = true;
                                // Type 1 also needs a loaded template. The check comes after
                                // isDocno has been armed.
                                if(printStyleModle==null){
                                    ToastUtil.showToast("还未选择任何模板哦！");
                                    return;
                                }
                                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                    ((BaseActivity) context).showLoadDialog();
                                    sendMessage();
                                } else {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                }
                                break;
                            case 2:       //物流清单
                                if (!blueIsOpen()) {
                                    return;
                                }
                                isDocno = true;
                                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                    ((BaseActivity) context).showLoadDialog();
                                    sendMessage();
                                } else {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                }
                                break;
                            case 3:
                                if (!blueIsOpen()) {
                                    return;
                                }
                                isDocno = true;
                                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                    ((BaseActivity) context).showLoadDialog();
                                    sendMessage();
                                } else {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                }
                                break;
                            case 4:       //物流
                                if (!blueIsOpen()) {
                                    return;
                                }
                                isDocno = true;
                                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                    ((BaseActivity) context).showLoadDialog();
                                    sendMessage();

                                } else {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                }
                                break;
                        }

                    }
                }
        });

        // Closes the dialog but keeps it and its views for the next showBarcodeAllDialog call.
        tv_calcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });

        // Marks isPrintIn without printing anything. The bag print paths set the same flag after
        // each label they send.
        tv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().put("isPrintIn", "true");
            }
        });


        // Opens the printer screen with request code 100. showBarcodeAllDialog reads the printer
        // name again, from buleName or from the Wi-Fi list, whenever it runs.
        tv_printSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintDeviceUpdateActivity.class);
                ((BaseActivity) context).startActivityForResult(intent, 100);
            }
        });
        // Opens the style screen with request code 111, passing billsType and a module flag.
        tv_GuiGeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintStyleActivity.class);
                intent.putExtra("billsType", billsType);
                String flag="";
                // tag maps to the module flag as 1 to "1", 2 to "4", 3 to "9", 5 to "10" and 6 to
                // "11". Any other tag, including the initial 0, gives an empty flag. The same
                // mapping builds the type-1 template key in showBarcodeAllDialog and
                // isClientWifiOrBills.
                switch (tag) {
                    case 1:
                        flag="1";
                        break;
                    case 2:
                        flag="4";
                        break;
                    case 3:
                        flag="9";
                        break;
                    case 5:
                        flag="10";
                        break;
                    case 6:
                        flag="11";
                        break;
                }
                intent.putExtra("module_flag",flag);
                ((Activity)context). startActivityForResult(intent, 111);
            }
        });
        // Opens the host list with request code 888. setPCMac is the method here that stores and
        // shows a chosen host.
        tv_pcSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PCSelectActivity.class);
                ((Activity)context). startActivityForResult(intent, 888);
            }
        });

        // Opens the PC style list with request code 889, passing billsType. setPCStyle stores the
        // chosen style under the keys that match that type.
        tv_GuiGeSelect_pc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PackageRemoteStyleActivity.class);
                intent.putExtra("billsType", billsType);
                ((Activity)context). startActivityForResult(intent, 889);
            }
        });
        tv_add_pc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count text and 1 are added by MyDoubleUtils.add, and the result is written
                // back as returned. The bean's printNums is not touched by this button.
                et_nums_pc.setText(MyDoubleUtils.add(et_nums_pc.getText().toString(),"1"));
            }
        });
        tv_del_pc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(billsType==2){
                    // Only lowers the count while the result stays above 0. For example, 3 becomes
                    // 2, while 1 would give 0, so a toast appears instead and the text stays 1.
                    // The two branches differ only in their toast text.
                    if(MyIntegerUtils.parseDouble(MyDoubleUtils.sub( et_nums_pc.getText().toString(),"1"))<=0){
                        ToastUtil.showToast(context,"物流清单打印的数量不能小于0哦");
                    }else{
                        et_nums_pc.setText(MyDoubleUtils.sub( et_nums_pc.getText().toString(),"1"));
                    }
                }else{
                    if(MyIntegerUtils.parseDouble(MyDoubleUtils.sub( et_nums_pc.getText().toString(),"1"))<=0){
                        ToastUtil.showToast(context,"物流贴打印的数量不能小于0哦");
                    }else{
                        et_nums_pc.setText(MyDoubleUtils.sub( et_nums_pc.getText().toString(),"1"));
                    }
                }
            }
        });

    }
    /**
     * Does nothing until the dialog exists, because it first needs tv_printGuiGe_pc. Type 2 saves
     * under the DOCNO keys used by the type-2 PC print. Every other type saves the general keys
     * plus MODELID, which the type-4 PC print reads to choose between SS and SD.
     */
    public void setPCStyle(String rdlcid,String rdlcName,String modelid){
        if(tv_printGuiGe_pc!=null){
            tv_printGuiGe_pc.setText(rdlcName);
            if(sp!=null){
                if(billsType==2){
                    sp.putString("PRINTPCSTYLEIDDOCNO", rdlcid);
                    sp.putString("PRINTPCSTYLENAMEDOCNO", rdlcName);
                }else{
                    sp.putString("PRINTPCSTYLEID", rdlcid);
                    sp.putString("PRINTPCSTYLENAME", rdlcName);
                    sp.putString("MODELID", modelid);
                }
            }
          }
    }
    /**
     * Also does nothing before the dialog is built. It shows the remark when one is given and
     * otherwise the address, then saves the address, its xid and the remark for the PC print
     * requests.
     */
    public void setPCMac(String mac,String mac_xid,String remark){
        if(tv_pcPrintName!=null) {
            tv_pcPrintName.setText(StringUtil.isEmpty(remark) ?  mac : remark);
            if (sp != null) {
                sp.putString("PRINTPCMAC", mac);
                sp.putString("PRINTPCMACXID", mac_xid);
                sp.putString("PRINTPCMACREMARK", remark);
            }
        }
    }


    /**
     * 显示打印dialog*/
    void showBarcodeAllDialog() {

        // sp has to exist before lisnerItemStart runs, because that method reads preferences
        // without checking.
        if (sp == null) {
            sp = new SharedPreferencesHelper(context);
        }
        // The dialog is inflated and wired only once. Later calls reuse it and just refresh the
        // texts and panels below.
        if (dialogHandle == null) {
            dialogHandle = new Dialog(context, R.style.Theme_Transparent);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_u_print, null);
            dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogHandle.setContentView(view);
            lisnerItemStart(view, dialogHandle);
        }

        if (billsType == 0) {
            // Counts the checked bags for the summary. For example, 3 checked out of 5 gives "3项
            // 共印3张", one label per bag.
            int count = 0;
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).isCheck) {
                    count = count + 1;
                }
            }
            tv_message.setText(count + "项 共印" + count + "张");
            //隐藏选择打印 样式
            if (lr_printType != null) {
                lr_printType.setVisibility(View.GONE);
                lr_pc.setVisibility(View.GONE);
            }

        } else if (billsType == 1) {
            // Adds printNumber over every entry, selected or not, while the item count is the list
            // size. For example, two products with 3 and 5 give "2项 共印8张".
            int count = 0;
            for (int i = 0; i < selectedData.size(); i++) {
                count = count + selectedData.get(i).printNumber;
            }

            tv_message.setText(selectedData.size() + "项 共印" + count + "张");
            if (lr_printType != null) {
                lr_printType.setVisibility(View.GONE);
                lr_pc.setVisibility(View.GONE);
            }
        } else if (billsType == 2) {
            // For type 2, the PC host and the DOCNO style name are refreshed every time. The
            // panels then follow whether the bean has a mid and which radio is checked.
            tv_pcPrintName.setText(StringUtil.isEmpty(sp.getString("PRINTPCMACREMARK")) ? sp.getString("PRINTPCMAC") : sp.getString("PRINTPCMACREMARK"));
            tv_printGuiGe_pc.setText(billsType == 2 ? sp.getString("PRINTPCSTYLENAMEDOCNO") : sp.getString("PRINTPCSTYLENAME"));
            if (lr_printType != null) {
                // With no mid, only the app panel stays, which matches the confirm button's PC
                // test that needs a mid for type 2.
                if (StringUtil.isEmpty(billsPrintBean.mid)) {
                    lr_printType.setVisibility(View.GONE);
                    lr_all_pc.setVisibility(View.GONE);
                    lr_pc.setVisibility(View.GONE);
                    lr_app.setVisibility(View.VISIBLE);
                } else {
                    lr_printType.setVisibility(View.VISIBLE);
                    lr_all_pc.setVisibility(View.VISIBLE);
                    if (radioButton_pc.isChecked()) {
                        lr_pc.setVisibility(View.VISIBLE);
                        lr_app.setVisibility(View.GONE);
                    } else if (radioButton_app.isChecked()) {

                        lr_pc.setVisibility(View.GONE);
                        lr_app.setVisibility(View.VISIBLE);
                    }



                }
                // Re-applies the saved route to the radios each time. This fires the
                // checked-change listener, if attached, which swaps the panels and saves the same
                // choice again.
                if (StringUtil.isSame(StringUtil.parseEmpty(sp.getString("PRINTPCANDAPP")), "APP")) {
//				pc
                    radioButton_pc.setChecked(false);
//				app
                    radioButton_app.setChecked(true);

                } else {
//				pc
                    radioButton_pc.setChecked(true);
//				app
                    radioButton_app.setChecked(false);

                    tv_pcPrintName.setText(StringUtil.isEmpty(sp.getString("PRINTPCMACREMARK")) ? sp.getString("PRINTPCMAC") : sp.getString("PRINTPCMACREMARK"));
                    tv_printGuiGe_pc.setText(billsType == 2 ? sp.getString("PRINTPCSTYLENAMEDOCNO") : sp.getString("PRINTPCSTYLENAME"));
                }
            }
        } else if (billsType == 3) {
            // Package details show a fixed summary text and hide the route selector.
            tv_message.setText("箱包配件明细");
            //隐藏选择打印 样式
            if (lr_printType != null) {
                lr_printType.setVisibility(View.GONE);
                lr_pc.setVisibility(View.GONE);
            }

        } else if (billsType == 4) {
            // billsType is 4 in this branch, so the ternary always takes PRINTPCSTYLENAME, the key
            // setPCStyle writes for non-2 types.
            tv_pcPrintName.setText(StringUtil.isEmpty(sp.getString("PRINTPCMACREMARK")) ? sp.getString("PRINTPCMAC") : sp.getString("PRINTPCMACREMARK"));
            tv_printGuiGe_pc.setText(billsType == 2 ? sp.getString("PRINTPCSTYLENAMEDOCNO") : sp.getString("PRINTPCSTYLENAME"));
            if (lr_printType != null) {
                lr_printType.setVisibility(View.VISIBLE);
                lr_all_pc.setVisibility(View.VISIBLE);

                if (StringUtil.isSame(StringUtil.parseEmpty(sp.getString("PRINTPCANDAPP")), "APP")) {

                    radioButton_pc.setChecked(false);

                    radioButton_app.setChecked(true);

                } else {
                    //				pc
                    radioButton_pc.setChecked(true);
                    //				app
                    radioButton_app.setChecked(false);
                    tv_pcPrintName.setText(StringUtil.isEmpty(sp.getString("PRINTPCMACREMARK")) ? sp.getString("PRINTPCMAC") : sp.getString("PRINTPCMACREMARK"));
                    tv_printGuiGe_pc.setText(billsType == 2 ? sp.getString("PRINTPCSTYLENAMEDOCNO") : sp.getString("PRINTPCSTYLENAME"));
                }

                // The panels follow the radios after the saved route has been re-applied above.
                if (radioButton_pc.isChecked()) {
                    lr_pc.setVisibility(View.VISIBLE);
                    lr_app.setVisibility(View.GONE);
                } else if (radioButton_app.isChecked()) {

                    lr_pc.setVisibility(View.GONE);
                    lr_app.setVisibility(View.VISIBLE);
                }
            }
        }
        if (sp == null) {
            sp = new SharedPreferencesHelper(context);
        }
        // The printer line names the route that the confirm button will use. The Wi-Fi name comes
        // from the saved list, and the Bluetooth name from PrintDeviceUpdateActivity.buleName.
        if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")) {
            List<WifiPrintModle> wifiPrintModles = null;
            if (!"".equals(sp.getString("WIFILIST"))) {
                wifiPrintModles = new Gson().fromJson(sp.getString("WIFILIST"), new TypeToken<List<WifiPrintModle>>() {
                }.getType());
            }
            // The loop has no break, so when several entries are selected the last one is named,
            // while the Wi-Fi print paths use the first selected entry.
            for (int i = 0; wifiPrintModles != null && i < wifiPrintModles.size(); i++) {
                if (wifiPrintModles.get(i).isSelect) {
                    tv_printName.setText("wifi:" + wifiPrintModles.get(i).name);
                }
            }
        } else {
            tv_printName.setText("蓝牙:" + StringUtil.parseEmpty(PrintDeviceUpdateActivity.buleName));
        }


        // The template key is PRINTSTYLEMODLE, then the suffix chosen by tag, then the user id.
        // For example, tag 2 gives PRINTSTYLEMODLE4 followed by the id. Reloading here picks up a
        // style chosen on the style screen.
        if (billsType == 1) {
            Gson gson = new Gson();
            String printstyletype = "";
            if (tag == 1) {
                printstyletype = "1";
            } else if (tag == 2) {
                printstyletype = "4";
            } else if (tag == 3) {
                printstyletype = "9";
            } else if (tag == 5) {
                printstyletype = "10";
            } else if (tag == 6) {
                printstyletype = "11";
            }

            // Gson returns null for an empty stored string. The template then stays null, the
            // style label shows nothing, and type-1 printing stops with a toast.
            printStyleModle =  gson.fromJson(
                    (sp
                            .getString("PRINTSTYLEMODLE" +printstyletype+ ((BaseActivity) context).mUser.userid)),
                    new TypeToken<PrintStyleModle>() {
                    }.getType());

            tv_printGuiGe.setText(printStyleModle != null ? printStyleModle.name : "");


        } else if (billsType == 0) {
//		按当前用户保存的规格 PRINTSTYLEMODLEBAGS 显示
            if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*5*1(动)")) {
                // Shows the saved bag style when it equals one of the names listed in this chain.
                // Any other value, including an empty one, shows 8*6*1(动), and the print paths
                // likewise fall back to sendLabel with 8 and 6.
                tv_printGuiGe.setText("8*5*1(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*5*1(新1)(动)")) {
                tv_printGuiGe.setText("8*5*1(新1)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*5*1(精简版)(动)")) {
                tv_printGuiGe.setText("8*5*1(精简版)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(完整)")) {
                tv_printGuiGe.setText("10*8*1(完整)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(简化)")) {
                tv_printGuiGe.setText("10*8*1(简化)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新1)")) {
                tv_printGuiGe.setText("8*6*1(新1)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新1)")) {
                tv_printGuiGe.setText("10*8*1(新1)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新2)")) {
                tv_printGuiGe.setText("10*8*1(新2)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "15*10*1(新1_竖打)")) {
                tv_printGuiGe.setText("15*10*1(新1_竖打)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "9*5*1(动)")) {
                tv_printGuiGe.setText("9*5*1(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "7*5*1")) {
                tv_printGuiGe.setText("7*5*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "6*4*1")) {
                tv_printGuiGe.setText("6*4*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*5*1(新1)(动)")) {
                tv_printGuiGe.setText("8*5*1(新1)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新3)")) {
                tv_printGuiGe.setText("10*8*1(新3)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新4)")) {
                tv_printGuiGe.setText("10*8*1(新4)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "HL10*7*1")) {
                tv_printGuiGe.setText("HL10*7*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新5)")) {
                tv_printGuiGe.setText("10*8*1(新5)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新6)(动)")) {
                tv_printGuiGe.setText("10*8*1(新6)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新7)")) {
                tv_printGuiGe.setText("10*8*1(新7)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新8)(动)")) {
                tv_printGuiGe.setText("10*8*1(新8)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新9)(动)")) {
                tv_printGuiGe.setText("10*8*1(新9)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新10)")) {
                tv_printGuiGe.setText("10*8*1(新10)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新11)(动)")) {
                tv_printGuiGe.setText("10*8*1(新11)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新12)")) {
                tv_printGuiGe.setText("10*8*1(新12)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "HL10*7*1(精简)(动)")) {
                tv_printGuiGe.setText("HL10*7*1(精简)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*7*1(新1)")) {
                tv_printGuiGe.setText("10*7*1(新1)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*7*1(新2)")) {
                tv_printGuiGe.setText("10*7*1(新2)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新2)(动)")) {
                tv_printGuiGe.setText("8*6*1(新2)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新3)")) {
                tv_printGuiGe.setText("8*6*1(新3)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新4)")) {
                tv_printGuiGe.setText("8*6*1(新4)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*5*1(简)(动)")) {
                tv_printGuiGe.setText("10*5*1(简)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*5*1(新1)(动)")) {
                tv_printGuiGe.setText("10*5*1(新1)(动)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "WH10*10*1")) {
                tv_printGuiGe.setText("WH10*10*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "RSB10*7*1")) {
                tv_printGuiGe.setText("RSB10*7*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "JSL10*7*1")) {
                tv_printGuiGe.setText("JSL10*7*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "QY7*9*1")) {
                tv_printGuiGe.setText("QY7*9*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "RC9*6.5*1")) {
                tv_printGuiGe.setText("RC9*6.5*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "XX10*8*1")) {
                tv_printGuiGe.setText("XX10*8*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "XX10*8*1(新1)")) {
                tv_printGuiGe.setText("XX10*8*1(新1)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "ZHTD10*8*1")) {
                tv_printGuiGe.setText("ZHTD10*8*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "ZHTD10*8*1(新1)")) {
                tv_printGuiGe.setText("ZHTD10*8*1(新1)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "XYD10*8*1")) {
                tv_printGuiGe.setText("XYD10*8*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "XYD10*8*1(新1)")) {
                tv_printGuiGe.setText("XYD10*8*1(新1)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "XYD10*10*1")) {
                tv_printGuiGe.setText("XYD10*10*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "DC10*10*1")) {
                tv_printGuiGe.setText("DC10*10*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "DC10*10*1(新)")) {
                tv_printGuiGe.setText("DC10*10*1(新)");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "XFQP10*10*1")) {
                tv_printGuiGe.setText("XFQP10*10*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "HX10*10*1")) {
                tv_printGuiGe.setText("HX10*10*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "QH10*8*1")) {
                tv_printGuiGe.setText("QH10*8*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "TY12*10*1")) {
                tv_printGuiGe.setText("TY12*10*1");

            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "TY10*12*1")) {
                tv_printGuiGe.setText("TY10*12*1");

            } else {

                tv_printGuiGe.setText("8*6*1(动)");

            }

        } else if (billsType == 2) {

            // Types 2 and 3 always show a fixed 8 as their style text.
            tv_printGuiGe.setText("8");
        } else if (billsType == 3) {
            tv_printGuiGe.setText("8");
        } else if (billsType == 4) {
            // Shows the saved logistics style only when it matches one of these names. Otherwise
            // the label keeps whatever text it had before.
            if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "10*8*1")) {
                tv_printGuiGe.setText("10*8*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "7*4*1")) {
                tv_printGuiGe.setText("7*4*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "HKBF7.5*6*1")) {
                tv_printGuiGe.setText("HKBF7.5*6*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "8*5*1(动)")) {
                tv_printGuiGe.setText("8*5*1(动)");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "8*5*1(新1)(动)")) {
                tv_printGuiGe.setText("8*5*1(新1)(动)");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "RSB10*7*1")) {
                tv_printGuiGe.setText("RSB10*7*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "JSL10*7*1")) {
                tv_printGuiGe.setText("JSL10*7*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "QY7*9*1")) {
                tv_printGuiGe.setText("QY7*9*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "RC9*6.5*1")) {
                tv_printGuiGe.setText("RC9*6.5*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XX10*8*1")) {
                tv_printGuiGe.setText("XX10*8*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XX10*8*1(新1)")) {
                tv_printGuiGe.setText("XX10*8*1(新1)");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "ZHTD10*8*1")) {
                tv_printGuiGe.setText("ZHTD10*8*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "ZHTD10*8*1(新1)")) {
                tv_printGuiGe.setText("ZHTD10*8*1(新1)");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XYD10*8*1")) {
                tv_printGuiGe.setText("XYD10*8*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XYD10*8*1(新1)")) {
                tv_printGuiGe.setText("XYD10*8*1(新1)");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XYD10*10*1")) {
                tv_printGuiGe.setText("XYD10*10*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "DC10*10*1")) {
                tv_printGuiGe.setText("DC10*10*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "DC10*10*1(新)")) {
                tv_printGuiGe.setText("DC10*10*1(新)");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XFQP10*10*1")) {
                tv_printGuiGe.setText("XFQP10*10*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "HX10*10*1")) {
                tv_printGuiGe.setText("HX10*10*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "QH10*8*1")) {
                tv_printGuiGe.setText("QH10*8*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "TY12*10*1")) {
                tv_printGuiGe.setText("TY12*10*1");
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "TY10*12*1")) {
                tv_printGuiGe.setText("TY10*12*1");
            }
        }


        // Shows the dialog only if it is hidden and the activity is still alive. Calls made while
        // it is already showing only refresh the texts above.
        if (dialogHandle != null && !dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
            dialogHandle.show();
            // The first-print choice is unchecked at each show, so it has to be ticked again for
            // every job.
            if (ck_isFirst != null) {
                ck_isFirst.setChecked(false);
            }

            // Switches between the copy counter for types 2 and 4 and the summary text for the
            // rest, overriding whatever lisnerItemStart set when the dialog was built.
            if (billsType == 2 || billsType == 4) {
                lr_all.setVisibility(View.VISIBLE);
                tv_message.setVisibility(View.GONE);
            } else {
                lr_all.setVisibility(View.GONE);

                tv_message.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Sends the current job to the Bluetooth device manager at PrintDeviceUpdateActivity.id. The
     * callers check that this manager is non-null and open the loading dialog first, and each
     * branch dismisses that loading dialog at its end.
     */
    public void sendMessage() {
        if (billsType == 0) {
            //发送标签打印内容
            //判断当前模式
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                // isDocno is cleared before the loop, so only this call prints. Each checked bag
                // is sent with users.size(), 0 and null in place of a PrinterBean, and the
                // first-print choice is always passed as false.
                if(isDocno==true){
                    isDocno=false;
                    for (int i = 0; i < users.size(); i++) {
                        if (users.get(i).isCheck) {
                            // The style name picks the sender exactly as in the Wi-Fi bag path,
                            // with the same size numbers and the same sendLabel fallback with 8
                            // and 6.
                            if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "8*5*1(动)")) {
                                bluetoothPrintUtil.sendLabel_8_5(users.size(), 0, null, infoModles.get(i), 8, 5, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "8*5*1(精简版)(动)")) {
                                bluetoothPrintUtil.sendLabel_8_5_NC(users.size(), 0, null, infoModles.get(i), 8, 5, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(完整)")) {
                                bluetoothPrintUtil.sendLabel_10_8_RW1(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(简化)")) {
                                bluetoothPrintUtil.sendLabel_10_8_RW2(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            }  else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "8*6*1(新1)")) {
                                bluetoothPrintUtil.sendLabel_8_6_SLS(users.size(), 0, null, infoModles.get(i), 8, 6, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新1)")) {
                                bluetoothPrintUtil.sendLabel_10_8_HJ(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新2)")) {
                                bluetoothPrintUtil.sendLabel_10_8_RZ(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "15*10*1(新1_竖打)")) {
                                bluetoothPrintUtil.sendLabel_15_10_HJ(users.size(), 0, null, infoModles.get(i), 15, 10, 0, false);

                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "9*5*1(动)")) {
                                bluetoothPrintUtil.sendLabel_9_5(users.size(), 0, null, infoModles.get(i), 9, 5, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "7*5*1")) {
                                bluetoothPrintUtil.sendLabel_7_5_MZ(users.size(), 0, null, infoModles.get(i), 7, 5, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "6*4*1")) {
                                bluetoothPrintUtil.sendLabel_6_4(users.size(), 0, null, infoModles.get(i), 6, 4, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "8*5*1(新1)(动)")) {
                                bluetoothPrintUtil.sendLabel_8_5_GX(users.size(), 0, null, infoModles.get(i), 8, 5, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新3)")) {
                                bluetoothPrintUtil.sendLabel_10_8_YC(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新4)")) {
                                bluetoothPrintUtil.sendLabel_10_8_TZ(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "HL10*7*1")) {
                                bluetoothPrintUtil.sendLabel_10_7_HL(users.size(), 0, null, infoModles.get(i), 10, 7, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新5)")) {
                                bluetoothPrintUtil.sendLabel_10_8_YH(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新6)(动)")) {
                                bluetoothPrintUtil.sendLabel_10_8_YD(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新7)")) {
                                bluetoothPrintUtil.sendLabel_10_8_FM(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新8)(动)")) {
                                bluetoothPrintUtil.sendLabel_10_8_SF(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新9)(动)")) {
                                bluetoothPrintUtil.sendLabel_10_8_SF_9(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新10)")) {
                                bluetoothPrintUtil.sendLabel_10_8_XA(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新11)(动)")) {
                                bluetoothPrintUtil.sendLabel_10_8_11(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "10*8*1(新12)")) {
                                bluetoothPrintUtil.sendLabel_10_8_12(users.size(), 0, null, infoModles.get(i), 10, 8, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "HL10*7*1(精简)(动)")) {
                                bluetoothPrintUtil.sendLabel_10_7_HLJJ(users.size(), 0, null, infoModles.get(i), 10, 7, 0, false);
                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*7*1(新1)")) {
                                bluetoothPrintUtil.sendLabel_10_7_YD(users.size(), 0, null, infoModles.get(i), 10, 7, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*7*1(新2)")) {
                                bluetoothPrintUtil.sendLabel_10_7_X2(users.size(), 0, null, infoModles.get(i), 10, 7, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新2)(动)")) {
                                bluetoothPrintUtil.sendLabel_8_6_FM(users.size(), 0, null, infoModles.get(i), 8, 6, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新3)")) {
                                bluetoothPrintUtil.sendLabel_8_6_FM1(users.size(), 0, null, infoModles.get(i), 8, 6, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新4)")) {
                                bluetoothPrintUtil.sendLabel_8_6_MW(users.size(), 0, null, infoModles.get(i), 8, 6, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*5*1(简)(动)")) {
                                bluetoothPrintUtil.sendLabel_10_5_J(users.size(), 0, null, infoModles.get(i), 10, 5, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*5*1(新1)(动)")) {
                                bluetoothPrintUtil.sendLabel_10_5_1(users.size(), 0, null, infoModles.get(i), 10, 5, 0, false);
                            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "WH10*10*1")) {
                                bluetoothPrintUtil.sendLabel_10_10_1(users.size(), 0, null, infoModles.get(i), 10, 10, 0, false);
                            }else{
                                bluetoothPrintUtil.sendLabel(users.size(), 0, null, infoModles.get(i), 8, 6, 0, false);
                            }
                            // isPrintIn is set once for each label sent, as in the Wi-Fi path.
                            AppContext.getInstance().put("isPrintIn","true");
                        }
                    }
                }
            } else {
                // Types 0 and 1 require the printer to be in TSC mode. In any other mode a toast
                // asks the user to switch, and nothing is sent.
                ToastUtil.showToast("打印机不是标签模式，请切到标签模式才能打印");
            }
            ((BaseActivity) context).dismissLoadDialog();
        } else if (billsType == 1) {
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                 // For type 1, the only step in TSC mode is parseXmByPull on the template the
                 // callers loaded.
                 if(isDocno==true){
                     isDocno=false;
                     parseXmByPull();
                 }
                //发送标签打印内容
            } else {
                ToastUtil.showToast("打印机不是标签模式，请切到标签模式才能打印");
            }
            ((BaseActivity) context).dismissLoadDialog();
        } else if (billsType == 2) {
              // In TSC mode, printType 1 calls printBills and any other value calls
              // printBillsLosistics. In ESC mode printBillsESC always runs, and
              // printBillsLosisticsESC is added when printType is not 1. For example, printType 2
              // on ESC sends both.
              if(isDocno==true){
                   isDocno=false;
             if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                if (billsPrintBean.printType == 1) {
                    bluetoothPrintUtil.printBills(0, null, billsPrintBean, ck_isFirst.isChecked());
                } else {
                    if (StringUtil.isSame(AppContext.getInstance().getUserBean().rentid,"4353")
                            ||StringUtil.isSame(AppContext.getInstance().getUserBean().rentid,"5022")
                            ||StringUtil.isSame(AppContext.getInstance().getUserBean().rentid,"94644")
                            ) {
                        bluetoothPrintUtil.printBillsLosistics(0, null, billsPrintBean, ck_isFirst.isChecked());
                    } else {
                        bluetoothPrintUtil.printBillsLosistics(0, null, billsPrintBean, ck_isFirst.isChecked());
                    }
                }
            } else if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.ESC) {
                bluetoothPrintUtil.printBillsESC(0, null, billsPrintBean, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                 if(billsPrintBean.printType!=1){
                bluetoothPrintUtil.printBillsLosisticsESC(0, null, billsPrintBean, ck_isFirst.isChecked());
                 }
                //发送ESC打印内容
            } else {
                ToastUtil.showToast("打印机不是标签或者票据模式，请切到标签模式才能打印");
            }
              }
            ((BaseActivity) context).dismissLoadDialog();
        } else if (billsType == 3) {
            //包号打印
              if(isDocno==true){
                   isDocno=false;
            // Package rows go to printBillsPackInfo in TSC mode or to printBillsESCPackInfo in ESC
            // mode. Any other mode gets a toast.
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                bluetoothPrintUtil.printBillsPackInfo(0, null, packageInfoDatas, ck_isFirst != null ? ck_isFirst.isChecked() : false);
            } else if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.ESC) {
                bluetoothPrintUtil.printBillsESCPackInfo(0, null, packageInfoDatas, ck_isFirst != null ? ck_isFirst.isChecked() : false);
            } else {
                ToastUtil.showToast("打印机不是标签或者票据模式，请切到标签模式才能打印");
            }
              }
            ((BaseActivity) context).dismissLoadDialog();
        } else if (billsType == 4) {
            // Type 4 checks neither isDocno nor the command mode. The saved logistics style picks
            // the sender as on Wi-Fi, an unmatched name sends nothing, and the dialog closes
            // afterwards.
            if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "10*8*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_8(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "7*4*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_7_4(0, null, logisticsPrintModle, 7, 4, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "HKBF7.5*6*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_7_6_hkbf(0, null, logisticsPrintModle, 7, 6, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "8*5*1(动)")) {
                bluetoothPrintUtil.sendLabelLogisitcs_8_5(0, null, logisticsPrintModle, 8, 5, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "8*5*1(新1)(动)")) {
                bluetoothPrintUtil.sendLabelLogisitcs_8_5_1(0, null, logisticsPrintModle, 8, 5, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "RSB10*7*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_7RSB(0, null, logisticsPrintModle, 10, 7, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "JSL10*7*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_7JSL(0, null, logisticsPrintModle, 10, 7, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "QY7*9*1")) {
                // Sends one call per copy with its index. For example, printNums 2 gives the
                // indexes 0 and 1.
                for (int i = 0; i < logisticsPrintModle.printNums; i++) {
                    bluetoothPrintUtil.sendLabelLogisitcs_7_9QY(0, null, logisticsPrintModle, i, 7, 9, 0, ck_isFirst.isChecked());
                }
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "RC9*6.5*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_9_6RC(0, null, logisticsPrintModle, 9, 6, 0, ck_isFirst.isChecked());
            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XX10*8*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_8XX(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XX10*8*1(新1)")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_8XX1(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "ZHTD10*8*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_8ZHTD(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "ZHTD10*8*1(新1)")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_8ZHTD_X1(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XYD10*8*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_8XYD(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XYD10*8*1(新1)")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_8XYD1(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XYD10*10*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_10XYD(0, null, logisticsPrintModle, 10, 10, 0, ck_isFirst.isChecked());
            }else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "DC10*10*1")){
                bluetoothPrintUtil.sendLabelLogisitcs_10_10DC(0,null,logisticsPrintModle,10,10,0,ck_isFirst.isChecked());
            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "DC10*10*1(新)")){
                bluetoothPrintUtil.sendLabelLogisitcs_10_10DC_X(0,null,logisticsPrintModle,10,10,0,ck_isFirst.isChecked());
            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "XFQP10*10*1")){
                bluetoothPrintUtil.sendLabelLogisitcs_10_10XFQP(0,null,logisticsPrintModle,10,10,0,ck_isFirst.isChecked());
            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "HX10*10*1")){
                bluetoothPrintUtil.sendLabelLogisitcs_10_10HX(0, null, logisticsPrintModle, 10, 10, 0, ck_isFirst.isChecked());
            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "QH10*8*1")){
                bluetoothPrintUtil.sendLabelLogisitcs_10_10QH(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "TY12*10*1")){
                bluetoothPrintUtil.sendLabelLogisitcs_12_10TY(0, null, logisticsPrintModle, 12, 10, 0, ck_isFirst.isChecked());
            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "TY10*12*1")){
                bluetoothPrintUtil.sendLabelLogisitcs_10_12TY(0, null, logisticsPrintModle, 10, 12, 0, ck_isFirst.isChecked());
            }

            ((BaseActivity) context).dismissLoadDialog();
            if (dialogHandle != null && (dialogHandle.isShowing() && !((BaseActivity) context).isFinishing())) {
                dialogHandle.dismiss();
            }
        }
    }


    /**
     * Replaces the bag data and sets type 0. With no checked bag it shows a toast and stops
     * without touching the dialog. Otherwise it opens the dialog or prints at once, as
     * isShowDialog says.
     */
    public void setPrintXB(ArrayList<PrintInfoModle> infoModles, List<DaBaoPrintActivity.User> users, boolean isShowDialog) {
        this.infoModles = infoModles;
        this.users = users;
        billsType = 0;
        int count = 0;
        for (int i = 0; i < this.users.size(); i++) {
            if (this.users.get(i).isCheck) {
                count++;
            }
        }
        // A list with no checked entry prints nothing. For example, 4 bags all unchecked give only
        // the toast.
        if (count == 0) {
            ToastUtil.showToast(context, "请先选择箱包！");
            return;
        }
        if (isShowDialog) {
            showBarcodeAllDialog();
        } else {
            isClientWifiOrBills();
        }
    }

    /**
     * Sets type 3 and goes on without checking the list, so an empty list still opens the dialog
     * or reaches isClientWifiOrBills.
     */
    public void setPrintXBInfo(List<PackageInfoDataModle> packageInfoDatas, boolean isShowDialog) {
        this.packageInfoDatas = packageInfoDatas;
        billsType = 3;

        if (isShowDialog) {
            showBarcodeAllDialog();
        } else {
            isClientWifiOrBills();
        }
    }

    /**
     * Sets type 1 and requires at least one selected product. After that, any entry with
     * printNumber above 0, whether selected or not, lets printing continue.
     */
    public void setPrintProd(ArrayList<Produce> selectedData, boolean isShowDialog) {
        int count = 0;
        this.selectedData = selectedData;
        billsType = 1;
        for (int i = 0; i < selectedData.size(); i++) {
            if (selectedData.get(i).isSelected) {
                count++;
            }
        }
        if (count == 0) {
            ToastUtil.showToast(context, "请先选择配件！");
            return;
        }
        //只要有打印数量大于0的配件就继续打印
        for (int j = 0; j < selectedData.size(); j++) {
            if (selectedData.get(j).printNumber > 0) {
                if (isShowDialog) {
                    showBarcodeAllDialog();
                } else {
                    isClientWifiOrBills();
                }
                return;
            }
        }
        ToastUtil.showToast(context, "配件的打印数量不能为0，请对相关打印配件侧滑更改数量在进行打印！");
    }

    /**
     * Also replaces the stored Context. It always opens the dialog, whereas the bag, product and
     * package setters can print directly.
     */
    public void setPrintDocno(BillsPrintBean billsPrintBean, Context context) {
        this.context = context;
        this.billsPrintBean = billsPrintBean;
        billsType = 2;
        //打印订单
        showBarcodeAllDialog();
    }

    /**
     * Sets billsType first, so the style screen opened from this popup receives the type the
     * caller passed in.
     */
    public void showPop(View V, int billsType) {
        this.billsType = billsType;
        View view = LayoutInflater.from(context).inflate(R.layout.ppw_add_produce, null);
        // The popup is half the screen width and takes focus. Its two visible entries are
        // relabelled as printer setup and print style setup.
        final PopupWindow popupWindow = new PopupWindow(view, CommonUtil.getScreenWidth(context.getApplicationContext()) / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_wifi_setting = (TextView) view.findViewById(R.id.tv_chain_get);
        TextView tv_wifi_style = (TextView) view.findViewById(R.id.tv_shougong_add);
        tv_wifi_setting.setText("打印机设置");
        tv_wifi_style.setText("打印样式设置");
        popupWindow.setTouchable(true);
        // A background drawable is set because PopupWindow needs one on older Android versions for
        // outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(V);
        tv_wifi_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintDeviceUpdateActivity.class);
                // Opens the printer screen with TYPE_KEY 1 and request code 100, then closes the
                // popup.
                intent.putExtra("TYPE_KEY", 1);
                ((BaseActivity) context).startActivityForResult(intent, 100);
                popupWindow.dismiss();
            }
        });
        tv_wifi_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintStyleActivity.class);
                // Uses the same tag to module flag mapping as the dialog's style button, including
                // the empty flag for any unmapped tag.
                intent.putExtra("billsType", BillsAndWifiPrintConnUpdateUtils.this.billsType);
                String module_flag = "";
                switch (tag) {
                    case 1:
                        module_flag = "1";
                        break;
                    case 2:
                        module_flag = "4";
                        break;
                    case 3:
                        module_flag = "9";
                        break;
                    case 5:
                        module_flag = "10";
                        break;
                    case 6:
                        module_flag = "11";
                        break;
                    default:
                        break;
                }
                intent.putExtra("module_flag", module_flag);
                ((Activity) context).startActivityForResult(intent, 111);
                popupWindow.dismiss();
            }
        });
        // The two Bluetooth entries are hidden but keep handlers that open their screens without
        // request codes.
        view.findViewById(R.id.tv_bluetooth_setting).setVisibility(View.GONE);
        view.findViewById(R.id.tv_bluetooth_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintDeviceUpdateActivity.class);
                context.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_bluetooth_style).setVisibility(View.GONE);
        view.findViewById(R.id.tv_bluetooth_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintStyleActivity.class);
                context.startActivity(intent);
                popupWindow.dismiss();
            }
        });

    }


    /**
     * 只有库存标签（tag 5 / 6）在手机端打印，其他提示到电脑端打印
     */
    public void setAllModleToProdModel(Context context, Object infoModles, int tag, String mid, String docno, String whid) {
        // Stores tag before deciding, because tag later selects the module flag and the template
        // key. Only tags 5 and 6 fetch data, and mid is sent as the product id list. Any other tag
        // only shows a toast.
        this.context = context;
        this.tag = tag;
        if(tag == 5 || tag == 6){
            printActionGetBarCodePrintDataSource(mid, docno, tag, whid);
        }else {
            ToastUtil.showToast(context, "维护中，请暂时在电脑端打印！");
        }
    }

    /**
     * Parse the XML data of the print style
     *
     * @param <T>
     * @return
     */

    private <T> List<T> parseXmByPull() {
        // Encodes the template's xmlData as UTF-8 and hands the stream to PullParse. UTF-8 is
        // always supported on Java, so the catch does not run in practice. printStyleModle must be
        // non-null; the confirm button and isClientWifiOrBills check it before any path that
        // reaches here.
        ByteArrayInputStream inXml = null;
        try {
            inXml = new ByteArrayInputStream(printStyleModle.xmlData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return PullParse.getInstance().xmlParse(inXml);
    }

    /**
     * Asks BoxCodeAction.GetBoxCode for the given docno under the user's rentid. docno is the only
     * parameter sent, and PrintStyleActionGetStyles handles the reply.
     */
    private void printActionGetPrintDataSource(String module_flag, String mid, String docno) {
        ((BaseActivity) context).showLoadDialog();
        Paramats paramats = new Paramats("BoxCodeAction.GetBoxCode", ((BaseActivity) context).mUser.rentid);
        paramats.setParameter("docno", docno);
        new ApiCaller2(new PrintStyleActionGetStyles(context)).entrace(Constant.getErpUrl(context), paramats, context, false);
    }

    private void printActionGetBarCodePrintDataSource(String prodId, String docno, int tag, String whid) {
        ((BaseActivity) context).showLoadDialog();
        Paramats paramats = new Paramats("PrintAction.GetBarCodePrintDataSource", ((BaseActivity) context).mUser.rentid);
        // tag decides the request. Tags 1, 2 and 3 send PP, PT or SE with the id, empty pids and
        // the docno. Tags 5 and 6 both send KC with whid and the ids as pids. Any other tag sends
        // only the action and the rentid.
        switch (tag) {
            case 1:
                paramats.setParameter("type", "PP");
                paramats.setParameter("id", prodId);
                paramats.setParameter("pids", "");
                paramats.setParameter("docno", docno);
                break;
            case 2:
                paramats.setParameter("type", "PT");
                paramats.setParameter("id", prodId);
                paramats.setParameter("pids", "");
                paramats.setParameter("docno", docno);
                break;
            case 3:
                paramats.setParameter("type", "SE");
                paramats.setParameter("id", prodId);
                paramats.setParameter("pids", "");
                paramats.setParameter("docno", docno);
                break;
            case 5:
                paramats.setParameter("type", "KC");
                paramats.setParameter("whid", whid);
                paramats.setParameter("pids", prodId);
                break;
            case 6:
                paramats.setParameter("type", "KC");
                paramats.setParameter("whid", whid);
                paramats.setParameter("pids", prodId);
                break;
            default:
                break;
        }
        // The reply goes to PrintActionGetBarCodePrintDataSource, which closes the loading dialog
        // opened above in both the success and the failure case.
        new ApiCaller2(new PrintActionGetBarCodePrintDataSource(context)).entrace(Constant.getErpUrl(context), paramats, context, false);
    }


    /**
     * Prints without first showing the dialog, along the same routes as the confirm button, and
     * falls back to showBarcodeAllDialog when a template or printer is missing. Wi-Fi and
     * Bluetooth each handle types 0, 1 and 3 here, so types 2 and 4 print from this method only
     * through the PC host.
     */
    public void isClientWifiOrBills() {

        if (sp == null) {
            sp = new SharedPreferencesHelper(context);
        }

        // wifi打印与蓝牙打印逻辑处理
        if (((billsPrintBean != null && !StringUtil.isEmpty(billsPrintBean.mid)) && billsType == 2 || billsType == 4) && StringUtil.isSame(sp.getString("PRINTPCANDAPP"), "PC")) { // 选择的是远程电脑打印

            // Same grouping as in the confirm button: type 4 always qualifies when the route is
            // PC, and type 2 only with a mid. When no host address is saved, a toast appears and
            // nothing is sent.
            if (StringUtil.isEmpty(sp.getString("PRINTPCMAC"))) {
                ToastUtil.showmToast(context, "还未选择任何的主机！");
                return;
            }
            // et_nums_pc is null when the dialog was never built, in which case one copy is
            // requested.
            if (billsType == 2) {
                // 发送远程电脑打印消息给平台
                billsAndWifiPrintModel.getPrintActionPrinterForApp(context, sp.getString("PRINTPCMAC"), sp.getString("PRINTPCMACXID"), AppContext.getInstance().getUserBean().logintoken, billsPrintBean != null ? billsPrintBean.mid : "", "W", "",
                        et_nums_pc != null ? et_nums_pc.getText().toString() : "1", StringUtil.parseEmpty(sp.getString("PRINTPCSTYLEIDDOCNO")), "3", new BillsAndWifiPrintCallback.ISentPcPrintSucess() {
                            @Override
                            public void sucess() {
                                if (dialogHandle != null)
                                    if (dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                                        dialogHandle.dismiss();
                                    }
                            }

                            @Override
                            public void failue() {

                            }
                        });

            } else if (billsType == 4) { // 物流单

                // MODELID decides the identifiers as in the confirm button. 2 uses the mid with
                // SS, 2 and 4. Other values use deliverys with SD and 82, and a missing bean or an
                // empty deliverys stops with a toast.
                String businessType = "";
                String modelId = "";
                String logisticsDocId = "";
                String isPDF = "";
                if (StringUtil.isSame(sp.getString("MODELID"), "2")) {
                    businessType = "SS";
                    modelId = "2";
                    isPDF = "4";
                    if (logisticsPrintModle != null)
                        logisticsDocId = logisticsPrintModle.mid;
                } else {
                    businessType = "SD";
                    modelId = "82";
                    if (logisticsPrintModle != null)
                        logisticsDocId = logisticsPrintModle.deliverys;
                    if (logisticsPrintModle == null || StringUtil.isEmpty(logisticsPrintModle.deliverys)) {
                        ToastUtil.showmToast(context, "未获取到物流单id，不能打印物流单样式！");
                        return;
                    }
                }

                // Both callbacks are empty, so an open dialog stays open after this request.
                billsAndWifiPrintModel.getPrintActionPrinterForApp(context, sp.getString("PRINTPCMAC"),
                        sp.getString("PRINTPCMACXID"), AppContext.getInstance().getUserBean().logintoken, logisticsDocId, businessType, modelId, et_nums_pc != null ? et_nums_pc.getText().toString() : "1",
                        StringUtil.parseEmpty(sp.getString("PRINTPCSTYLEID")), isPDF, new BillsAndWifiPrintCallback.ISentPcPrintSucess() {
                            @Override
                            public void sucess() {

                            }

                            @Override
                            public void failue() {

                            }
                        });
            }

        } else {

            Gson gson = new Gson();
            // The template is loaded here too, since this path can run without
            // showBarcodeAllDialog, which is where it is otherwise loaded.
            if (billsType == 1) {
                // 按单据类型取保存的打印样式的键后缀
                String styleKey;
                // Same suffix mapping as the dialog. For example, tag 6 gives the key
                // PRINTSTYLEMODLE11 followed by the user id, and any unmapped tag gives
                // PRINTSTYLEMODLE followed directly by the id.
                switch (tag) {
                    case 1:
                        styleKey = "1";
                        break;
                    case 2:
                        styleKey = "4";
                        break;
                    case 3:
                        styleKey = "9";
                        break;
                    case 5:
                        styleKey = "10";
                        break;
                    case 6:
                        styleKey = "11";
                        break;
                    default:
                        styleKey = "";
                        break;
                }
                printStyleModle = gson.fromJson(sp.getString("PRINTSTYLEMODLE" + styleKey + ((BaseActivity) context).mUser.userid), new TypeToken<PrintStyleModle>() {
                }.getType());  // 外观
            }

            if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")) { // 选择打印机为WIFI

                List<WifiPrintModle> wifiPrintList = null;
                if (!"".equals(sp.getString("WIFILIST"))) {
                    wifiPrintList = gson.fromJson(sp.getString("WIFILIST"), new TypeToken<List<WifiPrintModle>>() {
                    }.getType());
                }
                switch (billsType) {
                    case 0:  // 标签打印

                        // As in the dialog path, only the first selected printer gets every
                        // checked bag, and the return skips the fallback below.
                        if (wifiPrintList != null && wifiPrintList.size() > 0) {
                            for (int i = 0; i < wifiPrintList.size(); i++) {
                                if (wifiPrintList.get(i).isSelect) {

                                    if (printerBean == null)
                                        printerBean = new PrinterBean();

                                    printerBean.ip = wifiPrintList.get(i).ip;
                                    printerBean.port = wifiPrintList.get(i).port;

                                    for (int j = 0; j < users.size(); j++) {
                                        if (users.get(j).isCheck) {

                                            // The style name picks the sender exactly as in the
                                            // dialog's Wi-Fi path, with sendLabel at 8 and 6 when
                                            // nothing matches.
                                            if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*5*1(动)")) {

                                                bluetoothPrintUtil.sendLabel_8_5(users.size(), printerBean, infoModles.get(j), 8, 5, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*5*1(精简版)(动)")) {

                                                bluetoothPrintUtil.sendLabel_8_5_NC(users.size(), printerBean, infoModles.get(j), 8, 5, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(完整)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_RW1(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(简化)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_RW2(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新1)")) {

                                                bluetoothPrintUtil.sendLabel_8_6_SLS(users.size(), printerBean, infoModles.get(j), 8, 6, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新1)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_HJ(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新2)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_RZ(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "15*10*1(新1_竖打)")) {

                                                bluetoothPrintUtil.sendLabel_15_10_HJ(users.size(), printerBean, infoModles.get(j), 15, 10, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "9*5*1(动)")) {

                                                bluetoothPrintUtil.sendLabel_9_5(users.size(), printerBean, infoModles.get(j), 9, 5, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "7*5*1")) {

                                                bluetoothPrintUtil.sendLabel_7_5_MZ(users.size(), printerBean, infoModles.get(j), 7, 5, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "6*4*1")) {

                                                bluetoothPrintUtil.sendLabel_6_4(users.size(), printerBean, infoModles.get(j), 6, 4, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*5*1(新1)(动)")) {

                                                bluetoothPrintUtil.sendLabel_8_5_GX(users.size(), printerBean, infoModles.get(j), 8, 5, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新3)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_YC(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新4)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_TZ(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "HL10*7*1")) {

                                                bluetoothPrintUtil.sendLabel_10_7_HL(users.size(), printerBean, infoModles.get(j), 10, 7, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新5)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_YH(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新6)(动)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_YD(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新7)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_FM(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);

                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新8)(动)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_SF(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新9)(动)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_SF_9(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);

                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新10)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_XA(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新11)(动)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_11(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*8*1(新12)")) {

                                                bluetoothPrintUtil.sendLabel_10_8_12(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "HL10*7*1(精简)(动)")) {

                                                bluetoothPrintUtil.sendLabel_10_7_HLJJ(users.size(), printerBean, infoModles.get(j), 10, 7, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*7*1(新1)")) {

                                                bluetoothPrintUtil.sendLabel_10_7_YD(users.size(), printerBean, infoModles.get(j), 10, 7, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*7*1(新2)")) {

                                                bluetoothPrintUtil.sendLabel_10_7_X2(users.size(), printerBean, infoModles.get(j), 10, 7, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新2)(动)")) {

                                                bluetoothPrintUtil.sendLabel_8_6_FM(users.size(), printerBean, infoModles.get(j), 8, 6, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新3)")) {

                                                bluetoothPrintUtil.sendLabel_8_6_FM1(users.size(), printerBean, infoModles.get(j), 8, 6, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*6*1(新4)")) {

                                                bluetoothPrintUtil.sendLabel_8_6_MW(users.size(), printerBean, infoModles.get(j), 8, 6, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*5*1(简)(动)")) {

                                                bluetoothPrintUtil.sendLabel_10_5_J(users.size(), printerBean, infoModles.get(j), 10, 5, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "10*5*1(新1)(动)")) {

                                                bluetoothPrintUtil.sendLabel_10_5_1(users.size(), printerBean, infoModles.get(j), 10, 5, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "WH10*10*1")) {

                                                bluetoothPrintUtil.sendLabel_10_10_1(users.size(), printerBean, infoModles.get(j), 10, 10, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else {

                                                bluetoothPrintUtil.sendLabel(users.size(), printerBean, infoModles.get(j), 8, 6, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            }

                                            AppContext.getInstance().put("isPrintIn", "true"); // 标签打印了则设置一下
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                        // With no usable Wi-Fi printer, the toast is followed by the dialog so the
                        // user can pick one.
                        ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦!");
                        showBarcodeAllDialog();
                        break;
                    case 1:  // 单据打印

                        // A missing template opens the dialog after the toast instead of only
                        // stopping.
                        if (printStyleModle == null) {
                            ToastUtil.showToast("还未选择任何模板哦！");
                            showBarcodeAllDialog();
                            return;
                        }

                        parseXmByPull();

                        if (wifiPrintList != null && wifiPrintList.size() > 0) {
                            for (int i = 0; i < wifiPrintList.size(); i++) {
                                if (wifiPrintList.get(i).isSelect) {

                                    if (printerBean == null)
                                        printerBean = new PrinterBean();
                                    printerBean.ip = wifiPrintList.get(i).ip;
                                    printerBean.port = wifiPrintList.get(i).port;
                                    return;
                                }
                            }
                        }

                        ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦 !");
                        showBarcodeAllDialog();

                        break;
                    case 3:

                        // Only the first selected entry's address is stored before returning. When
                        // none is selected, the toast and the dialog follow.
                        if (wifiPrintList != null && wifiPrintList.size() > 0) {
                            for (int i = 0; i < wifiPrintList.size(); i++) {
                                if (wifiPrintList.get(i).isSelect) {

                                    if (printerBean == null)
                                        printerBean = new PrinterBean();

                                    printerBean.ip = wifiPrintList.get(i).ip;
                                    printerBean.port = wifiPrintList.get(i).port;
                                    return;
                                }
                            }
                        }
                        ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦!");
                        showBarcodeAllDialog();
                        break;
                }

            } else {  // 选择的是蓝牙打印机执行打印方法
                // Same checks as the confirm button's Bluetooth branch, for types 0, 1 and 3 only.
                switch (billsType) {
                    case 0:  // 条码标签打印

                        if (blueIsOpen()) {

                            // Armed just before sendMessage is reached, which clears the flag as
                            // it prints.
                            isDocno = true;
                            // 找到链接的打印机
                            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                ((BaseActivity) context).showLoadDialog();
                                sendMessage();
                            } else {// 未链接过本连接，则显示蓝牙列表界面
                                // Unlike the confirm button, no toast is shown here; the dialog
                                // opens so a Bluetooth printer can be chosen.
                                showBarcodeAllDialog();
                            }
                        }

                        break;
                    case 1:  // 单据打印

                        if (blueIsOpen()) {

                            isDocno = true;
                            if (printStyleModle == null) {
                                ToastUtil.showToast("还未选择任何模板哦！");
                                showBarcodeAllDialog();
                                return;
                            }

                            // 找到链接的打印机
                            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                ((BaseActivity) context).showLoadDialog();
                                sendMessage();
                            } else {// 未链接过本连接，则显示蓝牙列表界面
                                showBarcodeAllDialog();
                            }
                        }
                        break;
                    case 3:

                        if (blueIsOpen()) {

                            isDocno = true;
                            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                // 找到链接的打印机
                                ((BaseActivity) context).showLoadDialog();
                                sendMessage();
                            } else {// 未链接过本连接，则显示蓝牙列表界面
                                showBarcodeAllDialog();
                            }
                        }
                        break;
                }
            }
        }
    }



    /***设置物流打印数据   */
    public void setPrintLogistics(LogisticsPrintModle logisticsPrintModle, Context context) {
        // Also replaces the stored Context. It sets type 4 and always opens the dialog, where the
        // PC, Wi-Fi or Bluetooth route is then chosen.
        this.context = context;
        this.logisticsPrintModle = logisticsPrintModle;
        billsType = 4;
        showBarcodeAllDialog();
    }


    /**
     * Returns true only when an adapter exists and is enabled. When Bluetooth is off it shows a
     * prompt and returns false at once, so the caller stops. After Bluetooth is turned on, the
     * print has to be started again.
     */
    public boolean blueIsOpen() {
        if (mBluetoothAdapter == null) {
            ToastUtil.showToast(context, "不支持蓝牙的设备");
        } else if (mBluetoothAdapter.isEnabled()) {
            return true;
        } else {
            // The cancel-side button carries the text 确定 and its listener requests enabling
            // Bluetooth. The confirm-side button carries 取消 and only closes the prompt.
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)

                    .setTitleText("蓝牙未开启，确定开启蓝牙进行配对吗？")

                    .setCancelText("确定")

                    .setConfirmText("取消")

                    .showCancelButton(true)//显示第一个按钮

                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override

                        public void onClick(SweetAlertDialog sDialog) {
                            // Starts the system request to enable Bluetooth before closing the
                            // prompt.
                            getBluetoothDevice();
                            sDialog.dismiss();
                        }


                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                @Override

                public void onClick(final SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                }

            }).show();
        }
        return false;
    }

    /**
     * Starts the standard Android request to enable Bluetooth, with request code 0, from the
     * stored activity.
     */
    public void getBluetoothDevice() {
        // 请求用户开启蓝牙
        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((BaseActivity) context).startActivityForResult(mIntent, 0);
    }

    /***获取商品列表打印数据***/
    private class PrintActionGetBarCodePrintDataSource extends DefaultHttpCallback {

        /**
         * Passes the Context on to DefaultHttpCallback. The handlers below use the outer class's
         * current Context instead.
         */
        public PrintActionGetBarCodePrintDataSource(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String jsonData) {
            ((BaseActivity) BillsAndWifiPrintConnUpdateUtils.this.context).dismissLoadDialog();

            // Rows of the "table" result become Produce objects, and row i's raw field map is
            // attached to product i. The two lists have to line up, since detailList is read by
            // the product index.
            ReturnValue returnValue = GsonUtil.getPerson(jsonData, ReturnValue.class);
            List<Produce> prods = returnValue.getPersons("table", Produce.class);
            List<Map<String, Object>> detailList = returnValue.getDataTableFieldValue("table");
            for (int i = 0; prods != null && i < prods.size(); i++) {
                Produce prod = prods.get(i);
                Map<String, Object> produceMap = detailList.get(i);
                prod.detailMaps = produceMap;
            }

            // When the reply has no rows, an empty list is still passed on and the print screen
            // opens.
            ArrayList<Produce> relations = new ArrayList<Produce>();
            if (prods != null) {
                relations.addAll(prods);
            }

            // Opens WifiPrintsActivity with the products under data and TYPE_PROD under
            // TYPE_PRINT.
            Intent intent = new Intent(BillsAndWifiPrintConnUpdateUtils.this.context, WifiPrintsActivity.class);
            intent.putExtra("data", relations);
            intent.putExtra("TYPE_PRINT", "TYPE_PROD");
            BillsAndWifiPrintConnUpdateUtils.this.context.startActivity(intent);
        }

        @Override
        public void onResponseFailed(String jsonData) {
            ((BaseActivity) BillsAndWifiPrintConnUpdateUtils.this.context).dismissLoadDialog();

            ReturnValue returnValue = GsonUtil.getPerson(jsonData, ReturnValue.class);
            // Shows the server's Message when there is one, and otherwise the generic server error
            // string.
            if (returnValue == null || StringUtil.isEmpty(returnValue.Message)) {
                ToastUtil.showToast(BillsAndWifiPrintConnUpdateUtils.this.context,
                        BillsAndWifiPrintConnUpdateUtils.this.context.getString(R.string.server_error));
            } else {
                ToastUtil.showToast(BillsAndWifiPrintConnUpdateUtils.this.context, returnValue.Message);
            }

        }

    }

    /**
     * 获取打印数据
     **/
    private class PrintStyleActionGetStyles extends DefaultHttpCallback {

        /**
         * Handles replies for printActionGetPrintDataSource and treats them exactly as the bar
         * code callback does: rows are matched to field maps by index, and success opens
         * WifiPrintsActivity with TYPE_PROD.
         */
        public PrintStyleActionGetStyles(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String jsonData) {
            ((BaseActivity) BillsAndWifiPrintConnUpdateUtils.this.context).dismissLoadDialog();


            // Each product gets the field map of the row with the same index, so detailList must
            // have at least as many rows as prods.
            ReturnValue returnValue = GsonUtil.getPerson(jsonData, ReturnValue.class);
            List<Produce> prods = returnValue.getPersons("table", Produce.class);
            List<Map<String, Object>> detailList = returnValue.getDataTableFieldValue("table");
            for (int i = 0; prods != null && i < prods.size(); i++) {
                Produce prod = prods.get(i);
                Map<String, Object> produceMap = detailList.get(i);
                prod.detailMaps = produceMap;
            }

            ArrayList<Produce> relations = new ArrayList<Produce>();
            if (prods != null) {
                relations.addAll(prods);
            }

            Intent intent = new Intent(BillsAndWifiPrintConnUpdateUtils.this.context, WifiPrintsActivity.class);
            intent.putExtra("data", relations);
            intent.putExtra("TYPE_PRINT", "TYPE_PROD");
            BillsAndWifiPrintConnUpdateUtils.this.context.startActivity(intent);
        }

        @Override
        public void onResponseFailed(String jsonData) {
            ((BaseActivity) BillsAndWifiPrintConnUpdateUtils.this.context).dismissLoadDialog();

            ReturnValue returnValue = GsonUtil.getPerson(jsonData, ReturnValue.class);
            // The failure handling is the same as in the bar code callback: the server's Message,
            // or the generic error when there is none.
            if (returnValue == null || StringUtil.isEmpty(returnValue.Message)) {
                ToastUtil.showToast(BillsAndWifiPrintConnUpdateUtils.this.context,
                        BillsAndWifiPrintConnUpdateUtils.this.context.getString(R.string.server_error));
            } else {
                ToastUtil.showToast(BillsAndWifiPrintConnUpdateUtils.this.context, returnValue.Message);
            }

        }

    }
}
