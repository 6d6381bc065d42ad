/*
 * Stand-in for the app's CMS server (the real one can't be had), and the program that hosts the
 * other stand-in handlers (StatsHandlers, PpHandlers, OnePlayerHandlers, MapTileHandlers). A plain JDK
 * HTTP server on 127.0.0.1:
 *   java server.CmsServer [port] [content.json]      (defaults 8765, stubs/server/cms-content.json)
 * Under /v2/ it answers each path the CMS client calls with {"state":true,"message":"ok","data":...};
 * data comes from the content file, where the key is the path and
 *   "@by": "param"      picks the entry named by that request parameter, else "*" (none: state false),
 *   "@page": "a.b"      pages the array at that path by page / pagesize and sets "nextpage" beside it,
 *   "@search": "param"  keeps the items of that array whose JSON contains the parameter's value.
 * It keeps what the client sends (every POST in `received`): collections, comments (words listed
 * under "sensitive" are refused with their list as data), likes, OA subscriptions, follows, account
 * edits, deleted footprints, contributions, feedback and uploads (served back under /v2/files/), and later reads show them; oa/mysubscribe is made from
 * oa/accounts and oa/home by the member's subscriptions. /log takes the
 * action logs; any other path is a file from the content's "files" (the article web resources).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CmsServer {
    /** Every POST to /v2/ and /log: its path under "path", then its parameters. */
    public static final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    public static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private static JSONObject content;
    private static final List<JSONObject> collects = new CopyOnWriteArrayList<>();
    private static final List<JSONObject> comments = new CopyOnWriteArrayList<>();
    private static final Set<String> subscriptions = ConcurrentHashMap.newKeySet();
    private static final Set<String> follows = ConcurrentHashMap.newKeySet();
    private static final Map<String, Map<String, String>> edits = new ConcurrentHashMap<>();
    private static final Set<String> deletedLogs = ConcurrentHashMap.newKeySet();
    private static long nextId = 1;

    private CmsServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String file = args.length > 1 ? args[1] : "stubs/server/cms-content.json";
        HttpServer server = start(port, new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        System.out.println("CMS stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/v2/");
    }

    /** Starts on 127.0.0.1 (port 0: any free one) with the given content JSON, the stores empty. */
    public static synchronized HttpServer start(int port, String contentJson) throws IOException {
        content = JSON.parseObject(contentJson);
        for (java.util.Collection<?> store : Arrays.asList(received, collects, comments, subscriptions, follows, deletedLogs)) {
            store.clear();
        }
        uploads.clear();
        edits.clear();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2/", CmsServer::cms);
        server.createContext("/log", ex -> {
            Map<String, String> p = params(ex);
            p.put("path", "log");
            received.add(p);
            send(ex, 200, "\"ok\"");
        });
        server.createContext("/", CmsServer::file);
        StatsHandlers.register(server);
        PpHandlers.register(server);
        OnePlayerHandlers.register(server);
        MapTileHandlers.register(server);
        TvHandlers.register(server);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void cms(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/v2/".length());
        Map<String, String> p = params(ex);
        if (path.startsWith("files/")) {
            byte[] data = uploads.get(path.substring("files/".length()));
            ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
            if (data != null) {
                ex.getResponseBody().write(data);
            }
            ex.close();
            return;
        }
        boolean post = "POST".equals(ex.getRequestMethod());
        if (post) {
            Map<String, String> kept = new HashMap<>(p);
            kept.put("path", path);
            received.add(kept);
        }
        JSONObject answer = new JSONObject();
        try {
            Object data = answer(path, p, post);
            answer.put("state", true);
            answer.put("message", "ok");
            answer.put("data", data);
        } catch (Refused r) {
            answer.put("state", false);
            answer.put("message", r.getMessage());
            answer.put("data", r.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
            return;
        }
        send(ex, 200, answer.toJSONString());
    }

    private static synchronized Object answer(String path, Map<String, String> p, boolean post) {
        String mid = p.get("memberid");
        switch (path) {
            case "collect/add":
                for (Object item : JSON.parseArray(p.get("data"))) {
                    JSONObject collect = (JSONObject) item;
                    collect.put("collection_id", nextId++);
                    collect.put("memberid", mid);
                    collects.add(collect);
                }
                return "ok";
            case "collect/cancel":
            case "collect/cancelids":
                String key = path.endsWith("ids") ? "collection_id" : "contentid";
                List<String> ids = Arrays.asList(p.get(path.endsWith("ids") ? "cids" : "contentids").split(","));
                collects.removeIf(c -> ids.contains(c.getString(key)) && String.valueOf(mid).equals(c.getString("memberid")));
                return "ok";
            case "collect/state":
                boolean collected = collects.stream().anyMatch(c -> String.valueOf(p.get("contentid")).equals(c.getString("contentid"))
                        && String.valueOf(mid).equals(c.getString("memberid")));
                return new JSONObject().fluentPut("is_collected", collected);
            case "collect/list":
                List<Object> mine = new ArrayList<>();
                collects.stream().filter(c -> mid != null && mid.equals(c.getString("memberid"))).forEach(mine::add);
                return page(new JSONObject().fluentPut("lists", new JSONArray(mine)), "lists", p);
            case "comment/send":
                JSONArray words = new JSONArray();
                for (Object word : content.getJSONArray("sensitive") == null ? new JSONArray() : content.getJSONArray("sensitive")) {
                    if (String.valueOf(p.get("source")).contains(word.toString())) {
                        words.add(word);
                    }
                }
                if (!words.isEmpty()) {
                    throw new Refused("评论含有敏感词", new JSONObject().fluentPut("info", words));
                }
                JSONObject comment = new JSONObject().fluentPut("comment_id", nextId++).fluentPut("content", p.get("source"))
                        .fluentPut("contentid", p.get("contentid")).fluentPut("reply_id", Long.parseLong(p.getOrDefault("commentid", "0")))
                        .fluentPut("create_time", System.currentTimeMillis() / 1000).fluentPut("is_audit", 1).fluentPut("passport", new JSONObject().fluentPut("nickname", p.get("nickname")).fluentPut("user_id", p.get("nickname")));
                comments.add(0, comment);
                return new JSONObject().fluentPut("hasSensitive", 0);
            case "comment/delete":
                comments.removeIf(c -> c.getString("comment_id").equals(p.get("commentid")));
                return "ok";
            case "comment/support":
                comments.stream().filter(c -> c.getString("comment_id").equals(p.get("commentid")))
                        .forEach(c -> c.put("support_count", c.getIntValue("support_count") + 1));
                return "ok";
            case "comment/topic":
            case "comment/jh":
            case "comment/reply":
            case "comment/my":
                boolean byContent = path.endsWith("topic") || path.endsWith("jh");
                String by = byContent ? "contentid" : "reply_id";
                JSONObject resp = new JSONObject();
                try {
                    resp = path.endsWith("topic") && content.containsKey(path) ? (JSONObject) read(path, p) : resp;
                } catch (Refused noPresetComments) {
                    // a topic whose content has none in the file still lists those posted here
                }
                JSONArray list = new JSONArray();
                comments.stream().filter(c -> path.endsWith("my") ? String.valueOf(mid).equals(c.getJSONObject("passport").getString("user_id"))
                        : c.getString(by).equals(p.get(byContent ? "contentid" : "commentid"))).forEach(list::add);
                if (resp.getJSONArray("comments") != null) {
                    list.addAll(resp.getJSONArray("comments"));
                }
                resp.put("comments", list);
                resp.put("cmt_sum", list.size());
                resp.put("total_page_no", (list.size() + 19) / 20);
                return page(resp, "comments", p);
            case "oa/subscribe":
            case "oa/unsubscribe":
                toggle(subscriptions, mid + ":" + p.get("accountid"), path.equals("oa/subscribe"));
                return new JSONObject().fluentPut("data", 1);
            case "oa/mysubscribe":
                return mySubscribe(p, mid);
            case "oa/praise":
                return new JSONObject().fluentPut("data", 1);
            case "member/attention":
                toggle(follows, p.get("mymemberid") + ":" + p.get("tomemberid"), "1".equals(p.get("status")));
                JSONObject home = content.getJSONObject("member/home");
                JSONObject to = home == null ? null : home.getJSONObject(p.get("tomemberid"));
                return new JSONObject().fluentPut("status", p.get("status"))
                        .fluentPut("fans_num", (to == null ? 0 : to.getIntValue("fans_num")) + followers(p.get("tomemberid")));
            case "contribute/my":
            case "feedback/my":
                String sentPath = path.startsWith("contribute") ? "contribute/add" : "feedback";
                JSONArray sent = new JSONArray();
                received.stream().filter(r -> sentPath.equals(r.get("path")) && String.valueOf(mid).equals(r.get("memberid")))
                        .forEach(r -> sent.add(new JSONObject().fluentPut("title", r.get("title")).fluentPut("content", r.get("content"))));
                return new JSONObject().fluentPut("lists", sent);
            case "footprint/delete":
                deletedLogs.addAll(Arrays.asList(p.get("ids").split(",")));
                return "ok";
            case "footprint/list":
                JSONObject footprints = (JSONObject) read(path, p);
                for (Object section : footprints.getJSONArray("lists")) {
                    JSONArray data = ((JSONObject) section).getJSONArray("data");
                    if (data != null) {
                        data.removeIf(item -> deletedLogs.contains(((JSONObject) item).getString("logid")));
                    }
                }
                return footprints;
            case "member/edit":
                edits.computeIfAbsent(mid, k -> new HashMap<>()).put(p.get("field"), p.get("value"));
                return new JSONObject().fluentPut("memberid", mid).fluentPut(p.get("field"), p.get("value"));
            case "upload":
            case "upload/file":
                String name = nextId++ + "-" + p.get("filename");
                uploads.put(name, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
                JSONObject file = new JSONObject().fluentPut("url", "/v2/files/" + name).fluentPut("path", name)
                        .fluentPut("file_identifier", p.get("file_identifier")).fluentPut("vid", name);
                return path.equals("upload") ? new JSONObject().fluentPut("common", file) : file;
            default:
                if (post && !content.containsKey(path)) {
                    return "ok";
                }
                Object data = read(path, p);
                String me = p.containsKey("mymemberid") ? p.get("mymemberid") : mid;
                mark(data, me);
                return data;
        }
    }

    /** The member's subscribed accounts ("recommend"), the others ("unconcerned") and the subscribed ones' articles, paged. */
    private static JSONObject mySubscribe(Map<String, String> p, String mid) {
        JSONArray mine = new JSONArray();
        JSONArray others = new JSONArray();
        Set<String> ids = new HashSet<>();
        for (Object account : ((JSONObject) read("oa/accounts", p)).getJSONArray("recommend")) {
            String id = ((JSONObject) account).getString("accountId");
            boolean subscribed = subscriptions.contains(mid + ":" + id);
            (subscribed ? mine : others).add(account);
            if (subscribed) {
                ids.add(id);
            }
        }
        JSONArray articles = new JSONArray();
        for (Object item : ((JSONObject) content.get("oa/home")).getJSONObject("list").getJSONArray("data")) {
            if (ids.contains(((JSONObject) item).getString("accountId"))) {
                articles.add(item);
            }
        }
        JSONObject answer = new JSONObject().fluentPut("recommend", mine).fluentPut("unconcerned", others)
                .fluentPut("list", new JSONObject().fluentPut("data", articles));
        mark(answer, mid);
        return page(answer, "list.data", p);
    }

    /** The content of a path, with its "@by", "@search" and "@page" rules applied. */
    private static Object read(String path, Map<String, String> p) {
        Object node = content.get(path);
        if (node == null) {
            throw new Refused("没有找到内容", null);
        }
        node = JSON.parse(JSON.toJSONString(node));
        if (node instanceof JSONObject && ((JSONObject) node).containsKey("@by")) {
            JSONObject entries = (JSONObject) node;
            node = entries.containsKey(p.get(entries.getString("@by"))) ? entries.get(p.get(entries.getString("@by"))) : entries.get("*");
            if (node == null) {
                throw new Refused("内容不存在", null);
            }
        }
        if (node instanceof JSONObject && ((JSONObject) node).containsKey("@page")) {
            JSONObject obj = (JSONObject) node;
            String at = (String) obj.remove("@page");
            String search = (String) obj.remove("@search");
            if (search != null) {
                JSONArray items = (JSONArray) JSONPath.eval(obj, "$." + at);
                items.removeIf(item -> !JSON.toJSONString(item).contains(String.valueOf(p.get(search))));
            }
            page(obj, at, p);
        }
        return node;
    }

    /** Cuts the array at `at` to the requested page and sets "nextpage" beside it. */
    private static JSONObject page(JSONObject obj, String at, Map<String, String> p) {
        int dot = at.lastIndexOf('.');
        JSONObject parent = dot < 0 ? obj : (JSONObject) JSONPath.eval(obj, "$." + at.substring(0, dot));
        String key = at.substring(dot + 1);
        JSONArray items = parent.getJSONArray(key);
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("pagesize", "20"));
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        parent.put(key, new JSONArray(new ArrayList<>(items.subList(from, to))));
        parent.put("nextpage", to < items.size());
        return obj;
    }

    /** Shows the member's subscriptions, follows and account edits in what is read back. */
    private static void mark(Object node, String me) {
        if (node instanceof JSONArray) {
            ((JSONArray) node).forEach(item -> mark(item, me));
        } else if (node instanceof JSONObject) {
            JSONObject obj = (JSONObject) node;
            String account = obj.containsKey("accountId") ? obj.getString("accountId") : obj.getString("accountid");
            if (account != null && subscriptions.contains(me + ":" + account)
                    || obj.containsKey("memberid") && follows.contains(me + ":" + obj.getString("memberid"))) {
                obj.put("is_attention", 1);
            }
            if (obj.containsKey("memberid") && obj.containsKey("fans_num")) {
                obj.put("fans_num", obj.getIntValue("fans_num") + followers(obj.getString("memberid")));
            }
            if (obj.containsKey("memberid") && edits.containsKey(obj.getString("memberid"))) {
                obj.putAll(edits.get(obj.getString("memberid")));
            }
            obj.values().forEach(value -> mark(value, me));
        }
    }

    private static long followers(String memberId) {
        return follows.stream().filter(f -> f.endsWith(":" + memberId)).count();
    }

    private static void toggle(Set<String> set, String key, boolean on) {
        if (on) {
            set.add(key);
        } else {
            set.remove(key);
        }
    }

    private static void file(HttpExchange ex) throws IOException {
        JSONObject files = content.getJSONObject("files");
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String body = files == null ? null : files.getString(path);
        if (body == null) {
            send(ex, 404, "not found");
        } else {
            send(ex, 200, body);
        }
    }

    /** Query parameters, then a form or multipart body (a file part as "file" and "filename"). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    p.put("filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                    p.put(name, value);
                } else {
                    p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Refused extends RuntimeException {
        final Object data;

        Refused(String message, Object data) {
            super(message);
            this.data = data;
        }
    }
}
