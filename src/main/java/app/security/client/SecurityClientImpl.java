/*
 * Singleton client that forwards to a static SecurityService it obtains from ClientFactory on
 * first creation. Requests are converted with b_2.a on the way out and again on the way back.
 * getInstance must run before sendRequest or isValid, because only it sets the static service.
 */
package app.security.client;

import android.content.Context;

import app.security.api.ClientFactory;
import app.security.api.SecurityService;

import com.alipay.security.mobile.module.http.model.b_2;
import com.alipay.security.mobile.module.http.model.c_2;
import com.alipay.security.mobile.module.http.model.d_2;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class SecurityClientImpl implements SecurityClient {
    private static SecurityClient instance;
    private static SecurityService service;

    public SecurityClientImpl() {
    }

    public static SecurityClient getInstance(Context context, String key) {
        if (context == null) {
            return null;
        } else {
            // Only the first successful call creates the service, so a different key on later
            // calls has no effect.
            if (instance == null) {
                service = ClientFactory.createService(context, key);
                instance = new SecurityClientImpl();
            }

            return instance;
        }
    }

    @Override
    public c_2 sendRequest(d_2 request) throws InterruptedException {
        // Converts the request, sends it through the service and converts the service's reply into
        // the returned c_2.
        DataReportRequest reportRequest = b_2.a(request);
        c_2 response = b_2.a(service.sendRequest(reportRequest));
        return response;
    }

    @Override
    public boolean isValid(String data) throws JSONException {
        return service.isValid(data);
    }
}
