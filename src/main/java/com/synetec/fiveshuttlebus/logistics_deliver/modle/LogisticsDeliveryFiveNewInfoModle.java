/*
 * Serializable node that holds only a list of its own type, which starts empty, so instances nest
 * into a tree.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogisticsDeliveryFiveNewInfoModle implements Serializable {
    public List<LogisticsDeliveryFiveNewInfoModle> lists=new ArrayList<>();
}
