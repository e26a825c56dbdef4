package com.synetec.handscannerupdate.mymodle;

/**
 * 打包客户信息
 * */
public class DaBaoUpdateCusModle {
    /**
     * Every field, including counts, fees and times, is a String that stays null until set, so any
     * numeric use needs a parse that copes with null or non-numeric text.
     */
    public String name;
    public String customername;//  	客户
    public String packagecode;//	包裹编号
    public String packageid;//	单据id
    public String status;//	状态
    public String statusname;//	状态
    public String ispaste;//	是否已贴
    public String isnail;//	是否订钉
    public String tel;//	电话
    public String address;// 	地址
    public String packuserid;//	打包员
    public String packusername;//	打包员名称
    public String packfee;//  默认打包费
    public String qty;// -----------------打印参数所需
    public String packCount;// -----------------打印参数所需
    public String packtime;//	配货时间
    public String nailtime;//	订钉时间
    public String pastetime;//	贴单时间
    public String todoqtys;//	待打包数量
    public String tododocs;//	待打包单据量
    public String allqtys;//	总数数量
    public String alldocs;//	总单据量
}
