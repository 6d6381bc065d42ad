/*
 * Contract for sending a d_2 request to get a c_2 back, and for checking a data string.
 */
package app.security.client;

import com.alipay.security.mobile.module.http.model.c_2;
import com.alipay.security.mobile.module.http.model.d_2;

import org.json.JSONException;

public interface SecurityClient {
    c_2 sendRequest(d_2 request) throws InterruptedException;

    boolean isValid(String data) throws JSONException;
}
