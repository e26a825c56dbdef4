/*
 * Plain holder for the logged-in account: identity, tenant, company, permission flags, session
 * tokens and service-contact details. Nearly everything is a String, including numeric codes and
 * flags, so callers compare text or parse it themselves. The long constructor fills most fields by
 * parameter name, while experienceEndTime, experiencePhone, to_xpartsid, series_type, chainaddress
 * and chaintel are only ever assigned directly.
 */
package com.synetec.handscanner.model;

public class User {
    public String userid;//用户ID
    public String username;
    public String code;//用户编码
    public String password;//用户密码

    public String supperuserpassword;//公用登录密码
    public String rentid;//系统ID
    public String rentname;//系统名称
    public String chainname;//客户名称
    public String ismain;//是否主账号0 主账号 1副账号 2是一级经销商分配的账号

    public String secretkey;//扫描判断码用了
    public String loginflag;//登录日志ID
    public String secretkeyflag;//扫描判断码用了
    public String begindate;

    public String enddate;
    public String chainid;//客户ID
    /**
     * Held as text, so the comparison with 17 described above needs a parse, and Integer.parseInt
     * throws NumberFormatException on null, empty or non-numeric input.
     */
    public String isoa;//大于17过账,<17不能过账
    public String xpartscompanyid;//客户所属配件公司ID

    public String systemflag;//返回系统标识;1001 凡图下压配件 2002 云中车 3003 版能 4004 凯星车品汇 5005 开源软件 6006主机厂
    public String systemtypeid;//系统类型 1 标准版 2 半云版 3云版
    public String isselectallcustomer;//扫描判断码用了0视所有客户  1只能看供应商关联的客户

    public String sessionflag;//扫描判断码用了
    public String usernumber;//用戶加入公司编号
    public String chaintypeid;//用户所属公司ID  1N级代理,2展厅,3经销商,4配件商,5汽修厂,6散客,7美容,8中间商,9服务商, 10汽修连锁加盟,11汽修连锁直营，12公司员工,13配件库,14 S端（危废单位）
    public String suggestisenter;//0直接关联单子录入序列号 1直接清空序列号录入 2先不要关联，扫描序列号的时候就提示去录入

    public String orderdetailorderby;//保存产品的编辑明细的排序规则  0默认排序，1自定义1编辑排序，2自定义2排序
    public String ismac;//保存单据之后是否需要验证mac地址（企业）
    public String userismac;//用户是否需要验证mac验证 （用户）
    public String isgroupproduct;//查客户库存是否需要匹配关联的仓库ID 0不需要，1需要
    public String level;//用户等级（1高级，2中级，3初级）根据等级来判断用户可以操作权力
    public String appversion;//最新版本号
    public String userToken; //用户标识：分享用途
    public String isadmin; //是否是管理员
    public String logintoken;  //解决单点登录用户token.  0:不需管理 ，1：管控；

    /**
     * A primitive long, so it reads 0 until assigned, and neither constructor sets it.
     */
    public long experienceEndTime; //试用结束时间
    public String experiencePhone; //试用客服电话

    public String clearShelf;//清除仓库 = 1显示清除货架按钮   0 不显示

    public String servicename;//客服电话-客户经理
    public String servicesname;//客服简称-客户经理
    public String servicetel;//客服分机-客户经理

    public String isERP; //是否是erp系统 是 --1 不是 --0
    /**
     * Not set by either constructor.
     */
    public String to_xpartsid; //私有库id
    public String mobile;
    /**
     * Not set by either constructor and stays null until assigned directly.
     */
    public String series_type;//经销商阶级（0:普通经销商 1:一级经销商 2:二级经销商）
    public String datecenterId;
    public String expireTime;

    /**
     * chainaddress and chaintel are likewise never set by the constructors.
     */
    public String chainaddress;//地址
    public String chaintel;//电话



    public String issystem; //是否是系统   0  ---（手输/语音） 不走web端数据   1  ---- 载入初始化的数据存web端数据  2--都是二维码数据   3--既有二维码也有图号

    /**
     * Leaves every String null and experienceEndTime at 0.
     */
    public User() {
    }

    /**
     * All 42 parameters are String, so two swapped arguments still compile and land in the wrong
     * fields. For example, servicesname comes before servicename in this list, which is the
     * reverse of the order the fields are declared in. Callers must follow this signature position
     * by position.
     */
    public User(String userid, String username, String code, String password,
            String supperuserpassword, String rentid, String rentname, String chainname,
            String ismain, String secretkey, String loginflag, String secretkeyflag,
            String begindate, String enddate, String chainid, String isoa,
            String xpartscompanyid, String systemflag, String systemtypeid,
            String isselectallcustomer, String sessionflag, String usernumber,
            String chaintypeid, String suggestisenter, String orderdetailorderby,
            String ismac, String userismac, String isgroupproduct, String userToken,
            String clearShelf, String appversion, String isERP, String isadmin,
            String logintoken, String level, String datecenterId, String expireTime,
            String mobile, String issystem, String servicesname, String servicename,
            String servicetel) {
        // Each assignment is independent, so their order does not matter; issystem and
        // datecenterId are simply written first.
        this.issystem = issystem;
        this.datecenterId = datecenterId;
        this.userid = userid;
        this.username = username;
        this.code = code;
        this.password = password;
        this.supperuserpassword = supperuserpassword;
        this.rentid = rentid;
        this.rentname = rentname;
        this.chainname = chainname;
        this.ismain = ismain;
        this.secretkey = secretkey;
        this.loginflag = loginflag;
        this.secretkeyflag = secretkeyflag;
        this.begindate = begindate;
        this.enddate = enddate;
        this.chainid = chainid;
        this.isoa = isoa;
        this.xpartscompanyid = xpartscompanyid;
        this.systemflag = systemflag;
        this.systemtypeid = systemtypeid;
        this.isselectallcustomer = isselectallcustomer;
        this.sessionflag = sessionflag;
        this.usernumber = usernumber;
        this.chaintypeid = chaintypeid;
        this.suggestisenter = suggestisenter;
        this.orderdetailorderby = orderdetailorderby;
        this.ismac = ismac;
        this.userismac = userismac;
        this.isgroupproduct = isgroupproduct;
        this.userToken = userToken;
        this.clearShelf = clearShelf;
        this.appversion = appversion;
        this.isERP = isERP;
        this.isadmin = isadmin;
        this.logintoken = logintoken;
        this.level = level;
        this.expireTime = expireTime;
        this.mobile = mobile;
        this.servicename = servicename;
        this.servicesname = servicesname;
        this.servicetel = servicetel;
    }

}
