package app.security.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.security.client.SecurityClient;

import com.alipay.security.mobile.module.http.model.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientFactoryTest {

    @Test
    public void aReportWithoutTheReportServerIsNotAccepted() throws Exception {
        assertNull(ClientFactory.createClient(null, "k"));
        SecurityClient client = ClientFactory.createClient(RuntimeEnvironment.getApplication(), "k");
        assertSame(client, ClientFactory.createClient(RuntimeEnvironment.getApplication(), "k"));
        assertFalse(client.sendRequest(new d_2()).success);
        assertFalse(client.isValid("{}"));
    }
}
