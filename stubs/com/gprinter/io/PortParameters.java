// Stand-in for the older printer SDK's port settings (com.gprinter.io.PortParameters), which no registry
// serves: the port type (4 = Bluetooth), its address and whether it is open.
package com.gprinter.io;

public class PortParameters {

    private int portType;
    private String bluetoothAddr = "";
    private String ipAddr = "";
    private int portNumber;
    private String usbDeviceName = "";
    private boolean portOpenState;

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public int getPortType() {
        return portType;
    }

    public void setBluetoothAddr(String bluetoothAddr) {
        this.bluetoothAddr = bluetoothAddr;
    }

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public String getUsbDeviceName() {
        return usbDeviceName;
    }

    public boolean getPortOpenState() {
        return portOpenState;
    }

    public void setPortOpenState(boolean portOpenState) {
        this.portOpenState = portOpenState;
    }
}
