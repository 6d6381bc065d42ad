/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  the SDK's request record. */
package com.mobile.auth.gatewayauth.model;

public class UStruct {
}
