// Stand-in for the trader's web services (the data centre and the ERP "appservice.asmx" hosts), which
// can't be had here. A small HTTP server: it answers each request for action A with the body that its
// data folder holds for A (file A.json), or with an error reply where it holds none, and it records
// every request so that a test or a try can read what the app sent.
// The action of a call is the "Action" of the JSON posted as form field "data" to .../Entrance, or else
// the last segment of the URL path (.../CheckLogin). Where the call's parameters carry a "tag" (the kind
// that a fuzzy query looks for), a file A.tagN.json answers before A.json. A file of the folder named
// as the path's last segment (a download such as an .apk) is sent as it is.
// Run alone: java -cp target/classes serverstandin.WebServiceStandIn <port> <data folder>
package serverstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServiceStandIn {

    /** One request as the app sent it. */
    public static class Request {
        public final String path;
        public final String action;
        /** Form fields; for an Entrance call, the form field "data" holds the JSON of the Paramats. */
        public final Map<String, String> fields;

        Request(String path, String action, Map<String, String> fields) {
            this.path = path;
            this.action = action;
            this.fields = fields;
        }

        /** The form field "data" (Entrance calls) or else all form fields, as one text to search in. */
        public String body() {
            return fields.containsKey("data") ? fields.get("data") : fields.toString();
        }
    }

    private static final Pattern ACTION = Pattern.compile("\"Action\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern TAG = Pattern.compile("\"tag\"\\s*:\\s*\"?(\\d+)");

    private final HttpServer server;
    private final File dataFolder;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public WebServiceStandIn(int port, File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the app: System property "fiveshuttlebus.server". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Sets the body answered for an action, in place of its data file. */
    public void reply(String action, String body) {
        replies.put(action, body);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests for one action, oldest first. */
    public List<Request> requests(String action) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests()) {
            if (r.action.equals(action)) found.add(r);
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = type != null && type.startsWith("multipart/")
                ? multipartFields(raw, type) : formFields(new String(raw, StandardCharsets.UTF_8));
        String action = path.substring(path.lastIndexOf('/') + 1);
        if (fields.containsKey("data")) {
            Matcher m = ACTION.matcher(fields.get("data"));
            if (m.find()) action = m.group(1);
        }
        requests.add(new Request(path, action, fields));

        String body = replies.get(action);
        Matcher tag = TAG.matcher(fields.getOrDefault("data", ""));
        if (body == null && tag.find()) body = dataFile(action + ".tag" + tag.group(1) + ".json");
        if (body == null) body = dataFile(action + ".json");
        File download = new File(dataFolder, action);
        byte[] out;
        if (body == null && dataFolder != null && download.isFile()) {
            out = Files.readAllBytes(download.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            if (body == null) {
                body = "{\"State\":0,\"state\":0,\"Message\":\"no data for " + action + "\",\"Pager\":\"\"}";
            }
            out = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The text of a file of the data folder, or null where it holds none. */
    private String dataFile(String name) throws IOException {
        File file = new File(dataFolder, name);
        return dataFolder != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Text parts by name; a file part is kept as "file:<file name>". */
    private static Map<String, String> multipartFields(byte[] raw, String type) {
        Map<String, String> fields = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String value = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            fields.put(name.group(1), fileName.find() ? "file:" + fileName.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "serverdata");
        WebServiceStandIn standIn = new WebServiceStandIn(port, data);
        System.out.println("web service stand-in on " + standIn.url() + ", data folder " + data.getAbsolutePath());
    }
}
