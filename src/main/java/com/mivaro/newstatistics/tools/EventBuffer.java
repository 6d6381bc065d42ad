/*
 * Buffer for exposure records: appends them to the statistics preferences under the given key,
 * where the send pass reads them.
 */
package com.mivaro.newstatistics.tools;

import android.content.Context;

final class EventBuffer {
    private final PreferenceUtils store;

    EventBuffer(Context context) {
        this.store = PreferenceUtils.getInstance(context);
    }

    synchronized void append(String key, String value) {
        store.appendValue(key, value);
    }
}
