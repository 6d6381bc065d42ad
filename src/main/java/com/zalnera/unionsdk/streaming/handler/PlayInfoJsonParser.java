/*
 * Turns a playinfo JSON string into a BoxPlay2, choosing the branch by resourceType: 0 reads
 * data.vodInfo, 4 and 5 read the live2 and rtmp lists under stream, and any other value reads
 * top-level vod2. After the branch, every result not marked as a web channel has its collected
 * items merged into oldResolutions. A JSONException is only printed, and the partly filled result
 * is still returned with resourceType set.
 */
package com.zalnera.unionsdk.streaming.handler;

import android.text.TextUtils;

import com.zalnera.sdk.base.bean.DrmBean;
import com.zalnera.sdk.base.model.playinfo.BoxPlay2;
import com.zalnera.sdk.base.model.playinfo.ChannelItem;
import com.zalnera.sdk.base.model.playinfo.Stream;
import com.zalnera.sdk.base.model.playinfo.Vod2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlayInfo json 解析类
 */

public class PlayInfoJsonParser implements
        Parser<BoxPlay2, String> {

    @Override
    public BoxPlay2 parse(String json) {
        JSONObject jsonObject;
        BoxPlay2 result = new BoxPlay2();
        // Stays 0 if the JSON cannot be parsed, so the result then reports resourceType 0.
        int resourceType = 0;

        try {
            jsonObject = new JSONObject(json);
            JSONObject streamJson = jsonObject.optJSONObject("stream");
            // optInt gives 0 when the key is missing or not a number, so such input takes the
            // vodInfo branch.
            resourceType = jsonObject.optInt("resourceType");

            if (resourceType == 0) {
                // data.vodInfo 节点
                JSONObject data = jsonObject.optJSONObject("data");
                // A missing data object or vodInfo array leaves isWebChannel false and adds
                // nothing.
                JSONArray arr = data != null ? data.optJSONArray("vodInfo") : null;
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject itemJson = arr.optJSONObject(i);
                        if (itemJson != null) {
                            String url = itemJson.optString("playUrl");
                            String wh = itemJson.optString("wh");
                            String mt = itemJson.optString("mt");
                            // optLong gives 0 for a missing fileSize, and optString gives an empty
                            // string for a missing text field.
                            long fileSize = itemJson.optLong("fileSize");
                            ChannelItem item = new ChannelItem();
                            item.setUrl(url);
                            item.setWh(wh);
                            item.setResolution(mt);
                            item.setFilesize(fileSize);
                            result.oldResolutions.add(item);
                        }
                    }

                    // Set only when the array exists, even if it is empty; it stops the merge
                    // below from adding items a second time.
                    result.isWebChannel = true;
                }
            } else if (resourceType == 4 || resourceType == 5) {
                // stream 节点
                result.stream = new Stream();
                JSONObject live2 = null;
                if (streamJson != null) {
                    live2 = streamJson.optJSONObject("live2");
                }

                // An absent or empty live2 object adds no map entry, so the merge below skips it.
                if (live2 != null && live2.length() > 0) {
                    List<ChannelItem> items = new ArrayList<>();
                    JSONArray items_arr = live2.optJSONArray("item");
                    // A missing item array ends the loop at once and leaves an empty list under
                    // live2.
                    for (int i = 0; items_arr != null && i < items_arr.length(); i++) {
                        JSONObject itemJson = items_arr.optJSONObject(i);
                        if (itemJson == null) {
                            continue;
                        }
                        ChannelItem item = new ChannelItem();
                        item.setBitrate(itemJson.optString("bitrate"));
                        item.setFormat(itemJson.optString("format"));
                        item.setResolution(itemJson.optString("mt"));
                        item.setRid(itemJson.optString("rid"));
                        // The protocol records which block an item came from, because both blocks
                        // end up together in oldResolutions.
                        item.setProtocol("live2");
                        items.add(item);
                    }

                    result.stream.streams.put("live2", items);
                }

                JSONObject rtmp = null;
                if (streamJson != null) {
                    rtmp = streamJson.optJSONObject("rtmp");
                }

                // Handled like live2 but stored under the rtmp key.
                if (rtmp != null && rtmp.length() > 0) {
                    List<ChannelItem> items = new ArrayList<>();
                    JSONArray items_arr = rtmp.optJSONArray("item");
                    for (int i = 0; items_arr != null && i < items_arr.length(); i++) {
                        JSONObject itemJson = items_arr.optJSONObject(i);
                        if (itemJson == null) {
                            continue;
                        }
                        ChannelItem item = new ChannelItem();
                        item.setBitrate(itemJson.optString("bitrate"));
                        item.setFormat(itemJson.optString("format"));
                        item.setResolution(itemJson.optString("mt"));
                        item.setRid(itemJson.optString("rid"));
                        item.setProtocol("rtmp");
                        items.add(item);
                    }

                    result.stream.streams.put("rtmp", items);
                }
            } else {
                // vod2 节点

                JSONObject vod2 = jsonObject.optJSONObject("vod2");
                // Read from the top level, not from under stream. An empty or absent vod2 leaves
                // result.vod2 null.
                if (vod2 != null && vod2.length() > 0) {
                    List<ChannelItem> items = new ArrayList<>();

                    result.vod2 = new Vod2();

                    JSONArray array = vod2.optJSONArray("item");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject itemJson = array.optJSONObject(i);
                        if (itemJson == null) {
                            continue;
                        }
                        ChannelItem item = new ChannelItem();
                        // drm is text holding JSON. If it cannot be parsed, the exception leaves
                        // the loop and skips the addAll below, so vod2.mts stays empty.
                        String drm = itemJson.optString("drm");
                        if (!TextUtils.isEmpty(drm)) {
                            JSONObject drmObj = new JSONObject(drm);
                            DrmBean bean = new DrmBean();
                            bean.setToken(drmObj.optString("token"));
                            bean.setType(drmObj.optString("type"));
                            bean.setContentId(drmObj.optString("contentId"));
                            item.setDrmBean(bean);
                        }
                        item.setBitrate(itemJson.optString("bitrate"));
                        item.setFormat(itemJson.optString("format"));
                        item.setResolution(itemJson.optString("mt"));
                        item.setRid(itemJson.optString("rid"));
                        // This branch reads the key "filesize", while the vodInfo branch reads
                        // "fileSize".
                        item.setFilesize(itemJson.optLong("filesize"));
                        items.add(item);
                    }

                    result.vod2.mts.addAll(items);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set even after an exception so that callers always see the type read before the failure.
        result.resourceType = resourceType;

        // For streams, live2 items come before rtmp items, e.g. 2 live2 plus 1 rtmp gives 3
        // entries in that order. vod2 items are used only when there is no stream.
        if (!result.isWebChannel) {
            if (result.stream != null) {
                if (result.stream.streams.containsKey("live2")) {
                    result.oldResolutions.addAll(result.stream.streams.get("live2"));
                }
                if (result.stream.streams.containsKey("rtmp")) {
                    result.oldResolutions.addAll(result.stream.streams.get("rtmp"));
                }
            } else if (result.vod2 != null && result.vod2.mts.size() > 0) {
                result.oldResolutions.addAll(result.vod2.mts);
            }

        }


        return result;
    }
}
