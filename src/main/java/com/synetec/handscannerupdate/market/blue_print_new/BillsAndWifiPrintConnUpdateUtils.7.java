package com.synetec.handscannerupdate.market.blue_print_new;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.WifiPrintsActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the bill data and context for the print flow, and checks whether Bluetooth is on before
 * printing. The context must be a BaseActivity, because the callbacks and the enable request cast
 * it.
 */
public class BillsAndWifiPrintConnUpdateUtils {
    Context context;
    BluetoothAdapter mBluetoothAdapter;

    int billsType;//4:物流
    LogisticsPrintModle logisticsPrintModle;


    /***设置物流打印数据   */
    public void setPrintLogistics(LogisticsPrintModle logisticsPrintModle, Context context) {
        this.context = context;
        this.logisticsPrintModle = logisticsPrintModle;
        billsType = 4;
        showBarcodeAllDialog();
    }


    /**
     * Returns true only when an adapter exists and is enabled. It returns false when there is no
     * adapter, and also while the prompt is showing, so the caller has to check again after the
     * user responds.
     */
    public boolean blueIsOpen() {
        if (mBluetoothAdapter == null) {
            ToastUtil.showToast(context, "不支持蓝牙的设备");
        } else if (mBluetoothAdapter.isEnabled()) {
            return true;
        } else {
            // The labels are crossed: the cancel-side button reads "确定" and is the one that asks
            // to enable Bluetooth. The confirm-side button reads "取消" and only closes the dialog.
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)

                    .setTitleText("蓝牙未开启，确定开启蓝牙进行配对吗？")

                    .setCancelText("确定")

                    .setConfirmText("取消")

                    .showCancelButton(true)//显示第一个按钮

                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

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
        }
        return false;
    }

    /**
     * The result arrives in the activity's onActivityResult with request code 0.
     */
    public void getBluetoothDevice() {
        // 请求用户开启蓝牙
        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((BaseActivity) context).startActivityForResult(mIntent, 0);
    }

    /***获取商品列表打印数据***/
    private class PrintActionGetBarCodePrintDataSource extends DefaultHttpCallback {

        public PrintActionGetBarCodePrintDataSource(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String jsonData) {
            ((BaseActivity) BillsAndWifiPrintConnUpdateUtils.this.context).dismissLoadDialog();

            // The loop below pairs each parsed Produce with the raw row at the same index.
            // detailList must have at least as many rows as prods, or get(i) throws.
            ReturnValue returnValue = GsonUtil.getPerson(jsonData, ReturnValue.class);
            List<Produce> prods = returnValue.getPersons("table", Produce.class);
            List<Map<String, Object>> detailList = returnValue.getDataTableFieldValue("table");
            for (int i = 0; prods != null && i < prods.size(); i++) {
                Produce prod = prods.get(i);
                Map<String, Object> produceMap = detailList.get(i);
                prod.detailMaps = produceMap;
            }

            // If prods is null, an empty list is still passed, so the print screen opens with no
            // rows.
            ArrayList<Produce> relations = new ArrayList<Produce>();
            if (prods != null) {
                relations.addAll(prods);
            }

            Intent intent = new Intent(BillsAndWifiPrintConnUpdateUtils.this.context, WifiPrintsActivity.class);
            intent.putExtra("data", relations);
            intent.putExtra("TYPE_PRINT", "TYPE_PROD");
            BillsAndWifiPrintConnUpdateUtils.this.context.startActivity(intent);
        }

        /**
         * The loading dialog is closed first on both success and failure. If the reply cannot be
         * parsed or has no Message, the generic server error text is shown.
         */
        @Override
        public void onResponseFailed(String jsonData) {
            ((BaseActivity) BillsAndWifiPrintConnUpdateUtils.this.context).dismissLoadDialog();

            ReturnValue returnValue = GsonUtil.getPerson(jsonData, ReturnValue.class);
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

        public PrintStyleActionGetStyles(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String jsonData) {
            ((BaseActivity) BillsAndWifiPrintConnUpdateUtils.this.context).dismissLoadDialog();


            // Same handling as the product-list callback: rows are paired by index and the print
            // screen opens with TYPE_PROD.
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
            if (returnValue == null || StringUtil.isEmpty(returnValue.Message)) {
                ToastUtil.showToast(BillsAndWifiPrintConnUpdateUtils.this.context,
                        BillsAndWifiPrintConnUpdateUtils.this.context.getString(R.string.server_error));
            } else {
                ToastUtil.showToast(BillsAndWifiPrintConnUpdateUtils.this.context, returnValue.Message);
            }

        }

    }


}
