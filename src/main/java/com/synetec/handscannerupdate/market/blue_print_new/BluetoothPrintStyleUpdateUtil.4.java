package com.synetec.handscannerupdate.market.blue_print_new;

import com.gprinter.aidl.GpService;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.PackageInfoDataModle;
import com.tools.command.EscCommand;
import com.tools.command.LabelCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BluetoothPrintStyleUpdateUtil {
    boolean isFirst;

    public void printBillsLosistics(int id, GpService mGpService, BillsPrintBean mData, boolean isFirst) {
        this.isFirst = isFirst;
        ArrayList<String> shopRemarkss = new ArrayList<>();
        shopRemarkss.add("");
        shopRemarkss.add(mData.sendCompany);
        shopRemarkss.add(mData.logisticsname);
        if (!StringUtil.isEmpty(mData.logisticsnameTel)) {
            shopRemarkss.add(mData.logisticsnameTel);
        }
        if (!StringUtil.isEmpty(mData.logisticsnameAdress)) {
            ArrayList<String> contextL = getShopRemarksOther(mData.logisticsnameAdress, 46);
            shopRemarkss.addAll(contextL);
        }
        shopRemarkss.add(mData.allCusAndQty);
        shopRemarkss.add(mData.allCusAndMoney);
        shopRemarkss.add("");
        shopRemarkss.add("=================================================");
        ArrayList<String> shopRemarkss2 = new ArrayList<>();
        shopRemarkss2.add(mData.sendName);
        shopRemarkss2.add(mData.senddate);


        LabelCommand tsc = new LabelCommand();
        tsc.addSize(72, (int) ((200 + 24 * 7 + shopRemarkss.size() * 24 * 2 + mData.listDocons.size() * 24 * 6 * 2 + shopRemarkss2.size() * 24 * 2) / 8)); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(5, 30);// 设置原点坐标
        if(this.isFirst) {
            tsc.addHome();
            this.isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);
        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);

        for (int j = 0; j < shopRemarkss.size(); j++) {
            if (j == 0) {
                tsc.addText(0, (int) (120 + j * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, shopRemarkss.get(j));// 绘制简体中文
            } else {
                tsc.addText(0, (int) (120 + j * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, shopRemarkss.get(j));// 绘制简体中文
            }
        }
        int offset = 0;
        for (int m = 0; m < mData.listDocons.size(); m++) {
            BillsPrintBean listDocon = mData.listDocons.get(m);
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, listDocon.customerName);
            offset++;
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, listDocon.customerAdress);
            offset++;
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, listDocon.receiver);
            offset++;
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, listDocon.qty);
            offset++;
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, listDocon.collection);
            offset++;
            if (m != mData.listDocons.size() - 1) {
                tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1, "--------------------------");
                offset++;
            } else {
                tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1, "=================================================");
            }
        }

        for (int n = 0; n < shopRemarkss2.size(); n++) {
            tsc.addText(0, (int) ((5 + mData.listDocons.size() * 6 * 2 + shopRemarkss.size() * 2) * 24 + 24 * n * 2),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(shopRemarkss2.get(n)));// 绘制简体中文

        }
        tsc.addPrint(1, mData.printNums); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> data = tsc.getCommand();

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);
    }

    public void printBillsLosisticsJZGJ(int id, GpService mGpService, BillsPrintBean mData, boolean isFirst) {
        this.isFirst = isFirst;

        LabelCommand tsc = new LabelCommand();
        tsc.addSize(80, 180); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON);
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区

        tsc.addText(40, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");// 绘制简体中文

        tsc.addBox(10, 10, 620, 1420, 4);

        tsc.addPrint(1, mData.printNums); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> data = tsc.getCommand();

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);
    }

    public void printBillsLosisticsESC(int id, GpService mGpService, BillsPrintBean mData, boolean isFirst) {
        this.isFirst = isFirst;
        ArrayList<String> shopRemarkss = new ArrayList<>();
        shopRemarkss.add("");
        shopRemarkss.add(mData.sendCompany);
        shopRemarkss.add(mData.logisticsname);
        if (!StringUtil.isEmpty(mData.logisticsnameTel)) {
            shopRemarkss.add(mData.logisticsnameTel);
        }
        if (!StringUtil.isEmpty(mData.logisticsnameAdress)) {
            ArrayList<String> contextL = getShopRemarksOther(mData.logisticsnameAdress, 46);
            shopRemarkss.addAll(contextL);
        }
        shopRemarkss.add(mData.allCusAndQty);
        shopRemarkss.add(mData.allCusAndMoney);
        shopRemarkss.add("");
        shopRemarkss.add("===============================================");
        ArrayList<String> shopRemarkss2 = new ArrayList<>();
        shopRemarkss2.add(mData.sendName);
        shopRemarkss2.add(mData.senddate);
        com.gprinter.command.EscCommand esc = new com.gprinter.command.EscCommand();
        esc.addInitializePrinter();

        esc.addPrintAndFeedLines((byte) 2);
        shopRemarkss.size();
        mData.parts.size();
        shopRemarkss2.size();

        for (int j = 0; j < shopRemarkss.size(); j++) {
            if (j == 0) {
                esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addSetCharcterSize(com.gprinter.command.EscCommand.WIDTH_ZOOM.MUL_2, com.gprinter.command.EscCommand.HEIGHT_ZOOM.MUL_1);
                esc.addSetLineSpacing(new Byte("80"));// 设置行间距
                esc.addText(StringUtil.parseEmpty(shopRemarkss.get(j)));
                esc.addPrintAndLineFeed();
            } else {
                esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addSetCharcterSize(com.gprinter.command.EscCommand.WIDTH_ZOOM.MUL_1, com.gprinter.command.EscCommand.HEIGHT_ZOOM.MUL_1);
                esc.addSetLineSpacing(new Byte("60"));// 设置行间距
                esc.addText(StringUtil.parseEmpty(shopRemarkss.get(j)));
                esc.addPrintAndLineFeed();
            }
        }

        //中间的客户设置
        for (int ii = 0; ii < mData.listDocons.size(); ii++) {
            BillsPrintBean listDocon = mData.listDocons.get(ii);
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addSetCharcterSize(com.gprinter.command.EscCommand.WIDTH_ZOOM.MUL_1, com.gprinter.command.EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("60"));// 设置行间距
            esc.addText(listDocon.customerName);
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addText(listDocon.customerAdress);
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addText(listDocon.receiver);
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addText(listDocon.qty);
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addText(listDocon.collection);
            esc.addPrintAndLineFeed();
            if (ii != mData.listDocons.size() - 1) {
                esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addText("--------------------------");
                esc.addPrintAndLineFeed();
            } else {
                esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addText("===============================================");
                esc.addPrintAndLineFeed();
            }
        }

        //发货人和日期
        for (int j = 0; j < shopRemarkss2.size(); j++) {
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addSetCharcterSize(com.gprinter.command.EscCommand.WIDTH_ZOOM.MUL_1, com.gprinter.command.EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("60"));// 设置行间距
            esc.addText(StringUtil.parseEmpty(shopRemarkss2.get(j)));
            esc.addPrintAndLineFeed();
        }
        //结束打印命令
        esc.addPrintAndFeedLines((byte) 5);
        int i = 0;
        while (i < mData.printNums) {
            esc.addUserCommand(new byte[]{});
            Vector<Byte> data = esc.getCommand();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);
            i++;
        }
    }

    public void printBillsPackInfo(int id, GpService mGpService, List<PackageInfoDataModle> packageInfoDatas, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        int linesTotal=0;
        for (int i = 0; i < packageInfoDatas.size(); i++) {
            PackageInfoDataModle mData=packageInfoDatas.get(i);
            linesTotal+=(int) (24 * (mData.listProds.size() * 2) / 8);
        }
        tsc.addSize(72, linesTotal+ (int) ((100 + 30 * (packageInfoDatas.size() * 2 ) ) / 8)); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(5, 30);// 设置原点坐标
        if(this.isFirst) {
            tsc.addHome();
            this.isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);
        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);

        int start = 0;
        for (int i = 0; i < packageInfoDatas.size(); i++) {
            PackageInfoDataModle mData=packageInfoDatas.get(i);
            tsc.addText(0, start, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(mData.packagecode));//条码
            tsc.addText(360, start, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, mData.detailsAll+""+mData.qtyAll+""); //详情
            start += (int) (60 - 12);
            String qty="";
            for (int j = 0; j < mData.listProds.size(); j++) {//细则
                PackageInfoDataModle zw=mData.listProds.get(j);
                qty=zw.qty;
                String ww=qty;
                int offsetGwLength=(int) ((566-getStrCharLength(ww)*12)) ;
                tsc.addText(offsetGwLength, start, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                        StringUtil.parseEmpty(ww));// 数量右对齐

                tsc.addText(0, start, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(cutOutStr(String.format("", j+1,zw.prodcode,zw.prodname,zw.drowingno,zw.spec), ((offsetGwLength-10)/12))));

                start += (int) (24 * 2);
            }
        }
        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> data = tsc.getCommand();

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);
    }

    public void printBillsESCPackInfo(int id, GpService mGpService, List<PackageInfoDataModle> packageInfoDatas, boolean isFirst) {
        this.isFirst = isFirst;
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 2);

        for (int i = 0; i < packageInfoDatas.size(); i++) {
            packageInfoDatas.get(i).listProds.size();
        }
        packageInfoDatas.size();
        for (int i = 0; i < packageInfoDatas.size(); i++) {
            PackageInfoDataModle mData=packageInfoDatas.get(i);
            //条码
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("100"));// 设置行间距
            esc.addText(StringUtil.parseEmpty(mData.packagecode));//条码
            esc.addPrintAndLineFeed();
            //详情
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("70"));// 设置行间距
            esc.addText(mData.detailsAll+""+mData.qtyAll+"");
            esc.addPrintAndLineFeed();
            String qty="";
            for (int j = 0; j < mData.listProds.size(); j++) {//细则
                PackageInfoDataModle zw = mData.listProds.get(j);
                qty=zw.qty;
                String ww=qty;
                int offsetGwLength=(int) (getStrCharLength(ww)*12) ;

                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
                esc.addSetLineSpacing(new Byte("70"));// 设置行间距
                esc.addText(StringUtil.parseEmpty(cutOutStr(String.format("", j + 1, zw.prodcode, zw.prodname, zw.drowingno, zw.spec), ((566 - offsetGwLength - 10) / 12))));
                esc.addText(appendOutStr(cutOutStr(String.format("", j + 1, zw.prodcode, zw.prodname), ((566 - offsetGwLength - 10) / 12)), ((566 - offsetGwLength - 10 - 3) / 12)));
                esc.addText(StringUtil.parseEmpty(qty));
                esc.addPrintAndLineFeed();
            }
        }
        esc.addPrintAndFeedLines((byte) 5);
        esc.addUserCommand(new byte[]{});
        Vector<Byte> data = esc.getCommand();
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);

    }

    // 字符宽度：多字节字符（如中文）计为2
    private int getStrCharLength(String value) {
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            int q = value.substring(i, i + 1).getBytes().length;
            if (q == 3) {
                q = 2;
            }
            valueLength += q;
        }
        return valueLength;
    }

    private String cutOutStr(String  value, int length) {
        String make = "";
        if (value.length()*2 < length) {
            return value;
        } else {
            int valueLength = 0;
            for (int i = 0; i < value.length(); i++) {
                String temp = value.substring(i, i + 1);
                make+=temp;
                int q = temp.getBytes().length;
                if (q == 3) {
                    q = 2;
                }
                valueLength += q;
                if(valueLength>=length){
                    break;
                }
            }
        }
        return make;
    }

    private String appendOutStr(String  value, int length) {
        String make = "" ;
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            int q = temp.getBytes().length;
            if (q == 3) {
                q = 2;
            }
            valueLength += q;
        }
        for (int i = 0; i < length-valueLength+1; i++) {
            make+=" ";
        }
        return make;
    }

}
