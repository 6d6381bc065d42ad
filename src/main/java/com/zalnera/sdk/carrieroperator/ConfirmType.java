package com.zalnera.sdk.carrieroperator;

public enum ConfirmType {
    SESSION
}
