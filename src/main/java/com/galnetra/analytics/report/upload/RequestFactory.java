/*
 * The report server's two requests, posted through the shared HttpClient: a key request, and a
 * report submission carrying the key. The server's base URL is the setting report.url (a system
 * property).
 */
package com.galnetra.analytics.report.upload;

import android.content.Context;

import com.galnetra.analytics.util.Logger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class RequestFactory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RequestFactory() {
    }

    private static String baseUrl() {
        return System.getProperty("report.url", "https://report.example/");
    }

    static ReportRequest createKeyRequest() {
        return new ReportRequest(new Request.Builder()
                .url(baseUrl() + "report/key")
                .post(RequestBody.create(JSON, "{}"))
                .build());
    }

    static ReportRequest createSubmitRequest(String body, String key) {
        return new ReportRequest(new Request.Builder()
                .url(baseUrl() + "report/submit")
                .header("X-Report-Key", key)
                .post(RequestBody.create(JSON, body))
                .build());
    }

    static final class ReportRequest {
        private final Request request;

        ReportRequest(Request request) {
            this.request = request;
        }

        /** The server's response, or null when it could not be reached. */
        Response execute(Context context) {
            try {
                return HttpClient.getInstance().getClient().newCall(request).execute();
            } catch (IOException e) {
                Logger.warnWithCause("SHWReport", "request to " + request.url() + " failed", e);
                return null;
            }
        }
    }
}
