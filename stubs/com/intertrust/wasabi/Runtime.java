// Stand-in for the Marlin DRM runtime (Intertrust Wasabi), which no registry serves.
// It holds a node identity once personalized, but no licence: checkLicense and processServiceToken
// (the licence server's part) always refuse.
package com.intertrust.wasabi;

import java.util.UUID;

public final class Runtime {
    public enum Property { NEMO_DEVICE_ID }

    private static String storage;
    private static String deviceId;

    public static void initialize(String storagePath) {
        storage = storagePath;
    }

    public static boolean isPersonalized() {
        return deviceId != null;
    }

    public static void personalize() throws ErrorCodeException {
        if (storage == null) {
            throw new ErrorCodeException(-1, "runtime not initialized");
        }
        deviceId = UUID.randomUUID().toString();
    }

    public static Object getProperty(Property property) throws ErrorCodeException {
        if (deviceId == null) {
            throw new ErrorCodeException(-1, "not personalized");
        }
        return deviceId;
    }

    public static void checkLicense(String contentId) throws ErrorCodeException {
        throw new ErrorCodeException(ErrorCodeException.ERROR_NO_LICENSE, "no licence for " + contentId);
    }

    public static void processServiceToken(String serviceToken) throws ErrorCodeException {
        throw new ErrorCodeException(ErrorCodeException.ERROR_NO_LICENSE, "licence refused");
    }
}
