/*
 * Collects shared constants as static fields with no methods: message strings, integer request
 * codes, option lists for pickers and tabs, filter flags, sort clauses and WX settings. Several
 * arrays work in pairs, where the same index links a display name to a flag value. In the 13-entry
 * bill lists, index 3 gives 销售单 and SS. In the 10-entry risk-type lists, index 5 gives 代收跑路 and 7.
 * The risk flags do not follow index order, and SQ sits at three bill positions, so a flag cannot
 * be derived from its position or mapped back to one name. Adding an entry to one array of a pair
 * needs the same edit at the same index in its partner.
 */
package com.synetec.handscanner.util;

/**
 * Nothing here computes or checks values, so keeping paired arrays the same length and order is
 * left to whoever edits them. In each pair of sort-clause arrays, index 0 holds the descending
 * clause and index 1 the ascending one. The customer clauses use the prefix ac and the supplier
 * clauses use av, so each array only fits a query that uses that prefix.
 */
public class MyConsUtils {
    public static final String TAG_LOG = "qpyapp";
    /**
     * 项目启动页停留时长
     */
    public static final long LAUNCHER_TIME = 5000;
    /* 请求提示信息 */
    public static final String REQUEST_NO_DATA = "空空如也，稍后重试呗";
    public static final String REQUEST_NO_MORE_DATA = "没有更多了";
    public static final String REQUEST_TIMEOUT = "网络请求超时，请稍后重试";
    public static final String REQUEST_FAILED_LOGIN_TIMEOUT = "登录超时，请重新登录";
    public static final String REQUEST_ERROR_NO_NETWORK="网络不给力，请检查网络后重试";
    public static final String REQUEST_ERROR_UNKNOWN = "发生异常错误啦，请稍后重试";

    /* 请求码 */
    public static final int REQUEST_CODE_100 = 100;
    /**
     * Each code's name repeats its own value, so changing a value without renaming the constant
     * would make the name misleading. The codes run from 100 to 889 and no value appears twice.
     */
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_200 = 200;
    public static final int REQUEST_CODE_201 = 201;
    public static final int REQUEST_CODE_210 = 210;
    public static final int REQUEST_CODE_220 = 220;
    public static final int REQUEST_CODE_221 = 221;
    public static final int REQUEST_CODE_230 = 230;
    public static final int REQUEST_CODE_231 = 231;
    public static final int REQUEST_CODE_232 = 232;
    public static final int REQUEST_CODE_240 = 240;
    public static final int REQUEST_CODE_241 = 241;
    public static final int REQUEST_CODE_250 = 250;
    public static final int REQUEST_CODE_500 = 500;
    public static final int REQUEST_CODE_501 = 501;
    public static final int REQUEST_CODE_502 = 502;
    public static final int REQUEST_CODE_503 = 503;
    public static final int REQUEST_CODE_504 = 504;
    public static final int REQUEST_CODE_505 = 505;
    public static final int REQUEST_CODE_888 = 888;
    public static final int REQUEST_CODE_889 = 889;
    /**
     * 23 lies below every numbered code above, so it cannot be confused with any of them when
     * results are told apart by code.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;//图库选择图片请求码

    /**
     * Entries run from 博士 at index 0 down to 无 at index 7, so any code that addresses an entry by
     * position depends on this order.
     */
    public static String[] USER_EDUCATION_LIST = new String[]{"博士", "硕士", "本科", "专科", "高中", "初中", "小学", "无"};
    public static String[] USER_GENDER_LIST = new String[]{"男", "女"};
    public static String[] USER_IMPORTANCE_LIST = new String[]{"普通", "重要", "决策人"};
    public static String[] USER_IS_MAIN_CONTACT_LIST = new String[]{"是", "否"};

    /**
     * 项目用的什么类型数据源的判断
     */
    public static final String TAB_SHARE_TEXT = "TAB_SHARE_TEXT";
    /**
     * Each value equals its constant's own name, so comparing against the literal text or the
     * constant gives the same result.
     */
    public static final String TAB_SHARE_IMAGE = "TAB_SHARE_IMAGE";
    public static final String TAB_SHARE_WEBPAGE = "TAB_SHARE_WEBPAGE";

    /**
     * 微信图片轮播广告点击类型
     */
    public static final String AD_CLICK_TYPE_WX = "weixin";
    /**
     * Click types are plain lowercase strings, so a match must use exactly weixin or web.
     */
    public static final String AD_CLICK_TYPE_WEB = "web";

    /**
     * 微信消息推送统计 时间范围
     */
    public static String[] TAB_WX_NOTIFY_STATISTICS_LIST = new String[]{"今天","昨天","本周","本月","自定义"};

    /**
     * 访问记录类型（访问雷达、商机雷达）
     */
    public static String[] VISIT_LOG_TYPE_LIST = new String[]{"访问雷达", "商机雷达"};

    /**
     * 客户信息：访问记录的雷达类型过滤
     */
    public static String[] VISIT_RADAR_TYPE_FILTER_LIST = new String[]{"全部", "访问雷达", "商机雷达"};

    /**
     * 客户信息：跟踪日志的雷达类型过滤
     */
    public static String[] TRIP_LOG_RADAR_TYPE_FILTER_LIST = new String[]{"全部", "访问雷达", "商机雷达", "名片雷达"};

    /**
     * 单据到账 单据名称
     */
    public static String[] ORDER_BILL_TYPE_LIST = new String[]{"全部","销售手推车","报价订单","销售单","物流发运单",
            "销售退货单","销售退货待处理","预售计划","预售订单","采购订单","采购退货单","调拨出库单","对账单"};

    /**
     * 单据到账 单据类型
     */
    public static String[] ORDER_BILL_TYPE_FLAG_LIST = new String[]{"","SO","SQ","SS","SD","ST","STP","SQ","SQ","PO","PT","SL","DN"};
    /**
     * 微信消息推送统计界面 统计类型
     */
    public static String[] WX_NOTIFY_STATISTICS_TYPE_TITLE_LIST = new String[]{"按单据统计","按渠道统计","按客户统计"};

    /**
     * Pairs with the title list above: 按渠道统计 at index 1 goes with "2". Both arrays hold three
     * entries and must stay in step.
     */
    public static String[] WX_NOTIFY_STATISTICS_TYPE_LIST = new String[]{"1","2","3"};

    /**
     * 审核对单 - 对单按钮状态显示
     */
    public static final int[] CHECK_BUTTON_STATUS = new int[]{0,1,2};
    /**
     * 审核对单 - 对单结果
     */
    public static final int[] RISK_CHECK_RESULT_STATUS = new int[]{-1,0,1,12580};

    /**
     * 审核 风险数据类型
     */
    public static String[] RISK_TASK_TYPE_LIST = new String[]{"全部风险","逾期风险","授信失控","坏账风险",
            "遗漏风险","代收跑路","税务风险","欺诈风险","操作失误","多个人账户"};

    /**
     * 审核 风险数据类型标识
     */
    public static String[] RISK_TASK_TYPE_FLAG_LIST = new String[]{"0","1","2","3","4","7","9","5","6","8"};

    /**
     * 风险列表 查询类型{税务正在审核，税务审核通知，未审核}
     */
    public static final int[] RISK_TAX_HAS_TAX_STATUS = new int[]{0,1,2};

    /**
     * 风险列表 查询时间类型
     */
    public static final int[] RISK_TAX_TAB_TIME_TYPE = new int[]{0,1,2};

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_ID_TEST = "YOUR_WX_APP_ID_TEST";
    public static final String WX_WEB_PAGE_URL = "http://eqxiu.com/s/bFWwMjRa";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String WX_ORIGINAL_ID_1 = "YOUR_WX_ORIGINAL_ID";

    /**
     * 物流商 - 收款管理
     */
    public static String[] CUSTOMER_WLZ_TAB_TITLE_LIST = new String[]{"未结账款","流水账","收款单据"};
    /**
     * 结账单子已结状态 状态0未结 1已结
     */
    public static String[] BILL_LOCK_STATUS_FLAG_LIST = new String[]{"0","1"};

    /**
     * 对账界面 客户
     */
    public static String[] DZ_CUSTOMER_FLAG_LIST = new String[]{"1","2"};  // 1:客户 2:物流商

    /**
     * 对账界面 排序(降序 升序)
     */
    public static String[] DZ_ORDER_BY_FLAG_LIST = new String[]{"ac.balanceamt desc","ac.balanceamt asc"};
  /**
     * 对账 供应商 排序(降序 升序)
     */
    public static String[] DZ_SUPPLIER_ORDER_BY_FLAG_LIST = new String[]{"av.balanceamt desc","av.balanceamt asc"};
    public static String[] FRONT_CASHIER_TYPE_TITLE_LIST = new String[]{"待收款","已收款"};
    /**
     * Pairs by index with the titles above: 待收款 at index 0 goes with "0" and 已收款 at index 1 goes
     * with "1".
     */
    public static String[] FRONT_CASHIER_TYPE_LIST = new String[]{"0","1"};


    public static final String BILL_TYPE_STATE_0 = "0";
    public static final String BILL_TYPE_STATE_1 = "1";
    /** 没有安装微信App */
    public static final String NOT_INSTALLED_WX = "未安装微信App，请先安装后使用";
    public static final String REQUEST_SEND_SHARE_ERROR = "发送分享异常，请稍后重试";

    /** 微信绑定状态 0未绑定，1绑定 */
    public static final int WX_BINDING_STATUS_0 = 0;
    public static final int WX_BINDING_STATUS_1 = 1;

    /**
     * Written in #RRGGBB form, so the value must keep the leading # and six hex digits for a
     * colour parser to accept it.
     */
    public static final String RV_EMPTY_VIEW_BG_COLOR_GRAY = "#F5F6F8";// 空视图父容器背景色
    /**
     * 物流商：在'客户详情'中的item索引
     */
    public static final int CUSTOMER_DETAIL_ITEM_POSITION_2 = 2;
    /**
     * 来源为：'客户详情'
     */
    public static final int PAGE_SOURCE_CONTACT_DETAIL = 1;
    /**
     * 物流发货签收状态
     */
    public static final int LOGISTICS_STATUS_0 = 0;// 未发货
    /**
     * The status values rise in shipment order, from 0 for unshipped through 1 for shipped to 2
     * for signed. A range check such as status >= LOGISTICS_STATUS_1 would therefore match both
     * shipped and signed.
     */
    public static final int LOGISTICS_STATUS_1 = 1;// 已发货
    public static final int LOGISTICS_STATUS_2 = 2; // 签收


}
