package com.mivaro.oneplayer.utils.http.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Cookies kept in memory per host; expired ones are dropped on read. */
public class CookieStore {

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public synchronized void add(HttpUrl url, List<Cookie> list) {
        List<Cookie> stored = cookies.get(url.host());
        if (stored == null) {
            stored = new ArrayList<>();
            cookies.put(url.host(), stored);
        }
        for (Cookie cookie : list) {
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).name().equals(cookie.name())) {
                    stored.remove(i);
                }
            }
            stored.add(cookie);
        }
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : stored) {
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
