package com.synetec.handscannerupdate.market.blue_print_new;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.PrintStyleModle;
import com.synetec.handscannerupdate.mymodle.WifiPrintModle;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of one reusable print dialog. The caller sets context, billsType, tag, users,
 * selectedData and billsPrintBean before calling showBarcodeAllDialog. context must be a
 * BaseActivity, because it is cast to one for mUser and isFinishing.
 */
public class BillsAndWifiPrintConnUpdateUtils {
    Context context;
    List<DaBaoPrintActivity.User> users = new ArrayList<>();
    ArrayList<Produce> selectedData;
    int billsType;
    int tag;
    PrintStyleModle printStyleModle;
    /** 提示dialog*/
    Dialog dialogHandle;
    TextView tv_message, tv_printName, tv_printGuiGe, tv_pcPrintName, tv_printGuiGe_pc;
    BillsPrintBean billsPrintBean;
    SharedPreferencesHelper sp = null;
    LinearLayout lr_all, lr_printType, lr_app, lr_pc, lr_all_pc;
    RadioButton radioButton_pc, radioButton_app;
    CheckBox ck_isFirst;

    /**
     * 显示打印dialog*/
    void showBarcodeAllDialog() {

        // Created lazily because the billsType 2 and 4 branches below read preferences before
        // anything else does.
        if (sp == null) {
            sp = new SharedPreferencesHelper(context);
        }
        // The dialog and its view are built only once and then reused on later calls. Only
        // lr_printType is null-checked below; the other views must already be bound when the
        // branches run.
        if (dialogHandle == null) {
            dialogHandle = new Dialog(context, R.style.Theme_Transparent);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_u_print, null);
            dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogHandle.setContentView(view);
            lisnerItemStart(view, dialogHandle);
        }

        // billsType 0 prints one label per checked user, so items and sheets are the same count.
        // For example, 3 of 5 users checked gives "3项 共印3张".
        if (billsType == 0) {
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
            // billsType 1 sums each product's printNumber. For example, two items with printNumber
            // 3 and 4 give "2项 共印7张". An empty list gives "0项 共印0张", while a null selectedData
            // throws here.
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
            // Shows the PC printer's remark when one is saved, otherwise its MAC.
            tv_pcPrintName.setText(StringUtil.isEmpty(sp.getString("PRINTPCMACREMARK")) ? sp.getString("PRINTPCMAC") : sp.getString("PRINTPCMACREMARK"));
            // Inside this branch billsType is always 2, so the DOCNO style key is the one read.
            tv_printGuiGe_pc.setText(billsType == 2 ? sp.getString("PRINTPCSTYLENAMEDOCNO") : sp.getString("PRINTPCSTYLENAME"));
            if (lr_printType != null) {
                // Without a mid, only the app panel is offered and the PC choice is hidden
                // entirely.
                if (StringUtil.isEmpty(billsPrintBean.mid)) {
                    lr_printType.setVisibility(View.GONE);
                    lr_all_pc.setVisibility(View.GONE);
                    lr_pc.setVisibility(View.GONE);
                    lr_app.setVisibility(View.VISIBLE);
                } else {
                    lr_printType.setVisibility(View.VISIBLE);
                    lr_all_pc.setVisibility(View.VISIBLE);
                    // This reads the radios as they stand from the previous show, because the
                    // stored PRINTPCANDAPP value is applied to them only further down.
                    if (radioButton_pc.isChecked()) {
                        lr_pc.setVisibility(View.VISIBLE);
                        lr_app.setVisibility(View.GONE);
                    } else if (radioButton_app.isChecked()) {

                        lr_pc.setVisibility(View.GONE);
                        lr_app.setVisibility(View.VISIBLE);
                    }



                }
                // Only the exact stored value "APP" selects the app radio. Any other value,
                // including an empty one, selects PC and refreshes the PC printer name and spec.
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
            // billsType 3 shows a fixed caption instead of a count.
            tv_message.setText("箱包配件明细");
            //隐藏选择打印 样式
            if (lr_printType != null) {
                lr_printType.setVisibility(View.GONE);
                lr_pc.setVisibility(View.GONE);
            }

        } else if (billsType == 4) {
            tv_pcPrintName.setText(StringUtil.isEmpty(sp.getString("PRINTPCMACREMARK")) ? sp.getString("PRINTPCMAC") : sp.getString("PRINTPCMACREMARK"));
            // Inside this branch billsType is always 4, so PRINTPCSTYLENAME is the one read.
            tv_printGuiGe_pc.setText(billsType == 2 ? sp.getString("PRINTPCSTYLENAMEDOCNO") : sp.getString("PRINTPCSTYLENAME"));
            if (lr_printType != null) {
                lr_printType.setVisibility(View.VISIBLE);
                lr_all_pc.setVisibility(View.VISIBLE);

                // The radios are set from PRINTPCANDAPP before the check below, so the visible
                // panel always matches the stored choice.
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

                // If neither radio is checked, both panels keep their previous visibility.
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
        // In WIFI mode the printer list is parsed from the JSON in WIFILIST, and an empty string
        // skips parsing. If several entries are selected, the last one wins. If none are selected,
        // tv_printName keeps its earlier text.
        if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")) {
            List<WifiPrintModle> wifiPrintModles = null;
            if (!"".equals(sp.getString("WIFILIST"))) {
                wifiPrintModles = new Gson().fromJson(sp.getString("WIFILIST"), new TypeToken<List<WifiPrintModle>>() {
                }.getType());
            }
            for (int i = 0; wifiPrintModles != null && i < wifiPrintModles.size(); i++) {
                if (wifiPrintModles.get(i).isSelect) {
                    tv_printName.setText("wifi:" + wifiPrintModles.get(i).name);
                }
            }
        } else {
            // In every mode other than WIFI, the Bluetooth device name is read from a static field
            // on PrintDeviceUpdateActivity.
            tv_printName.setText("蓝牙:" + StringUtil.parseEmpty(PrintDeviceUpdateActivity.buleName));
        }


        // For billsType 1, tag picks the style key suffix: 1→"1", 2→"4", 3→"9", 5→"10", 6→"11".
        // Any other tag, 4 included, leaves the suffix empty, so the key becomes "PRINTSTYLEMODLE"
        // plus the userid. For example, tag 2 with userid "u7" reads "PRINTSTYLEMODLE4u7".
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

            printStyleModle =  gson.fromJson(
                    (sp
                            .getString("PRINTSTYLEMODLE" +printstyletype+ ((BaseActivity) context).mUser.userid)),
                    new TypeToken<PrintStyleModle>() {
                    }.getType());

            // When no style JSON is saved under that key, printStyleModle is null and the spec
            // text is cleared.
            tv_printGuiGe.setText(printStyleModle != null ? printStyleModle.name : "");


        } else if (billsType == 0) {
//		按当前用户保存的规格 PRINTSTYLEMODLEBAGS 显示
            if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLEBAGS" + ((BaseActivity) context).mUser.userid), "8*5*1(动)")) {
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

            // billsType 2 and 3 always show the fixed spec "8" and do not read a saved style.
            tv_printGuiGe.setText("8");
        } else if (billsType == 3) {
            tv_printGuiGe.setText("8");
        } else if (billsType == 4) {
            // Unlike the billsType 0 chain, this one has no else. An unmatched or missing
            // logistics style leaves tv_printGuiGe with whatever text it had from the previous
            // show.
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


        // The dialog is shown only when it is not already on screen and the activity is not
        // finishing. Showing a dialog for a finishing activity can throw a BadTokenException.
        // Because the dialog is reused, the texts set above are refreshed even when it is already
        // showing. The checkbox reset and the visibility toggles below run only when the dialog is
        // actually shown.
        if (dialogHandle != null && !dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
            dialogHandle.show();
            if (ck_isFirst != null) {
                // Each time the dialog is shown, the checkbox starts unchecked.
                ck_isFirst.setChecked(false);
            }

            // billsType 2 and 4 show the full printer panel instead of the count message. For the
            // other types, tv_message carries the text set above.
            if (billsType == 2 || billsType == 4) {
                lr_all.setVisibility(View.VISIBLE);
                tv_message.setVisibility(View.GONE);
            } else {
                lr_all.setVisibility(View.GONE);

                tv_message.setVisibility(View.VISIBLE);
            }
        }
    }
}
