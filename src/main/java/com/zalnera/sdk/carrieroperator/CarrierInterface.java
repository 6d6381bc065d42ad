package com.zalnera.sdk.carrieroperator;

/**
 * What the app hands the carrier SDK (CarrierSDK.setSdkInterfaceImplement); the SDK calls nothing on it.
 */
public interface CarrierInterface {
}
