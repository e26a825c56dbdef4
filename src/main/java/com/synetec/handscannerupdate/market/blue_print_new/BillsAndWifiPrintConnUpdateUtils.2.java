package com.synetec.handscannerupdate.market.blue_print_new;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrintStyleUtil;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.PCSelectActivity;
import com.synetec.handscannerupdate.market.PackageRemoteStyleActivity;
import com.synetec.handscannerupdate.market.PrintStyleActivity;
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
 * Runs the print dialog for the bill type in billsType. Depending on stored preferences, it sends
 * to a PC host, to WiFi printers or to a Bluetooth printer. context, sp, billsType and the print
 * models are only read here, so they must hold values before lisnerItemStart runs.
 */
public class BillsAndWifiPrintConnUpdateUtils {
    Context context;
    int tag;
    Dialog dialogHandle;
    CheckBox ck_isFirst;
    int billsType;
    /**
     * Index-aligned with infoModles when labels are printed for type 0.
     */
    List<DaBaoPrintActivity.User> users = new ArrayList<DaBaoPrintActivity.User>();
    SharedPreferencesHelper sp = null;
    private BluetoothPrintStyleUpdateUtil bluetoothPrintUtil;
    /**
     * Static, so the value is shared by every instance. Each Bluetooth print click sets it to true
     * before sending.
     */
    public static boolean isDocno;
    BillsAndWifiPrintModel billsAndWifiPrintModel;
    BillsPrintBean billsPrintBean;
    ArrayList<PrintInfoModle> infoModles;
    LogisticsPrintModle logisticsPrintModle;
    PrintStyleModle printStyleModle;
    PrinterBean printerBean;
    TextView tv_pcPrintName,tv_printGuiGe_pc,tv_message;
    EditText et_nums_pc;
    LinearLayout lr_all_pc,lr_all,lr_app,lr_pc,lr_printType;
    RadioButton radioButton_pc,radioButton_app;
    TextView tv_printName,tv_printGuiGe;
    /**
     * Finds the dialog's views and wires every button. context must be a BaseActivity, and
     * dialogHandle is the dialog that the buttons dismiss.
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
            // The PC copy count starts at 1 each time the dialog is wired and is not stored.
            et_nums_pc.setText("1");
            lr_app= (LinearLayout) view.findViewById(R.id.lr_app);

        // Only types 2 and 4 get the copy counters and the PC/app choice, and their listeners are
        // attached only in this branch. sp must be set for these types.
        if(billsType!=2&&billsType!=4){
            lr_all.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
        }else{
            // When no route is stored, "PC" is written so the print button's PC check agrees with
            // the PC radio, which is the one selected when nothing is stored.
            if (StringUtil.isEmpty(sp.getString("PRINTPCANDAPP"))) {
              sp.putString("PRINTPCANDAPP","PC");
            }
            // PC printing of a type 2 bill sends billsPrintBean.mid, so without a mid the route
            // choice and PC panel are hidden and only the app panel shows. billsPrintBean must be
            // non-null when billsType is 2. lr_all_pc is only toggled when lr_printType exists in
            // the layout.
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
                // Panel visibility here follows the radio state the layout starts with. The stored
                // route is applied to the buttons afterwards.
                if(radioButton_pc.isChecked()){
                    lr_pc.setVisibility(View.VISIBLE);
                    lr_app.setVisibility(View.GONE);
                }else if(radioButton_app.isChecked()){
                    lr_pc.setVisibility(View.GONE);
                    lr_app.setVisibility(View.VISIBLE);
                }

            }
            // The stored route is applied before the RadioGroup listener is attached, so these
            // setChecked calls do not write PRINTPCANDAPP back. The PC name and style labels are
            // only filled when the route is PC.
            if(StringUtil.isSame(StringUtil.parseEmpty(sp.getString("PRINTPCANDAPP")),"APP")){
                radioButton_pc.setChecked(false);
                radioButton_app.setChecked(true);
            }else{
                radioButton_pc.setChecked(true);
                radioButton_app.setChecked(false);
                // When PRINTPCMACREMARK is empty, the stored MAC is shown instead.
                tv_pcPrintName.setText(StringUtil.isEmpty(sp.getString("PRINTPCMACREMARK")) ?  sp.getString("PRINTPCMAC") :  sp.getString("PRINTPCMACREMARK") );
                // Type 2 reads the DOCNO style name, matching what setPCStyle writes for it.
                tv_printGuiGe_pc.setText(billsType==2 ?   sp.getString("PRINTPCSTYLENAMEDOCNO") :  sp.getString("PRINTPCSTYLENAME"));
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The print button reads the stored route, not the radio buttons, so the
                    // choice is saved on every change.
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
            // setText fires afterTextChanged, which parses the text back into the same printNums.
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
            // printNums is lowered before the check, and the field text is updated only while the
            // result stays above 0. For example, from 2 the field shows 1; from 1, printNums
            // becomes 0 and the toast shows.
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(billsType==2){
                        billsPrintBean.printNums--;
                        if(billsPrintBean.printNums<=0){
                            ToastUtil.showToast(context,"物流清单打印的数量不能小于0哦");
                        }else{
                            et_nums.setText(""+ billsPrintBean.printNums);
                        }
                    }else{
                        logisticsPrintModle.printNums--;
                        if(logisticsPrintModle.printNums<=0){
                            ToastUtil.showToast(context,"物流贴打印的数量不能小于0哦");
                        }else{
                            et_nums.setText(""+ logisticsPrintModle.printNums);
                        }
                    }
                }
            });

            // Typed counts reach the model here. Type 2 writes billsPrintBean; any other type in
            // this branch writes logisticsPrintModle.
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
        // Only type 0 offers tv_in.
        if (billsType==0){
            tv_in.setVisibility(View.VISIBLE);
        }else{
            tv_in.setVisibility(View.GONE);
        }
        ck_isFirst=(CheckBox)view. findViewById(R.id.ck_isFirst);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通过PC主机远程打印
                if((billsPrintBean!=null&&!StringUtil.isEmpty(billsPrintBean.mid)&&billsType==2||billsType==4)&&StringUtil.isSame(sp.getString("PRINTPCANDAPP"),"PC") ){
                    // Nothing is sent until a host has been stored through setPCMac.
                    if(StringUtil.isEmpty(sp.getString("PRINTPCMAC"))){
                        ToastUtil.showmToast(context,"还未选择任何的主机！");
                    return;
                    }
                    if(billsType==2){
                        // The copy count comes from the PC count field, not from
                        // billsPrintBean.printNums. The style id is the DOCNO variant that
                        // setPCStyle saves for type 2.
                        billsAndWifiPrintModel.getPrintActionPrinterForApp(context, sp.getString("PRINTPCMAC"), sp.getString("PRINTPCMACXID"),
                                AppContext.getInstance().getUserBean().logintoken, billsPrintBean!=null?billsPrintBean.mid:"", "W", "",
                                et_nums_pc != null ? et_nums_pc.getText().toString():"1", StringUtil.parseEmpty(sp.getString("PRINTPCSTYLEIDDOCNO")), "3",
                                new BillsAndWifiPrintCallback.ISentPcPrintSucess() {
                                    @Override
                                    public void sucess() {
                                        // The dialog is dismissed only while it is showing and the
                                        // activity is not finishing. A failed request leaves the
                                        // dialog open.
                                        if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                                            dialogHandle.dismiss();
                                        }
                                    }

                                    @Override
                                    public void failue() {

                                    }
                                });
                    }else if(billsType==4){
                        String logisticsId="",deleverytype="",billType="",qrcode="";
                        // MODELID is written by setPCStyle for styles of types other than 2. A
                        // value of "2" sends the logistics mid with "SS", "2" and "4". Anything
                        // else sends the deliverys id with "SD", "82" and an empty qrcode, and
                        // refuses to print when that id is empty.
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
                    // The PC route always ends here, even if the remote request fails, so it never
                    // reaches the WiFi or Bluetooth paths.
                    return;
                }

                List<WifiPrintModle> wifiList = null;
                // "WIFI" selects network printers from the JSON list in WIFILIST; any other value
                // uses the Bluetooth path. An empty WIFILIST leaves wifiList null, which ends in
                // the "no printer" toast for the types that show one. Gson throws on malformed
                // JSON.
                if (StringUtil.isSame(sp.getString("ISWIFIORBILLS"), "WIFI")){
                    Gson gson= new Gson();
                    if(!"".equals( sp.getString("WIFILIST"))){
                        wifiList= gson.fromJson( sp.getString("WIFILIST"),new TypeToken<List<WifiPrintModle>>() {}.getType());
                    }
                        switch (billsType) {
                            case 0:

                                // users and infoModles are read with the same index j, so they
                                // must stay aligned, and infoModles must hold at least as many
                                // entries as users. Only the first printer with isSelect set is
                                // used, then the method returns. Each checked user gets one label,
                                // and users.size() is passed to every send.
                                if (wifiList!=null&&wifiList.size()>0){
                                    for (int i=0;i<wifiList.size();i++){
                                        if(wifiList.get(i).isSelect){
                                            // printerBean is created once and then reused. Its ip
                                            // and port are overwritten from the selected entry on
                                            // every click.
                                            if (printerBean==null){
                                                printerBean=new PrinterBean();
                                            }
                                            printerBean.ip=wifiList.get(i).ip;
                                            printerBean.port=wifiList.get(i).port;
                                            for (int j = 0; j < users.size(); j++) {
                                                if (users.get(j).isCheck) {
                                                    boolean isFirst = ck_isFirst != null ? ck_isFirst.isChecked() : false;
                                                    // The style is stored per user under
                                                    // "PRINTSTYLEMODLEBAGS" plus the user id, so context
                                                    // must be a BaseActivity with mUser set. The width
                                                    // and height passed match the style name; for
                                                    // example "10*8*1(新3)" sends 10 and 8. A name that
                                                    // matches nothing falls back to sendLabel with 8 and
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
                                                    // Set after each label is sent. tv_in sets the same
                                                    // flag without printing.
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
                                if(printStyleModle==null){
                                    ToastUtil.showToast("还未选择任何模板哦！");
                                    return;
                                }

                                // Needs printStyleModle, checked above, and runs before the
                                // printer is looked up. This branch then stores the selected
                                // printer's address and returns.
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
                            // Unlike the other types, every selected printer gets printDocno.
                            // There is no early return, no toast when none is selected, and the
                            // dialog is not dismissed.
                            case 2:       //物流清单
                                if (wifiList!=null&&wifiList.size()>0){
                                    for (int i=0;i<wifiList.size();i++){
                                        if(wifiList.get(i).isSelect){
                                            if (printerBean==null){
                                                printerBean=new PrinterBean();
                                            }
                                            printerBean.ip=wifiList.get(i).ip;
                                            printerBean.port=wifiList.get(i).port;
                                            new WifiPrintStyleUtil(context).printDocno(printerBean,billsPrintBean ,ck_isFirst != null ? ck_isFirst.isChecked() : false);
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
                            // Only the first selected printer is used. The logistics style is
                            // stored per user under "PRINTSTYLEMODLELOGISTICS" plus the user id.
                            // ck_isFirst is read without a null check here, so the layout must
                            // contain it. A style that matches none of the names sends nothing,
                            // yet the dialog is still dismissed.
                            case 4:       //物流
                                if (wifiList!=null&&wifiList.size()>0){
                                    for (int i=0;i<wifiList.size();i++){
                                        if(wifiList.get(i).isSelect){
                                            if (printerBean==null){
                                                printerBean=new PrinterBean();
                                            }
                                            printerBean.ip=wifiList.get(i).ip;
                                            printerBean.port=wifiList.get(i).port;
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
                                                // This style sends one label per copy and passes the
                                                // copy index; for example, printNums 3 sends indexes
                                                // 0, 1 and 2. The other styles receive the model
                                                // once, with printNums inside it.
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
                                                // The size passed is 10 by 8, as in the style name.
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_10QH(printerBean,logisticsPrintModle,10,8,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "TY12*10*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_12_10TY(printerBean,logisticsPrintModle,12,10,0, ck_isFirst.isChecked());
                                            }else if(StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS"+((BaseActivity) context).mUser.userid), "TY10*12*1")) {
                                                bluetoothPrintUtil.sendLabelLogisitcs_10_12TY(printerBean,logisticsPrintModle,10,12,0, ck_isFirst.isChecked());
                                            }
                                        if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                                            dialogHandle.dismiss();
                                        }
                                            return;
                                        }
                                    }
                                }
                                ToastUtil.showToast("还没有添加过任何的打印机或者还未选择任何的打印机哦!");
                                break;
                        }
                    } else {
                        // Every Bluetooth type follows the same steps. It stops if blueIsOpen()
                        // fails and sets the static isDocno. It then sends through the connection
                        // slot at PrintDeviceUpdateActivity.id, or, if that slot is empty, shows a
                        // toast and showBarcodeAllDialog().
                        switch (billsType) {
                            case 0:
                                if (!blueIsOpen()) {
                                    return;
                                }
                                isDocno = true;
                                // A non-null entry at PrintDeviceUpdateActivity.id means a device
                                // connection has been set up for that slot.
                                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null) {
                                    ((BaseActivity) context).showLoadDialog();
                                    sendMessage();
                                } else {
                                    ToastUtil.showToast("还未添加蓝牙打印机设备！");
                                    showBarcodeAllDialog();
                                }
                                break;

                            case 1:
                                if (!blueIsOpen()) {
                                    return;
                                }
                                isDocno = true;
                                // Type 1 also needs a chosen template. isDocno is already true
                                // even when this check stops the print.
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

        tv_calcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });

        tv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().put("isPrintIn", "true");
            }
        });


        tv_printSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity's onActivityResult tells these picks apart by their request
                // codes: 100, 111, 888 and 889.
                Intent intent = new Intent(context, PrintDeviceUpdateActivity.class);
                ((BaseActivity) context).startActivityForResult(intent, 100);
            }
        });
        tv_GuiGeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrintStyleActivity.class);
                intent.putExtra("billsType", billsType);
                String flag="";
                // Maps tag to the module flag the style screen receives: 1 gives "1", 2 gives "4",
                // 3 gives "9", 5 gives "10" and 6 gives "11". Any other tag, including 4, sends an
                // empty flag.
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
        tv_pcSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PCSelectActivity.class);
                ((Activity)context). startActivityForResult(intent, 888);
            }
        });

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
                // Both the count and the step are handled as strings through MyDoubleUtils.
                et_nums_pc.setText(MyDoubleUtils.add(et_nums_pc.getText().toString(),"1"));
            }
        });
        tv_del_pc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(billsType==2){
                    // The PC count is lowered only when the result stays above 0. For example, "2"
                    // becomes "1", but "1" is kept and the toast shows. The two branches differ
                    // only in their message.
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
     * Does nothing until lisnerItemStart has found the PC style label. Type 2 stores the id and
     * name under the DOCNO keys used for bill printing. Other types store the general keys plus
     * MODELID, which picks the logistics request parameters.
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
     * Does nothing until lisnerItemStart has found the PC name label. The label shows the remark
     * when there is one, otherwise the MAC. The MAC and its xid are what the remote print request
     * sends.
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
}
