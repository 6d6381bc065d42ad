package com.zalnera.sdk.carrieroperator;

public enum PlayType {
    AUDIO, VIDEO
}
