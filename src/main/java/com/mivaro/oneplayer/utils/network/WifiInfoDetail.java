/*
 * Holds one Wi-Fi network's scan details as public fields and turns them into a JSONObject for
 * reporting. The signal is written as a positive magnitude, and the output carries either a
 * connected flag or the channel, never both.
 */
package com.mivaro.oneplayer.utils.network;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class WifiInfoDetail implements Serializable {

    public int channel;
    public boolean connected;
    public int frequency;
    public String macAddress;
    public int signalStrength ;
    public String ssid;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Math.abs drops the sign, so a reading of -65 is written as 65.
            jsonObject.put("signalStrength", Math.abs(this.signalStrength));
            jsonObject.put("macAddress", this.macAddress);
            jsonObject.put("ssid", this.ssid);
            jsonObject.put("frequency", this.frequency);
            // A connected network gets only "connected": true, and any other gets only "channel",
            // so readers must treat a missing key as meaning the other case.
            if (this.connected) {
                jsonObject.put("connected", this.connected);
            } else {
                jsonObject.put("channel", this.channel);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        return jsonObject;
    }

}
