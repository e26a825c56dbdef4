/*
 * Holds at most one printer socket at a time. openport closes any earlier connection before it
 * connects, and sendcommand writes raw bytes over that socket. sendcommand does nothing while no
 * connection is open. closeport resets both fields, so the same instance can be opened again.
 * Callers open, send TSPL commands (printlabel builds the PRINT line), then close.
 */
package com.synetec.handscannerupdate.basis.prints;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * WIFI 标签打印：通过 socket 把 TSPL 指令发到打印机的 IP、端口。
 * Blocking calls: use it off the UI thread. When the setting "fiveshuttlebus.printer" (System property
 * "host:port") is set, as in runs against the printer stand-in, it is used in place of the printer's
 * own address.
 */
public class WifiPrinterUtil {

    private Socket socket;
    private OutputStream out;

    /** 打开端口，连接成功返回 true */
    public boolean openport(String ip, int port) {
        // Closing first means that calling openport twice does not leave the earlier socket open.
        closeport();
        try {
            String setting = System.getProperty("fiveshuttlebus.printer");
            if (setting != null) {
                // The setting is split at its last colon, e.g. "printer:9100" gives host "printer"
                // and port 9100; a value with no colon or a non-numeric port throws a
                // RuntimeException, which is caught below so openport returns false.
                ip = setting.substring(0, setting.lastIndexOf(':'));
                port = Integer.parseInt(setting.substring(setting.lastIndexOf(':') + 1));
            }
            socket = new Socket();
            // The connect attempt times out after 3000 ms; on any failure the catch clears both
            // fields, so out stays null and later sendcommand calls do nothing.
            socket.connect(new InetSocketAddress(ip, port), 3000);
            out = socket.getOutputStream();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            closeport();
            return false;
        }
    }

    /** 发送指令数据 */
    public void sendcommand(byte[] data) {
        if (out == null) {
            return;
        }
        try {
            // Write errors are only logged, so the caller is never told that a command was lost.
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 打印 sets 份，每份 copies 张（TSPL PRINT m,n） */
    public void printlabel(int sets, int copies) {
        // Example: printlabel(1, 2) sends "PRINT 1,2\r\n"; getBytes uses the default charset,
        // which gives the same bytes for these ASCII characters.
        sendcommand(("PRINT " + sets + "," + copies + "\r\n").getBytes());
    }

    /** 关闭端口 */
    public void closeport() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both fields are cleared even if close throws, so the instance always ends up in the
        // closed state.
        socket = null;
        out = null;
    }
}
