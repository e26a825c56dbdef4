/*
 * Holds two listener types: a no-argument confirmation, and a scan result carrying a code and a
 * type string.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.mvp;

public class LogisticsDeliveryFiveCallback {
    public interface IMoreChainCallback{
        void okSucess();
    }

    public interface IScanPackCallback{
        void sucess(String docno,String type);
    }
}
