/* Stand-in for the Alipay security SDK's report service (its device-risk RPC server can't be had): there is
 * no server, so a report gets an empty answer and no server answer counts as valid. */
package app.security.api;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class SecurityServiceImpl implements SecurityService {
    private static SecurityServiceImpl instance;

    public static synchronized SecurityService getInstance(Context context, String key) {
        if (instance == null) {
            instance = new SecurityServiceImpl();
        }
        return instance;
    }

    @Override
    public DataReportResult sendRequest(DataReportRequest request) {
        return new DataReportResult();
    }

    @Override
    public boolean isValid(String data) {
        return false;
    }
}
