package com.mivaro.oneplayer.utils.http;

import android.content.Context;

import com.mivaro.oneplayer.utils.http.cookie.store.CookieStore;

import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private CookieStore cookieStore;

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (cookieStore == null) {
            cookieStore = new CookieStore();
        }
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public static void close(Response response) {
        if (response != null && response.body() != null) {
            response.close();
        }
    }
}
