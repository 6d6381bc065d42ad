/*
 * Stand-in for the player SDK's servers (com.mivaro.oneplayer), as handlers of the stand-in HTTP
 * server. Each answers from the document it is given (null: 404) and every request is kept in
 * `requests` (path?query), so that tracking and monitor hits can be read back.
 *   /supcm-web/setting/   the remote settings (default.do, group.do, get.do): `settings`, JSON
 *   /ups-service/play     the play API: `playInfo`, the play-info JSON
 *   /delivery/vast/       the VAST ad request: `vast`, a VAST XML document
 *   /policy/v1.0/midroll  the mid-roll policy: `midrollPolicy`, JSON
 *   /delivery/preload/    the ads to preload: `preload`, JSON
 *   /mma/sdkconfig.xml    the ad monitor SDK's config: `monitorConfig`
 *   /track                tracking and monitor hits: an empty 200
 *   /media/NAME           a creative or video file: `files` by NAME
 * The SDK reaches them through the system property oneplayer.server.url (http://127.0.0.1:PORT).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OnePlayerHandlers {

    public static final List<String> requests = new CopyOnWriteArrayList<>();
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public static volatile String settings;
    public static volatile String playInfo;
    public static volatile String vast;
    public static volatile String midrollPolicy;
    public static volatile String preload;
    public static volatile String monitorConfig;

    private OnePlayerHandlers() {
    }

    public static void register(HttpServer server) {
        requests.clear();
        files.clear();
        settings = playInfo = vast = midrollPolicy = preload = monitorConfig = null;
        server.createContext("/supcm-web/setting/", ex -> answer(ex, settings, "application/json"));
        server.createContext("/ups-service/play", ex -> answer(ex, playInfo, "application/json"));
        server.createContext("/delivery/vast/", ex -> answer(ex, vast, "text/xml"));
        server.createContext("/policy/v1.0/midroll", ex -> answer(ex, midrollPolicy, "application/json"));
        server.createContext("/delivery/preload/", ex -> answer(ex, preload, "application/json"));
        server.createContext("/mma/sdkconfig.xml", ex -> answer(ex, monitorConfig, "text/xml"));
        server.createContext("/track", ex -> answer(ex, "", "text/plain"));
        server.createContext("/media/", ex -> {
            record(ex);
            String name = ex.getRequestURI().getPath().substring("/media/".length());
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                    : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            send(ex, files.get(name), type);
        });
    }

    private static void record(HttpExchange ex) {
        String query = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestURI().getPath() + (query == null ? "" : "?" + query));
    }

    private static void answer(HttpExchange ex, String document, String type) throws IOException {
        record(ex);
        send(ex, document == null ? null : document.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
