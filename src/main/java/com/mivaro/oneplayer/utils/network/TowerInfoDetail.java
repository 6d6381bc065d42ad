/*
 * Holds one cell tower's identifiers and radio details as public fields and turns them into a
 * JSONObject, one key per field, for callers that report tower data.
 */
package com.mivaro.oneplayer.utils.network;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class TowerInfoDetail implements Serializable {

    public int cellId;
    public boolean connected;
    public String imsi;
    public int locationAreaCode;
    public String radioType;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cellId", this.cellId);
            jsonObject.put("connected", this.connected);
            jsonObject.put("radioType", this.radioType);
            jsonObject.put("imsi", this.imsi);
            jsonObject.put("locationAreaCode", this.locationAreaCode);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        return jsonObject;
    }

}
