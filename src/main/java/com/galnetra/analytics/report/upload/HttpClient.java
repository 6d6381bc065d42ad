/*
 * Holds one lazily created OkHttpClient for report uploads. It is built with fixed millisecond
 * durations and two interceptors: one gzip-compresses request bodies as they are written, and one
 * logs each request and response with the elapsed time. Callers share the client through
 * getInstance().getClient().
 */
package com.galnetra.analytics.report.upload;

import com.galnetra.analytics.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

class HttpClient {
	private OkHttpClient client;

    static HttpClient getInstance() {
        return InstanceHolder.instance;
    }

	OkHttpClient getClient() {
		return client;
	}

	private HttpClient() {
		OkHttpClient.Builder b = new OkHttpClient.Builder();

		b.connectTimeout(5000L, TimeUnit.MILLISECONDS);
		b.readTimeout(10000L, TimeUnit.MILLISECONDS);
		b.writeTimeout(10000L, TimeUnit.MILLISECONDS);
		b.addInterceptor(new GzipRequestInterceptor());
		b.addInterceptor(new LoggingInterceptor());

		client = b.build();
	}

    private static final class GzipRequestInterceptor implements Interceptor {

        /**
         * Wraps the original body and streams it through a GzipSink at write time instead of
         * compressing it into memory first.
         */
        private RequestBody compressBody(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // The compressed size is unknown until writing finishes, so -1 is reported and
                    // no length is sent up front.
                    return -1;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing the gzip sink writes the gzip trailer; without it the server would
                    // receive a truncated stream.
                    gzipSink.close();
                }
            };
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Passes the request on unchanged when the body is null or a Content-Encoding value is
            // already present, so this interceptor never compresses a body twice.
            if (request.body() == null || request.header("Content-Encoding") != null)
                return chain.proceed(request);

            Request build = request.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(request.method(), compressBody(request.body()))
                    .build();

            return chain.proceed(build);
        }
    }

    private static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Logger.debug("SHWReport", String.format("****** Request: %s\n%s", request.url(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // The nanoTime difference is divided by 1e6 to give milliseconds, so 12,345,678 ns
            // prints as 12.3ms.
            Logger.debug("SHWReport", String.format("****** Response: %s in %.1fms\n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    }

    private static class InstanceHolder {
        private static HttpClient instance = new HttpClient();
    }
}
