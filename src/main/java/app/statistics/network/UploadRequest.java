/*
 * Request created with method code 1 that returns the params map it was built with from getParams(); the
 * NetworkService argument is unused.
 */
package app.statistics.network;

import com.mivaro.newstatistics.ssanet.Response2;
import com.mivaro.newstatistics.ssanet.volley.StringRequest;

import java.util.Map;

final class UploadRequest extends StringRequest {
    final Map params;

    UploadRequest(NetworkService networkService, String url, Response2.ResponseListener listener, Response2.ErrorListener errorListener, Map params) {
        super(1, url, listener, errorListener);
        this.params = params;
    }

    protected final Map getParams() {
        return this.params;
    }
}
