/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  the SDK's stored configuration rule. */
package com.mobile.auth.gatewayauth.model;

public class ConfigRule {
}
