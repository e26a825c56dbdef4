// Stand-in for the label/receipt printer (a device that can't be had here): a TCP server that records the
// bytes each print sends. The app reaches it through the one setting "fiveshuttlebus.printer" (System
// property "host:port", default 127.0.0.1:9100), read by the Bluetooth connection
// (DeviceConnFactoryManager), the old print service (GpPrintService) and, when set, the WiFi print socket
// (WifiPrinterUtil). It speaks one language, "TSC" (label) or "ESC" (receipt): it answers the status
// query of that language (TSPL <ESC>!? -> 0x00, ESC/POS DLE EOT 1 -> 0x12) and leaves the other one
// unanswered, which is how a connection tells the printer's language. Status queries are not recorded.
// Run alone: java -cp target/classes printerstandin.PrinterStandIn <port> [TSC|ESC]  (prints what arrives)
package printerstandin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrinterStandIn implements Closeable {

    public static final String SETTING = "fiveshuttlebus.printer";
    private static final byte[] TSC_QUERY = {0x1B, '!', '?'};
    private static final byte[] ESC_QUERY = {0x10, 0x04, 0x01};

    private final ServerSocket server;
    private final boolean tsc;
    private final List<ByteArrayOutputStream> connections = new ArrayList<ByteArrayOutputStream>();
    private volatile boolean echo;

    /** Listens on port (0 = any free port) of this machine, as a "TSC" or "ESC" printer. */
    public PrinterStandIn(int port, String language) throws IOException {
        tsc = !"ESC".equalsIgnoreCase(language);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        Thread reader = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "printer-standin-conn");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "printer-standin");
        accept.setDaemon(true);
        accept.start();
    }

    /** "host:port" for the setting; useAsPrinter() puts it there. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public void useAsPrinter() {
        System.setProperty(SETTING, address());
    }

    private void serve(Socket socket) {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        synchronized (this) {
            connections.add(record);
        }
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                synchronized (this) {
                    record.write(buffer, 0, n);
                    byte[] all = record.toByteArray();
                    boolean tscQuery = endsWith(all, TSC_QUERY), escQuery = endsWith(all, ESC_QUERY);
                    if (tscQuery || escQuery) {
                        record.reset();
                        record.write(all, 0, all.length - 3);
                    }
                    // The reply byte is always the same whatever was printed before, where a real
                    // printer's status reply changes with its state, such as paper out or cover
                    // open. A query is only caught when it ends a read, so a query followed by
                    // other bytes in the same read gets no answer and stays in the record, while a
                    // printer reads its whole stream.
                    if (tscQuery && tsc) {
                        out.write(0x00);
                    } else if (escQuery && !tsc) {
                        out.write(0x12);
                    }
                    if (echo && !tscQuery && !escQuery) {
                        System.out.println(new String(buffer, 0, n, Charset.forName("GBK")));
                    }
                    notifyAll();
                }
                out.flush();
            }
        } catch (IOException ignored) {
            // the connection ended
        }
    }

    private static boolean endsWith(byte[] all, byte[] tail) {
        return all.length >= tail.length && Arrays.equals(Arrays.copyOfRange(all, all.length - tail.length, all.length), tail);
    }

    /** Every byte received so far (status queries left out), connection after connection. */
    public synchronized byte[] received() {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (ByteArrayOutputStream c : connections) {
            byte[] b = c.toByteArray();
            all.write(b, 0, b.length);
        }
        return all.toByteArray();
    }

    /** received() as text (TSPL and receipt text are GBK). */
    public String receivedText() {
        return new String(received(), Charset.forName("GBK"));
    }

    /** Waits up to timeoutMs until the received text contains part; returns whether it does. */
    public synchronized boolean await(String part, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!receivedText().contains(part)) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    public synchronized void clear() {
        for (ByteArrayOutputStream c : connections) {
            c.reset();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        PrinterStandIn printer = new PrinterStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 9100, args.length > 1 ? args[1] : "TSC");
        printer.echo = true;
        System.out.println("printer stand-in (" + (printer.tsc ? "TSC" : "ESC") + ") on " + printer.address());
        Thread.currentThread().join();
    }
}
