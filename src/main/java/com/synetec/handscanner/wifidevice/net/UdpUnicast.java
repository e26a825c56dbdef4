/*
 * Keeps one UDP socket for talking to a fixed ip and port. send queues UTF-8 datagrams on a
 * single-thread executor, so they go out in call order without blocking the caller. receive blocks
 * the calling thread for one reply. open creates both the socket and the executor and must come
 * first. close hands the actual socket close to the same executor, so datagrams already queued are
 * sent before it. After close, send does nothing and receive returns null.
 */
package com.synetec.handscanner.wifidevice.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 和一个模块（ip:port）收发 UDP 文本。发送在自己的线程里按顺序进行，主线程上调用也不会阻塞；
 * receive 等一条回复，只能在子线程里调用。
 */
public class UdpUnicast {

    private final String ip;
    private final int port;
    private DatagramSocket socket;
    private ExecutorService sender;

    public UdpUnicast(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * Also returns true when already open; if socket creation fails, no executor is created and
     * later sends return early.
     */
    public synchronized boolean open() {
        if (socket != null) {
            return true;
        }
        try {
            socket = new DatagramSocket();
            sender = Executors.newSingleThreadExecutor();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized void close() {
        if (socket == null) {
            return;
        }
        // Clear the field first so new send and receive calls see the channel as closed, while
        // queued tasks still hold s.
        final DatagramSocket s = socket;
        socket = null;
        // 先发完已排队的数据再关
        sender.execute(new Runnable() {
            @Override
            public void run() {
                s.close();
            }
        });
        // shutdown lets the queued sends and the close task run but accepts no new tasks.
        sender.shutdown();
    }

    public synchronized void send(final String text) {
        final DatagramSocket s = socket;
        if (s == null || text == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = text.getBytes("UTF-8");
                    s.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
                } catch (IOException ignored) {
                    // 模块不在或已关闭：这条丢掉
                }
            }
        });
    }

    /**
     * 等下一条回复（最多 timeoutMs 毫秒），没有回复返回 null。
     */
    public String receive(int timeoutMs) {
        DatagramSocket s = socket;
        if (s == null) {
            return null;
        }
        // Replies over 1024 bytes are truncated; decoding covers only the received length, not the
        // whole buffer.
        byte[] buffer = new byte[1024];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            s.setSoTimeout(timeoutMs);
            s.receive(packet);
            return new String(packet.getData(), 0, packet.getLength(), "UTF-8");
        } catch (SocketTimeoutException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
