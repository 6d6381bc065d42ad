/*
 * Request created with method code 1 that returns the params map it was built with from p(); the
 * NetworkService argument is unused.
 */
package app.statistics.network;

import com.mivaro.newstatistics.ssanet.l;
import com.mivaro.newstatistics.ssanet.volley.n;

import java.util.Map;

final class UploadRequest extends n {
    final Map params;

    UploadRequest(NetworkService networkService, String url, l.b_2 listener, l.a_2 errorListener, Map params) {
        super(1, url, listener, errorListener);
        this.params = params;
    }

    protected final Map p() {
        return this.params;
    }
}
