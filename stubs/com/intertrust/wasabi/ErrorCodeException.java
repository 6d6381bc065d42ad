// Stand-in for the Marlin DRM runtime (Intertrust Wasabi), which no registry serves.
package com.intertrust.wasabi;

public class ErrorCodeException extends Exception {
    /** The stand-in holds no licence and gets none: every licence question ends with this code. */
    public static final int ERROR_NO_LICENSE = -100001;

    private final int errorCode;

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
