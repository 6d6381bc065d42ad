/*
 * Stand-in for the statistics server (SA2 config and log upload) and the analytics report server
 * (key and report upload), as handlers of the stand-in HTTP server. They keep what they receive.
 *   GET  /sa/conf/appSDKConfig.gif?i=KEY  the SDK config, whose log URLs point back here
 *   POST /sa/log.gif?t=TYPE               a form with t, biz, sys: kept in statsLogs (while
 *                                         failLogs > 0, refused with 500 instead)
 *   POST /report/key                      a new upload key (code 1), with the rate-limit fields
 *   POST /report/submit                   a gzip JSON report; header X-Report-Key must be the
 *                                         last key handed out (else code 202); kept in reports
 *   POST /index.php?action=launch         the app's launch data: analysis_url and the VR splash's
 *                                         background (GET /vr/background.png, a blank PNG) point back here
 *   POST /analysis                        a batch of the app's events (form: key, sign, data): kept
 *                                         in analysisBatches, answered with code 0
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public final class StatsHandlers {
    public static final List<String> configRequests = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> statsLogs = new CopyOnWriteArrayList<>();
    public static final List<String> reports = new CopyOnWriteArrayList<>();
    public static volatile int failLogs;
    public static final List<Map<String, String>> analysisBatches = new CopyOnWriteArrayList<>();
    /** Uploads the report server still takes in the current window (answers code 102 past it). */
    public static volatile int reportRemain = 100;
    private static volatile String reportKey;

    private StatsHandlers() {
    }

    public static void register(HttpServer server) {
        server.createContext("/sa/conf/appSDKConfig.gif", StatsHandlers::config);
        server.createContext("/sa/log.gif", StatsHandlers::statsLog);
        server.createContext("/report/key", StatsHandlers::key);
        server.createContext("/report/submit", StatsHandlers::submit);
        server.createContext("/index.php", ex -> send(ex, 200, "{\"siteid\":\"10027\",\"reportable\":true,"
                + "\"analysis_url\":\"http://" + ex.getRequestHeaders().getFirst("Host") + "/analysis\",\"vr\":{\"background\":\"http://" + ex.getRequestHeaders().getFirst("Host") + "/vr/background.png\"}}"));
        byte[] background = MapTileHandlers.blankTile();
        server.createContext("/vr/background.png", ex -> {
            ex.sendResponseHeaders(200, background.length);
            ex.getResponseBody().write(background);
            ex.close();
        });
        server.createContext("/analysis", ex -> {
            analysisBatches.add(Collections.unmodifiableMap(form(ex)));
            send(ex, 200, "{\"code\":0}");
        });
    }

    private static void config(HttpExchange ex) throws IOException {
        configRequests.add(String.valueOf(ex.getRequestURI().getQuery()));
        String log = ex.getRequestHeaders().getFirst("Host") + "/sa/log.gif";
        send(ex, 200, "{\"appConfig\":{\"log.url.prd\":\"" + log + "\",\"log.url.sit\":\"" + log
                + "\",\"log.url.pre\":\"" + log + "\"}}");
    }

    private static void statsLog(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        if (failLogs > 0) {
            failLogs--;
            send(ex, 500, "busy");
            return;
        }
        statsLogs.add(Collections.unmodifiableMap(form));
        send(ex, 200, "ok");
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void key(HttpExchange ex) throws IOException {
        reportKey = UUID.randomUUID().toString();
        send(ex, 200, "{\"code\":1,\"data\":{\"key\":\"" + reportKey + "\"}," + limits() + "}");
    }

    private static void submit(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = read(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
        int code;
        String key = ex.getRequestHeaders().getFirst("X-Report-Key");
        if (reportKey == null || !reportKey.equals(key)) {
            code = 202;
        } else if (reportRemain <= 0) {
            code = 102;
        } else {
            reportRemain--;
            reports.add(new String(body, StandardCharsets.UTF_8));
            code = 1;
        }
        send(ex, 200, "{\"code\":" + code + "," + limits() + "}");
    }

    private static String limits() {
        return "\"ubd-ratelimit-remain\":" + reportRemain + ",\"ubd-ratelimit-reset\":60000";
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
