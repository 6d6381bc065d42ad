/*
 * Receives one batch of statistics as string key-value pairs, tagged by an int flag.
 */
package com.zalnera.sdk.base.interfaces;

import java.util.Map;

public interface OnStatisticsCallback {
    public void onStatisticInfo(final Map<String, String> info, final int flag);
}
