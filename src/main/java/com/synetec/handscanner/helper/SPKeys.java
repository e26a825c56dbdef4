/*
 * Declares string keys for values the app reads and writes by name, loosely grouped into drag
 * position, login and user profile, card display switches and saved filters. All members are
 * public static final Strings with no behavior. Changing a value changes which entry it addresses,
 * so anything already written under the old string is no longer found through this constant.
 */
package com.synetec.handscanner.helper;

/**
 * Desp: SP的key
 */

public class SPKeys {
    /**
     * An x and y pair stored under two separate keys, so code that writes one without the other
     * leaves them out of step.
     */
    public static final String MOVED_X="moved_x";
    public static final String MOVED_Y="moved_y";

    public static final String IS_FIRST_ENTER_APP = "is_first_enter_app";
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_LOGIN_ACCOUNT = "login_account";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_COM_ADDRESS = "user_com_address";
    public static final String KEY_USER_FAM_ADDRESS = "user_fam_address";
    /**
     * The value uses com rather than comp as in the constant name, so match on the value.
     */
    public static final String KEY_USER_COMP_LOGO_URL = "user_com_logo_url";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_EMAIL = "user_email";
    public static final String KEY_USER_PHONE = "user_phone_num";
    public static final String KEY_USER_POSITION = "user_position";
    public static final String KEY_USER_AVATAR = "user_avatar";
    public static final String KEY_IS_USE_YX_XCH_SEND = "is_use_yx_xch_send";   // 是否使用小程序发送（否 则 发送邮箱）

    public static final String KEY_OPEN_YX_XCX_URL = "open_yx_xcx_url";   // 打开小程序的地址
    public static final String DESK_MODULE_DATA_LIST = "desk_module_data_list";
    public static final String KEY_CHAIN_LIST_DATA = "chain_list_data";
    public static final String KEY_CONTACT_INFO_LIST = "contact_info_list";

    public static final String KEY_IS_SHOW_POSITION = "is_show_position";  // 设置名片 是否显示用户职位
    public static final String KEY_IS_SHOW_PHONE_NUM = "is_show_phone_num";  // 设置名片 是否显示用户电话号码
    public static final String KEY_IS_SHOW_ENT_NAME = "is_show_ent_name"; // 设置名片 是否显示联系人的企业名称
    public static final String KEY_IS_SHOW_ENT_SHOW = "is_show_ent_show"; // 设置名片 是否显示用户主页
    public static final String KEY_SCAN_LOCAL_SERVE = "scan_local_serve"; // 扫描本地 二维码账户|登录账户
    /**
     * The value is is_send_chatgpr_introd, spelled differently from the constant, and entries use
     * that exact string.
     */
    public static final String KEY_IS_SEND_CHATGPT_INTROD = "is_send_chatgpr_introd";  // 是否有向对象发送过chatGPT简介
    public static final String KEY_IS_SHOW_ENT_ADDRESS = "is_show_ent_address"; // 设置名片 是否显示联系人的企业地址
    public static final String KEY_IS_SHOW_EMAIL = "is_show_email";  // 设置名片 是否显示用户邮箱
    public static final String KEY_PJ_LIST_SORT_CODE = "pj_list_sort_code"; // 配件列表的排序
    public static final String KEY_DZ_FILTER_DATA = "dz_filter_data"; // 保存应收／付 筛选数据


    /**
     * Unlike the KEY_ group, these names have no prefix, and USER_AVATAR_URL and KEY_USER_AVATAR
     * are different strings and therefore separate entries.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String USER_SEX = "user_sex";
    public static final String USER_CONNECTED_OPEN_ID = "user_connected_open_id";
    public static final String USER_OPEN_ID = "user_open_id";
    public static final String USER_AVATAR_URL = "user_avatar_url";


}
