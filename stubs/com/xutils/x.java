// Stand-in for xUtils3's entry point as the code imports it (com.xutils, which no registry serves):
// x.http().post sends the request over OkHttp on a background thread and calls back on the main thread.
package com.xutils;

import android.os.Handler;
import android.os.Looper;

import com.xutils.common.Callback;
import com.xutils.http.RequestParams;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class x {

    private static final HttpManager HTTP = new HttpManager();

    public static HttpManager http() {
        return HTTP;
    }

    public static final class HttpManager {
        private final OkHttpClient client = new OkHttpClient();
        private final Handler main = new Handler(Looper.getMainLooper());

        public <T> void post(final RequestParams params, final Callback.CommonCallback<T> callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    Throwable error = null;
                    try (Response response = client.newCall(params.buildPost(main, callback)).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        result = response.body().string();
                    } catch (Throwable e) {
                        error = e;
                    }
                    final String body = result;
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            if (failure == null) {
                                callback.onSuccess((T) body);
                            } else {
                                callback.onError(failure, false);
                            }
                            callback.onFinished();
                        }
                    });
                }
            }).start();
        }
    }
}
