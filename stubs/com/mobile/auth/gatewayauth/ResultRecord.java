/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  one result the SDK reports. */
package com.mobile.auth.gatewayauth;

public class ResultRecord {
}
