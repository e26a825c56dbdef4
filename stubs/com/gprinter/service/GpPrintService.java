// Stand-in for the older printer SDK's print service (com.gprinter.service.GpPrintService), which no
// registry serves. The printer is a device: each opened port is a socket to the printer stand-in whose
// address is the one setting "fiveshuttlebus.printer" (System property, "host:port", default
// 127.0.0.1:9100), whatever Bluetooth address the app asks for. The printer's language (TSC label or ESC
// receipt) is learnt on connecting by sending the TSPL status query and then the ESC/POS one and seeing
// which is answered. Socket work runs on one worker thread; results come back as the broadcasts the app
// listens for ("action.connect.status", "action.device.real.status").
package com.gprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GpPrintService extends Service {

    public static final String SETTING = "fiveshuttlebus.printer";

    private final Printer printer = new Printer();

    @Override
    public IBinder onBind(Intent intent) {
        return printer;
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < 4; i++) {
            printer.closePort(i);
        }
        printer.io.shutdown();
        super.onDestroy();
    }

    private void sendConnectState(int printerId, int state) {
        sendBroadcast(new Intent("action.connect.status").putExtra("connect.status", state).putExtra("printer.id", printerId));
    }

    /** Opens a socket to the printer stand-in and finds its language: 1 = TSC, 0 = ESC, -1 = no answer. */
    static Socket connect(int[] language) throws IOException {
        String[] address = System.getProperty(SETTING, "127.0.0.1:9100").split(":");
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 3000);
        socket.setSoTimeout(500);
        language[0] = ask(socket, new byte[]{0x1B, '!', '?'}) ? 1 : ask(socket, new byte[]{0x10, 0x04, 0x01}) ? 0 : -1;
        return socket;
    }

    private static boolean ask(Socket socket, byte[] query) throws IOException {
        socket.getOutputStream().write(query);
        socket.getOutputStream().flush();
        try {
            return socket.getInputStream().read() >= 0;
        } catch (SocketTimeoutException e) {
            return false;
        }
    }

    private class Printer extends GpService.Stub {
        final ExecutorService io = Executors.newSingleThreadExecutor();
        final Socket[] ports = new Socket[4];
        final int[] languages = {-1, -1, -1, -1};

        @Override
        public synchronized int openPort(final int printerId, int portType, String address, int port) {
            if (ports[printerId] != null) {
                return GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN.ordinal();
            }
            sendConnectState(printerId, 2);
            io.execute(new Runnable() {
                @Override
                public void run() {
                    int[] language = new int[1];
                    try {
                        Socket socket = connect(language);
                        synchronized (Printer.this) {
                            ports[printerId] = socket;
                            languages[printerId] = language[0];
                        }
                        sendConnectState(printerId, 5);
                    } catch (IOException e) {
                        sendConnectState(printerId, 0);
                    }
                }
            });
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public synchronized void closePort(int printerId) {
            final Socket socket = ports[printerId];
            ports[printerId] = null;
            languages[printerId] = -1;
            if (socket != null) {
                io.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                });
            }
        }

        @Override
        public synchronized int getPrinterCommandType(int printerId) {
            return languages[printerId];
        }

        @Override
        public synchronized int queryPrinterStatus(int printerId, int timeout, int requestCode) {
            // 0 = ready; bit 0 = offline (no open port).
            sendBroadcast(new Intent("action.device.real.status").putExtra("printer.request_code", requestCode)
                    .putExtra("action.printer.real.status", ports[printerId] != null ? 0 : 1));
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public int sendLabelCommand(int printerId, String base64Command) {
            return send(printerId, base64Command);
        }

        @Override
        public int sendEscCommand(int printerId, String base64Command) {
            return send(printerId, base64Command);
        }

        private synchronized int send(int printerId, String base64Command) {
            final Socket socket = ports[printerId];
            if (socket == null) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            final byte[] bytes = Base64.decode(base64Command, Base64.DEFAULT);
            io.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        socket.getOutputStream().write(bytes);
                        socket.getOutputStream().flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }
    }
}
