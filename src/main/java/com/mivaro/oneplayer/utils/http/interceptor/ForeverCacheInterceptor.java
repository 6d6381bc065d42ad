/*
 * Forwards the chain's request through chain.proceed and rebuilds the result with Cache-Control public,
 * max-age=31536000, which is 60*60*24*365 seconds, one year.
 */
package com.mivaro.oneplayer.utils.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ForeverCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .header("Cache-Control", "public, max-age=" + 60 * 60 * 24 * 365)
                .build();
    }
}
