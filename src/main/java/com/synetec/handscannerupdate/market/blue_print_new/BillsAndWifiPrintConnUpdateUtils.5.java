package com.synetec.handscannerupdate.market.blue_print_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.xml_parse.PullParse;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.PrintStyleActivity;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.PackageInfoDataModle;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.synetec.handscannerupdate.mymodle.PrintStyleModle;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BillsAndWifiPrintConnUpdateUtils {
    Context context;
    PrintStyleModle printStyleModle;
    List<DaBaoPrintActivity.User> users = new ArrayList<>();
    int billsType;
    ArrayList<PrintInfoModle> infoModles;
    List<PackageInfoDataModle> packageInfoDatas;
    BillsPrintBean billsPrintBean;
    ArrayList<Produce> selectedData;
    int tag;

    public void setPrintXB(ArrayList<PrintInfoModle> infoModles, List<DaBaoPrintActivity.User> users, boolean isShowDialog) {
        // The fields are replaced before the selection is checked. A rejected call still
        // overwrites the previous data and sets billsType to 0.
        this.infoModles = infoModles;
        this.users = users;
        billsType = 0;
        int count = 0;
        for (int i = 0; i < this.users.size(); i++) {
            if (this.users.get(i).isCheck) {
                count++;
            }
        }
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

    public void setPrintXBInfo(List<PackageInfoDataModle> packageInfoDatas, boolean isShowDialog) {
        this.packageInfoDatas = packageInfoDatas;
        billsType = 3;

        if (isShowDialog) {
            showBarcodeAllDialog();
        } else {
            isClientWifiOrBills();
        }
    }

    public void setPrintProd(ArrayList<Produce> selectedData, boolean isShowDialog) {
        int count = 0;
        this.selectedData = selectedData;
        billsType = 1;
        // Printing is refused unless at least one item is selected.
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

    public void setPrintDocno(BillsPrintBean billsPrintBean, Context context) {
        this.context = context;
        this.billsPrintBean = billsPrintBean;
        billsType = 2;
        //打印订单
        showBarcodeAllDialog();
    }

    public void showPop(View V, int billsType) {
        // billsType is overwritten here, so the style screen receives the caller's value rather
        // than the one set by the last print call.
        this.billsType = billsType;
        View view = LayoutInflater.from(context).inflate(R.layout.ppw_add_produce, null);
        final PopupWindow popupWindow = new PopupWindow(view, CommonUtil.getScreenWidth(context.getApplicationContext()) / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_wifi_setting = (TextView) view.findViewById(R.id.tv_chain_get);
        TextView tv_wifi_style = (TextView) view.findViewById(R.id.tv_shougong_add);
        tv_wifi_setting.setText("打印机设置");
        tv_wifi_style.setText("打印样式设置");
        popupWindow.setTouchable(true);
        // A background drawable is set so that outside-touch dismissal takes effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(V);
        tv_wifi_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintDeviceUpdateActivity.class);
                intent.putExtra("TYPE_KEY", 1);
                ((BaseActivity) context).startActivityForResult(intent, 100);
                popupWindow.dismiss();
            }
        });
        tv_wifi_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintStyleActivity.class);
                intent.putExtra("billsType", BillsAndWifiPrintConnUpdateUtils.this.billsType);
                String module_flag = "";
                // This maps tag to the style module: 1→"1", 2→"4", 3→"9", 5→"10", 6→"11". Any
                // other tag, including the default 0, gives an empty flag.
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
        // The Bluetooth entries are hidden, so their listeners only fire if the views are made
        // visible.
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
        // This is one of the two methods that set context. The other setters show toasts with
        // context, so one of these must run first.
        this.context = context;
        // tag is assigned only here. It also picks module_flag in showPop, so a popup opened
        // before this call sends an empty flag.
        this.tag = tag;
        // Only inventory labels (tags 5 and 6) are requested here. Every other tag shows a toast,
        // and no request is sent.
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
        ByteArrayInputStream inXml = null;
        try {
            // UTF-8 is a charset every JVM must support, so the catch is not expected to run.
            inXml = new ByteArrayInputStream(printStyleModle.xmlData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return PullParse.getInstance().xmlParse(inXml);
    }

    private void printActionGetPrintDataSource(String module_flag, String mid, String docno) {
        ((BaseActivity) context).showLoadDialog();
        // rentid comes from the logged-in user of the BaseActivity context. Only docno is sent.
        Paramats paramats = new Paramats("BoxCodeAction.GetBoxCode", ((BaseActivity) context).mUser.rentid);
        paramats.setParameter("docno", docno);
        new ApiCaller2(new PrintStyleActionGetStyles(context)).entrace(Constant.getErpUrl(context), paramats, context, false);
    }

    private void printActionGetBarCodePrintDataSource(String prodId, String docno, int tag, String whid) {
        ((BaseActivity) context).showLoadDialog();
        Paramats paramats = new Paramats("PrintAction.GetBarCodePrintDataSource", ((BaseActivity) context).mUser.rentid);
        // Tags 1 to 3 send the id and docno with empty pids. Tags 5 and 6 both send type KC with
        // whid, and pass the id as pids. Any other tag sends no type.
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
        new ApiCaller2(new PrintActionGetBarCodePrintDataSource(context)).entrace(Constant.getErpUrl(context), paramats, context, false);
    }

}
