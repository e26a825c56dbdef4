package com.synetec.handscannerupdate.market.blue_print_new;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.market.mvp.BillsAndWifiPrintCallback;
import com.synetec.handscannerupdate.market.mvp.BillsAndWifiPrintModel;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.synetec.handscannerupdate.mymodle.PrintStyleModle;
import com.synetec.handscannerupdate.mymodle.WifiPrintModle;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes one print request to a remote PC, a WiFi printer or a Bluetooth printer. The choice
 * depends on billsType and the selections stored in shared preferences for the current user.
 */
public class BillsAndWifiPrintConnUpdateUtils {

    int billsType;

    Context context;
    Dialog dialogHandle;

    private BluetoothPrintStyleUpdateUtil bluetoothPrintUtil;

    BillsPrintBean billsPrintBean;

    List<DaBaoPrintActivity.User> users = new ArrayList<>();
    ArrayList<PrintInfoModle> infoModles;
    CheckBox ck_isFirst;
    int tag;
    public static boolean isDocno = false;
    PrintStyleModle printStyleModle;
    SharedPreferencesHelper sp = null;

    LogisticsPrintModle logisticsPrintModle;

    BillsAndWifiPrintModel billsAndWifiPrintModel;

    EditText et_nums_pc;
    PrinterBean printerBean;

    /**
     * Entry point for a print request. The context must be a BaseActivity, because it is cast for
     * the user id, the loading dialog and the finishing check. Toasts and the device dialog report
     * a missing host, printer or template instead of failing.
     */
    public void isClientWifiOrBills() {

        // The helper is created once and then reused. The context must be set before the first
        // call.
        if (sp == null) {
            sp = new SharedPreferencesHelper(context);
        }

        // wifi打印与蓝牙打印逻辑处理
        if (((billsPrintBean != null && !StringUtil.isEmpty(billsPrintBean.mid)) && billsType == 2 || billsType == 4) && StringUtil.isSame(sp.getString("PRINTPCANDAPP"), "PC")) { // 选择的是远程电脑打印

            // Reached only when the stored PRINTPCANDAPP value is "PC". Because && binds tighter
            // than ||, the condition means either billsType 2 with a non-empty billsPrintBean.mid,
            // or billsType 4 with no bill check at all. A billsType 2 call without a mid skips
            // this branch and matches no case in the later switches, so nothing is printed.
            if (StringUtil.isEmpty(sp.getString("PRINTPCMAC"))) {
                ToastUtil.showmToast(context, "还未选择任何的主机！");
                return;
            }
            // Bill jobs go out as business type "W" with isPDF "3". The copy count comes from
            // et_nums_pc when present, or "1" otherwise.
            if (billsType == 2) {
                // 发送远程电脑打印消息给平台
                billsAndWifiPrintModel.getPrintActionPrinterForApp(context, sp.getString("PRINTPCMAC"), sp.getString("PRINTPCMACXID"), AppContext.getInstance().getUserBean().logintoken, billsPrintBean != null ? billsPrintBean.mid : "", "W", "",
                        et_nums_pc != null ? et_nums_pc.getText().toString() : "1", StringUtil.parseEmpty(sp.getString("PRINTPCSTYLEIDDOCNO")), "3", new BillsAndWifiPrintCallback.ISentPcPrintSucess() {
                            @Override
                            public void sucess() {
                                // The dialog is dismissed only on success, and only if it is still
                                // showing and the hosting activity is not finishing. This avoids
                                // dismissing on a window that is being torn down. The context must
                                // be a BaseActivity for this cast.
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

                String businessType = "";
                String modelId = "";
                String logisticsDocId = "";
                String isPDF = "";
                // MODELID "2" sends the logistics mid as an SS document with model 2 and isPDF
                // "4". Every other value sends the deliverys id as SD with model 82 and no isPDF
                // flag.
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
                    // This check runs after the assignment, so the SD request is never sent with
                    // an empty deliverys id.
                    if (logisticsPrintModle == null || StringUtil.isEmpty(logisticsPrintModle.deliverys)) {
                        ToastUtil.showmToast(context, "未获取到物流单id，不能打印物流单样式！");
                        return;
                    }
                }

                // Logistics jobs use the PRINTPCSTYLEID style, not the bill style key. Both
                // callbacks are empty, so unlike the bill path no dialog is dismissed on success.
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
            // printStyleModle is reloaded only for billsType 1. For other types it keeps whatever
            // value an earlier call left in it.
            if (billsType == 1) {
                // 按单据类型取保存的打印样式的键后缀
                String styleKey;
                // Maps the bill tag to the suffix of the saved style key: 1→"1", 2→"4", 3→"9",
                // 5→"10", 6→"11". Any other tag gives an empty suffix, so tag 2 for user u reads
                // "PRINTSTYLEMODLE4"+u and tag 4 reads "PRINTSTYLEMODLE"+u.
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

            // Any stored value other than "WIFI", including a missing one, takes the Bluetooth
            // branch.
            if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")) { // 选择打印机为WIFI

                List<WifiPrintModle> wifiPrintList = null;
                // The saved printer list is parsed only when the stored string is non-empty.
                // Otherwise the list stays null and every case reports that no printer is
                // selected.
                if (!"".equals(sp.getString("WIFILIST"))) {
                    wifiPrintList = gson.fromJson(sp.getString("WIFILIST"), new TypeToken<List<WifiPrintModle>>() {
                    }.getType());
                }
                // Only types 0, 1 and 3 have cases here. Types 2 and 4 do nothing on the WiFi
                // path.
                switch (billsType) {
                    case 0:  // 标签打印

                        if (wifiPrintList != null && wifiPrintList.size() > 0) {
                            for (int i = 0; i < wifiPrintList.size(); i++) {
                                // The first selected printer wins. Its address overwrites the
                                // reused printerBean.
                                if (wifiPrintList.get(i).isSelect) {

                                    if (printerBean == null)
                                        printerBean = new PrinterBean();

                                    printerBean.ip = wifiPrintList.get(i).ip;
                                    printerBean.port = wifiPrintList.get(i).port;

                                    // The users and infoModles lists are read by the same index j,
                                    // so infoModles must hold at least as many entries as users.
                                    // The full users.size() is passed as the count, not the number
                                    // of checked users.
                                    for (int j = 0; j < users.size(); j++) {
                                        if (users.get(j).isCheck) {

                                            // The saved label style is matched by exact text for
                                            // each checked user. The two numbers passed after the
                                            // entry are the label size taken from that style name,
                                            // for example 8 and 5 for "8*5*1(动)". Any unmatched or
                                            // missing style falls through to the generic sendLabel
                                            // with 8 and 6.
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

                                                bluetoothPrintUtil.sendLabel_10_10_1(users.size(), printerBean, infoModles.get(j), 10, 8, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            } else {

                                                bluetoothPrintUtil.sendLabel(users.size(), printerBean, infoModles.get(j), 8, 6, 0, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                                            }

                                            // The flag is set after every label sent, not once per
                                            // call.
                                            AppContext.getInstance().put("isPrintIn", "true"); // 标签打印了则设置一下
                                        }
                                    }
                                    // This returns after the first selected printer even when no
                                    // user is checked. The no-printer toast below is shown only
                                    // when the list is missing, empty, or has nothing selected.
                                    return;
                                }
                            }
                        }
                        ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦!");
                        showBarcodeAllDialog();
                        break;
                    case 1:  // 单据打印

                        // The template is checked before any printer lookup. A missing template
                        // opens the device dialog even if a WiFi printer is selected.
                        if (printStyleModle == null) {
                            ToastUtil.showToast("还未选择任何模板哦！");
                            showBarcodeAllDialog();
                            return;
                        }

                        // The template is parsed before the selected printer is looked up. It runs
                        // even when no WiFi printer is selected.
                        parseXmByPull();

                        if (wifiPrintList != null && wifiPrintList.size() > 0) {
                            for (int i = 0; i < wifiPrintList.size(); i++) {
                                if (wifiPrintList.get(i).isSelect) {

                                    // For bill and type-3 jobs this branch only records the
                                    // selected printer address and returns. No data is sent from
                                    // here.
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
                // As on the WiFi path, only types 0, 1 and 3 are handled. Other types send nothing
                // over Bluetooth.
                switch (billsType) {
                    case 0:  // 条码标签打印

                        if (blueIsOpen()) {

                            // isDocno is static, so setting it affects every instance. It is set
                            // as soon as Bluetooth is open, before the connection check.
                            isDocno = true;
                            // 找到链接的打印机
                            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                ((BaseActivity) context).showLoadDialog();
                                // Runs only when a connection already exists in the slot indexed
                                // by PrintDeviceUpdateActivity.id. A null slot shows the device
                                // list instead, and no loading dialog is left open.
                                sendMessage();
                            } else {// 未链接过本连接，则显示蓝牙列表界面
                                showBarcodeAllDialog();
                            }
                        }

                        break;
                    case 1:  // 单据打印

                        if (blueIsOpen()) {

                            isDocno = true;
                            // The template is checked after isDocno is set, so a missing template
                            // still leaves isDocno true.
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
                            // Type 3 needs no template, only an open adapter and an existing
                            // connection in the chosen slot.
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

}
