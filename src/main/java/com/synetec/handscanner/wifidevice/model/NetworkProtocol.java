/*
 * Value holder for the transmission settings that TransparentTransmission reads; only the IP can
 * change after construction.
 */
package com.synetec.handscanner.wifidevice.model;

/**
 * 模块透传用的网络参数：协议（"UDP"/"TCP"）、角色（"Server"/"Client"）、对端 IP 和端口。
 */
public class NetworkProtocol {

    /**
     * TransparentTransmission compares protocol with "UDP" and server with "Server"; any other
     * values take the TCP and listening paths.
     */
    private String protocol;
    private String server;
    private String ip;
    private int port;

    public NetworkProtocol(String protocol, String server, String ip, int port) {
        this.protocol = protocol;
        this.server = server;
        this.ip = ip;
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getServer() {
        return server;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }
}
