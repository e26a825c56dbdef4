package com.synetec.handscannerupdate.market.blue_print_new;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.market.blue_print_new.util.PrinterCommand;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.PackageInfoDataModle;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state for one print job, set by the caller, and sends it with sendMessage. The printer
 * is the one at PrintDeviceUpdateActivity.id, and billsType picks what gets printed.
 */
public class BillsAndWifiPrintConnUpdateUtils {
    /**
     * Read by index in step with users, so it needs at least as many entries as users, in the same
     * order.
     */
    ArrayList<PrintInfoModle> infoModles;
    private BluetoothPrintStyleUpdateUtil bluetoothPrintUtil;
    BillsPrintBean billsPrintBean;           //票据打印
    int billsType; //0  标签 1  标签 2  票据
    List<PackageInfoDataModle> packageInfoDatas;  //批发单包号打印

    CheckBox ck_isFirst;

    LogisticsPrintModle logisticsPrintModle;//物流单
    Dialog dialogHandle;

    Context context;

    /**
     * Only entries with isCheck set are printed. Each entry's position picks the matching entry in
     * infoModles.
     */
    List<DaBaoPrintActivity.User> users=new ArrayList<DaBaoPrintActivity.User>();
    SharedPreferencesHelper sp=null;

    /**
     * One-shot gate shared by all instances because it is static. Types 0 to 3 print only while it
     * is true and clear it before printing, so repeated sendMessage calls print once until the
     * flag is set again. Type 4 ignores it.
     */
    public static boolean isDocno ;


    /**
     * Every branch ends by dismissing the loading dialog, even when nothing was printed or the
     * printer was in the wrong mode.
     */
    public void sendMessage() {
        if (billsType == 0) {
            //发送标签打印内容
            //判断当前模式
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                if(isDocno==true){
                    // Cleared before the loop, so an exception partway through still leaves the
                    // gate closed.
                    isDocno=false;
                    // users.size() is passed as the total on every call, whatever the number of
                    // checked entries.
                    for (int i = 0; i < users.size(); i++) {
                        if (users.get(i).isCheck) {
                            // The style is saved per user under "PRINTSTYLEMODLEBAGS" plus the
                            // user id, and context must be a BaseActivity. Only an exact string
                            // match counts. A missing or unknown style falls through to the
                            // default at the end.
                            if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS"+((BaseActivity)context).mUser.userid), "8*5*1(动)")) {
                                // The width and height passed come from the style name. For
                                // example, "8*5*1(动)" gives 8 and 5, and "WH10*10*1" gives 10 and
                                // 10.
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
                                // Fallback for any unmatched style: the plain label layout at 8 by
                                // 6.
                                bluetoothPrintUtil.sendLabel(users.size(), 0, null, infoModles.get(i), 8, 6, 0, false);
                            }
                            // Set once for each checked label sent, after its send call returns.
                            AppContext.getInstance().put("isPrintIn","true");
                        }
                    }
                }
            } else {
                ToastUtil.showToast("打印机不是标签模式，请切到标签模式才能打印");
            }
            ((BaseActivity) context).dismissLoadDialog();
        } else if (billsType == 1) {
            // The gate is checked and cleared only inside the TSC branch. A wrong mode therefore
            // leaves it set for a later attempt.
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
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
              // Unlike types 0 and 1, the gate is cleared before the mode check. A wrong mode here
              // uses it up without printing.
              if(isDocno==true){
                   isDocno=false;
             if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                // printType 1 prints the plain bill. Any other value prints the logistics form.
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
                // In ESC mode the bill is always sent first. A null checkbox counts as unchecked
                // here.
                bluetoothPrintUtil.printBillsESC(0, null, billsPrintBean, ck_isFirst != null ? ck_isFirst.isChecked() : false);
                 // For printType other than 1, a second logistics print follows the bill, so two
                 // prints go out.
                 if(billsPrintBean.printType!=1){
                bluetoothPrintUtil.printBillsLosisticsESC(0, null, billsPrintBean, ck_isFirst.isChecked());
                 }
                //发送ESC打印内容
            } else {
                // Reached when the mode is neither TSC nor ESC. The gate is already cleared at
                // this point.
                ToastUtil.showToast("打印机不是标签或者票据模式，请切到标签模式才能打印");
            }
              }
            ((BaseActivity) context).dismissLoadDialog();
        } else if (billsType == 3) {
            //包号打印
              if(isDocno==true){
                   // Same gate order as type 2: it is cleared before the mode is known.
                   isDocno=false;
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.TSC) {
                // Package-number printing works in both TSC and ESC mode, and a null checkbox
                // counts as unchecked.
                bluetoothPrintUtil.printBillsPackInfo(0, null, packageInfoDatas, ck_isFirst != null ? ck_isFirst.isChecked() : false);
            } else if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].getCurrentPrinterCommand() == PrinterCommand.ESC) {
                bluetoothPrintUtil.printBillsESCPackInfo(0, null, packageInfoDatas, ck_isFirst != null ? ck_isFirst.isChecked() : false);
            } else {
                ToastUtil.showToast("打印机不是标签或者票据模式，请切到标签模式才能打印");
            }
              }
            ((BaseActivity) context).dismissLoadDialog();
        } else if (billsType == 4) {
            // Logistics labels skip both the printer mode check and the gate. The style is saved
            // under "PRINTSTYLEMODLELOGISTICS" plus the user id. Unlike type 0, an unmatched style
            // prints nothing because there is no default branch. ck_isFirst must not be null on
            // any matched branch.
            if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "10*8*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_10_8(0, null, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "7*4*1")) {
                bluetoothPrintUtil.sendLabelLogisitcs_7_4(0, null, logisticsPrintModle, 7, 4, 0, ck_isFirst.isChecked());
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "HKBF7.5*6*1")) {
                // The int parameters drop the fraction in the style name, so "HKBF7.5*6*1" passes
                // 7 and 6.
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
                // One send per copy with the copy index i, so printNums 3 sends indexes 0, 1 and
                // 2. Zero or a negative count sends nothing.
                for (int i = 0; i < logisticsPrintModle.printNums; i++) {
                    bluetoothPrintUtil.sendLabelLogisitcs_7_9QY(0, null, logisticsPrintModle, i, 7, 9, 0, ck_isFirst.isChecked());
                }
            } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + ((BaseActivity) context).mUser.userid), "RC9*6.5*1")) {
                // As above, "RC9*6.5*1" passes 9 and 6.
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
            // Dismisses only a dialog that is showing on an activity that is not finishing.
            // Dismissing a dialog whose window is going away can throw.
            if (dialogHandle != null && (dialogHandle.isShowing() && !((BaseActivity) context).isFinishing())) {
                dialogHandle.dismiss();
            }
        }
    }


}
