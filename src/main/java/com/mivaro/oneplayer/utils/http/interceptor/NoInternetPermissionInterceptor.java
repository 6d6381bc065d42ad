/*
 * Forwards the request through chain.c and turns any exception it throws into an
 * UnknownHostException, so callers see one failure type.
 */
package com.mivaro.oneplayer.utils.http.interceptor;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.a0;
import okhttp3.f0;
import okhttp3.h0;

public class NoInternetPermissionInterceptor implements a0 {
    @Override
    public h0 intercept(a0.a_2 chain) throws IOException {
        f0 request = chain.request();
        h0 response;
        try {
            response = chain.c(request);
        } catch (Exception e) {
            throw new UnknownHostException("Unable to resolve host");
        }
        return response;
    }
}
