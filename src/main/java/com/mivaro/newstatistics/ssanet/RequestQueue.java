/*
 * Runs added requests one after another on a dispatcher thread: a fresh cache entry answers a
 * cacheable request, else the network does and the answer is cached. Results and errors are
 * delivered on the dispatcher thread.
 */
package com.mivaro.newstatistics.ssanet;

import com.mivaro.newstatistics.ssanet.volley.BasicNetwork;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {
    private final BlockingQueue<Request<?>> queue = new LinkedBlockingQueue<>();
    private final Cache cache;
    private final BasicNetwork network;
    private Thread dispatcher;

    public RequestQueue(Cache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    public void start() {
        stop();
        dispatcher = new Thread("ssanet-dispatcher") {
            @Override
            public void run() {
                cache.initialize();
                while (!isInterrupted()) {
                    try {
                        dispatch(queue.take());
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    public void stop() {
        if (dispatcher != null) {
            dispatcher.interrupt();
        }
    }

    public <T> Request<T> add(Request<T> request) {
        queue.add(request);
        return request;
    }

    private void dispatch(Request<?> request) {
        if (request.isCanceled()) {
            return;
        }
        try {
            Cache.Entry entry = request.shouldCache() ? cache.get(request.getCacheKey()) : null;
            boolean fromCache = entry != null && !entry.isExpired();
            NetworkResponse response = fromCache
                    ? new NetworkResponse(200, entry.data, entry.responseHeaders)
                    : network.performRequest(request);
            Response2<?> parsed = request.parseNetworkResponse(response);
            if (!parsed.isSuccess()) {
                request.deliverError(parsed.error);
                return;
            }
            if (request.shouldCache() && parsed.cacheEntry != null && !fromCache) {
                cache.put(request.getCacheKey(), parsed.cacheEntry);
            }
            if (!request.isCanceled()) {
                request.dispatchResponse(parsed.result);
            }
        } catch (VolleyError e) {
            request.deliverError(e);
        } catch (RuntimeException e) {
            request.deliverError(new VolleyError(e));
        }
    }
}
