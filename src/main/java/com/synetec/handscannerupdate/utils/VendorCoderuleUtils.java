/*
 * Trims scanned barcodes using a vendor rule stored in the app-wide AppContext under
 * "vendorCoderuleModle". A shared instance, created on first use, provides
 * getVendorCoderuleBarCode. It returns "" for an empty code. It returns the code unchanged when no
 * rule is stored, the flag is not "1", or the direction is neither "L" nor "R". Otherwise it drops
 * position characters from the left or the right.
 */
package com.synetec.handscannerupdate.utils;

import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.mymodle.VendorCoderuleModle;

/**
 * 扫描条码 按规则截取
 */
public class VendorCoderuleUtils {
    public static VendorCoderuleUtils vendorCoderuleUtils;

    public static VendorCoderuleUtils getInstence() {
        if (vendorCoderuleUtils == null) {
            vendorCoderuleUtils = new VendorCoderuleUtils();
        }
        return vendorCoderuleUtils;
    }

    public String getVendorCoderuleBarCode(String barCode){
        String code = barCode;
        if (StringUtil.isEmpty(barCode)){
            return "";
        }
        VendorCoderuleModle vendorCoderuleModle = (VendorCoderuleModle)AppContext.getInstance().get("vendorCoderuleModle");

        if (vendorCoderuleModle!=null && StringUtil.isSame(vendorCoderuleModle.flag,"1")){
            //flag 1 开启获取条码规则
            if (StringUtil.isSame(vendorCoderuleModle.direction,"L")){
                //左边 用左边的规则
                if (code.length() > MyIntegerUtils.parseInt(vendorCoderuleModle.position)){
                    //如果条码长度大于规则长度 截取
                    code = code.substring(MyIntegerUtils.parseInt(vendorCoderuleModle.position));
                }
            }else if (StringUtil.isSame(vendorCoderuleModle.direction,"R")){
                //右边 用右边的规则
                if (code.length() > MyIntegerUtils.parseInt(vendorCoderuleModle.position)){
                    //如果条码长度大于规则长度 截取
                    code = code.substring(0,code.length()-MyIntegerUtils.parseInt(vendorCoderuleModle.position));
                }
            }
        }
        return code;
    }
}
