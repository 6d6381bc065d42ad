/* Stand-in for the Alipay security SDK's report service interface, which the app's app.security client
 * calls under this package (the SDK is not served). */
package app.security.api;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface SecurityService {
    DataReportResult sendRequest(DataReportRequest request);

    boolean isValid(String data);
}
