/*
 * Sends AT command strings to a module over a UdpUnicast and waits up to REPLY_TIMEOUT_MS for each
 * reply, so these calls block and must run on a worker thread. Replies and the command-mode result
 * are posted to the main thread through mainHandler, and only when a listener is set.
 */
package com.synetec.handscanner.wifidevice.model;

import android.os.Handler;
import android.os.Looper;

import com.synetec.handscanner.wifidevice.net.UdpUnicast;
import com.synetec.handscanner.wifidevice.utils.Utils;

/**
 * 通过 UDP 给 WiFi 模块发 AT 指令。
 * 进入指令模式：向模块发扫描口令，模块回 "IP,MAC,型号" 后再发 "+ok" 确认。
 * 指令以回车结尾，模块回 "+ok[=值]" 或 "+ERR=码"。send/enterCMDMode 会等回复，要在子线程里调用；
 * 回调都转到主线程。
 */
public class ATCommand {

    private static final int REPLY_TIMEOUT_MS = 1500;

    private final UdpUnicast udpUnicast;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ATCommandListener listener;

    public ATCommand(UdpUnicast udpUnicast) {
        this.udpUnicast = udpUnicast;
    }

    public void setListener(ATCommandListener listener) {
        this.listener = listener;
    }

    /**
     * 发一条指令并等回复，收到回复就交给 onResponse。
     */
    public void send(String cmd) {
        udpUnicast.send(cmd);
        // No reply within the timeout means no callback at all.
        final String reply = udpUnicast.receive(REPLY_TIMEOUT_MS);
        if (reply != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResponse(reply.trim());
                }
            });
        }
    }

    public void enterCMDMode() {
        boolean ok = false;
        udpUnicast.send(Utils.getCMDScanModules(null));
        String reply = udpUnicast.receive(REPLY_TIMEOUT_MS);
        // "+ok" is sent back only when the module answers the scan with a reply that
        // decodeBroadcast2Module accepts; otherwise the result is false.
        if (reply != null && Utils.decodeBroadcast2Module(reply) != null) {
            udpUnicast.send("+ok");
            ok = true;
        }
        final boolean result = ok;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onEnterCMDMode(result);
            }
        });
    }

    /**
     * Nothing is posted without a listener, so a listener set later never sees earlier replies.
     */
    private void post(Runnable r) {
        if (listener != null) {
            mainHandler.post(r);
        }
    }
}
