/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  a token verification request. */
package com.mobile.auth.gatewayauth.model;

public class VaildRequest {
}
