/* Stand-in for the Alipay security SDK's model converter (obfuscated http.model.b, not served): copies a
 * request into the report service's form and its result back. */
package com.alipay.security.mobile.module.http.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class b_2 {
    public static DataReportRequest a(d_2 request) {
        if (request == null) {
            return null;
        }
        DataReportRequest reportRequest = new DataReportRequest();
        reportRequest.bizType = request.bizType;
        return reportRequest;
    }

    public static c_2 a(DataReportResult result) {
        c_2 response = new c_2();
        if (result != null) {
            response.success = result.success;
            response.resultCode = result.resultCode;
        }
        return response;
    }
}
