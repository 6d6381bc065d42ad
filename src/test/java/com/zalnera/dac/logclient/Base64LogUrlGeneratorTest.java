package com.zalnera.dac.logclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.util.AbstractMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64LogUrlGeneratorTest {

    @SuppressWarnings("unchecked")
    private static Map.Entry<String, String>[] params(String... kv) {
        Map.Entry<String, String>[] entries = new Map.Entry[kv.length / 2];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new AbstractMap.SimpleEntry<>(kv[2 * i], kv[2 * i + 1]);
        }
        return entries;
    }

    @Test
    public void logPayloadsAreBuiltForGetAndPost() {
        Base64LogUrlGenerator generator = new Base64LogUrlGenerator(DataLogSource.ZalneraVAS);

        String url = generator.getLogUrl(params("a", "1", "b", "x&y"), params("c", "2"), "vod");
        String prefix = "http://log-c.example/vod/1.html?";
        assertTrue(url, url.startsWith(prefix));
        // "a=1&b=x%26y&c=2": the '&' inside a value is escaped and the trailing '&' dropped
        byte[] data = Base64.decode(url.substring(prefix.length()), Base64.NO_WRAP);
        assertEquals("a=1&b=x%26y&c=2".length(), data.length);
        assertFalse(new String(data).contains("a=1"));

        PostResult post = generator.getPostResult(params("a", "1"), null, true, "live");
        assertEquals("http://log-c.example/live/1.html", post.getUrl());
        assertTrue(post.getBody(), post.getBody().startsWith("key=ZalneraVAS&c=gzip&data="));
        PostResult plain = new Base64LogUrlGenerator(DataLogSource.AndroidApp).getPostResult(params("a", "1"), null, false);
        assertEquals("http://log-a.example/1.html", plain.getUrl());
        assertTrue(plain.getBody(), plain.getBody().startsWith("key=AndroidApp&data="));
    }
}
