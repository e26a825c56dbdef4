/*
 * Callback that receives the device identifier string once it has been obtained.
 */
package com.synetec.handscannerupdate.interface_modle;

/**
 * 取到设备标识后的回调
 */
public interface IDeviceSucess {
    void sucess(String deviceId);
}
