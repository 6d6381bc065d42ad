/*
 * Turns one JSON response string into a BoxPlayInfo tree of beans. It walks the object top-down:
 * user info and service info first, then data with its program, pay, logo, media, resource and
 * vodInfo parts. All the work happens in one static method with no shared state, reading each
 * field with org.json opt getters so that absent keys yield 0, 0L or an empty string instead of
 * failing. A JSON document embedded as a string under resource.data is parsed a second time into a
 * ResourceBean. Empty input or any JSONException gives null rather than a partly filled object.
 */
package com.mivaro.oneplayer.ppstreaming.parser;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.LogoBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.LogoBean.ItemBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean.DtBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean.InnerLogoBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceBean.Data.PlayUrlListBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceBean.Data.PlayUrlListBean.MtListBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceBean.Data.PullUrlsBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.ProgramBean.PayBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.DataBean.VodItem;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.ServiceInfoBean;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo.UserInfoBean;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so separate calls to the parser share no state with each other.
 */
public class BoxPlayParser {
    /**
     * Returns null both for null or empty input and for malformed JSON, so a caller cannot tell
     * those cases apart from the result. Otherwise it returns a new BoxPlayInfo whose userInfo,
     * serviceInfo and data are set only when the JSON has matching objects.
     */
    public static BoxPlayInfo parseBoxPlayInfo(String boxPlayInfoJsonStr) {

        // TextUtils.isEmpty covers both null and the empty string, so neither one reaches the
        // JSONObject constructor.
        if (TextUtils.isEmpty(boxPlayInfoJsonStr)) {
            return null;
        }
        BoxPlayInfo boxPlayInfo = new BoxPlayInfo();
        // The raw text is stored before parsing starts, but the object holding it is dropped if
        // parsing throws, because the catch returns null.
        boxPlayInfo.rawPlayString = boxPlayInfoJsonStr;
        try {
            // Throws JSONException when the text is not a JSON object, for example a top-level
            // array or truncated text, and that lands in the catch at the bottom.
            JSONObject boxPlayInfoJson = new JSONObject(boxPlayInfoJsonStr);
            // optInt gives 0 when code is missing or not numeric, so a missing code reads the same
            // as a code of 0.
            boxPlayInfo.setCode(boxPlayInfoJson.optInt("code"));
            boxPlayInfo.setMessage(boxPlayInfoJson.optString("message"));
            //region userInfo
            JSONObject userInfoJson = boxPlayInfoJson.optJSONObject("userInfo");
            // optJSONObject returns null when the key is missing or holds a non-object value, so
            // userInfo stays unset rather than becoming an empty bean.
            if (userInfoJson != null) {
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setIp(userInfoJson.optString("ip"));
                boxPlayInfo.setUserInfo(userInfoBean);
            }
            //endregion
            //region serviceInfo
            JSONObject serviceInfoJson = boxPlayInfoJson.optJSONObject("serviceInfo");
            if (serviceInfoJson != null) {
                ServiceInfoBean serviceInfoBean = new ServiceInfoBean();
                // ts is read as a long, and a missing key stores 0.
                serviceInfoBean.setTs(serviceInfoJson.optLong("ts"));
                boxPlayInfo.setServiceInfo(serviceInfoBean);
            }
            //endregion
            //region data
            JSONObject dataJson = boxPlayInfoJson.optJSONObject("data");
            // Without a data object nothing below runs and data stays unset, but the code,
            // message, userInfo and serviceInfo already read are still returned.
            if (dataJson != null) {
                DataBean dataBean = new DataBean();
                //region program
                JSONObject programJson = dataJson.optJSONObject("program");
                // ProgramBean and its pay, logo and media children are built only when program is
                // present. When it is, all three children are attached even if their own JSON was
                // absent.
                if (programJson != null) {
                    ProgramBean programBean = new ProgramBean();
                    programBean.setId(programJson.optLong("id"));
                    programBean.setNm(programJson.optString("nm"));
                    programBean.setVt(programJson.optInt("vt"));
                    programBean.setTbcId(programJson.optLong("tbcId"));
                    programBean.setCataId(programJson.optLong("cataId"));
                    programBean.setCoverPic(programJson.optString("coverPic"));
                    programBean.setPn(programJson.optString("pn"));
                    programBean.setHjId(programJson.optLong("hjId"));
                    // start and end are multiplied by 1000 as longs, so a JSON start of 120 is
                    // stored as 120000. A missing key stays 0, since 0 * 1000 is 0.
                    programBean.setStart(programJson.optLong("start") * 1000);
                    programBean.setEnd(programJson.optLong("end") * 1000);
                    programBean.setHasDrm(programJson.optInt("hasDrm"));
                    //region pay
                    PayBean payBean = new PayBean();
                    JSONObject payJson = programJson.optJSONObject("pay");
                    if (payJson != null) {
                        payBean.setFd(payJson.optInt("fd"));
                        payBean.setPt(payJson.optInt("pt"));
                    }
                    //endregion
                    //region logo
                    LogoBean logoBean = new LogoBean();
                    JSONObject logoJson = programJson.optJSONObject("logo");
                    if (logoJson != null) {
                        // Position and size values are read with optString, so a numeric JSON
                        // value comes back as its text form, for example 12 becomes "12".
                        logoBean.setAlign(logoJson.optString("align"));
                        logoBean.setAx(logoJson.optString("ax"));
                        logoBean.setAy(logoJson.optString("ay"));
                        logoBean.setWidth(logoJson.optString("width"));
                        // The list is allocated whenever logo exists, so a logo with no item array
                        // still gets an empty, non-null list.
                        List<ItemBean> itemBeanList = new ArrayList<>();
                        JSONArray itemArrayJson = logoJson.optJSONArray("item");
                        if (itemArrayJson != null && itemArrayJson.length() > 0) {
                            for (int i = 0; i < itemArrayJson.length(); i++) {
                                // A bean is added for each array slot even when the slot is not a
                                // JSON object, so the list size equals the array length. Such
                                // slots yield a bean with no url or ext set.
                                ItemBean itemBean = new ItemBean();
                                JSONObject itemJson = itemArrayJson.optJSONObject(i);
                                if (itemJson != null) {
                                    itemBean.setUrl(itemJson.optString("url"));
                                    itemBean.setExt(itemJson.optString("ext"));
                                }
                                itemBeanList.add(itemBean);
                            }
                        }
                        logoBean.setItem(itemBeanList);
                    }
                    //endregion
                    //region media
                    MediaBean mediaBean = new MediaBean();
                    JSONObject mediaJson = programJson.optJSONObject("media");
                    if (mediaJson != null) {
                        mediaBean.setId(mediaJson.optLong("id"));
                        mediaBean.setDuration(mediaJson.optInt("duration"));
                        mediaBean.setMediaType(mediaJson.optInt("mediaType"));
                        //region innerLogo
                        InnerLogoBean innerLogoBean = new InnerLogoBean();
                        JSONObject innerLogoJson = mediaJson.optJSONObject("innerLogo");
                        // With no innerLogo object the bean is still attached later with its
                        // fields unset, so readers get an empty bean rather than null.
                        if (innerLogoJson != null) {
                            innerLogoBean.setAx(innerLogoJson.optString("ax"));
                            innerLogoBean.setAy(innerLogoJson.optString("ay"));
                            innerLogoBean.setWidth(innerLogoJson.optString("width"));
                            innerLogoBean.setAlign(innerLogoJson.optString("align"));
                            innerLogoBean.setHeight(innerLogoJson.optString("height"));
                        }
                        //endregion
                        //region point
                        List<PointBean> pointBeanList = new ArrayList<>();
                        JSONArray pointJsonArray = mediaJson.optJSONArray("point");
                        if (pointJsonArray != null && pointJsonArray.length() > 0) {
                            for (int i = 0; i < pointJsonArray.length(); i++) {
                                // Unlike logo items, a point is added only when its slot is a JSON
                                // object. Non-object entries are dropped, so the list may be
                                // shorter than the array.
                                PointBean pointBean = new PointBean();
                                JSONObject pointObj = pointJsonArray.optJSONObject(i);
                                if (pointObj != null) {
                                    pointBean.setType(pointObj.optInt("type"));
                                    pointBean.setTime(pointObj.optLong("time"));
                                    pointBean.setTitle(pointObj.optString("title"));
                                    pointBeanList.add(pointBean);
                                }
                            }
                        }
                        //endregion
                        //region resourceInfo
                        ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
                        List<ResourceInfoBean.ItemBean> itemBeanList = new ArrayList<>();
                        JSONObject resourceInfoJson = mediaJson.optJSONObject("resourceInfo");
                        if (resourceInfoJson != null) {
                            JSONArray itemArrayJson = resourceInfoJson.optJSONArray("item");
                            if (itemArrayJson != null && itemArrayJson.length() > 0) {
                                for (int i = 0; i < itemArrayJson.length(); i++) {
                                    // Each slot is read with optJSONObject and used directly to
                                    // fill one bean, and the beans keep the array's order.
                                    ResourceInfoBean.ItemBean itemBean = new ResourceInfoBean.ItemBean();
                                    JSONObject itemObj = itemArrayJson.optJSONObject(i);
                                    itemBean.setBitrate(itemObj.optInt("bitrate"));
                                    itemBean.setRid(itemObj.optString("rid"));
                                    itemBean.setFt(itemObj.optInt("ft"));
                                    itemBean.setFtn(itemObj.optString("ftn"));
                                    itemBean.setMt(itemObj.optString("mt"));
                                    itemBean.setWidth(itemObj.optInt("width"));
                                    itemBean.setHeight(itemObj.optInt("height"));
                                    // The size is read from the all-lowercase key filesize as an
                                    // int, unlike the vodInfo entries below, which read fileSize
                                    // as a string.
                                    itemBean.setFileSize(itemObj.optInt("filesize"));
                                    itemBean.setFormat(itemObj.optString("format"));
                                    itemBean.setProtocol(itemObj.optString("protocol"));
                                    itemBean.setVip(itemObj.optInt("vip"));
                                    // watch falls back to 1, not 0, when the key is absent or not
                                    // numeric, so only an explicit value in the JSON changes it.
                                    itemBean.setWatch(itemObj.optInt("watch", 1));
                                    itemBeanList.add(itemBean);
                                }
                            }
                        }
                        resourceInfoBean.setItem(itemBeanList);
                        //endregion
                        //region dtlist
                        List<DtBean> dtBeanList = new ArrayList<>();
                        JSONObject resourceJson = mediaJson.optJSONObject("resource");
                        if (resourceJson != null) {
                            JSONObject vod2Json = resourceJson.optJSONObject("vod2");
                            JSONObject streamJson = resourceJson.optJSONObject("stream");
                            if (vod2Json != null) {
                                JSONArray vod2ItemArrayJson = vod2Json.optJSONArray("item");
                                if (vod2ItemArrayJson != null && vod2ItemArrayJson.length() > 0) {
                                    for (int i = 0; i < vod2ItemArrayJson.length(); i++) {
                                        DtBean dtBean = new DtBean();
                                        JSONObject itemObj = vod2ItemArrayJson.optJSONObject(i);
                                        // In vod2 entries, sh is a plain string directly under dt.
                                        dtBean.setMt(itemObj.optString("mt"));
                                        JSONObject dtJson = itemObj.optJSONObject("dt");
                                        if (dtJson != null) {
                                            dtBean.setBwt(dtJson.optInt("bwt"));
                                            dtBean.setSh(dtJson.optString("sh"));
                                        }
                                        // The protocol tag is set from the branch rather than the
                                        // JSON, so each DtBean carries the name of the branch that
                                        // produced it.
                                        dtBean.setProtocol("vod2");
                                        dtBeanList.add(dtBean);
                                    }
                                }
                            } else if (streamJson != null) {
                                JSONObject rtmpJson = streamJson.optJSONObject("rtmp");
                                // Both are fetched up front, but live2 is only read when rtmp is
                                // absent.
                                JSONObject liveJson2 = streamJson.optJSONObject("live2");
                                if (rtmpJson != null) {
                                    JSONArray rtmpItemArrayJson = rtmpJson.optJSONArray("item");
                                    if (rtmpItemArrayJson != null && rtmpItemArrayJson.length() > 0) {
                                        for (int i = 0; i < rtmpItemArrayJson.length(); i++) {
                                            DtBean dtBean = new DtBean();
                                            JSONObject itemObj = rtmpItemArrayJson.optJSONObject(i);
                                            dtBean.setMt(itemObj.optString("mt"));
                                            JSONObject dtJson = itemObj.optJSONObject("dt");
                                            if (dtJson != null) {
                                                dtBean.setBwt(dtJson.optInt("bwt"));
                                                // Unlike vod2, rtmp and live2 nest sh as an object
                                                // whose content field holds the string. A missing sh
                                                // object leaves sh unset.
                                                JSONObject shJson = dtJson.optJSONObject("sh");
                                                if (shJson != null) {
                                                    dtBean.setSh(shJson.optString("content"));
                                                }
                                            }
                                            dtBean.setProtocol("rtmp");
                                            dtBeanList.add(dtBean);
                                        }
                                    }
                                } else if (liveJson2 != null) {
                                    JSONArray live2ItemArrayJson = liveJson2.optJSONArray("item");
                                    if (live2ItemArrayJson != null && live2ItemArrayJson.length() > 0) {
                                        for (int i = 0; i < live2ItemArrayJson.length(); i++) {
                                            DtBean dtBean = new DtBean();
                                            JSONObject itemObj = live2ItemArrayJson.optJSONObject(i);
                                            dtBean.setMt(itemObj.optString("mt"));
                                            JSONObject dtJson = itemObj.optJSONObject("dt");
                                            if (dtJson != null) {
                                                dtBean.setBwt(dtJson.optInt("bwt"));
                                                JSONObject shJson = dtJson.optJSONObject("sh");
                                                if (shJson != null) {
                                                    dtBean.setSh(shJson.optString("content"));
                                                }
                                            }
                                            // The live2 loop mirrors the rtmp loop except for this
                                            // tag.
                                            dtBean.setProtocol("live2");
                                            dtBeanList.add(dtBean);
                                        }
                                    }
                                }
                            }
                            //region resourceBean
                            String resourceBeanJsonStr = resourceJson.optString("data");
                            if (!TextUtils.isEmpty(resourceBeanJsonStr)) {
                                ResourceBean resourceBean = new ResourceBean();
                                ResourceBean.Data resourceBeanData = new ResourceBean.Data();
                                // A malformed embedded string throws JSONException here. That
                                // aborts the whole method through the outer catch, and everything
                                // parsed so far is discarded for a null result.
                                JSONObject reourceBeanJson = new JSONObject(resourceBeanJsonStr);
                                JSONObject dataJson2 = reourceBeanJson.optJSONObject("data");
                                if (dataJson2 != null) {
                                    resourceBeanData.setRoomId(dataJson2.optInt("roomId"));
                                    resourceBeanData.setChannelId(dataJson2.optString("channelId"));
                                    resourceBeanData.setStreamId(dataJson2.optString("streamId"));
                                    resourceBeanData.setIsPayRoom(dataJson2.optInt("isPayRoom"));
                                    resourceBeanData.setVideoId(dataJson2.optString("videoId"));
                                    JSONArray pullUrlsJsonArray = dataJson2.optJSONArray("pullUrls");
                                    // The pull URL list is set only for a non-empty array, so a
                                    // missing or empty pullUrls leaves it unset rather than empty.
                                    // Slots that are not objects are skipped.
                                    if (pullUrlsJsonArray != null && pullUrlsJsonArray.length() > 0) {
                                        List<PullUrlsBean> pullUrlsBeanList = new ArrayList<>();
                                        for (int i = 0; i < pullUrlsJsonArray.length(); i++) {
                                            PullUrlsBean pullUrlsBean = new PullUrlsBean();
                                            JSONObject pullUrlsBeanJson = pullUrlsJsonArray.optJSONObject(i);
                                            if (pullUrlsBeanJson != null) {
                                                pullUrlsBean.setPullUrl(pullUrlsBeanJson.optString("pullUrl"));
                                                pullUrlsBean.setFormat(pullUrlsBeanJson.optString("format"));
                                                pullUrlsBean.setOrder(pullUrlsBeanJson.optInt("order"));
                                                pullUrlsBean.setName(pullUrlsBeanJson.optString("name"));
                                                pullUrlsBean.setBitrate(pullUrlsBeanJson.optInt("bitrate"));
                                                pullUrlsBeanList.add(pullUrlsBean);
                                            }
                                        }
                                        resourceBeanData.setPullUrlsBeanList(pullUrlsBeanList);
                                    }
                                }
                                // playUrlList is read from the top level of the embedded document,
                                // next to its data object, so it is parsed even when data is
                                // missing.
                                JSONArray playUrlListJsonArray = reourceBeanJson.optJSONArray("playUrlList");
                                if (playUrlListJsonArray != null && playUrlListJsonArray.length() > 0) {
                                    List<PlayUrlListBean> playUrlListBeans = new ArrayList<>();
                                    for (int i = 0; i < playUrlListJsonArray.length(); i++) {
                                        JSONObject playUrlListJson = playUrlListJsonArray.optJSONObject(i);
                                        if (playUrlListJson != null) {
                                            PlayUrlListBean playUrlListBean = new PlayUrlListBean();
                                            playUrlListBean.setChannelId(playUrlListJson.optString("channelId"));
                                            //region mtList
                                            JSONArray mtListJsonArray = playUrlListJson.optJSONArray("mtList");
                                            // mtList is set only when it is non-empty, yet the
                                            // PlayUrlListBean is still added to the list without
                                            // it.
                                            if (mtListJsonArray != null && mtListJsonArray.length() > 0) {
                                                List<MtListBean> mtListBeanList = new ArrayList<>();
                                                for (int j = 0; j < mtListJsonArray.length(); j++) {
                                                    JSONObject mtListJson = mtListJsonArray.optJSONObject(j);
                                                    if (mtListJson != null) {
                                                        MtListBean mtListBean = new MtListBean();
                                                        mtListBean.setPlayUrl(mtListJson.optString("playUrl"));
                                                        mtListBeanList.add(mtListBean);
                                                    }
                                                }
                                                playUrlListBean.setMtListBeanList(mtListBeanList);
                                            }
                                            playUrlListBeans.add(playUrlListBean);
                                            //endregion
                                        }
                                    }
                                    resourceBeanData.setPlayUrlListBeanList(playUrlListBeans);
                                }
                                // resourceBean is attached whenever the embedded string was
                                // non-empty. If neither data nor playUrlList appeared in it, its
                                // Data holds only bean defaults.
                                resourceBean.setData(resourceBeanData);
                                mediaBean.setResourceBean(resourceBean);
                            }
                            //endregion
                        }
                        //endregion
                        boxPlayInfo.resourceJsonStr = mediaJson.optString("resource");
                        //region set data
                        mediaBean.setInnerLogo(innerLogoBean);
                        mediaBean.setPoint(pointBeanList);
                        mediaBean.setResourceInfo(resourceInfoBean);
                        // dtList is non-null here, and it is empty when no resource branch
                        // matched.
                        mediaBean.setDtList(dtBeanList);
                        //endregion
                    }
                    //endregion
                    //region set data
                    programBean.setPay(payBean);
                    programBean.setLogo(logoBean);
                    programBean.setMedia(mediaBean);
                    dataBean.setProgram(programBean);
                    //endregion
                }
                //endregion
                //region vodInfo
                JSONArray vodInfoJsonArray = dataJson.optJSONArray("vodInfo");
                // vodItemList is set only for a non-empty array, so it stays unset, not empty,
                // when vodInfo is missing. Each slot becomes one VodItem in array order.
                if (vodInfoJsonArray != null && vodInfoJsonArray.length() > 0) {
                    List<VodItem> vodItemList = new ArrayList<>();
                    for (int i = 0; i < vodInfoJsonArray.length(); i++) {
                        VodItem item = new VodItem();
                        JSONObject vodInfoItemJsonObj = vodInfoJsonArray.optJSONObject(i);
                        item.setPlayUrl(vodInfoItemJsonObj.optString("playUrl"));
                        item.setFt(vodInfoItemJsonObj.optInt("ft"));
                        item.setMt(vodInfoItemJsonObj.optString("mt"));
                        // fileSize is a string here, while the resourceInfo items above store
                        // their filesize as an int.
                        item.setFileSize(vodInfoItemJsonObj.optString("fileSize"));
                        item.setWh(vodInfoItemJsonObj.optString("wh"));
                        vodItemList.add(item);
                    }
                    dataBean.setVodItemList(vodItemList);
                }
                //endregion
                dataBean.setRespType(dataJson.optInt("respType"));
                //set dataBean
                boxPlayInfo.setData(dataBean);
            }
            //endregion
            return boxPlayInfo;
        } catch (JSONException e) {
            // Only JSONException is caught, and only its message is logged. The caller then sees
            // null, the same result as for empty input.
            LogUtils.error("ppStreaming: parse boxPlayInfo error: " + e.getMessage());
            return null;
        }

    }
}
