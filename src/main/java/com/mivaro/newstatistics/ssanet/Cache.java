/*
 * A store of response bodies by request key.
 */
package com.mivaro.newstatistics.ssanet;

import java.util.Map;

public interface Cache {
    Entry get(String key);

    void put(String key, Entry entry);

    void initialize();

    class Entry {
        public byte[] data;
        public String etag;
        /** Time in ms after which the entry is stale. */
        public long ttl;
        public Map<String, String> responseHeaders;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }
    }
}
