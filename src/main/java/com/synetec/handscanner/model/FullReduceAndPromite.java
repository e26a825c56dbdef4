/*
 * Plain holder for one promotion: id, name, date range and state, all as strings.
 */
package com.synetec.handscanner.model;

/**
 * 满减活动
 */
public class FullReduceAndPromite {
    public String id;
    public String name;
    public String begindate;
    public String enddate;
    public String state;
}
