/*
 * Serializable summary of one truck plan for list display, with customer, delivery and loading
 * counts kept as strings rather than numbers, and no logic.
 */
package com.synetec.fiveshuttlebus.truck.modle;

import java.io.Serializable;

public class TruckListModle implements Serializable {
	public String customercount;
	public String deliveringCount;
	public String deliveredCount;
	public String driver;
	public String drivermobile;
	public String carno;
	public String planid;
	public String docno;
	public String statename;
	public String partcount;
	public String partinfo;
	public String carid;
	public String empname;
	public String empmobile;
	public String routeid;
	public String routename;
	public String packageitemcount;
	public String packageqty;
	public String loadingcount;
	public String loadedcount;
	public String unloadedcount;
}
