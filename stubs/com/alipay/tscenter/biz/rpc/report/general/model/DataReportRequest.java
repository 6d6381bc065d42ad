/* Stand-in for the Alipay security SDK's device report request (not served): what the app's
 * app.security client hands its report service. */
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
