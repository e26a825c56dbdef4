/*
 * Plain serializable holder pairing ids with display names for a sender, a car code and a person;
 * it has no behaviour.
 */
package com.synetec.fiveshuttlebus.truck.modle;

import java.io.Serializable;

public class TruckListInfoEditParamtModle implements Serializable {
	public String senManId;
	public String sendMan;
	public String carCodeId;
	public String carCode;
	
	public String manId;
	public String man;
}
