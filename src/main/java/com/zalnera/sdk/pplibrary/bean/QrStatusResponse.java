package com.zalnera.sdk.pplibrary.bean;

/**
 * Answer of the order server's QR code status request; the SDK hands it on unread.
 */
public class QrStatusResponse {
}
