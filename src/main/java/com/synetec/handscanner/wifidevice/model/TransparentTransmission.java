/*
 * Opens the data channel described by a NetworkProtocol and reads from it on a background thread.
 * Calls go setProtocol, then init to create the socket, open to start the reader thread, and close
 * to stop it. The volatile opened flag is what the reader checks between reads and after
 * connecting. With UDP the socket is connected to the peer; with TCP the class either connects to
 * the peer or, when the module is not the server, listens on the port and waits for the module to
 * connect.
 */
package com.synetec.handscanner.wifidevice.model;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 模块退出指令模式后的透传通道：UDP 直接收发；TCP 时模块是 Server 就去连它，否则在本机监听等它连上。
 * 收到的数据交给 onReceive（在收数据的线程上）。
 */
public class TransparentTransmission {

    private TransparentTransmissionListener listener;
    private NetworkProtocol protocol;
    private DatagramSocket udpSocket;
    private Socket tcpSocket;
    private ServerSocket serverSocket;
    /**
     * Written by close on the caller's thread and read by the reader thread, hence volatile.
     */
    private volatile boolean opened;

    public void setListener(TransparentTransmissionListener listener) {
        this.listener = listener;
    }

    public void setProtocol(NetworkProtocol protocol) {
        this.protocol = protocol;
    }

    /**
     * 按协议建好本地端点；参数不全或端口被占时返回 false。
     */
    public boolean init() {
        // A missing IP fails even in listening mode, where the IP is not used.
        if (protocol == null || protocol.getIp() == null) {
            return false;
        }
        try {
            if ("UDP".equals(protocol.getProtocol())) {
                udpSocket = new DatagramSocket();
                udpSocket.connect(new InetSocketAddress(protocol.getIp(), protocol.getPort()));
            } else if (!"Server".equals(protocol.getServer())) {
                serverSocket = new ServerSocket(protocol.getPort());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void open() {
        opened = true;
        new Thread() {
            @Override
            public void run() {
                // One 1 KB buffer is reused for every read, so a listener must copy any data it
                // keeps before returning.
                byte[] buffer = new byte[1024];
                // Local copy so that close nulling the field does not change the socket the loop
                // uses.
                DatagramSocket udp = udpSocket;
                try {
                    if (udp != null) {
                        listener.onOpen(true);
                        while (opened) {
                            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                            udp.receive(packet);
                            // The packet data is the whole buffer; only the first getLength bytes
                            // belong to this datagram.
                            listener.onReceive(packet.getData(), packet.getLength());
                        }
                    } else {
                        // accept and connect block until the peer is reachable, which is why this
                        // runs on its own thread.
                        Socket socket = serverSocket != null ? serverSocket.accept()
                                : new Socket(protocol.getIp(), protocol.getPort());
                        tcpSocket = socket;
                        // close may have run while this thread waited, and then the new socket is
                        // closed at once.
                        if (!opened) {
                            socket.close();
                            return;
                        }
                        listener.onOpen(true);
                        InputStream in = socket.getInputStream();
                        int length;
                        // A read of -1 at end of stream ends the loop; close also ends it by
                        // closing the socket, which makes the read throw.
                        while (opened && (length = in.read(buffer)) > 0) {
                            listener.onReceive(buffer, length);
                        }
                    }
                } catch (IOException e) {
                    // Errors caused by close are not reported; any other failure reports
                    // onOpen(false).
                    if (opened) {
                        listener.onOpen(false);
                    }
                }
            }
        }.start();
    }

    public void close() {
        // Cleared first so the reader treats the exception from its socket being closed as a
        // normal stop.
        opened = false;
        try {
            if (udpSocket != null) {
                udpSocket.close();
            }
            if (tcpSocket != null) {
                tcpSocket.close();
            }
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        // Cleared so a later init creates fresh sockets.
        udpSocket = null;
        tcpSocket = null;
        serverSocket = null;
    }
}
