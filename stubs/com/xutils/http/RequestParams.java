// Stand-in for xUtils3's RequestParams (com.xutils.http): query parameters and a form or multipart
// body with files; buildPost makes the OkHttp request and reports upload progress to a ProgressCallback.
package com.xutils.http;

import android.os.Handler;

import com.xutils.common.Callback;
import com.xutils.common.util.KeyValue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestParams {

    private final String uri;
    private final List<KeyValue> queryParams = new ArrayList<>();
    private final List<KeyValue> bodyParams = new ArrayList<>();
    private boolean multipart;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new KeyValue(name, value));
    }

    public List<KeyValue> getQueryStringParams() {
        return queryParams;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new KeyValue(name, file));
    }

    public Request buildPost(final Handler main, final Callback.CommonCallback<?> callback) {
        HttpUrl.Builder url = HttpUrl.get(uri).newBuilder();
        for (KeyValue kv : queryParams) {
            url.addQueryParameter(kv.key, kv.value == null ? null : kv.value.toString());
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(multipart ? MultipartBody.FORM : MultipartBody.MIXED);
        for (KeyValue kv : bodyParams) {
            File file = (File) kv.value;
            body.addFormDataPart(kv.key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        final RequestBody requestBody = bodyParams.isEmpty() ? RequestBody.create(null, new byte[0]) : body.build();
        return new Request.Builder().url(url.build()).post(new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long current = written;
                        if (callback instanceof Callback.ProgressCallback) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((Callback.ProgressCallback<?>) callback).onLoading(total, current, false);
                                }
                            });
                        }
                    }
                });
                requestBody.writeTo(counting);
                counting.flush();
            }
        }).build();
    }
}
