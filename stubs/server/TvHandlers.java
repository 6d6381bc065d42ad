/*
 * Stand-in for the TV station's live-auth server: GET /tv/liveauth?id=..&t=..&token=.. issues a play
 * token for that channel (kept in `issued`, channel id -> token) with its expiry time one hour on;
 * a request without id, t or token is refused (403). The app reaches it through the start data's
 * config.live_auth_url, else the system property live.auth.url.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TvHandlers {
    public static final Map<String, String> issued = new ConcurrentHashMap<>();

    private TvHandlers() {
    }

    public static void register(HttpServer server) {
        issued.clear();
        server.createContext("/tv/liveauth", ex -> {
            Map<String, String> p = new HashMap<>();
            String query = ex.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            byte[] body = new byte[0];
            int status = 403;
            if (p.get("id") != null && p.get("t") != null && p.get("token") != null) {
                String token = UUID.randomUUID().toString().replace("-", "");
                issued.put(p.get("id"), token);
                long expiry = Long.parseLong(p.get("t")) + 3600;
                body = new JSONObject().fluentPut("token", token).fluentPut("t", String.valueOf(expiry)).toJSONString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }
}
