/*
 * Calls chain.c again for the same request until q() is true on the result, a null result comes
 * back, or the attempt count reaches maxRetry. The last result is returned, or null if every
 * attempt threw.
 */
package com.mivaro.oneplayer.utils.http.interceptor;

import okhttp3.a0;
import okhttp3.f0;
import okhttp3.h0;

public class RetryInterceptor implements a0 {

    public int maxRetry;//最大重试次数
    /**
     * Counts attempts over every intercept call on this instance, since nothing resets it.
     */
    private int retryNum = 0;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public h0 intercept(a0.a_2 chain) {
        f0 request = chain.request();
        h0 response = null;
        boolean responseOK = false;
        boolean isException = false;
        // The do-while makes at least one attempt even when maxRetry is 0 or already reached.
        do {
            response = null;
            responseOK = false;
            isException = false;
            try {
                retryNum++;
                response = chain.c(request);
                if (response != null) {
                    responseOK = response.q();
                } else {
                    // a null response without an exception ends the retries
                    responseOK = true;
                }
            } catch (Exception e) {
                responseOK = false;
                isException = true;
            }
        } while ((!responseOK || isException) && retryNum < maxRetry);
        return response;

    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

}
