/*
 * Serializable selection record that holds warehouse and delivery names and ids as strings, plus
 * plain flags and a tag, with no behaviour of its own.
 */
package com.synetec.fiveshuttlebus.examine_goods.task.modle;

import java.io.Serializable;

public class TaskCheckModle implements Serializable {

    public String checked;
    public String whids;
    public String deliveryids;
    public String deliverynames;
    public String name;
    public String billtype;
    public String whnames;
    public int tag;

    public String whName;
    public String whId;
    public boolean isSelect;
    public boolean isSelectHlv;

}
