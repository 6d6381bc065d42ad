/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the error a synthesis ends with. */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String message) {
        super(message);
    }
}
