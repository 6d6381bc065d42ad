/* Stand-in for the Alipay security SDK's device report result (not served). */
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
}
