package com.synetec.handscannerupdate.market.blue_print_new;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.mvp.BillsAndWifiPrintModel;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.PackageInfoDataModle;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.synetec.handscannerupdate.mymodle.PrintStyleModle;
import java.util.ArrayList;
import java.util.List;

public class BillsAndWifiPrintConnUpdateUtils {
    public static final String BILLSTYPE = "billsType";
    public static BillsAndWifiPrintConnUpdateUtils billsAndWifiPrintConnUtils;
    public static boolean isDocno = false;
    private BluetoothPrintStyleUpdateUtil bluetoothPrintUtil;
    LogisticsPrintModle logisticsPrintModle;
    BillsPrintBean billsPrintBean;
    List<PackageInfoDataModle> packageInfoDatas;

    /**
     * Lazy and unsynchronized. Every caller gets the same instance, so its fields carry over
     * between screens until they are overwritten.
     */
    public static BillsAndWifiPrintConnUpdateUtils getInstence() {
        if (billsAndWifiPrintConnUtils == null) {
            billsAndWifiPrintConnUtils = new BillsAndWifiPrintConnUpdateUtils();
        }
        return billsAndWifiPrintConnUtils;

    }

    Dialog dialogHandle;
    BluetoothAdapter mBluetoothAdapter;
    Context context;

    /**
     * Call this before onResume or any dialog use. Each call replaces the context, the print util
     * and the model, and the old ones are dropped.
     */
    public void setBuleTooUtils(Context context) {
        this.context = context;
        bluetoothPrintUtil = new BluetoothPrintStyleUpdateUtil(context);
        // This is null on a device without Bluetooth.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        billsAndWifiPrintModel = new BillsAndWifiPrintModel();
    }


    // Re-shows the open print dialog when the current bill type still has something to print
    public void onResume() {
        if (billsType == 0) {
            for (int i = 0; users != null && i < users.size(); i++) {
                if (users.get(i).isCheck) {
                    // The context must be a BaseActivity or this cast throws. Re-showing happens
                    // only while the dialog is still open and the activity is not finishing.
                    if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                        showBarcodeAllDialog();
                    }
                    // Stop at the first checked user so the dialog is re-shown at most once per
                    // resume.
                    break;
                }
            }
        } else if (billsType == 1) {
            for (int i = 0; selectedData != null && i < selectedData.size(); i++) {
                if (selectedData.get(i).isSelected) {
                    if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                        showBarcodeAllDialog();
                    }
                    break;
                }
            }
        } else if (billsType == 2) {
            if (billsPrintBean != null) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    showBarcodeAllDialog();
                }
            }
        } else if (billsType == 3) {
            // An empty package list counts as nothing to print, the same as null.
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

    public void onDestroy() {
        //退出的时候销毁缓存
        if (dialogHandle != null && dialogHandle.isShowing()) {
            dialogHandle.dismiss();
        }
        // Once this is null, onResume can no longer re-show the dialog.
        dialogHandle = null;
        printStyleModle = null;
    }

    public void onDestroyDialogHandle() {
        if (dialogHandle != null && dialogHandle.isShowing()) {
            dialogHandle.dismiss();
        }
        dialogHandle = null;
        printStyleModle = null;
    }

    /**
     * Swaps only the context. The print util still holds the context given to setBuleTooUtils.
     */
    public void getContext(Context context) {
        this.context = context;
    }


    //区分从哪里打印的标志
    int tag;

    // 打印配置
    BillsAndWifiPrintModel billsAndWifiPrintModel;
    int billsType;
    ArrayList<Produce> selectedData;
    /**
     * Starts empty rather than null, so type 0 simply finds nothing checked.
     */
    List<DaBaoPrintActivity.User> users = new ArrayList<>();

    ArrayList<PrintInfoModle> infoModles;

    SharedPreferencesHelper sp = null;
    PrintStyleModle printStyleModle;
    CheckBox ck_isFirst;
    TextView tv_printName, tv_pcPrintName;
    TextView tv_printGuiGe, tv_printGuiGe_pc;
    EditText et_nums_pc;

    PrinterBean printerBean;
    LinearLayout lr_app, lr_pc;
    RadioButton radioButton_app, radioButton_pc;
    LinearLayout lr_all, lr_all_pc, lr_printType;
    TextView tv_message;

}
