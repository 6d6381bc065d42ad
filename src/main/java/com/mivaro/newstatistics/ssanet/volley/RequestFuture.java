/*
 * Blocks a caller until an asynchronous request delivers a value or an error, serving as the
 * success listener, the error listener and the Future at once. The callbacks store the outcome
 * under the object's monitor and call notifyAll, which wakes threads parked in waitForResult;
 * every get goes through that method. Cancellation is delegated to the attached Request, and
 * isDone counts a response, an error or a cancelled request as finished.
 */
package com.mivaro.newstatistics.ssanet.volley;

import com.mivaro.newstatistics.ssanet.Request;
import com.mivaro.newstatistics.ssanet.Response2;
import com.mivaro.newstatistics.ssanet.VolleyError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestFuture<T> implements Response2.ErrorListener, Response2.ResponseListener<T>, Future<T> {
    private Request<?> request;
    private T response;
    private VolleyError error;
    /**
     * Kept apart from response because a successful result may itself be null.
     */
    private boolean responseReceived = false;

    private RequestFuture() {
    }

    /**
     * An error wins over a response when both are set. A null timeout waits with no bound, and a
     * positive one waits that many milliseconds. Zero or a negative value does not wait at all, so
     * if no result has arrived yet it throws TimeoutException at once.
     */
    private synchronized T waitForResult(Long msTimeout) throws InterruptedException, ExecutionException, TimeoutException {
        if (this.error != null) {
            throw new ExecutionException(this.error);
        }
        if (this.responseReceived) {
            return this.response;
        }
        long timeout = 0;
        if (msTimeout != null) {
            if (msTimeout.longValue() > 0) {
                timeout = msTimeout.longValue();
                wait(timeout);
            }
        } else {
            wait(timeout);
        }
        if (this.error != null) {
            throw new ExecutionException(this.error);
        }
        if (!this.responseReceived) {
            throw new TimeoutException();
        }
        return this.response;
    }

    public static <E> RequestFuture<E> newFuture() {
        return new RequestFuture<>();
    }

    public synchronized void setRequest(Request<?> request) {
        this.request = request;
    }

    @Override // com.mivaro.newstatistics.ssanet.Response2.ErrorListener
    public synchronized void onErrorResponse(VolleyError error) {
        this.error = error;
        // The method is synchronized because notifyAll needs the monitor held to wake waiters in
        // waitForResult.
        notifyAll();
    }

    @Override // com.mivaro.newstatistics.ssanet.Response2.ResponseListener
    public synchronized void onResponse(T response) {
        this.responseReceived = true;
        this.response = response;
        notifyAll();
    }

    @Override // java.util.concurrent.Future
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (this.request == null) {
            return false;
        }
        if (!isDone()) {
            this.request.cancel();
            return true;
        }
        return false;
    }

    @Override // java.util.concurrent.Future
    public T get() throws InterruptedException, ExecutionException {
        try {
            return waitForResult(null);
        } catch (TimeoutException e) {
            // The unbounded wait is not meant to end in a timeout, so that case comes out as an
            // AssertionError instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Override // java.util.concurrent.Future
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The conversion to milliseconds truncates. 2 SECONDS becomes 2000, but 500 MICROSECONDS
        // becomes 0 and times out immediately unless a result is already present.
        return waitForResult(Long.valueOf(TimeUnit.MILLISECONDS.convert(timeout, unit)));
    }

    @Override // java.util.concurrent.Future
    public boolean isCancelled() {
        if (this.request == null) {
            return false;
        }
        return this.request.isCanceled();
    }

    @Override // java.util.concurrent.Future
    public synchronized boolean isDone() {
        return this.responseReceived || this.error != null || isCancelled();
    }
}
