/*
 * Unchecked exception type with no members of its own.
 */
package com.zalnera.sdk.base.utils;

final class WirelessRuntimeException extends RuntimeException {
}
