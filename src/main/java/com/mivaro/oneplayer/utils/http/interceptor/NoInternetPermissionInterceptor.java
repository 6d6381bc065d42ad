/*
 * Forwards the request through chain.proceed and turns any exception it throws into an
 * UnknownHostException, so callers see one failure type.
 */
package com.mivaro.oneplayer.utils.http.interceptor;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoInternetPermissionInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            throw new UnknownHostException("Unable to resolve host");
        }
        return response;
    }
}
