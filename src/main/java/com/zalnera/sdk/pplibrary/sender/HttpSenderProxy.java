package com.zalnera.sdk.pplibrary.sender;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalnera.sdk.base.utils.ThreadPool;
import com.zalnera.sdk.pplibrary.sender.anno.HttpProtcolParam;
import com.zalnera.sdk.pplibrary.sender.anno.HttpSenderCommand;
import com.zalnera.sdk.pplibrary.sender.anno.PostParam;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns a call of a {@link HttpSenderCommand} method into an HTTP request: its
 * {@link HttpProtcolParam} arguments fill the path's {name} parts and the query (or the form of a
 * POST), the answer is parsed into the command's responseBean and handed to the call's
 * {@link HttpSenderCallback} on the main thread. The servers' base URL is the command's, or the
 * setting {@code pplibrary.url} (a system property) when it is set.
 */
public class HttpSenderProxy implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        final HttpSenderCommand cmd = method.getAnnotation(HttpSenderCommand.class);
        if (cmd == null) {
            return null;
        }
        HttpSenderCallback callback = null;
        Map<String, String> params = new LinkedHashMap<>();
        Annotation[][] notes = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof HttpSenderCallback) {
                callback = (HttpSenderCallback) args[i];
            }
            for (Annotation a : notes[i]) {
                String name = a instanceof HttpProtcolParam ? ((HttpProtcolParam) a).fieldName()
                        : a instanceof PostParam ? ((PostParam) a).fieldName() : null;
                if (name != null && args[i] != null) {
                    params.put(name, String.valueOf(args[i]));
                }
            }
        }
        if (cmd.addExtraParam()) {
            params.put("format", UrlValue.FORMAT);
            if (UrlValue.APPKEY != null) {
                params.put("appKey", UrlValue.APPKEY);
            }
            if (RequestMethod.POST.equals(cmd.method())) {
                params.put("method", UrlValue.appMethod);
            }
        }
        final Request request = buildRequest(cmd, params);
        final HttpSenderCallback cb = callback;
        ThreadPool.add(new Runnable() {
            public void run() {
                send(request, cmd.responseBean(), cb);
            }
        });
        return null;
    }

    private static Request buildRequest(HttpSenderCommand cmd, Map<String, String> params) {
        String path = cmd.url_br();
        for (String key : params.keySet().toArray(new String[0])) {
            if (path.contains("{" + key + "}")) {
                path = path.replace("{" + key + "}", Uri.encode(params.remove(key)));
            }
        }
        String url = System.getProperty("pplibrary.url", cmd.url()) + path;
        Request.Builder builder = new Request.Builder();
        if (RequestMethod.POST.equals(cmd.method())) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return builder.url(url).post(form.build()).build();
        }
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(Uri.encode(e.getValue()));
        }
        return builder.url(sb.toString()).build();
    }

    @SuppressWarnings("unchecked")
    private static void send(Request request, Class<?> bean, final HttpSenderCallback callback) {
        Object data = null;
        Date date = null;
        ErrorResponseModel error;
        try (Response response = OkHttpFactory.getInstance().getClient().newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            date = response.headers().getDate("Date");
            if (response.isSuccessful()) {
                data = bean == String.class ? body : new Gson().fromJson(body, bean);
                error = null;
            } else {
                error = new ErrorResponseModel(response.code(), body);
            }
        } catch (Exception e) {
            error = new ErrorResponseModel(-1, String.valueOf(e.getMessage()));
        }
        if (callback == null) {
            return;
        }
        final Object result = data;
        final Date serverTime = date;
        final ErrorResponseModel failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (failure != null) {
                    callback.onFail(failure);
                } else {
                    callback.onSuccess(result, serverTime);
                }
            }
        });
    }
}
