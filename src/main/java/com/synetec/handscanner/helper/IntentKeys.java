/*
 * Collects string keys that name values carried between screens, so the sender and the receiver
 * use one shared constant instead of repeating literals. Every member is a public static final
 * String, and the class has no behavior or state. The compiler inlines such constants into every
 * class that uses them, so changing a value means rebuilding all of those classes. A value already
 * stored under the old string is no longer found through the constant.
 */
package com.synetec.handscanner.helper;

/**
 * Desp: 数据传递的key
 */

public class IntentKeys {

    public static final String CASHIER_TAB_TYPE="cashier_tab_type"; // 当前选择的收银类型tab
    public static final String LINKMAN_ID="linkman_id";

    /**
     * Customer identity keys. CUSTOMER_XPARTS_ID and CUSTOMER_ID are different strings, so a
     * receiver that reads one will not see a value put under the other.
     */
    public static final String CUSTOMER_XPARTS_ID="customer_xparts_id";
    public static final String CUSTOMER_ID="customer_id";
    public static final String CUSTOMER_NAME="customer_name";
    public static final String CUSTOMER_PHONE_NUM="customer_phone_num";

    public static final String MERCHANT_ID = "merchant_id";
    public static final String IMAGE_URL_AVATAR = "image_url_avatar";
    public static final String M_ID = "m_id";
    public static final String USER_KEY = "user_key";




    /**
     * Supplier keys mirror the customer group but use their own strings, so a screen that serves
     * both sides has to pick the matching group.
     */
    public static final String SUPPLIER_ID="supplier_id";
    public static final String SUPPLIER_NAME="supplier_name";
    public static final String SUPPLIER_PHONE_NUM="supplier_phone_num";

    // 应收账款｜应付账款的分组key
    public static final String DZ_RECE_TYPE="dz_rece_type"; // 客户类型／供应商类型
    public static final String DZ_RECE_OBJECT="dz_rece_object"; // 客户／供应商
    public static final String DZ_SHOW_ZERO="dz_show_zero";// 显示零（是／否）
    public static final String DZ_BALANCE_LIMIT="dz_balance_limit"; // 余额（全部／有／无）
    public static final String DZ_PAYMENT_ID="dz_payment_id";
    /**
     * Match on the value, not the constant name: this value shortens balance to bala, as does
     * DZ_END_BALANCE_AMT, and DZ_CUSTOMER_FILTER_DATA_BEAN's value drops _bean.
     */
    public static final String DZ_BEGIN_BALANCE_AMT="dz_begin_bala_amt"; // 期初金额
    public static final String DZ_END_BALANCE_AMT="dz_end_bala_amt"; // 期末金额
    public static final String DZ_CUSTOMER_TYPE_ID="dz_customer_type_id";  // 客户类型id
    public static final String DZ_SUPPLIER_TYPE_ID="dz_supplier_type_id";  // 供应商类型id
    public static final String DZ_CUSTOMER_FILTER_DATA_BEAN="dz_customer_filter_data"; // 保存筛选数据
    public static final String DZ_CUSTOMER_WL_FLAG="dz_customer_wl_flag"; // 网络客户的类型


    public static final String AMID="am_id";
    public static final String WEB_URL="web_url";
    public static final String WEB_CONTENT="web_content";
    public static final String WEB_URL_IS_ZOOM="web_url_is_zoom";
    public static final String WEB_URL_IS_SHARE="web_url_is_share";
    /**
     * These values are camelCase while most of their neighbours are snake_case, and keys are
     * compared exactly, case included.
     */
    public static final String COLLECTID="collectId";
    public static final String GROUPID="groupId";
    public static final String USER_WX_OPEN_ID = "wx_openid";
    public static final String USER_WX_NICK_NAME = "wx_nickname";
    public static final String USER_WX_AVATAR_URL = "wx_avatar_url";
    public static final String GROUPADDTAG = "groupAddTag";


    public static final String ROBOTBEAN = "robotBean";
    public static final String ROBOTTYPE = "robotType";
    public static final String XPARTSID = "xpartsId";//配件信息
    public static final String ADDALLIANCELISTBEAN = "addAllianceListBean"; //申请加入联盟
    /**
     * The value is linkNameModle, spelled differently from the constant, so any code that uses the
     * literal must copy it exactly.
     */
    public static final String BEAN_LINK_MAN_MODEL = "linkNameModle";
    public static final String PAY_MONEY="pay_money";
    public static final String CLOUDFINANCEBEAN="CloudFinanceBean";
    public static final String BILL_ID="billId";

    public static final String ORDER_ID="order_id";
    public static final String STC_IS_SEARCH="stc_is_search";

    /**
     * Shares the value source with DATA_SOURCE, so both names address one slot, and a second put
     * under either name overwrites the first.
     */
    public static final String PAGE_SOURCE="source";
    public static final String PAGE_TAG="page_tag";


    public static final String ACCOUNTID="accountId";
    public static final String VINPIC="vinPic";

    public static final String DOC_NO="docno";
    /**
     * DATE uses a short generic value, as WEIDIAN_TITLE does with title, so it clashes with any
     * other key of the same word in one bundle.
     */
    public static final String DATE="date";
    public static final String ORDER_TYPE="order_type";
    public static final String SALESMAN="salesman";
    public static final String ISFOLLOWREMINDERINT="followreminderInt";
    public static final String CUSTOMERNAME="customerName";
    public static final String COMPANYNAME="companyname";
    public static final String SALMANID="salManId";
    public static final String SALMANNAME="salManName";
    public static final String DATA_SOURCE="source";
    public static final String BEGINDATE = "beginDate";
    /**
     * BEGINDATE maps to beginDate but ENDDATE maps to enddate, so the pair differs in case, and
     * START_TIME and END_TIME are a third, separate pair.
     */
    public static final String ENDDATE ="enddate";
    public static final String PAID_IN_AMOUNT = "paid_in_amount";
    public static final String IS_ENABLED_SETT = "isEnabledSettlement";
    public static final String IS_SHOW_SALES_LIST = "isShowSalesList";  //是否显示推销单

    public static final String CARD_USER_INFO="card_user_info";

    public static final String RISK_ACCOUNT_TYPE_NAME="account_type_name";
    public static final String RISK_TYPE="risk_type";
    public static final String BIND_STATUS="bind_status";

    public static final String PAY_GUID = "pay_guid";
    public static final String PAY_QR_CODE = "pay_qr_code";
    public static final String PAYEE_ID = "payee_id";
    public static final String SALESMAN_ID="salesman_id";
    public static final String LOGISTICS_STATUS="logistics_status";
    public static final String TOTAL_BALANCE = "total_balance"; // 应收/付账款总金额
    public static final String CUSTOMER_DETAIL_ITEM_INDEX = "customer_detail_item_index"; // 应收/付账款详情类型(0所有往来，1应收款，2预收款，3收款，4应付款，5预付款，6付款)
    public static final String START_TIME="startTime";
    public static final String END_TIME="endTime";

    public static final String WEIDIAN_URL = "weidianurl";
    public static final String WEIDIAN_TITLE = "title";
    public static final String WEIDIAN_SUBTITLE = "subtitle";


    public static final String USER_BIND_PHONE_NUM = "user_bind_phone_num";

}
