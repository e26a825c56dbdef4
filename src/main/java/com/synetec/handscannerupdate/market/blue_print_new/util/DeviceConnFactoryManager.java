/*
 * Keeps up to four printer connections in a shared static array indexed by id, one manager per
 * slot. openPort connects a socket, probes it with two status queries to set
 * currentPrinterCommand, claims the slot, then reports the outcome to the listener on the main
 * looper. sendDataImmediately and closePort queue their socket work on the same single-thread
 * executor, so opening, writes and the close run in submission order. Other threads read
 * isConnected and getCurrentPrinterCommand, which is why socket and currentPrinterCommand are
 * volatile.
 */
package com.synetec.handscannerupdate.market.blue_print_new.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 打印机连接管理：最多 4 台打印机，按 PrintDeviceUpdateActivity.id 取用。
 * A slot holds a manager only after its connection opened; an empty slot means "no printer".
 * The device end is a socket to the printer: in this build the printer stand-in on this machine whose
 * address is the one setting "fiveshuttlebus.printer" (System property "host:port", default
 * 127.0.0.1:9100). The printer's language is learnt on opening: the TSPL status query (ESC ! ?) is
 * answered by a label printer, the ESC/POS one (DLE EOT 1) by a receipt printer.
 * Socket work runs on the manager's own thread, so callers on the UI thread never block.
 */
public class DeviceConnFactoryManager {

    public static final String PRINTER_SETTING = "fiveshuttlebus.printer";

    /**
     * Shared by all managers and locked on itself in openPort and closePort; an id outside 0 to 3
     * throws when the slot is claimed, and the listener then gets false.
     */
    private static final DeviceConnFactoryManager[] deviceConnFactoryManagers = new DeviceConnFactoryManager[4];

    /** Told on the main thread whether openPort succeeded. */
    public interface OnConnectListener {
        void onConnect(DeviceConnFactoryManager manager, boolean success);
    }

    private final int id;
    private final String name;
    private final String macAddress;
    /**
     * One worker thread per manager, so every socket operation of this manager runs one at a time
     * in queue order.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Null until openPort succeeds and again once closePort runs; isConnected reads only this
     * field.
     */
    private volatile Socket socket;
    /**
     * Stays null before a connection and when neither probe gets a reply.
     */
    private volatile PrinterCommand currentPrinterCommand;

    public DeviceConnFactoryManager(int id, String name, String macAddress) {
        this.id = id;
        this.name = name;
        this.macAddress = macAddress;
    }

    /**
     * Returns the live array, so readers see slots fill and empty as connections open and close.
     */
    public static DeviceConnFactoryManager[] getDeviceConnFactoryManagers() {
        return deviceConnFactoryManagers;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isConnected() {
        return socket != null;
    }

    public PrinterCommand getCurrentPrinterCommand() {
        return currentPrinterCommand;
    }

    /** Connects on the worker thread; on success this manager takes slot id. */
    public void openPort(final OnConnectListener listener) {
        // Created on the calling thread so the worker can post the result back to the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        io.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    // The setting is split on ':' into host and port; a value without a port or
                    // with a non-numeric port throws a RuntimeException, which is caught below and
                    // reported as failure.
                    String[] address = System.getProperty(PRINTER_SETTING, "127.0.0.1:9100").split(":");
                    Socket s = new Socket();
                    // The connect waits at most 3000 ms; after it, every read waits at most 500
                    // ms, which bounds each probe in ask.
                    s.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 3000);
                    s.setSoTimeout(500);
                    // The label query is tried first; only if it gets no reply within the read
                    // timeout is the receipt query sent, so a printer that answers the first never
                    // receives the second.
                    currentPrinterCommand = ask(s, new byte[]{0x1B, '!', '?'}) ? PrinterCommand.TSC
                            : ask(s, new byte[]{0x10, 0x04, 0x01}) ? PrinterCommand.ESC : null;
                    // Set only after probing, so isConnected turns true only once the command type
                    // is known.
                    socket = s;
                    // Claiming the slot replaces any earlier manager at the same id without
                    // closing it.
                    synchronized (deviceConnFactoryManagers) {
                        deviceConnFactoryManagers[id] = DeviceConnFactoryManager.this;
                    }
                    ok = true;
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    ok = false;
                }
                // Copied into a final local because the posted Runnable can only capture
                // effectively final values.
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener may be null; the connection attempt still runs and only the
                        // report is skipped.
                        if (listener != null) {
                            listener.onConnect(DeviceConnFactoryManager.this, success);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports whether the printer sent back at least one byte; the reply's content is not
     * examined, a timeout or end of stream counts as no answer, and other I/O errors propagate and
     * fail openPort.
     */
    private static boolean ask(Socket s, byte[] query) throws IOException {
        s.getOutputStream().write(query);
        s.getOutputStream().flush();
        try {
            return s.getInputStream().read() >= 0;
        } catch (SocketTimeoutException e) {
            return false;
        }
    }

    /** Leaves the slot and closes the connection. */
    public void closePort() {
        // Clears the slot only if this manager still owns it, so closing a replaced manager leaves
        // its successor in place.
        synchronized (deviceConnFactoryManagers) {
            if (deviceConnFactoryManagers[id] == this) {
                deviceConnFactoryManagers[id] = null;
            }
        }
        // The fields are cleared at once on the caller's thread, so isConnected turns false
        // immediately; queued writes read the field when they run, so writes not yet started are
        // dropped rather than sent.
        final Socket s = socket;
        socket = null;
        currentPrinterCommand = null;
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (s != null) {
                        s.close();
                    }
                } catch (IOException ignored) {
                }
            }
        });
    }

    /** Queues the command bytes for the printer; they are written in call order. */
    public void sendDataImmediately(final Vector<Byte> data) {
        // Copied out of the Vector on the calling thread, so later changes to data do not affect
        // what is sent; a null element throws here during unboxing.
        final byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        io.execute(new Runnable() {
            @Override
            public void run() {
                // Read when the task runs: if no connection is open by then, the bytes are
                // discarded without notice.
                Socket s = socket;
                if (s == null) {
                    return;
                }
                try {
                    // A write failure is only logged and is not reported to the caller.
                    OutputStream out = s.getOutputStream();
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
