/*
 * Builds log upload URLs and POST bodies for one DataLogSource. Parameters are joined as
 * key=value& pairs, the trailing '&' is dropped, and the text becomes UTF-8 bytes. Those bytes are
 * optionally gzipped, shifted by adding the source's key bytes cyclically, and Base64-encoded on
 * one line. getLogUrl appends that string straight after the base URL. getPostResult puts it in a
 * key=<constant name>&data=... body and adds c=gzip when compressing. When extra arguments are
 * given, the base URL is treated as a String.format pattern.
 */
package com.zalnera.dac.logclient;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * 使用Base64形式编码URL的实现
 */
class Base64LogUrlGenerator extends LogUrlGenerator {

    /**
     * Resolved once in the constructor; it stays null if the lookup throws.
     */
    private Charset _charsetUtf8;

    public Base64LogUrlGenerator(DataLogSource logSource) {
        super(logSource);
        try {
            // Charset.forName throws IllegalArgumentException, or its subclass for unsupported
            // charsets, and the catch lets construction finish with the field left null.
            _charsetUtf8 = Charset.forName("UTF-8");
        }
        catch (IllegalArgumentException e) {}
    }

    /**
     * 对日志参数表进行编码
     * @param combinedUrlParams 日志参数表
     * @param shouldGzip 是否需要压缩
     * @return 编码结果
     */
    protected String encodeUrlParams(final String combinedUrlParams, final boolean shouldGzip) {
        byte[] bytes;

        try {
            // UTF-8 support is required on every Java platform, so the platform-default fallback
            // is not expected to run.
            bytes = combinedUrlParams.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = combinedUrlParams.getBytes();
        }

        if (shouldGzip) {
            try {
                // If gzip throws, the exception is swallowed and the uncompressed bytes go on to
                // the key step.
                bytes = gzip(bytes);
            } catch (IOException e) {}
        }

        byte[] keyBytes = getLogSource().getKeyBytes();
        // keyLength must be non-zero, because the modulo below would throw ArithmeticException on
        // a zero length.
        int keyLength = keyBytes.length;

        for (int index = 0; index < bytes.length; ++index) {
            // Adds, in place, the key byte at position index modulo keyLength. With a 3-byte key,
            // data byte 5 uses key byte 5 % 3 = 2. The byte sum wraps, so 0x7F + 0x01 becomes 0x80
            // (-128).
            bytes[index] += keyBytes[index % keyLength];
        }

        // NO_WRAP keeps the result free of line breaks, which Android's default flag would insert
        // every 76 characters, so it can sit directly in a URL or body value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * @see LogUrlGenerator#getLogUrl(Map.Entry[], Map.Entry[], Object...)
     */
    @Override
    public String getLogUrl(Map.Entry<String, String>[] urlParams, Map.Entry<String, String>[] comboParams, Object... extraArgs) {
        // Main parameters are appended before combo parameters, so a key present in both appears
        // twice, main first.
        final StringBuilder generatedParamsBuilder = new StringBuilder();

        // 处理主要参数列表
        if (urlParams != null) {
            appendUrlParam(generatedParamsBuilder, urlParams);
        }

        // 处理组合参数列表
        if (comboParams != null) {
            appendUrlParam(generatedParamsBuilder, comboParams);
        }

        // 删除末尾多余字符
        if (generatedParamsBuilder.length() > 0
            && generatedParamsBuilder.charAt(generatedParamsBuilder.length() - 1) == '&'
        ) {
            // Each appended pair ends with '&', so this turns a=1&b=2& into a=1&b=2; an empty
            // builder is left unchanged.
            generatedParamsBuilder.deleteCharAt(generatedParamsBuilder.length() - 1);
        }

        final DataLogSource logSource = getLogSource();
        String baseEndpoint = logSource.getBaseUrl();

        // 扩展参数处理
        if (extraArgs != null && extraArgs.length > 0) {
            // extraArgs fill the base URL's format slots, such as ZalneraVAS's %s. Without them
            // the URL is used as is and any %s stays literal. The payload is never gzipped here.
            return String.format(baseEndpoint, extraArgs) + encodeUrlParams(generatedParamsBuilder.toString(), false);
        } else {
            return baseEndpoint + encodeUrlParams(generatedParamsBuilder.toString(), false);
        }
    }

    /**
     * @see LogUrlGenerator#getPostResult(Map.Entry[], Map.Entry[], boolean, Object[])
     */
    @Override
    public PostResult getPostResult(
            Map.Entry<String, String>[] urlParams,
            Map.Entry<String, String>[] comboParams,
            boolean shouldGzip,
            Object... extraArgs
    ) {
        StringBuilder generatedParamsBuilder = new StringBuilder();

        // 处理主要参数列表
        if (urlParams != null) {
            appendUrlParam(generatedParamsBuilder, urlParams);
        }

        // 处理组合参数列表
        if (comboParams != null) {
            appendUrlParam(generatedParamsBuilder, comboParams);
        }

        // 删除末尾多余字符
        if (generatedParamsBuilder.length() > 0
            && generatedParamsBuilder.charAt(generatedParamsBuilder.length() - 1) == '&'
        ) {
            generatedParamsBuilder.deleteCharAt(generatedParamsBuilder.length() - 1);
        }

        final DataLogSource logSource = getLogSource();
        String baseEndpoint = logSource.getBaseUrl();

        StringBuilder contentBuilder = new StringBuilder();
        // name() yields the enum constant's name, such as AndroidApp, not its key string.
        contentBuilder.append("key=" + getLogSource().name());

        if (shouldGzip) {
            // The c=gzip marker is added before data, so the body reads key=...&c=gzip&data=....
            contentBuilder.append("&c=gzip");
            contentBuilder.append(
                    new StringBuilder()
                            .append("&data=")
                            .append(encodeUrlParams(generatedParamsBuilder.toString(), true))
                            .toString());
        } else {
            contentBuilder.append(
                    new StringBuilder()
                            .append("&data=")
                            .append(encodeUrlParams(generatedParamsBuilder.toString(), false))
                            .toString());
        }

        // 处理URL最后一个字符问号
        if (baseEndpoint.length() > 0 && baseEndpoint.charAt(baseEndpoint.length() - 1) == '?') {
            baseEndpoint = baseEndpoint.substring(0, baseEndpoint.length() - 1);
        }

        // 扩展参数处理
        if (extraArgs != null && extraArgs.length > 0) {
            // Formatting runs after the '?' is cut, so a %s slot still receives the first extra
            // argument.
            return new PostResult(String.format(baseEndpoint, extraArgs), contentBuilder.toString());
        } else {
            return new PostResult(baseEndpoint, contentBuilder.toString());
        }
    }
}
