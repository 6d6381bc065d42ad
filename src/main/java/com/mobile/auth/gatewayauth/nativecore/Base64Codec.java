/*
 * Declares only native static methods, so every body comes from the shared library that the static
 * block loads when the class is first initialized. If that load fails, class initialization fails
 * and no method here can be called.
 */
package com.mobile.auth.gatewayauth.nativecore;

import java.io.OutputStream;

/**
 * Base64 编解码，实现位于 native 库中
 */
public final class Base64Codec {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    /**
     * The standard Base64 alphabet: 64 characters mapping indexes 0 to 63, with '+' and '/' last.
     */
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private static native String a(final byte[] input);

    public static native String a(String txt, String key);

    public static native String b(String txt, String key);

    private static native int a(char c);

    private static native void a(String input, final OutputStream output);

    private static native byte[] a(String base64Str);
}
