/*
 * Serializable holder of public string fields with no behaviour: logistics company id, name and
 * document number, sendMan and dfMan with their ids, dsMoney, a second company id and name,
 * packNums and two picture references.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

import java.io.Serializable;

public class DeliverLogisticsParamtModle implements Serializable {
    public String logisticsid;
    public String logisticsName;
    public String logisticsDocno;
    public String sendMan;
    public String sendManId;
    public String dfMan;
    public String dfManId;
    public String dsMoney;
    public String dfLogisticsid;
    public String dfLogisticsName;
    public String packNums;
    public String filePic;
    public String httpPic;

}
