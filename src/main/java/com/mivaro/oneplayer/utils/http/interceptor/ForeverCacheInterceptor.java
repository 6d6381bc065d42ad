/*
 * Forwards the chain's request through chain.c and rebuilds the result with Cache-Control public,
 * max-age=31536000, which is 60*60*24*365 seconds, one year.
 */
package com.mivaro.oneplayer.utils.http.interceptor;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.h0;

public class ForeverCacheInterceptor implements a0 {

    @Override
    public h0 intercept(a0.a_2 chain) throws IOException {
        h0 originalResponse = chain.c(chain.request());
        return originalResponse.w()
                .header("Cache-Control", "public, max-age=" + 60 * 60 * 24 * 365)
                .build();
    }
}
