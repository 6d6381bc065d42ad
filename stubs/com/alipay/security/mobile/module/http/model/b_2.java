/* Stand-in for the Alipay security SDK's model converter (obfuscated http.model.b, not served): turns a
 * request into the report service's form and its result back; they carry nothing the app reads. */
package com.alipay.security.mobile.module.http.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class b_2 {
    public static DataReportRequest a(d_2 request) {
        return request == null ? null : new DataReportRequest();
    }

    public static c_2 a(DataReportResult result) {
        return new c_2();
    }
}
