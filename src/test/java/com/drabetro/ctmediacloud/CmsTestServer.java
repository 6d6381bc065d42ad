package com.drabetro.ctmediacloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.CmsServer;

/** Starts the stand-in CMS server on a free port with the test content and points the client at it. */
public final class CmsTestServer {

    public static HttpServer start() throws Exception {
        InputStream in = CmsTestServer.class.getResourceAsStream("/cms/content.json");
        return start(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /** The same with the sample content that runs of the app use (stubs/server/cms-content.json). */
    public static HttpServer startSample() throws Exception {
        return start(new String(Files.readAllBytes(Paths.get("stubs/server/cms-content.json")), StandardCharsets.UTF_8));
    }

    /** The sample content, for a test that serves an edited copy with start(content.toJSONString()). */
    public static JSONObject sampleContent() throws Exception {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/cms-content.json")),
                StandardCharsets.UTF_8), Feature.OrderedField);
    }

    public static HttpServer start(String content) throws Exception {
        HttpServer server = CmsServer.start(0, content);
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/");
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
