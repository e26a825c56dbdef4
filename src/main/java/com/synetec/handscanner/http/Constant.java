/*
 * Holds shared keys, codes and server addresses, plus helpers that resolve the ERP server base
 * from preferences and pull a barcode or a quantity out of scanned text. getErpUrl and
 * getUploadUrl both read the saved base through getErpServerUrl, and saveErpServerUrl writes that
 * same preference file and key. getBarcode strips recognised link formats down to their code
 * parameter and removes hyphens, using the static booIsHuoJia flag to keep hyphens for one link
 * type. confirmPick removes hyphens, takes the pcd value from links, and returns the leading
 * digits of the result as the quantity text.
 */
package com.synetec.handscanner.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.model.BarcodeRegx;
import com.synetec.handscanner.util.PreferencesUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Constant {

//    是否从网店进入货架
    public static boolean booIsHuoJia;

    public static final String HTTP_SERVER_ERROR = "{status: \"server_error\"}";
    public static final int TOKENDISABLED = -99;
    public static final int TOKENDISABLED2 = -97;
    public static final int PRODUCE_TAG = 7;
    public static final int SALE_TAG = 6;
    public static final String PROJECT_TYPE_URL = "http://203.0.113.4:10000";
    public static final String LOG_INDICATE = "TAG";
    public static final String APP_SIGN = "_appsign";
    public static final String TIME_KEY = "app_time_token";
    public static final String USER_KEY = "USER_KEY";
    /**
     * The two status keys differ only in the case of the first letter; JSON key lookups are
     * case-sensitive, so each constant matches only its own spelling.
     */
    public static final String STATUS_KEY = "state";
    public static final String STATUS_KEY2 = "State";
    public static final int STATUS_SUCCESS = 1;
    public static final String DATA_KEY = "table";
    public static final String DATA_MOVE = "isMove";
    public static final String DATE_TIME = "time";
    public static final String DATA_CENETR_URL = "https://dc.datacenter.example/appservice.asmx/";
    public static final String PIDSTR = "&pid";
    /**
     * Exactly four characters long, which is why getBarcode and confirmPick add 4 to its index to
     * land just past it.
     */
    public static final String PCDSTR = "pcd=";
    /**
     * Base address ending in a slash: ErrorOrSlowHttp appends the action name "Entrance" to it,
     * and the test-environment checks look for BASE_URL_TEST_ENVIRONMENT inside it.
     */
    public static final String EPC_URL = "http://203.0.113.1:10004/hosting/appserver.asmx/";
    public static final String WITHDRAWALSDATA_CENETR_URL = "http://203.0.113.3:10003/appservice.asmx/";
    public static final String UPDATELOADIMAGE = "http://203.0.113.5:10003/ashx/UploadUserImage.ashx";


    /**
     * Reads the "erpurl" entry from the private "erpserverurl" preferences file, falling back to a
     * fixed default base when nothing has been saved.
     */
    private static final String getErpServerUrl(Context context) {
        AppContext.getCurrentContext();
        //返回SharedPreferences对象，并指定文件名和操作方式
        SharedPreferences sp = context.getSharedPreferences("erpserverurl", Context.MODE_PRIVATE);
        //获取数据
        String erpServerUrl = sp.getString("erpurl", "http://203.0.113.3:10002");
        return erpServerUrl;
    }

    /**
     * Writes the same file and key that getErpServerUrl reads; trimming is done only by getErpUrl
     * and getUploadUrl when the value is read back.
     */
    public static final void saveErpServerUrl(Context context, String ErpServerUrl) {
        PreferencesUtils preferencesUtils = new PreferencesUtils(context);
        preferencesUtils.saveValue(context, "erpserverurl", "erpurl", ErpServerUrl);
    }

    /**
     * The saved base is trimmed and then joined to the path without checking for a slash, so a
     * stored base should not end in "/" or the result would contain "//".
     */
    public static final String getErpUrl(Context context) {
        return getErpServerUrl(context).trim() + "/hosting/appserver.asmx/";

    }

    /**
     * Built like getErpUrl, from the same saved base but with the upload handler path.
     */
    public static final String getUploadUrl(Context context) {
        return getErpServerUrl(context).trim() + "/ashx/UploadUserImage.ashx";

    }

    /**
     * Unlike most members these markers are non-final, so any code can reassign them at runtime.
     */
    public static CharSequence IMAGEWIDTH = "XXX";
    public static CharSequence IMAGETHEIGHT = "YYY";
    /**
     * Both values end in "companyId=", so callers append the company id directly with no
     * separator.
     */
    public static String CLOUDPURCHASE = "http://cloudpurchase.example/Home/CompanyVisitAndTelephoneCharts?companyId=";
    public static String CLOUDPURCHASETEST = "http://cloudpurchase.test.example/Home/CompanyVisitAndTelephoneCharts?companyId=";

    // Wifi打印机信息记录
    public static final String WIFI_PRINTER_DATA_KEY = "WIFI_PRINTER_DATA_KEY";

    //键盘使用
    public static final int DIALOGWIDTH = 105; // 修改时出现的对话框的高度

//    扫描返回数据标识   CustomerID
    public static final String CUSTOMER = "customer";
//    扫描返回数据标识   SOURCEUNIT
    public static final String SOURCEUNIT = "sourceunit";
//    扫描返回数据标识   RECEIPTNUMSTR
    public static final String BILLNUMBER = "billnumber";
//    扫描返回数据标识   UserCreateID
    public static final String USERCREATE = "usercreate";
//    扫描返回数据标识   UserCreateName
    public static final String USERCREATEMAN = "usercreateMan";
//    扫描返回数据标识   CreateDate
    public static final String BILLINGDATE = "billingdate";
//    扫描返回数据标识   BillingType
    public static final String BILLINGTYPE = "billingtype";
//    扫描返回数据标识   ApproverID
    public static final String AUDITPERSON = "auditperson";
//    扫描返回数据标识   ApproveDate
    public static final String AUDITDATE = "auditdate";
//    扫描返回数据标识   GongState
    public static final String GONGSTATE = "gongState";
//    扫描返回数据标识   DeliveryMode
    public static final String DELIVERYMODE = "deliverymode";
//    扫描返回数据标识   PurchaseReturnStatus
    public static final String PURCHASERETURNSTATUS = "purchasereturnstatus";
    //    扫描返回数据标识   SaleStatus
    public static final String SALESTATUS = "salestatus";
//    扫描返回数据标识   HeZuoState
    public static final String HEZUOSTATE = "heZuoState";
//    扫描返回数据标识   KeHuState
    public static final String KEHUSTATE = "keHuState";
//    扫描返回数据标识   IsQi
    public static final String ISQI = "isQi";
//    扫描返回数据标识   ReductionAmount
    public static final String REDUCTIONAMOUNT = "reductionamount";
//    扫描返回数据标识   SettlementMethod
    public static final String SETTLEMENTMETHOD = "settlementmethod";
//    扫描返回数据标识   InventoryInventory
    public static final String INVENTORYINVENTORY = "inventoryinventory";
//    扫描返回数据标识   InventoryDate
    public static final String INVENTORYDATE = "inventorydate";
//    扫描返回数据标识   Department
    public static final String DEPARTMENT = "department";
//    扫描返回数据标识   XingMing
    public static final String XINGMING = "xingMing";
//    扫描返回数据标识   Employ
    public static final String EMPLOY = "employ";
//    扫描返回数据标识   LinkMan
    public static final String LINK_MAN = "link_man";
//    扫描返回数据标识   TelPhone
    public static final String TELPHONE = "telPhone";
//    扫描返回数据标识   ContactType
    public static final String DOC = "doc";
//    扫描返回数据标识   zhangHao
    public static final String ZHANGHAO = "zhangHao";
//    扫描返回数据标识   ContactType
    public static final String FREIGHTTYPE = "freighttype";
//    扫描返回数据标识   LianSuoShop
    public static final String LIANSUOSHOP = "lianSuoShop";
//    扫描返回数据标识   profitlossstatus
    public static final String PROFITLOSSTATUS = "profitlosstatus";
//    扫描返回数据标识   IgnrteCompareNum
    public static final String IGNORECOMPARENUM = "ignorecomparenum";
    //    扫描返回数据标识   remark
    public static final String REMARK = "remark";
    //    扫描返回数据标识   deliveryNumber
    public static final String DELIVERYNUMBER = "deliverynumber";
    //    扫描返回数据标识   logisticscompany
    public static final String LOGISTICSCOMPANY = "logisticscompany";
    //    扫描返回数据标识   pickPeople
    public static final String PICKPEOPLE = "pickpeople";
    //    扫描返回数据标识   stockReturn
    public static final String STOCKRETURN = "stockreturn";

    //    扫描返回数据标识显示               SupplyName
    public static final String SUPPLY = "supply";
    //    扫描返回数据标识显示               StoreName
    public static final String STORE = "store";
    //    扫描返回数据标识显示               AddressName
    public static final String ADDRESS_NAME = "addressName";

    //二维码显示返回内容key               Action

    public static final String ACTIONBACK = "action:back";
    public static final String ACTIONTALK = "action:talk";

    public static final String ACTIONINFO = "action:info";
    //    购货单返回数据标识                typePurchasingNotes
    public static final String TYPEPURCHASINGNOTES = "typepurchasingnotes";
    //    销货单返回数据标识                totalFreight
    public static final String TOTALFREIGHT = "totalfreight";
    //    销货单返回数据标识                MorePrice
    public static final String MOREVALUE = "morevalue";
    //    销货单返回数据标识                NumberLogistics
    public static final String NUMBERLOGISTICS = "numberlogistics";
//    下拉框的类型  SalesCart  销货单
    public static final String SALESCARTSTR = "salecartstr";
//    下拉框的类型  Shopping  购货单
    public static final String PURCHASINGDOCUMENTTYPE = "purchasingdocumenttype";
    public static final String QPYPOPEDOMTABLE = "qpypopedomtable";
    public static final String QPYPOPEDOMTABLESTR = "qpypopedomtablestr";
    public static final String QPYREPORTPOPEDOMDTSTR = "qpyreportpopedomdtstr";
    /**
     * Holds the same text as QPYPRODUCEREFRESH below, so a receiver cannot tell the two keys apart
     * by their value.
     */
    public static final String QPYPRODUCEDOCNOSTR = "qpyproducerefresh";
    //    监听广播的类型
    public static final String QPYPRODUCEREFRESH = "qpyproducerefresh";
    //    生产加工单(所有的生产加工单)
    public static final String QPYALLPRODUCE = "qpyallproduce";
    //    生产加工单(所有的生产加工单)预刷新
    public static final String QPYALLPRODUCEPREFRESH = "qpyallproduceprefresh";
    //    审核刷新
    public static final String QPYSHENHEREFRESH = "qpyshenherefresh";
    //    销售购物车 SaleCartRefresh
    public static final String QPYSALECARTFRESH = "qpysalecartfresh";
    //    取消销货退货
    public static final String QPYSALRETURNDOC = "qpysalreturndoc";
    //    销售退货刷新
    public static final String QPYSALRETURNTFRESH = "qpysalreturntfresh";
    //    销售历史刷新
    public static final String QPYSALETHISTORYFRESH = "qpysalethistoryfresh";
    // 盘点 QPYInventoryActivityRefresh
    public static String QPYINVENTORYACTIVITYREFRESH = "qpyinventoryactivityrefresh";
    //    扫码界面回传销货或者购货扫码或者精确扫码
    public static final String QPYSPSAVESACNEORENTER = "qpyspsaveSacneOrEnter";
    //    扫码界面回传销货或者购货扫码或者精确扫码
    public static final String SHOPFRAGMENTREFRESH = "shopfragmentrefresh";
    //    二维数组里面的标记
    //    Purchasing是否打印(0打印 1不打印)                                     Purchasing_InvoiceTitle
    public static final String PRINTPCANDAPP = "PRINTPCANDAPP";
    public static final String PRINTPCMAC = "PRINTPCMAC";
    public static final String PRINTPCMACXID = "PRINTPCMACXID";
    public static final String PRINTPCMACREMARK = "PRINTPCMACREMARK";
    //    Purchasing单据打印风格ID                                             Purchasing_InvoiceTitle
    public static final String PRINTPCSTYLEID = "PRINTPCSTYLEID";
    //    Purchasing单据打印风格名称                                              Purchasing_InvoiceContent
    public static final String PRINTPCSTYLENAME = "PRINTPCSTYLENAME";
    //        单号前缀                                                                 CRPCDPFIX
    public static final String PRINTPCSTYLEIDDOCNO = "PRINTPCSTYLEIDDOCNO";
    public static final String PRINTPCSTYLENAMEDOCNO = "PRINTPCSTYLENAMEDOCNO";
    //    物流打印图片Key
    public static final String PRINTSTYLEMODLELOGISTICS = "PRINTSTYLEMODLELOGISTICS";
    //    热敏打印图片Key
    public static final String PRINTSTYLEMODLE = "PRINTSTYLEMODLE";
    //    承运区域打印图片Key
    public static final String PRINTSTYLEMODLEBAGS = "PRINTSTYLEMODLEBAGS";
    /**
     * Declared as Object although it holds a String, so string use needs a cast or toString.
     */
    public static final Object TYPE = "android";


    public static final String WIFI = "WIFI";
    public static final String MESSAGE_NUMBER_KEY = "message_number";
    public static final String MESSAGE_NUMBER_FILENAME = "message_number_filename";
    public static final String WIFILIST = "WIFILIST";
    public static final String MODELID = "MODELID";
    public static final String BILLS = "BILLS";
    /**
     * Key under which getBarcode's regex rules are stored in AppContext as a List of BarcodeRegx.
     */
    public static final String BARCODEREGX = "barcoderegx";
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_LOCAL = 1;
    public static final int SCALIMAGEVIEW = 2;
    public static final int FLAG_MODIFY_FINISH = 3;
    public static final String QUICKMOVESTOREWHIDID = "QUICKMOVESTOREWHIDID";
    public static final String QUICKMOVESTOREWHIDNAME = "QUICKMOVESTOREWHIDNAME";
    public static final String QUICKMOVESTOREWHIDIDLAST = "QUICKMOVESTOREWHIDIDLAST";
    public static final String DEVICEID = "qpy_deviceid";
    public static final String PRIORITYLIST = "prioritylist";
    public static final String ISWIFIORBILLS = "ISWIFIORBILLS";

    public static final String SACNEORENTER = "sacneOrEnter";
    /**
     * 广播机制，带此货品价格的界面刷新
     */
    public static final String REFRESHBROADCAST_GETCLOUDPURCHASEINFO = "refreshbroadcastgetcloudpurchaseinfo";
    public static final String PRODUCT_SPEC = "productSpec";
    public static final String PRODUCT_NAME = "productName";
    public static final String DRAWING_NO = "drawingNo";
    public static final String FIT_CAR_NAME = "fitCarName";
    public static final String QPYTOKEN = "xparts";


    /**
     * 根据默认条码规则，从扫描内容中取出条码
     */
    public static String getBarcode(String str) {
        // Input that StringUtil.isEmpty reports empty yields an empty string rather than null;
        // otherwise the text is trimmed before any matching.
        if (StringUtil.isEmpty(str))
            return "";
        String barcode = str.trim();
        if (StringUtil.isEmpty(Constant.DATA_CENETR_URL)) {
            Object obj = AppContext.getInstance().get(Constant.BARCODEREGX);
            if (!StringUtil.isEmpty(obj)) {
                Matcher matcher;
                List<BarcodeRegx> arry = (List<BarcodeRegx>) obj;
                for (BarcodeRegx model : arry) {
                    matcher = Pattern.compile(model.regx).matcher(barcode);
                    if (matcher.find()) {
                        if (matcher.groupCount() > 0) {
                            barcode = matcher.group(1);
                            barcode = barcode.replace("-", "");
                            return barcode;
                        }
                    }
                }
            }
        } else {
//            来源防伪码的直接取钩码
            if (barcode.toLowerCase().contains("http") && barcode.toLowerCase().contains(Constant.PCDSTR)) {
//                取钩码惟一参考
                String tempBarCode = barcode.toLowerCase().replace("-", "");
//                截取到钩码的key后面
                barcode = tempBarCode.substring(tempBarCode.indexOf(Constant.PCDSTR) + 4);
//                取到乡讯的ID
                if (barcode.indexOf("&")>0){
                    // Cuts at the first "&" after the pcd value; the "> 0" test also leaves the
                    // text whole when "&" is its first character. For example, a link ending in
                    // "pcd=AB-12&pid=9" is lower-cased and stripped of hyphens, becomes
                    // "ab12&pid=9" after the key, and then "ab12".
                    barcode=barcode.substring(0,barcode.indexOf("&"));
                }
            }
            // The checks run in sequence on the current value, so a link already reduced by the
            // pcd step usually no longer contains "http" and skips the later branches.
            if (barcode.toLowerCase().contains("http") && barcode.toLowerCase().contains("a=hj")) {
//                是否从网店进入货架
                booIsHuoJia=true;
                // Unlike the pcd branch, this keeps the original letter case and does not remove
                // hyphens here; booIsHuoJia also makes the final step keep them. For example,
                // "...a=hj&c=Ab-1&x=2" gives "Ab-1&x=2" and then "Ab-1".
                barcode=barcode.substring(barcode.indexOf("c=")+2);
//                取到乡讯的ID
                if (barcode.indexOf("&")>0){
                    barcode=barcode.substring(0,barcode.indexOf("&"));
                }
            }

            if (barcode.toLowerCase().contains("http") && barcode.toLowerCase().contains("a=xb")) {
                // For these links the hyphens are removed before the c= value is extracted, and
                // the letter case is kept.
                String   tempBarcode = barcode.replace("-", "");;
                barcode=tempBarcode.substring(tempBarcode.indexOf("c=")+2);
//                取到乡讯的ID
                if (barcode.indexOf("&")>0){
                    barcode=barcode.substring(0,barcode.indexOf("&"));
                }
            }

            // Same extraction as the a=xb branch, chosen by the fixed web-store order path instead
            // of a query flag.
            if (barcode.toLowerCase().contains("http") && barcode.toLowerCase().contains("shop.webstore.example/weidian/worder/")) {
                String   tempBarcode = barcode.replace("-", "");;
                barcode=tempBarcode.substring(tempBarcode.indexOf("c=")+2);
//                取到乡讯的ID
                if (barcode.indexOf("&")>0){
                    barcode=barcode.substring(0,barcode.indexOf("&"));
                }
            }
               // booIsHuoJia is a public static shared by all callers; it is cleared here, so a
               // true value is consumed by the next call that reaches this point and only that
               // call keeps its hyphens.
               if (booIsHuoJia){
//                   网店进入货架逻辑
                   booIsHuoJia=false;
               }else {
                   barcode=barcode.replace("-","");
               }

        }

        return barcode;
    }

    /**
     * 根据默认条码规则，获取货品数量
     */
    public static String confirmPick(String str, Context context) {
        // Returns the quantity as text without parsing it; every rejected input yields an empty
        // string.
        try {
            // Only empty input gets a toast here; too-short input further down returns empty
            // silently.
            if (StringUtil.isEmpty(str)) {
                ToastUtil.showmToast(context, "条形码不能为空", Toast.LENGTH_LONG);
                return "";
            }
            // Hyphens are removed before anything else, but the text is lower-cased only inside
            // the pcd branch, so other input keeps its case.
            String barcode = str.trim().replace("-", "");
//            来源防伪码的直接取钩码
            if (barcode.toLowerCase().contains("http") && barcode.toLowerCase().contains(Constant.PCDSTR)) {
//                取钩码惟一参考
//                截取到钩码的key后面
                barcode = barcode.toLowerCase().substring(barcode.toLowerCase().indexOf(Constant.PCDSTR) + 4);
//                取到乡讯的ID
                if (barcode.indexOf("&")>0){
                    // Same cut at the first "&" as in getBarcode, leaving only the pcd value.
                    barcode=barcode.substring(0,barcode.indexOf("&"));
                }
            }
            String qty;
            int length = barcode.length();
            // Text shorter than three characters is rejected because the last three characters
            // before the point, or of the whole text, are not part of the quantity.
            if (length < 3)
                return "";
            String start = "";

            // The quantity is whatever comes before the three characters ahead of the point, or
            // before the last three characters when there is no point. For example, "12345.6"
            // gives "12" and "123456" gives "123", while "123" gives an empty quantity.
            if (barcode.indexOf(".") != -1) {

                // A point within the first three characters, as in "12.5" where it sits at index
                // 2, leaves no room for the three characters before it, so the user is told and an
                // empty string is returned.
                if (barcode.indexOf(".") - 3 < 0) {
                    ToastUtil.showToast(context, "条码制定有问题，小数点前面的三位也是数量");
                    return "";
                }
                start = barcode.substring(barcode.indexOf(".") - 3);
                qty = barcode.substring(0, barcode.indexOf(".") - 3);
            } else {
                qty = barcode.substring(0, length - 3);
            }

            return qty;

        } catch (NumberFormatException e) {
            ToastUtil.showmToast(context, "格式转化有问题", Toast.LENGTH_LONG);
            return "";
        }
    }


}
