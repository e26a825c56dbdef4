/*
 * Plain holder for one user: id, display name and a selection flag.
 */
package com.synetec.fiveshuttlebus.delivernew.modle;

public class AddCommunicationBean {
   public String userid;
   public String username;
    public boolean  isSelect;
}
