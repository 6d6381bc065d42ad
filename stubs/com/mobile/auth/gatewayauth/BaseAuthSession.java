/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  the base that the telecom adapter names (the same base as BaseVendorAuth). */
package com.mobile.auth.gatewayauth;

public abstract class BaseAuthSession extends BaseVendorAuth {
}
