/*
 * Declares native string producers taking a Context with a UStruct or a VaildRequest, a
 * no-argument variant and a private single-string helper. The Java layer checks no arguments;
 * everything runs in the library.
 */
package com.mobile.auth.gatewayauth.nativecore;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.UStruct;
import com.mobile.auth.gatewayauth.model.VaildRequest;

public final class NativeRequestSigner {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    public static native String a(Context context, String uk, UStruct uStruct,
                                                 String globalId, String version);

    public static native String a(Context context, String apiUrl,VaildRequest valid);

    public static native String a();

    private static native String a(String input);
}
