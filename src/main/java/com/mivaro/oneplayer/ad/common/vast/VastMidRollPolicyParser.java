/*
 * Converts a JSON mid-roll ad policy from the backend into a VastMidRollAdPolicy, or returns null
 * for empty or malformed input.
 */
package com.mivaro.oneplayer.ad.common.vast;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * vast 中插播放策略解析器
 */
public class VastMidRollPolicyParser {
    /**
     * 解析中插广告策略
     *
     * @param json 后台配置的策略json
     * @return 解析出的策略，json为空或解析失败时返回null
     */
    public static VastMidRollAdPolicy parse(String json) {
        LogUtils.info("adlog vastMidrollPolicy : " + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            VastMidRollAdPolicy result = new VastMidRollAdPolicy();
            // optInt returns 0 for missing keys, so absent fields become 0 or false rather than
            // failing.
            int interval = jsonObject.optInt("count");
            result.setInterval(interval);
            ArrayList<VastMidRollAdPolicy.PlayTime> playTimes = new ArrayList<VastMidRollAdPolicy.PlayTime>();
            JSONArray playtimeArray = jsonObject.optJSONArray("playtime");
            // Without a playtime array, setPlayTimes is never called; entries that are not objects
            // are skipped.
            if (playtimeArray != null) {
                for (int i = 0; i < playtimeArray.length(); i++) {
                    VastMidRollAdPolicy.PlayTime playTime = new VastMidRollAdPolicy.PlayTime();
                    JSONObject playTimeJObj = playtimeArray.optJSONObject(i);
                    if (playTimeJObj != null) {
                        // Key mapping: "time" is the start, "index" the end, "replay" == 1 enables
                        // and "countDownFlag" == 1 marks skipped; for example
                        // {"time":10,"index":20,"replay":1} gives 10, 20, enabled, not skipped.
                        playTime.setStartTime(playTimeJObj.optInt("time"));
                        playTime.setEndTime(playTimeJObj.optInt("index"));
                        playTime.setEnabled(playTimeJObj.optInt("replay") == 1);
                        playTime.setSkipped(playTimeJObj.optInt("countDownFlag") == 1);
                        playTimes.add(playTime);
                    }
                }
                result.setPlayTimes(playTimes);
            }
            return result;
        } catch (Exception e) {
            LogUtils.error("adlog parse middle roll policy error: " + e.getMessage());
        }
        return null;
    }
}
