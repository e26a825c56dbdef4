// Stand-in for the WiFi printer module (a Hi-Flying serial-to-WiFi module: a device that can't be had here):
// a UDP server on this machine. The app reaches it through the one setting "fiveshuttlebus.wifimodule"
// (System property "host" or "host:port", default 127.0.0.1:48899), read by wifidevice.utils.Utils.
// It answers the scan text "HF-A11ASSISTHREAD" with "<ip>,<mac>,<module id>", takes "+ok" as entering
// command mode, answers every "AT+..." line with "+ok" (a "AT+NAME=value" line is kept as setting NAME),
// leaves command mode on "AT+Q" / "AT+Z", and records every text that arrives.
// Run alone: java -cp target/classes wifimodulestandin.WifiModuleStandIn <port>  (prints what arrives)
package wifimodulestandin;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WifiModuleStandIn implements Closeable {

    public static final String SETTING = "fiveshuttlebus.wifimodule";
    public static final String SCAN = "HF-A11ASSISTHREAD";
    public static final String MAC = "ACCF23A11000";
    public static final String MODULE_ID = "HF-A11";

    private final DatagramSocket socket;
    private final List<String> received = new ArrayList<String>();
    private final Map<String, String> settings = new LinkedHashMap<String, String>();
    private volatile boolean commandMode;
    private volatile boolean echo;

    /** Listens on port (0 = any free port) of the loopback address. */
    public WifiModuleStandIn(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread loop = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "wifi-module-stand-in");
        loop.setDaemon(true);
        loop.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** The value for the app's setting: "127.0.0.1:<port>". */
    public String address() {
        return socket.getLocalAddress().getHostAddress() + ":" + getPort();
    }

    public synchronized List<String> received() {
        return new ArrayList<String>(received);
    }

    public synchronized Map<String, String> settings() {
        return new LinkedHashMap<String, String>(settings);
    }

    public boolean inCommandMode() {
        return commandMode;
    }

    private void serve() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String reply = handle(text);
                if (reply != null) {
                    byte[] data = reply.getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private synchronized String handle(String text) {
        received.add(text);
        if (echo) {
            System.out.println("<< " + text.replace("\r", "\\r"));
        }
        String line = text.trim();
        if (SCAN.equals(line)) {
            return socket.getLocalAddress().getHostAddress() + "," + MAC + "," + MODULE_ID;
        }
        if ("+ok".equals(line)) {
            commandMode = true;
            return null;
        }
        if (!line.startsWith("AT+")) {
            return null;
        }
        if (!commandMode) {
            return "+ERR=-1";
        }
        String command = line.substring(3);
        int eq = command.indexOf('=');
        if (eq > 0) {
            settings.put(command.substring(0, eq), command.substring(eq + 1));
        }
        if ("Q".equals(command) || "Z".equals(command)) {
            commandMode = false;
        }
        // Every AT line in command mode gets a bare "+ok". A query such as an AT line without "="
        // returns no value here, unlike the module, whose reply to a query carries the value after
        // "+ok=". AT+Z, which restarts the module, only ends command mode here.
        return "+ok";
    }

    @Override
    public void close() {
        socket.close();
    }

    public static void main(String[] args) throws Exception {
        WifiModuleStandIn module = new WifiModuleStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 48899);
        module.echo = true;
        System.out.println("WiFi module stand-in on " + module.address() + " (set -D" + SETTING + "=" + module.address() + ")");
        Thread.currentThread().join();
    }
}
