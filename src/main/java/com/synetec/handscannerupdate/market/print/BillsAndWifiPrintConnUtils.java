/*
 * Sends label and document print jobs to either a saved Wi-Fi printer or a Bluetooth printer
 * reached through a bound print service, all from one shared dialog. A caller fills in the job
 * with one of the setPrint methods, which fixes billsType and opens the dialog. The dialog's OK
 * button either hands the job straight to a Wi-Fi print helper or, for Bluetooth, opens or reuses
 * a port in mPortParam. The Bluetooth path is asynchronous: a connect-status broadcast triggers
 * sendPrint, which asks the service for the printer status, and only a zero status in the reply
 * runs sendMessage to send the content. The Wi-Fi or Bluetooth choice is read from shared
 * preferences on each use.
 */
package com.synetec.handscannerupdate.market.print;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gprinter.aidl.GpService;
import com.gprinter.io.PortParameters;
import com.gprinter.service.GpPrintService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.PrinterStyleBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrintStyleUtil;
import com.synetec.handscannerupdate.basis.prints.WifiPrintsActivity;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.PrintDeviceActivity;
import com.synetec.handscannerupdate.market.PrintStyleActivity;
import com.synetec.handscannerupdate.mymodle.InventoryQueryTempModle;
import com.synetec.handscannerupdate.mymodle.MyNewPanAllModle;
import com.synetec.handscannerupdate.mymodle.NewPanAllModle;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.synetec.handscannerupdate.mymodle.WifiPrintModle;
import com.synetec.handscannerupdate.warehouse.model.DtPurPurchaseDetials;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Used as one lazily built shared instance. Before printing, setBuleTooUtils (or getContext) must
 * supply the context, connection must bind the service so that mGpService gets set, and register
 * must attach the receiver. onDestroy undoes the binding and the receiver.
 */
public class BillsAndWifiPrintConnUtils {

    private  final int maxSize = 3;
    public static final String BILLSTYPE="billsType";
    /**
     * Port settings for the two printer roles, held statically. Slot 0 is the document printer's
     * port and slot 1 the label printer's. A slot stays null until a connection is attempted, and
     * is set back to null after a failed connect; onDestroy nulls the whole array.
     */
    public static PortParameters mPortParam[] = new PortParameters[2];
    /**
     * Box entries for box-label jobs. Indexes line up with infoModles, so the check state of entry
     * k decides whether infoModles.get(k) is printed.
     */
    List<DaBaoPrintActivity.User> users = new ArrayList<>();
    PrinterServiceConnection conn;
    /**
     * Remote print service interface, set when the binding started by connection completes and
     * cleared on disconnect. Every port, status and print call goes through it, so it must be
     * non-null before a Bluetooth job starts.
     */
    private GpService mGpService;
    BluetoothAdapter mBluetoothAdapter;
    int  billsType;//0代表箱包，1代表配件标签，2代表单据，4代表物流贴
    BillsPrintBean billsPrintBean;
    /**
     * Saved document printer and label printer, loaded from BluetoothUtil in onResume. Their
     * printId values serve as the service port ids, and their addresses are matched against
     * mPortParam.
     */
    private BluetoothBean billBluetoothBean;
    private BluetoothBean barcodeBluetoothBean;

    private BluetoothPrintStyleUtil bluetoothPrintUtil;
    private BluetoothUtil bluetoothUtil;


    ArrayList<PrintInfoModle> infoModles;

    ArrayList<Produce> selectedData;
    PrinterBean printerBean;
    /**
     * Command type the service reported for the printer in sendPrint. It is kept so that
     * sendMessage can choose between the type 1 and type 0 paths once the status reply arrives.
     */
    int mGpServiceType;
    LogisticsPrintModle logisticsPrintModle;

    private int printType;//打印机类型 -1代表票据，0代表标签
    PrinterStyleBean printerStyleBean;
    Context context;
    /**
     * True until the saved Bluetooth devices have been loaded. The printer-picker handlers set it
     * again so that the next onResume re-reads whatever was chosen there.
     */
    private boolean isNeedUpdate=true;


    /**
     * Request codes passed to queryPrinterStatus and echoed back in the status broadcast. They let
     * the receiver tell a plain status check apart from the status check that precedes a print.
     */
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    private static final int REQUEST_PRINT_LABEL = 0xfd;//发送打印标签的命令
    /**
     * Handles both status replies and port connection events from the print service. Connection
     * events are acted on only while the host activity is the top task, so a screen in the
     * background does not pop up dialogs.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receipt and label response broadcasts are also registered, but they match no action
            // in the handler below, so they have no effect.
            if (intent.getAction().equals("action.device.real.status")) {

                // 业务逻辑的请求码，对应哪里查询做什么操作
                int requestCode = intent.getIntExtra("printer.request_code", -1);
                // 判断请求码，是则进行业务操作
                if (requestCode == MAIN_QUERY_PRINTER_STATUS) {

                    // A missing status extra defaults to 16, which has bit 0x10 set, so a reply
                    // without a status reads as a query timeout. Each set bit appends its own
                    // text; for example, status 3 (bits 1 and 2) yields the offline text followed
                    // by the out-of-paper text.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    String str;
                    if (status == 0) {
                        str = "打印机正常";

                    } else {
                        str = "打印机 ";
                        if ((byte) (status & 1) > 0) {
                            str += "脱机";
                        }
                        if ((byte) (status & 2) > 0) {
                            str += "缺纸";
                        }
                        if ((byte) (status & 4) > 0) {
                            str += "打印机开盖";
                        }
                        if ((byte) (status & 8) > 0) {
                            str += "打印机出错";
                        }
                        if ((byte) (status & 0x10) > 0) {
                            str += "查询超时";
                        }
                    }

                    Toast.makeText(context, "打印机  " + "状态：" + str, Toast.LENGTH_SHORT).show();
                }else  if(requestCode==REQUEST_PRINT_LABEL){
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    if (status == 0) {
                        sendMessage();
                    } else {
                        Toast.makeText(context, "打印机异常，请重试!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (isTopActivity()) {


                // 连接状态
                if ("action.connect.status".equals(intent.getAction())) {
                    // Connect status 2 means a connection in progress, 0 a failed one and 5 an
                    // opened port; other values are ignored. The printer id tells which saved
                    // device the event belongs to.
                    int type = intent.getIntExtra("connect.status", 0);
                    int id = intent.getIntExtra("printer.id", 0);
                    if (type == 2) {
                        //提示连接中
                        ((BaseActivity) context).showLoadDialog("连接打印机中...");
                    } else if (type == 0) {
                        ((BaseActivity) context).dismissLoadDialog();
                        ToastUtil.showToast(context, "未连接到打印机,请选中其他打印机！");
                        // Clearing the failed device's slot makes printLabelClicked build a fresh
                        // port next time, instead of reusing one that never opened.
                        if (barcodeBluetoothBean!=null && barcodeBluetoothBean.printId==id) {
                            mPortParam[1] = null;
                        }
                        if (billBluetoothBean!=null && billBluetoothBean.printId==id) {
                            mPortParam[0] = null;
                        }
                        // Re-opens the dialog so that another printer can be picked. The count of
                        // checked boxes is used only by the document dialog's message.
                        int num = 0;
                        for (int i = 0; i < users.size(); i++) {
                            if (users.get(i).isCheck) {
                                num++;
                            }
                        }
                        if (printType == -1) {
                            showBillsDialog(num);
                        } else {
                            showBarcodeAllDialog();
                        }
                    } else if (type == 5) {
                        ((BaseActivity) context).dismissLoadDialog();
                        // printType -1 maps to slot 0 and printType 0 to slot 1. The slot of the
                        // role being printed is marked open before sendPrint runs for the device
                        // that just connected.
                        mPortParam[printType+1].setPortOpenState(true);
                        sendPrint(id);
                    }
                }
            }
        }
    };
    SharedPreferencesHelper sp = null;
    public static BillsAndWifiPrintConnUtils billsAndWifiPrintConnUtils;

    /**
     * Lazily creates the single shared instance. The context, job data and dialog carry over
     * between the screens that use it, so each caller must set what it needs.
     */
    public static BillsAndWifiPrintConnUtils getInstence() {

        if (billsAndWifiPrintConnUtils == null) {
            billsAndWifiPrintConnUtils = new BillsAndWifiPrintConnUtils();
        }
        return billsAndWifiPrintConnUtils;
    }

    /**
     * Must run before anything else uses the instance, because the print helpers, BluetoothUtil
     * and the adapter are created here from the given context. The adapter is null on a device
     * without Bluetooth, which blueIsOpen reports to the user.
     */
    public void setBuleTooUtils(Context context) {
        this.context = context;
        bluetoothPrintUtil = new BluetoothPrintStyleUtil(context);
        bluetoothUtil = new BluetoothUtil(context);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    /**
     * Reloads the saved printers only when isNeedUpdate is set. It then writes the current printer
     * name into the dialog if the dialog's views already exist: the selected Wi-Fi entry when the
     * stored mode is Wi-Fi, otherwise the label printer's Bluetooth name.
     */
    public void onResume() {
        if (isNeedUpdate) {
            billBluetoothBean = bluetoothUtil.getBillsBluetoothDevice();
            barcodeBluetoothBean = bluetoothUtil.getBarcodeBluetoothDevice();
            isNeedUpdate = false;
            if (tv_printName != null) {
                if (sp == null)
                    sp = new SharedPreferencesHelper(context);
                if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")) {
                    List<WifiPrintModle> list = null;
                    // An empty stored list leaves list null, and the loop condition then skips the
                    // loop. If several entries are selected, the last one's name wins.
                    if (!"".equals(sp.getString("WIFILIST"))) {
                        list = new Gson().fromJson(sp.getString("WIFILIST"), new TypeToken<List<WifiPrintModle>>() {
                        }.getType());
                    }
                    for (int i = 0; list != null && i < list.size(); i++) {
                        if (list.get(i).isSelect) {
                            tv_printName.setText("wifi:" + list.get(i).name);
                        }
                    }
                } else {
                    tv_printName.setText("蓝牙:" + (barcodeBluetoothBean != null ? StringUtil.parseEmpty(barcodeBluetoothBean.name) : ""));
                }
            }
        }
    }

    /**
     * Unbinds the service and unregisters the receiver, so connection and register must have run
     * first. Both saved ports are closed while the service is still reachable. Dropping mPortParam
     * and the dialog makes the next use rebuild them.
     */
    public void onDestroy() {
        if (conn != null) {
            context.unbindService(conn);
        }
        context.unregisterReceiver(mBroadcastReceiver);
        if (billBluetoothBean != null && mGpService != null) {
            try {
                mGpService.closePort(billBluetoothBean.printId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (barcodeBluetoothBean != null && mGpService != null) {
            try {
                mGpService.closePort(barcodeBluetoothBean.printId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mPortParam = null;
        dialogHandle = null;
        printerStyleBean = null;

    }

    /**
     * Lets a screen drop the dialog and the chosen style without unbinding. The next show then
     * inflates a new dialog against the current context.
     */
    public void onDestroyDialogHandle() {
        dialogHandle = null;
        printerStyleBean = null;
    }

    public void getContext(Context context) {
        this.context = context;
    }

    /**
     * Chooses how to reach the printer for the current role, in this order: reuse that role's port
     * when its address matches; reuse the other role's port when both roles point to the same
     * address; otherwise create a new Bluetooth port (type 4) and ask the service to connect. In
     * the first two cases sendPrint runs at once; in the third it runs later, from the
     * connect-status broadcast.
     */
    public void printLabelClicked() {
        // onDestroy nulls the static array, so it is rebuilt empty here. The loading dialog shown
        // by the OK handler is then closed, because a connect reports its own progress through the
        // broadcast.
        if (mPortParam == null) {
            mPortParam = new PortParameters[2];
        }
        ((BaseActivity) context).dismissLoadDialog();
        if (printType == -1) {
            if (billBluetoothBean == null ||StringUtil.isEmpty(billBluetoothBean.address)) {
                ToastUtil.showmToast(context, "请先选择打印机");
                return;
            }
            if (mPortParam[0] != null && mPortParam[0].getBluetoothAddr().equals(billBluetoothBean.address)) {
                sendPrint(billBluetoothBean.printId);
            } else if (mPortParam[1] != null && mPortParam[1].getBluetoothAddr().equals(barcodeBluetoothBean.address) && barcodeBluetoothBean.address.equals(billBluetoothBean.address)) {
                sendPrint(barcodeBluetoothBean.printId);
            } else {
                mPortParam[0] = new PortParameters();
                mPortParam[0].setPortType(4);
                mPortParam[0].setBluetoothAddr(billBluetoothBean.address);
                bluetoothUtil.connectBluetoothDevice(mGpService, billBluetoothBean.printId, mPortParam[0]);
            }
        } else {
            if ( barcodeBluetoothBean ==null||StringUtil.isEmpty(barcodeBluetoothBean.address)) {
                ToastUtil.showmToast(context, "请先选择打印机");
                return;
            }
            if (mPortParam[1] != null && mPortParam[1].getBluetoothAddr().equals(barcodeBluetoothBean.address)) {
                sendPrint(barcodeBluetoothBean.printId);
            } else if (mPortParam[0] != null && mPortParam[0].getBluetoothAddr().equals(billBluetoothBean.address) && billBluetoothBean.address.equals(barcodeBluetoothBean.address)) {
                sendPrint(billBluetoothBean.printId);
            } else {
                mPortParam[1] = new PortParameters();
                mPortParam[1].setPortType(4);
                mPortParam[1].setBluetoothAddr(barcodeBluetoothBean.address);
                bluetoothUtil.connectBluetoothDevice(mGpService, barcodeBluetoothBean.printId, mPortParam[1]);
            }
        }
    }

    /**
     * Starts a print by asking the service for the printer status with REQUEST_PRINT_LABEL;
     * sendMessage sends the content itself when the reply arrives. This method also stores the
     * printer's command type in mGpServiceType for that later step.
     */
    private void sendPrint(int printId) {
        try {
            int printerCommandType = mGpService.getPrinterCommandType(printId);
            mGpServiceType = mGpService.getPrinterCommandType(printId);
            // sp is created in onResume or in showBarcodeAllDialog. Until one of them has run
            // there is no stored mode to test, so the print stops here.
            if(sp==null){
                ToastUtil.showToast(context,"还没成功连接任何设备");
                return;
            }

            // In Wi-Fi mode, and for every Bluetooth job except documents, the printer must report
            // command type 1. Otherwise the user is told the printer is not in label mode and
            // nothing is sent.
            if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")) {

                if (printerCommandType == 1) {
                    try {
                        MobclickAgent.onEvent(context, "pack_print_label", UmengparameterUtils.setParameter());
                        StatService.onEvent(context, "pack_print_label", "pack_print_label", 1, UmengparameterUtils.setParameter());
                        mGpService.queryPrinterStatus(printId, 1000, REQUEST_PRINT_LABEL);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(context, "打印机不是标签模式，请重试!");
                }
            }else{
                // Documents skip the command-type check because sendMessage has separate branches
                // for command types 1 and 0.
                if(billsType==2){
                    try {
                        MobclickAgent.onEvent(context, "pack_print_label", UmengparameterUtils.setParameter());
                        StatService.onEvent(context, "pack_print_label", "pack_print_label", 1, UmengparameterUtils.setParameter());
                        mGpService.queryPrinterStatus(printId, 1000, REQUEST_PRINT_LABEL);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }else{
                    if (printerCommandType == 1) {
                        try {
                            MobclickAgent.onEvent(context, "pack_print_label", UmengparameterUtils.setParameter());
                            StatService.onEvent(context, "pack_print_label", "pack_print_label", 1, UmengparameterUtils.setParameter());
                            mGpService.queryPrinterStatus(printId, 1000, REQUEST_PRINT_LABEL);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast(context, "打印机不是标签模式，请重试!");
                    }
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binding with BIND_AUTO_CREATE starts the print service if needed. mGpService stays null
     * until onServiceConnected runs, which happens asynchronously after this method returns.
     */
    public void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(context, GpPrintService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * The same receiver is registered once per action, so the single handler sees both status
     * replies and connection events. onDestroy unregisters it with one call.
     */
    public void register() {
        context.registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.real.status"));
        context.registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.receipt.response"));
        context.registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.label.response"));
        context.registerReceiver(mBroadcastReceiver, new IntentFilter("action.connect.status"));
    }

    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGpService = GpService.Stub.asInterface(service);
        }

    }

    /**
     * Shared dialog, built on first show by either show method and reused until onDestroy or
     * onDestroyDialogHandle. ck_isFirst and the view fields below belong to it.
     */
    Dialog dialogHandle;
    CheckBox ck_isFirst;

    /**
     * Compares the top task's activity class name with the context's simple class name using
     * contains, so the check passes whenever the top class name includes that simple name.
     * getRunningTasks(1) asks for just the front task.
     */
    private boolean isTopActivity() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo cinfo = tasks.get(0);
        String cn = cinfo.topActivity.getClassName();
        return cn.contains(context.getClass().getSimpleName());
    }

    /**
     * Dialog views bound in lisnerItemStart. They stay null until the dialog has been built, which
     * onResume checks before writing the printer name.
     */
    TextView tv_printName, tv_printGuiGe, tv_message;
    LinearLayout lr_all;

    /**
     * Document-style variant of the dialog, shown after a failed connect when printType is -1. num
     * is the count of checked boxes and serves as both item count and sheet count; for example, 3
     * gives "3项 共印3张".
     */
    void showBillsDialog(int num) {
        if (dialogHandle == null) {
            dialogHandle = new Dialog(context, R.style.Theme_Transparent);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_u_print, null);
            dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogHandle.setContentView(view);
            lisnerItemStart(view, dialogHandle);
        }
        tv_message.setText(num + "项 共印" + num + "张");
        tv_printGuiGe.setText("箱码明细");
        tv_printName.setText(billBluetoothBean != null ? StringUtil.parseEmpty(billBluetoothBean.name) : "");
        if (dialogHandle != null && !dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
            dialogHandle.show();
        }
    }

    /**
     * Binds the dialog's views into fields and attaches all of its handlers. It runs only once per
     * dialog, so the handlers read billsType, the beans and sp at click time, not at binding time.
     */
    public void lisnerItemStart(View view, final Dialog dialog) {
        tv_printName = (TextView) view.findViewById(R.id.tv_printName);
        tv_printGuiGe = (TextView) view.findViewById(R.id.tv_printGuiGe);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        lr_all = (LinearLayout) view.findViewById(R.id.lr_all);

        TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
        final EditText et_nums = (EditText) view.findViewById(R.id.et_nums);
        TextView tv_del = (TextView) view.findViewById(R.id.tv_del);
        // Documents (2) and logistics labels (4) show the editable copy count. Box and part labels
        // show the summary message instead.
        if (billsType == 2 || billsType == 4) {
            lr_all.setVisibility(View.VISIBLE);
            tv_message.setVisibility(View.GONE);
            if(billsType == 2){
                // The editor is seeded from the current bean here and again each time the dialog is shown.
                et_nums.setText("" + billsPrintBean.printNums);
            }else{
                et_nums.setText("" + logisticsPrintModle.printNums);
            }
        } else {
            lr_all.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
        }
        // The plus button raises the copy count of the current job. Setting the text then fires
        // the watcher below, which parses the same value back.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(billsType==2){
                    billsPrintBean.printNums++;
                    et_nums.setText("" + billsPrintBean.printNums);
                }else{
                    logisticsPrintModle.printNums++;
                    et_nums.setText("" + logisticsPrintModle.printNums);
                }
            }
        });

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(billsType==2){
                    // The count can't drop below 1: with printNums at 1, 1 - 1 = 0 fails the
                    // check, a toast is shown and the value stays 1.
                    if (billsPrintBean.printNums - 1 <= 0) {
                        ToastUtil.showToast(context, "单据打印的数量不能小于0哦");
                        return;
                    }
                    billsPrintBean.printNums--;
                    et_nums.setText("" + billsPrintBean.printNums);
                }else{
                    if (logisticsPrintModle.printNums - 1 <= 0) {
                        ToastUtil.showToast(context, "物流贴打印的数量不能小于0哦");
                        return;
                    }
                    logisticsPrintModle.printNums--;
                    et_nums.setText("" + logisticsPrintModle.printNums);
                }
            }
        });

        et_nums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed counts go straight into the job bean, so the print helpers later read
                // whatever the field last held, including values typed by hand that the buttons
                // would not allow.
                if(billsType==2){
                    billsPrintBean.printNums = MyIntegerUtils.parseInt(s.toString());
                }else{
                    logisticsPrintModle.printNums = MyIntegerUtils.parseInt(s.toString());
                }
            }
        });

        TextView tv_printSelect = (TextView) view.findViewById(R.id.tv_printSelect);
        TextView tv_GuiGeSelect = (TextView) view.findViewById(R.id.tv_GuiGeSelect);

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_calcle = (TextView) view.findViewById(R.id.tv_calcle);
        ck_isFirst = (CheckBox) view.findViewById(R.id.ck_isFirst);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored mode decides the transport each time OK is pressed. In Wi-Fi mode the
                // saved printer list is decoded from JSON, and a selected entry supplies its ip
                // and port to printerBean.
                if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")) {
                    List<WifiPrintModle> list = null;
                    if (!"".equals(sp.getString("WIFILIST"))) {
                        list = new Gson().fromJson(sp.getString("WIFILIST"), new TypeToken<List<WifiPrintModle>>() {
                        }.getType());
                    }
                    switch (billsType) {
                        case 0:
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isSelect) {
                                        if (printerBean == null) {
                                            printerBean = new PrinterBean();
                                        }
                                        printerBean.ip = list.get(i).ip;
                                        printerBean.port = list.get(i).port;
                                        // Each checked box prints the label built from infoModles
                                        // at the same index, using the 8 by 6 size. users.size()
                                        // is passed to the helper as the total count.
                                        for (int k = 0; k < users.size(); k++) {
                                            if (users.get(k).isCheck) {
                                                if (printType == -1) {
                                                    bluetoothPrintUtil.printBills(billBluetoothBean.printId, mGpService, null, false);
                                                } else {
                                                    bluetoothPrintUtil.sendLabel(users.size(),printerBean, infoModles.get(k), 8,6, 0, ck_isFirst.isChecked());
                                                }
                                            }
                                        }
                                        // Returning after the first selected printer skips the
                                        // warning toast below, which is reached only when no entry
                                        // is selected.
                                        return;
                                    }
                                }
                            }
                            ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦!");
                            break;

                        case 1:
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isSelect) {
                                        if (printerBean == null) {
                                            printerBean = new PrinterBean();
                                        }
                                        printerBean.ip = list.get(i).ip;
                                        printerBean.port = list.get(i).port;
                                        // printType -1 prints the document layout. Otherwise, the
                                        // 6*4*1 style chosen in the style screen switches part
                                        // labels to the alternate layout, and any other style, or
                                        // none, uses the default part layout.
                                        if (printType == -1) {
                                            bluetoothPrintUtil.printBills(billBluetoothBean.printId, mGpService, null, false);
                                        } else if (printerStyleBean != null && StringUtil.isSame(printerStyleBean.name, "6*4*1")) {
                                            //6*4*1打印标签样式
                                            new WifiPrintStyleUtil(context).printCodeYD(selectedData, printerBean, ck_isFirst.isChecked());
                                        } else {
                                            new WifiPrintStyleUtil(context).printCode(selectedData, printerBean, ck_isFirst.isChecked());
                                        }
                                        return;
                                    }
                                }
                            }
                            ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦 !");
                            break;

                        case 2:
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isSelect) {
                                        if (printerBean == null) {
                                            printerBean = new PrinterBean();
                                        }
                                        printerBean.ip = list.get(i).ip;
                                        printerBean.port = list.get(i).port;
                                        // A billsPrintBean.printType of 1 selects the document
                                        // layout; any other value selects the logistics document
                                        // layout. This case does not return, so the loop continues
                                        // through every selected entry and prints to each in turn.
                                        if (billsPrintBean.printType == 1) {
                                            new WifiPrintStyleUtil(context).printDocno(printerBean, billsPrintBean, ck_isFirst.isChecked());
                                        } else {
                                            new WifiPrintStyleUtil(context).printDocnoLogistics(printerBean, billsPrintBean, ck_isFirst.isChecked());
                                        }

                                    }
                                }
                            }
                            break;

                        case 4:
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isSelect) {
                                        if (printerBean == null) {
                                            printerBean = new PrinterBean();
                                        }
                                        printerBean.ip = list.get(i).ip;
                                        printerBean.port = list.get(i).port;
                                        bluetoothPrintUtil.sendLabelLogisitcs_10_8(printerBean, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
                                        return;
                                    }
                                }
                            }
                            ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦!");
                            break;
                    }

                } else {//选择的是蓝牙打印机的操作
                    switch (billsType) {
                        case 0:
                            // In Bluetooth mode all four job types take the same route: Bluetooth
                            // must be on and a label printer must be saved, and then
                            // printLabelClicked picks or opens the port. The job type is only
                            // looked at later, in sendMessage.
                            if (blueIsOpen()) {
                                // Without a saved label printer, the dialog is refreshed so the
                                // user can pick one from it.
                                if (barcodeBluetoothBean == null || StringUtil.isEmpty(barcodeBluetoothBean.address)) {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                } else {
                                    ((BaseActivity) context).showLoadDialog();
                                    printLabelClicked();
                                }
                            }
                            break;
                        case 1:
                            if (blueIsOpen()) {
                                if (barcodeBluetoothBean == null || StringUtil.isEmpty(barcodeBluetoothBean.address)) {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                } else {
                                    ((BaseActivity) context).showLoadDialog();
                                    printLabelClicked();
                                }
                            }
                            break;

                        case 2:
                            if (blueIsOpen()) {
                                if (barcodeBluetoothBean == null || StringUtil.isEmpty(barcodeBluetoothBean.address)) {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                } else {
                                    ((BaseActivity) context).showLoadDialog();
                                    printLabelClicked();
                                }
                            }
                            break;

                        case 4:
                            if (blueIsOpen()) {
                                if (barcodeBluetoothBean == null || StringUtil.isEmpty(barcodeBluetoothBean.address)) {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                } else {
                                    ((BaseActivity) context).showLoadDialog();
                                    printLabelClicked();
                                }
                            }
                            break;
                    }
                }

            }
        });
        tv_calcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
        tv_printSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrintDeviceActivity.class);
                // Picks the lowest port id from 0 to 3 that neither saved printer uses and passes
                // it to the picker; for example, with the document printer on 0 and the label
                // printer on 1, the picker gets 2. The && pairs bind before ||, so a match on
                // either printer skips that id.
                for (int i = 0; i <= 3; i++) {
                    if (billBluetoothBean != null && i == billBluetoothBean.printId || barcodeBluetoothBean != null && i == barcodeBluetoothBean.printId) {
                        continue;
                    } else {
                        intent.putExtra("PRINT_TYPE_KEY", i);
                        break;
                    }
                }
                // TYPE_KEY 1 is added for label jobs only. The picker's result comes back through
                // the activity under request code 100.
                if (printType != -1) {
                    intent.putExtra("TYPE_KEY", 1);
                }
                ((BaseActivity) context).startActivityForResult(intent, 100);
                // Makes onResume reload the saved printers once the picker returns.
                isNeedUpdate = true;
            }
        });

        tv_GuiGeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintStyleActivity.class);
                // Passes the job type so that the style screen can offer matching styles. Its
                // result comes back under request code 111 and is handed in through
                // onActivityResult.
                intent.putExtra(BILLSTYPE, billsType);
                ((Activity) context).startActivityForResult(intent, 111);
            }
        });

    }

    /**
     * Builds the dialog if needed, then refreshes its summary, printer name and style for the
     * current job. It runs both when the dialog opens and when the style changes while it is open.
     */
    void showBarcodeAllDialog() {
        if (dialogHandle == null) {
            dialogHandle = new Dialog(context, R.style.Theme_Transparent);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_u_print, null);
            dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogHandle.setContentView(view);
            lisnerItemStart(view, dialogHandle);
        }
        if (billsType == 0) {
            int numbers = 0;
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).isCheck) {
                    numbers++;
                }
            }
            tv_message.setText(numbers + "项 共印" + numbers + "张");
        } else if (billsType == 1) {
            int numbers = 0;
            // The item count is the size of the whole list, and the sheet count sums each
            // product's printNumber. For example, three products with 2, 1 and 1 copies show "3项
            // 共印4张".
            for (int i = 0; i < selectedData.size(); i++) {
                numbers += selectedData.get(i).printNumber;
            }
            tv_message.setText(selectedData.size() + "项 共印" + numbers + "张");
        }
        if (sp == null)
            sp = new SharedPreferencesHelper(context);
        if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")) {
            List<WifiPrintModle> list = null;
            if (!"".equals(sp.getString("WIFILIST"))) {
                list = new Gson().fromJson(sp.getString("WIFILIST"), new TypeToken<List<WifiPrintModle>>() {
                }.getType());
            }
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.get(i).isSelect) {
                    tv_printName.setText("wifi:" + list.get(i).name);
                }
            }
        } else {
            tv_printName.setText("蓝牙:" + (barcodeBluetoothBean != null ? StringUtil.parseEmpty(barcodeBluetoothBean.name) : ""));
        }
        // A chosen style is shown only for part labels; every other job type shows its fixed size.
        if (printerStyleBean != null && billsType == 1) {
            tv_printGuiGe.setText(printerStyleBean.name);
        } else {
            switch (billsType) {
                case 0:
                    tv_printGuiGe.setText("8*6*1");
                    break;
                case 1:
                    tv_printGuiGe.setText("5*3*2");
                    break;
                case 2:
                    tv_printGuiGe.setText("8");
                    break;
                case 4:
                    tv_printGuiGe.setText("10*8");
                    break;
            }
        }
        // The checkbox reset, visibility switch and count seeding apply only when the dialog goes
        // from hidden to shown, not when it is refreshed while open.
        if (dialogHandle != null && !dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
            dialogHandle.show();
            // Clearing the checkbox means its option stays off unless the user ticks it for this
            // particular print.
            if (ck_isFirst != null) {
                ck_isFirst.setChecked(false);
            }

            if (billsType == 2 || billsType == 4) {
                lr_all.setVisibility(View.VISIBLE);
                tv_message.setVisibility(View.GONE);
                // The handlers were bound when the dialog was first built, and the field may still
                // show an earlier job's count, so the value is taken from the current job's bean.
                EditText et_nums = (EditText) dialogHandle.findViewById(R.id.et_nums);
                et_nums.setText("" + (billsType == 2 ? billsPrintBean.printNums : logisticsPrintModle.printNums));
            } else {
                lr_all.setVisibility(View.GONE);
                tv_message.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the actual content once the status reply says the printer is ready. It uses the job
     * type set by the last setPrint call, the command type saved in sendPrint, and the label
     * printer's port id.
     */
    public void sendMessage() {
        if (billsType == 0) {
            for (int k = 0; k < users.size(); k++) {
                if (users.get(k).isCheck) {
                    if (printType == -1) {
                        bluetoothPrintUtil.printBills(billBluetoothBean.printId, mGpService, null, false);
                    } else {
                        bluetoothPrintUtil.sendLabel(users.size(), barcodeBluetoothBean.printId, mGpService, infoModles.get(k), 8, 6, 0, ck_isFirst.isChecked());
                    }
                }
            }
        } else if (billsType == 1) {
            new WifiPrintStyleUtil(context).printCode(barcodeBluetoothBean.printId, mGpService, selectedData, ck_isFirst.isChecked());
        } else if (billsType == 2) {
            // With command type 1, a document prints in either layout. With command type 0, a
            // document is sent only when its printType is not 1. Any other command type shows an
            // error toast.
            if (mGpServiceType == 1) {//选择的是标签模式打印
                if (billsPrintBean.printType == 1) {
                    bluetoothPrintUtil.printBills(barcodeBluetoothBean.printId, mGpService, billsPrintBean, ck_isFirst.isChecked());
                } else {
                    bluetoothPrintUtil.printBillsLosistics(barcodeBluetoothBean.printId, mGpService, billsPrintBean, ck_isFirst.isChecked());
                }
            } else if (mGpServiceType == 0) {
                if (billsPrintBean.printType != 1) {
                    bluetoothPrintUtil.printBillsLosisticsESC(barcodeBluetoothBean.printId, mGpService, billsPrintBean, ck_isFirst.isChecked());
                }
            } else {
                ToastUtil.showToast(context, "打印机模式有误！");
            }

        } else if (billsType == 4) {
            bluetoothPrintUtil.sendLabelLogisitcs_10_8(barcodeBluetoothBean.printId, mGpService, logisticsPrintModle, 10, 8, 0, ck_isFirst.isChecked());
        }
    }

    /**
     * Stores the box labels and their selection state, then opens the dialog for a box-label job
     * (billsType 0). If no box is checked, it only shows a toast.
     */
    public void setPrintXB(ArrayList<PrintInfoModle> infoModles1, List<DaBaoPrintActivity.User> users1) {
        this.infoModles = infoModles1;

        this.users = users1;
        printType = 0;
        billsType = 0;
        int num = 0;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).isCheck) {
                num++;
            }
        }
        if (num == 0) {
            ToastUtil.showToast(context, "请先选择箱包！");
            return;
        }
        showBarcodeAllDialog();

    }

    /**
     * Opens the dialog for a part-label job (billsType 1) once at least one product is marked
     * selected. The stored list still holds every product, and the dialog's summary counts all of
     * them.
     */
    public void setPrintProd(ArrayList<Produce> selectedData) {

        this.selectedData = selectedData;
        printType = 0;
        billsType = 1;
        int num = 0;
        for (int i = 0; i < selectedData.size(); i++) {
            if (selectedData.get(i).isSelected) {
                num++;
            }
        }
        if (num == 0) {
            ToastUtil.showToast(context, "请先选择配件！");
            return;
        }
        showBarcodeAllDialog();
    }

    /**
     * Document and logistics jobs also replace the stored context, so the dialog and its toasts
     * use the calling screen. The copy count shown comes from the bean's printNums.
     */
    public void setPrintDocno(BillsPrintBean billsPrintBean, Context context) {
        this.context = context;
        this.billsPrintBean = billsPrintBean;
        printType = 0;
        billsType = 2;
        showBarcodeAllDialog();
    }

    public void setPrintLogistics(LogisticsPrintModle logisticsPrintModle, Context context) {
        this.context = context;
        this.logisticsPrintModle = logisticsPrintModle;
        printType = 0;
        billsType = 4;
        showBarcodeAllDialog();
    }


    /**
     * Returns true only when the device has an adapter and it is switched on. When Bluetooth is
     * off, a warning dialog is shown and false is returned at once, so the user must press OK
     * again after turning Bluetooth on.
     */
    public boolean blueIsOpen() {
        if (mBluetoothAdapter == null) {
            ToastUtil.showToast(context, "不支持蓝牙的设备");
            return false;
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                // The button set through setCancelText carries the confirm label, and its listener
                // is the one that requests turning Bluetooth on; the other button only closes the
                // dialog.
                dialog.setTitleText("蓝牙未开启，确定开启蓝牙进行配对吗？").
                        setCancelText("确定").
                        setConfirmText("取消").
                        showCancelButton(true).
                        setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                getBluetoothDevice();
                                sDialog.dismiss();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                }).show();

            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Asks the system to turn Bluetooth on, with request code 0. The outcome is delivered to the
     * activity, not to this class.
     */
    public void getBluetoothDevice() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((BaseActivity) context).startActivityForResult(enableBtIntent, 0);
    }

    /**
     * Shows a drop-down menu under the given view that opens either the printer picker or the
     * style screen for the given job type. The two Bluetooth entries are hidden but still get
     * handlers.
     */
    public void showPop(View view, final int billsType) {
        this.billsType = billsType;
        View ppwView = LayoutInflater.from(context).inflate(R.layout.ppw_add_produce, null);
        // The width is half the screen width and -2 is the wrap-content height. The final true
        // makes the popup focusable.
        final PopupWindow ppw = new PopupWindow(ppwView, CommonUtil.getScreenWidth(context.getApplicationContext()) / 2, -2, true);
        TextView tv_chain_get = (TextView) ppwView.findViewById(R.id.tv_chain_get);
        TextView tv_shougong_add = (TextView) ppwView.findViewById(R.id.tv_shougong_add);
        tv_chain_get.setText("打印机设置");
        tv_shougong_add.setText("打印样式设置");

        ppw.setTouchable(true); // 设置popupwindow可点击
        // The popup gets a background drawable alongside outside-touchable, so that a touch
        // outside it can close it.
        ppw.setBackgroundDrawable(new BitmapDrawable());
        ppw.setOutsideTouchable(true); // 设置popupwindow外部可点击
        ppw.showAsDropDown(view);
        tv_chain_get.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrintDeviceActivity.class);
                for (int i = 0; i <= 3; i++) {
                    if (billBluetoothBean != null && i == billBluetoothBean.printId || barcodeBluetoothBean != null && i == barcodeBluetoothBean.printId) {
                        continue;
                    } else {
                        intent.putExtra("PRINT_TYPE_KEY", i);
                        break;
                    }
                }
                intent.putExtra("TYPE_KEY", 1);
                ((BaseActivity) context).startActivityForResult(intent, 100);
                ppw.dismiss();
                isNeedUpdate = true;
            }
        });
        tv_shougong_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, PrintStyleActivity.class);
                // The outer billsType is read at click time, so it holds the value set by this
                // method unless another job has changed it since.
                intent.putExtra(BILLSTYPE, BillsAndWifiPrintConnUtils.this.billsType);
                ((Activity) context).startActivityForResult(intent, 111);
                ppw.dismiss();
            }
        });
        ppwView.findViewById(R.id.tv_bluetooth_setting).setVisibility(View.GONE);
        ppwView.findViewById(R.id.tv_bluetooth_setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrintDeviceActivity.class);
                for (int i = 0; i <= 3; i++) {
                    if (billBluetoothBean != null && i == billBluetoothBean.printId || barcodeBluetoothBean != null && i == barcodeBluetoothBean.printId) {
                        continue;
                    } else {
                        intent.putExtra("PRINT_TYPE_KEY", i);
                        break;
                    }
                }

                context.startActivity(intent);
                ppw.dismiss();
                isNeedUpdate = true;
            }
        });
        ppwView.findViewById(R.id.tv_bluetooth_style).setVisibility(View.GONE);
        ppwView.findViewById(R.id.tv_bluetooth_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, PrintStyleActivity.class);
                context.startActivity(intent);
                ppw.dismiss();
            }
        });

    }

    /**
     * Converts a list of source records into products with one copy each, then opens the Wi-Fi
     * print screen with them. type picks the record class: 1 and 2 are purchase details (only type
     * 1 copies the quantity), 3 and 4 are two inventory models, and 5 is an inventory query row.
     * The object must be a list of that class, or the cast fails.
     */
    public void setAllModleToProdModel(Context context, Object object, int type) {
        this.context = context;
        ArrayList<Produce> dataProdce = new ArrayList<>();
        Produce produce = null;
        List<Object> dataList = (List<Object>) object;
        // A null or empty list shows a toast and opens nothing.
        if (dataList == null || dataList.size() == 0) {
            ToastUtil.showToast(context, "没有任何打印数据");
            return;
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                if (type == 1) {
                    DtPurPurchaseDetials dtPurPurchaseDetials = (DtPurPurchaseDetials) dataList.get(i);
                    produce = new Produce();
                    produce.printNumber = 1;
                    produce.code = StringUtil.parseEmpty(dtPurPurchaseDetials.prodCode);
                    produce.storename = StringUtil.parseEmpty(dtPurPurchaseDetials.storeName);
                    produce.name = StringUtil.parseEmpty(dtPurPurchaseDetials.prodName);
                    produce.fqty = StringUtil.parseEmpty(dtPurPurchaseDetials.qty);
                    produce.fitcarname = StringUtil.parseEmpty(dtPurPurchaseDetials.fitcarname);
                    produce.addressname = StringUtil.parseEmpty(dtPurPurchaseDetials.prodArea);
                    produce.drawingno = StringUtil.parseEmpty(dtPurPurchaseDetials.drowingNo);
                    produce.spec = StringUtil.parseEmpty(dtPurPurchaseDetials.spec);
                    produce.defaultimage = StringUtil.parseEmpty(dtPurPurchaseDetials.defaultimage);
                } else if (type == 2) {
                    DtPurPurchaseDetials dtPurPurchaseDetials = (DtPurPurchaseDetials) dataList.get(i);
                    produce = new Produce();
                    produce.printNumber = 1;
                    produce.code = StringUtil.parseEmpty(dtPurPurchaseDetials.prodCode);
                    produce.storename = StringUtil.parseEmpty(dtPurPurchaseDetials.storeName);
                    produce.name = StringUtil.parseEmpty(dtPurPurchaseDetials.prodName);
                    produce.fitcarname = StringUtil.parseEmpty(dtPurPurchaseDetials.fitcarname);
                    produce.addressname = StringUtil.parseEmpty(dtPurPurchaseDetials.prodArea);
                    produce.drawingno = StringUtil.parseEmpty(dtPurPurchaseDetials.drowingNo);
                    produce.spec = StringUtil.parseEmpty(dtPurPurchaseDetials.spec);
                    produce.defaultimage = StringUtil.parseEmpty(dtPurPurchaseDetials.defaultimage);
                } else if (type == 3) {
                    NewPanAllModle modleAll = (NewPanAllModle) dataList.get(i);
                    produce = new Produce();
                    produce.printNumber = 1;
                    produce.code = StringUtil.parseEmpty(modleAll.prodcode);
                    produce.storename = StringUtil.parseEmpty(modleAll.whname);
                    produce.name = StringUtil.parseEmpty(modleAll.prodname);
                    produce.fitcarname = StringUtil.parseEmpty(modleAll.fitcar);
                    produce.addressname = StringUtil.parseEmpty(modleAll.prodarea);
                    produce.drawingno = StringUtil.parseEmpty(modleAll.drowingno);
                    produce.spec = StringUtil.parseEmpty(modleAll.spec);
                    produce.defaultimage = StringUtil.parseEmpty(modleAll.defaultimage);
                } else if (type == 4) {
                    MyNewPanAllModle modleAll = (MyNewPanAllModle) dataList.get(i);
                    produce = new Produce();
                    produce.printNumber = 1;
                    produce.code = StringUtil.parseEmpty(modleAll.peiCode);
                    produce.storename = StringUtil.parseEmpty(modleAll.cangName);
                    produce.name = StringUtil.parseEmpty(modleAll.peiName);
                    produce.fitcarname = StringUtil.parseEmpty(modleAll.cheXing);
                    produce.addressname = StringUtil.parseEmpty(modleAll.adress);
                    produce.drawingno = StringUtil.parseEmpty(modleAll.tuHao);
                    produce.spec = StringUtil.parseEmpty(modleAll.guiGe);
                    produce.defaultimage = StringUtil.parseEmpty(modleAll.my_img);
                } else if (type == 5) {
                    InventoryQueryTempModle modleAll = (InventoryQueryTempModle) dataList.get(i);
                    produce = new Produce();
                    produce.printNumber = 1;
                    produce.code = StringUtil.parseEmpty(modleAll.code);
                    produce.storename = StringUtil.parseEmpty(modleAll.whname);
                    produce.name = StringUtil.parseEmpty(modleAll.name);
                    produce.fitcarname = StringUtil.parseEmpty(modleAll.fitcarname);
                    produce.addressname = StringUtil.parseEmpty(modleAll.addressname);
                    produce.drawingno = StringUtil.parseEmpty(modleAll.drawingno);
                    produce.spec = StringUtil.parseEmpty(modleAll.spec);
                    produce.defaultimage = StringUtil.parseEmpty(modleAll.defaultimage);
                }
                dataProdce.add(produce);
            }
            // The products travel as the data extra, and TYPE_PRINT marks them as product labels
            // for the print screen.
            Intent intent = new Intent(context, WifiPrintsActivity.class);
            intent.putExtra("data", dataProdce);
            intent.putExtra("TYPE_PRINT", "TYPE_PROD");
            context.startActivity(intent);
        }
    }

    //设置打印样式，弹窗显示时刷新
    public void onActivityResult(PrinterStyleBean printerStyleBean) {
        // The style is kept even when the dialog is closed, so it applies to the next part-label
        // job. The dialog is refreshed only while it is showing.
        this.printerStyleBean = printerStyleBean;
        if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
            showBarcodeAllDialog();
        }
    }
}
