/*
 * Lists log destinations, each pairing a base URL ending in '?' with a key string and a kind;
 * every constant here uses the Normal kind. The key is converted once, in the constructor, to
 * ISO-8859-1 bytes. Base64LogUrlGenerator adds those bytes cyclically to each payload, so changing
 * a key changes every payload encoded for that source. ZalneraVAS's URL contains a %s slot, which
 * callers fill through the generators' extra arguments.
 */
package com.zalnera.dac.logclient;

import java.io.UnsupportedEncodingException;

/**
 * 统计日志的不同上报地址和不同的加密方式
 */
public enum DataLogSource {
    AndroidApp("http://log-a.example/1.html?", "LOG_KEY_PLACEHOLDER_1", DataLogSourceKind.Normal),

    AndroidShortVideoApp("http://log-b.example/1.html?", "LOG_KEY_PLACEHOLDER_2", DataLogSourceKind.Normal),

    /**
     * The %s path segment is a format slot; without extra arguments it stays in the URL literally.
     */
    ZalneraVAS("http://log-c.example/%s/1.html?", "LOG_KEY_PLACEHOLDER_3", DataLogSourceKind.Normal),

    Box("http://log-d.example/1.html?", "LOG_KEY_PLACEHOLDER_4", DataLogSourceKind.Normal),

    LivePlatform("http://log-e.example/1.html?", "LOG_KEY_PLACEHOLDER_5", DataLogSourceKind.Normal),

    CloudPlay("http://log-f.example/1.html?", "LOG_KEY_PLACEHOLDER_6", DataLogSourceKind.Normal),

    /**
     * ATN-Android上报的地址
     */
    ATN_AndroidApp("http://log-g.example/1.html?", "LOG_KEY_PLACEHOLDER_7", DataLogSourceKind.Normal),

    UserAction("http://log-h.example/event/1.html?", "LOG_KEY_PLACEHOLDER_8", DataLogSourceKind.Normal);

    /**
     * 该枚举的基本URL
     */
    private final String _baseUrl;

    /**
     * 加密key
     */
    private final String _key;

    /**
     * 加密key的byte表示
     */
    private final byte[] _keyBytes;

    /**
     * 这个日志上报的类型
     */
    private final DataLogSourceKind _kind;

    /**
     * Constants are built once when the enum initializes, so the key-to-bytes conversion below
     * runs once per source.
     */
    private DataLogSource(String baseUrl, String key, DataLogSourceKind kind) {
        _baseUrl = baseUrl;
        _kind = kind;
        _key = key;
        byte[] kb;
        try{
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so the array has the key's
            // length; chars above 255 become '?'.
            kb = key.getBytes("ISO-8859-1");
        }
        catch (UnsupportedEncodingException e) {
            // ISO-8859-1 support is required on every Java platform, so this default-charset
            // fallback is not expected to run.
            kb = key.getBytes();
        }
        _keyBytes = kb;
    }

    /**
     * 返回与这个DataLogSource对应的BaseUrl
     * @return the baseUrl associated with this DataLogSource
     */
    public String getBaseUrl() {
        return _baseUrl;
    }

    /**
     * 返回该加密key
     * @return the key
     */
    public String getKey() {
        return _key;
    }

    /**
     * 加密key的byte表示(使用ISO-8859-1编码)
     * @return the keyBytes
     */
    public byte[] getKeyBytes() {
        // Returns the stored array itself, so a caller writing into it changes the key for every
        // later encoding of this source.
        return _keyBytes;
    }

    /**
     * @return the kind
     */
    public DataLogSourceKind getKind() {
        return _kind;
    }

    /**
     * 返回这个日志源是否是Normal类型
     * @return <code>true</code> 如果 this is a Normal source kind
     */
    public boolean isSourceKindNormal() {
        // Each constant here is Normal, so this returns true for all of them.
        return _kind == DataLogSourceKind.Normal;
    }

    /**
     * 返回这个日志源是否是RealtimeOnline类型
     * @return <code>true</code> 如果 this is a RealtimeOnline source kind
     */
    public boolean isSourceKindRealtimeOnline() {
        // No constant here uses RealtimeOnline, so this returns false for each of them.
        return _kind == DataLogSourceKind.RealtimeOnline;
    }
}
