/*
 * Sends one scan text as a UDP datagram to the host and port read from Utils, then collects every
 * reply that arrives within a fixed window and hands the whole list to the subclass on the main
 * thread. open must run before send, and send silently does nothing while the socket is null.
 * close may run during a scan; this ends collection early through an IOException, and the replies
 * gathered so far are still delivered. The socket is the only shared state and is guarded by this
 * object's lock.
 */
package com.synetec.handscanner.wifidevice.net;

import android.os.Handler;
import android.os.Looper;

import com.synetec.handscanner.wifidevice.utils.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描 WiFi 模块：把扫描口令发到模块地址（Utils.getModuleHost，真实网络里是广播地址），
 * 收集 REPLY_WINDOW_MS 内的所有回复，一次交给 onReceived（在主线程上调用）。
 */
public abstract class UdpBroadcast {

    /**
     * Total time the receive loop waits after sending; each receive timeout is cut down to
     * whatever remains of this window.
     */
    private static final int REPLY_WINDOW_MS = 1500;

    private DatagramSocket socket;

    public abstract void onReceived(List<DatagramPacket> packets);

    /**
     * Calling open again does nothing; if socket creation fails the field stays null, so later
     * sends are no-ops.
     */
    public synchronized void open() {
        if (socket != null) {
            return;
        }
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (IOException e) {
            socket = null;
        }
    }

    public synchronized void close() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public void send(final String text) {
        final DatagramSocket s;
        synchronized (this) {
            // Copy the reference under the lock so the worker thread keeps using this socket even
            // if close later clears the field.
            s = socket;
        }
        if (s == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                final List<DatagramPacket> packets = new ArrayList<DatagramPacket>();
                try {
                    byte[] data = text.getBytes("UTF-8");
                    s.send(new DatagramPacket(data, data.length,
                            InetAddress.getByName(Utils.getModuleHost()), Utils.getUdpPort(null)));
                    long end = System.currentTimeMillis() + REPLY_WINDOW_MS;
                    long left;
                    while ((left = end - System.currentTimeMillis()) > 0) {
                        // A fresh buffer per reply is needed because each packet is kept in the
                        // list; replies longer than 512 bytes are truncated.
                        byte[] buffer = new byte[512];
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        // left is at least 1 here, so the timeout never becomes 0, which would
                        // mean waiting forever; e.g. if a reply arrives 600 ms into the 1500 ms
                        // window, the next receive waits at most 900 ms.
                        s.setSoTimeout((int) left);
                        try {
                            s.receive(packet);
                            packets.add(packet);
                        } catch (SocketTimeoutException timeout) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    // 网络不通或扫描中途被关闭：只交出已收到的回复
                }
                // Posted even when sending failed, so onReceived can get an empty list.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onReceived(packets);
                    }
                });
            }
        }.start();
    }
}
