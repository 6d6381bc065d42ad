/*
 * Stand-in for the PP SDK's servers, as handlers of the stand-in HTTP server. The app reaches them
 * through the setting `pplibrary.url` (a system property). They keep what they receive.
 *   POST /coapi-web/api/http/sopRequest   the channel status: this stand-in always refuses the
 *                                         channel (code 403), as a licence server's stand-in must
 *   GET  /public/ppi                      a new ppi for the device
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PpHandlers {
    /** Each request: its path, then its query or form. */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    private PpHandlers() {
    }

    public static void register(HttpServer server) {
        server.createContext("/coapi-web/api/http/sopRequest", ex -> {
            keep(ex);
            send(ex, "{\"response\":{\"body\":{\"code\":\"403\",\"msg\":\"channel not allowed\"}}}");
        });
        server.createContext("/public/ppi", ex -> {
            keep(ex);
            send(ex, "{\"errorId\":\"0-NoError\",\"ppi\":\"" + UUID.randomUUID() + "\"}");
        });
    }

    private static void keep(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        String query = ex.getRequestURI().getRawQuery();
        received.add(ex.getRequestURI().getPath() + " " + (query != null ? query : body.toString("UTF-8")));
    }

    private static void send(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
