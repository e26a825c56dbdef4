/*
 * Serializable row model for truck list screens, holding delivery, driver, employee, route,
 * package and payment fields as public strings with no logic of its own.
 */
package com.synetec.fiveshuttlebus.truck.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TruckListInfoModle implements Serializable {
	/**
	 * Nested rows of the same type, so one row can carry its own child rows; it starts as an empty
	 * list, so it is never null unless reassigned.
	 */
	public List<TruckListInfoModle> mListInfos = new ArrayList<TruckListInfoModle>();
	
	public String rentid;
	public String docno;
	public String qty;  //数量
	public String itemcount;
	public String customercode;
	public String customername;
	public String partcount;
	public String partinfo;
	
	/** 物流名称 */
	public String logisticsname;
	public String drivername;
	/** 司机电话 */
	public String drivermobile;
	/** 司机ID */
	public String driverid;
	/** 车牌号 */
	public String carno;
	/** 员工名称 */
	public String empname;
	/** 员工ID */
	public String empid;
	/** 员工号码 */
	public String empmobile;
	
	public String scancodeuserid;
	
	public String packagecode;
	
	public String routeid;
	public String routename;
	
	public String isscaned;
	/** 物流名称 */
	public String logistname;
	
	public String customercount;
	
	public String chainid;
	/** 唯一码 */
	public String uniquecode;
	
	/** 列表展开 true展开 false关闭 */
	public boolean isUnfold;
	
	public String isscanedTemp;
	public String paymentid;
	public String paymentname;
	public String packsTo;
	public String packageid;
	public String planid;
	public String packagetypename;
	public String totalamt;
	public String calibrationpackage;
	public String carOrder;
	public String collectionamt;
}
