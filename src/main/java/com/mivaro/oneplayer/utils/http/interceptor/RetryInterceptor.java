/*
 * Calls chain.proceed again for the same request until isSuccessful() is true on the result, a null result comes
 * back, or the attempt count reaches maxRetry. The last result is returned, or, when the last attempt threw, its
 * exception is thrown (wrapped in an IOException when it is not one).
 */
package com.mivaro.oneplayer.utils.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    public int maxRetry;//最大重试次数
    /**
     * Not used by intercept, which counts attempts for each call on its own.
     */
    private int retryNum = 0;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        Response response = null;
        boolean responseOK = false;
        boolean isException = false;
        Exception exception = null;
        // The do-while makes at least one attempt even when maxRetry is 0.
        do {
            if (response != null) {
                response.close();
            }
            response = null;
            responseOK = false;
            isException = false;
            try {
                retryNum++;
                response = chain.proceed(request);
                if (response != null) {
                    responseOK = response.isSuccessful();
                } else {
                    // a null response without an exception ends the retries
                    responseOK = true;
                }
            } catch (Exception e) {
                responseOK = false;
                isException = true;
                exception = e;
            }
        } while ((!responseOK || isException) && retryNum < maxRetry);
        if (isException) {
            throw exception instanceof IOException ? (IOException) exception : new IOException(exception);
        }
        return response;

    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

}
