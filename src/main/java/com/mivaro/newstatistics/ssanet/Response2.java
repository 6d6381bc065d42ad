/*
 * A parsed result with its cache entry, or an error; and the two listener types requests call.
 */
package com.mivaro.newstatistics.ssanet;

public class Response2<T> {
    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response2(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response2<T> success(T result, Cache.Entry cacheEntry) {
        return new Response2<>(result, cacheEntry, null);
    }

    public static <T> Response2<T> error(VolleyError error) {
        return new Response2<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
