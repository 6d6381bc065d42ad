package com.zalnera.sdk.pplibrary.bean.order;

/**
 * Answer of the order server's agreement list request; the SDK hands it on unread.
 */
public class SignInfoResponse {
}
