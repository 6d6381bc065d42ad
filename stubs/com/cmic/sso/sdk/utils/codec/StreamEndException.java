/* Stand-in for the China Mobile gateway login SDK (com.cmic.sso, not served):  the codec's end-of-stream signal. */
package com.cmic.sso.sdk.utils.codec;

class StreamEndException extends RuntimeException {
}
