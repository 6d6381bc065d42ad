/*
 * Resolves playable stream URLs by passing the request URL and media JSON to
 * PPStreamingSDK.GetUrlFromJson. A plain result is registered with MediaSDK. A result carrying a
 * drmid parameter is swapped for a URL from the DRM controller. getPlayUrl resolves the first
 * stream, changeFt resolves one for a requested ft, and changeFtSeamless switches a running stream
 * through MediaSDK.switchstream and reports to a ChangFtCallBack. ppType, the cached drmController
 * and the isSeamless flag are instance state shared across these calls; the static methods read
 * playback statistics from MediaSDK for a local URL.
 */
package com.zalnera.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK.PeerStart_Info;
import com.zalnera.sdk.MediaSDK.Play_BufferInfo;
import com.zalnera.sdk.MediaSDK.Play_StatisticEx;
import com.zalnera.sdk.base.bean.DrmBean;
import com.zalnera.sdk.base.model.ErrorSourceEnum;
import com.zalnera.sdk.base.model.PPTVPrePlayInfo;
import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.sdk.base.utils.ThreadPool;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.zalnera.streamingsdk.PPStreamingSDK.AntiHotlinkingSignInfo;
import com.zalnera.streamingsdk.PPStreamingSDK.NextStreamingInfo;
import com.zalnera.streamingsdk.PPStreamingSDK.UrlInfo;
import com.zalnera.unionsdk.ChangFtCallBack;
import com.zalnera.unionsdk.drm.DrmController;
import com.zalnera.unionsdk.interfaces.IDrmController;
import com.zalnera.unionsdk.interfaces.PPboxPlayStatus;
import com.zalnera.unionsdk.interfaces.UnionSdkListenter;
import com.zalnera.unionsdk.streaming.StreamingSDKResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class PPTVSdkHelper
  
{
  
  
  private static final String CLOSE_URL_FORMAT="http://127.0.0.1:%s/close";   
  private static final String LOCAL_HOST = "127.0.0.1"; 
  private static final String HTTP_SCHEME = "http";
  public  static final String OldPlay="OLD";
  /**
   * Sent with every MediaSDK.setPlayInfo call; a request with a non-empty ppType query parameter
   * replaces it, otherwise the last value seen (initially "phone.android") is kept.
   */
  private String ppType="phone.android";
  /**
   * Fetched lazily from DrmController.getInstance() and kept; while it is null no DRM URL is
   * produced and stopDrmProxy does nothing.
   */
  private IDrmController drmController;
  /**
   * Handed to getRealPlayUrl for DRM streams; null unless setListenter was called first.
   */
  private UnionSdkListenter listener;
  private String drmContentId;
  /**
   * True while a seamless switch is pending, so a second changeFtSeamless call returns at once
   * without calling its callback; cleared in the switch callback or on immediate failure.
   */
  boolean isSeamless=false;

  /**
   * Maps the resolved URL to its drm entry in the media JSON and asks the controller for the URL
   * to play. The ft value is tried against resource.item first, then the mt value against
   * resource.vod2.item. The result is null when the controller is missing, no entry matches, or
   * the URL has neither parameter; a URL with ft=2 but no matching item drops to the mt lookup.
   */
  private String getDrmUrl(Context context,String json,UrlInfo info)
  {
	  String drmUrl=null;
    if(drmController==null){
    	drmController=DrmController.getInstance();
    }
    LogUtils.error("getDrmUrl iDrmController ="+drmController);
    if(drmController==null){
    	return null;
    }
    if(getFtFromUrl(info.url)!=-1)
    {
    	LogUtils.error("getDrmUrl getPlayFt");
    	DrmBean drmBean=findDrmBeanByFt(json, getFtFromUrl(info.url));
    	LogUtils.error("getDrmUrl getPlayFt drmBean ="+drmBean);
        if(drmBean!=null){
        drmContentId=	 drmBean.getContentId();
        drmUrl=drmController.getRealPlayUrl(context, drmBean.getToken(),drmBean. getContentId(), getFtFromUrl(info.url)+"", info.url, true, listener);
        LogUtils.error("getDrmUrl drmUrl ="+drmUrl);
        return drmUrl;
        }
    }
    // no matching ft entry: fall back to the mt entry
    if(getMtFromUrl(info.url)!=-1)
    {
        DrmBean drmBean=findDrmBeanByMt(json, getMtFromUrl(info.url)+"");
        LogUtils.error("getDrmUrl getPlayMt drmBean ="+drmBean);

        if(drmBean!=null){
        	drmContentId=	 drmBean.getContentId();
            drmUrl=drmController.getRealPlayUrl(context, drmBean.getToken(), drmBean.getContentId(), getMtFromUrl(info.url)+"", info.url, true, listener);
            LogUtils.error("getPlayUrl drmUrl ="+drmUrl);
            }else{
            	return null;
            }
    }
   return drmUrl;

  }
  /**
   * Callers catch and log anything thrown here, so an unparsable request only leaves ppType
   * unchanged.
   */
  private void parsePpType(String requestUrl) throws Exception{
		String type = Uri.parse(requestUrl).getQueryParameter("ppType");
		if (!TextUtils.isEmpty(type)){
			ppType = type;
		}
	}
  
  private void setPlayInfo(String json,String url){
	  MediaSDK.setPlayInfo(url, ppType, json);
  }
  
  /**
   * Returns the ft query value as an int, or -1 when it is absent, empty or not an integer: "ft=3"
   * gives 3 and "ft=hd" gives -1; getDrmUrl treats -1 as no ft.
   */
  private static int getFtFromUrl(String url) {
    String ftStr = Uri.parse(url).getQueryParameter("ft");
    int ft = -1;
    if (!TextUtils.isEmpty(ftStr)) {
      try {
        ft = Integer.parseInt(ftStr);
      } catch (NumberFormatException e) {}
    }
    return ft;
  }
  
  /**
   * Builds a DrmBean from the drm object of the first resource.item entry whose ft matches; a
   * missing resource or item array, no match, or unparsable JSON gives null. optInt yields 0 for
   * items without ft, so ft 0 matches those.
   */
  private static DrmBean findDrmBeanByFt(String source, int ft)
  {
    try
    {
      JSONObject json = new JSONObject(source);
      JSONObject resource = json.optJSONObject("resource");
      if (resource == null) {
        return null;
      }
      JSONArray items = resource.optJSONArray("item");
      if (items == null) {
        return null;
      }
      for (int i = 0; i < items.length(); i++)
      {
        JSONObject item = items.optJSONObject(i);
        if ((item != null) && (ft == item.optInt("ft")))
        {
          JSONObject drmJson = item.optJSONObject("drm");
          DrmBean drmBean = new DrmBean();
          drmBean.setToken(drmJson.optString("token"));
          drmBean.setContentId(drmJson.optString("contentId"));
          return drmBean;
        }
      }
    }
    catch (JSONException e) {}
    return null;
  }
  
  /**
   * Same lookup on resource.vod2.item, but mt is compared as a string, so getDrmUrl turns the
   * parsed int back into text, 5 becoming "5".
   */
  private static DrmBean findDrmBeanByMt(String source, String mt)
  {
    try
    {
      JSONObject json = new JSONObject(source);
      JSONObject resource = json.optJSONObject("resource");
      if (resource == null) {
        return null;
      }
      JSONObject vod = resource.optJSONObject("vod2");
      if (vod == null) {
        return null;
      }
      
      JSONArray items = vod.optJSONArray("item");
      for (int i = 0; i < items.length(); i++)
      {
        JSONObject item = items.optJSONObject(i);
        if ((item != null) && (mt.equals(item.optString("mt"))))
        {
          JSONObject drmJson = item.optJSONObject("drm");
          DrmBean drmBean = new DrmBean();
          drmBean.setToken(drmJson.optString("token"));
          drmBean.setContentId(drmJson.optString("contentId"));
          return drmBean;
        }
      }
    }
    
    catch (JSONException e) {}
    return null;
  }
  
  private static int getMtFromUrl(String url) {
    String mtStr = Uri.parse(url).getQueryParameter("mt");
    int mt = -1;
    if (!TextUtils.isEmpty(mtStr)) {
      try {
        mt = Integer.parseInt(mtStr);
      } catch (NumberFormatException e) {}
    }
    return mt;
  }
  
  /**
   * True only for a non-empty drmid query parameter; null or empty input and parse errors give
   * false. This alone sends a stream down the DRM path.
   */
  private static boolean hasDrmId(String rs)
  {
    if (TextUtils.isEmpty(rs)) {
      return false;
    }
    String drmId = null;
    try
    {
      if (!TextUtils.isEmpty(rs)) {
        drmId = Uri.parse(rs).getQueryParameter("drmid");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return !TextUtils.isEmpty(drmId);
  }
  
  private static String getSerialNum(String requestUrl)
  {
    try
    {
      if (!TextUtils.isEmpty(requestUrl)) {
        return Uri.parse(requestUrl).getQueryParameter("serialnum");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }


  /**
   * The result always carries GetUrlFromJson's error code. On success a drmid URL is replaced by
   * getDrmUrl's result, which may be null, and flagged as DRM, while any other URL is registered
   * through setPlayInfo; on failure UrlInfo's URL is passed through unregistered.
   */
  public StreamingSDKResult getPlayUrl(Context context, String requestUrl, String json)
  {
    LogUtils.error("getPlayUrl request =" + requestUrl);
    LogUtils.error("getPlayUrl mediaInfo =" + json);
    LogUtils.error("getPlayUrl context =" + context);
    try {
		parsePpType(requestUrl);
	} catch (Exception e) {
		e.printStackTrace();
	}
    UrlInfo urlInfo = new UrlInfo();
    // No NextStreamingInfo is passed here, unlike changeFt and changeFtSeamless, which pass the
    // requested ft.
    int errorCode = PPStreamingSDK.GetUrlFromJson(requestUrl, json, null, urlInfo);
    LogUtils.error("getPlayUrl errorCode =" + errorCode);
    LogUtils.error("getPlayUrl urlInfo.url =" + urlInfo.url);
    StreamingSDKResult streamingSDKResult = new StreamingSDKResult();
    streamingSDKResult.setErrorCode(errorCode);


    if ((errorCode == 0) && (hasDrmId(urlInfo.url))) {

       String url=getDrmUrl(context, json, urlInfo);
      streamingSDKResult.setUrl( url);
      streamingSDKResult.setDrmVideo(true);

    } else {
      streamingSDKResult.setUrl(urlInfo.url);
      if(errorCode == 0){
    	  setPlayInfo(json, urlInfo.url);
      }
    }
    return streamingSDKResult;
  }
  
  /**
   * The raw URL is set before the DRM check, so a failed call still returns whatever UrlInfo
   * holds, and a DRM URL overwrites it only on success.
   */
  public StreamingSDKResult changeFt(Context context, String requestUrl, String json, String ft)
  {
    LogUtils.error("getPlayUrl request =" + requestUrl);
    LogUtils.error("getPlayUrl mediaInfo =" + json);
    try {
		parsePpType(requestUrl);
	} catch (Exception e) {
		e.printStackTrace();
	}
    UrlInfo urlInfo = new UrlInfo();
    NextStreamingInfo next = new NextStreamingInfo();
    next.reasonType = 1;
    next.param = ft;
    int errorCode = PPStreamingSDK.GetUrlFromJson(requestUrl, json, next, urlInfo);
    LogUtils.error("getPlayUrl errorCode =" + errorCode);
    StreamingSDKResult streamingSDKResult = new StreamingSDKResult();
    streamingSDKResult.setErrorCode(errorCode);
    streamingSDKResult.setUrl(urlInfo.url);
    if ((errorCode == 0) && (hasDrmId(urlInfo.url))) {
        String url=getDrmUrl(context, json, urlInfo);
       streamingSDKResult.setUrl( url);
       streamingSDKResult.setDrmVideo(true);
     } else if(errorCode == 0){
    	 setPlayInfo(json, urlInfo.url);
     }
    return streamingSDKResult;
  }
  
  /**
   * The switch completes asynchronously through MediaSDK.switchstream; callBack may be null.
   */
  public void changeFtSeamless(String requestUrl, final String json, final String ft,final String localUrl,String drmserial,final ChangFtCallBack callBack)
  {

	  LogUtils.error("changeFtSeamless ft: " + ft+", s_ft="+ft+",isSeamless ="+this.isSeamless);
	  if(isSeamless){
		  return;
	  }
	  // Appended as seekTime, assuming requestUrl already has a query: "...?a=1" becomes
	  // "...?a=1&seekTime=42".
	  if (!TextUtils.isEmpty(drmserial)){
		  requestUrl += "&seekTime="+drmserial;
	  }
	  isSeamless=true;
	  try {
			parsePpType(requestUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
    UrlInfo urlInfo = new UrlInfo();
    NextStreamingInfo next = new NextStreamingInfo();
    next.reasonType = 1;
    next.param = ft;
    int errorCode = PPStreamingSDK.GetUrlFromJson(requestUrl, json, next, urlInfo);
    LogUtils.error("getPlayUrl errorCode =" + errorCode);
    StreamingSDKResult streamingSDKResult = new StreamingSDKResult();  
    streamingSDKResult.setErrorCode(errorCode);
    streamingSDKResult.setUrl(urlInfo.url);
    // A null URL counts as failure even with error code 0 and is reported as STREAMSDK_ERROR with
    // that code.
    if(streamingSDKResult.getErrorCode()==0 && streamingSDKResult.getUrl()!=null){

    	String startUrl=streamingSDKResult.getUrl()+"&switch_force=" + 0;
    	MediaSDK.switchstream(localUrl, startUrl, json,null,new CallBack() {
    		 
    		 public void getCallResult(HashMap<String, String> info_hash) {

    		 // A result of 0 is success; any other value goes to onChangFtSeamlessFail as a
    		 // P2P_ERROR.
    		 int result=Integer.parseInt(info_hash.get("result"));
    		 if(callBack!=null){
    			 if(result==0){
    				 String play_info=info_hash.get("play_info");
             		 LogUtils.error("callback play_info:"+play_info);
             		 // Registers the switch's returned play_info under the current ppType, with no
             		 // URL.
             		 MediaSDK.setPlayInfo(null, ppType, play_info);
    				 callBack.onChangFtSeamlessSuccess(ft);    				
    			 }else{   				
    				 callBack.onChangFtSeamlessFail(ft,result,ErrorSourceEnum.P2P_ERROR); 
    			 }
    		 }
        
    		 // Cleared after callBack runs, even when callBack is null, so the next switch can
    		 // start.
    		 isSeamless=false;
    		 }
    		 });
    }else{
    	if(callBack!=null){
   		 callBack.onChangFtSeamlessFail(ft,streamingSDKResult.getErrorCode(),ErrorSourceEnum.STREAMSDK_ERROR);  			 
    	}
    	isSeamless=false;
    }
    
  }
  
  /**
   * serialnum only gates the call and is not passed on; the proxy stop is queued on ThreadPool
   * instead of running inline.
   */
  public void closeStream(String serialnum)
  {
    LogUtils.error("PPTVView closeStream serialnum =" + serialnum);
    if (!TextUtils.isEmpty(serialnum)) {
      ThreadPool.add(new Runnable()
      {

        public void run()
        {
          PPTVSdkHelper.this.stopDrmProxy();
        }
      });
    }
  }
  
  public void setListenter(UnionSdkListenter listenter)
  {
	  this.listener=listenter;
  }
  
  public void setPlayerState(String localUrl,PPboxPlayStatus status){
	  MediaSDK.setPlayerStatus(localUrl, status.getValue());
  }
  
  /**
   * speed is preset to 0, so 0 comes back when getPlayInfoEx fills nothing in.
   */
  public static int getDownLoadSpeed(String localUrl){
	Play_StatisticEx play_StatisticEx = new Play_StatisticEx();
	play_StatisticEx.speed = 0;
	MediaSDK.getPlayInfoEx(localUrl, play_StatisticEx);
	return play_StatisticEx.speed;
  }
  public static String getPPBoxPeerStartTimeStatic(int segmentIndex){
	PeerStart_Info peerStart_Info=new PeerStart_Info();
	MediaSDK.getPPBoxPeerStartTimeStatic(segmentIndex, peerStart_Info);
	return peerStart_Info.peer_start_info;
  }
  public static String getPPBoxPeerStartDataStatic(int segmentIndex){
  	PeerStart_Info peerStart_Info=new PeerStart_Info();
  	MediaSDK.getPPBoxPeerStartDataStatic(segmentIndex, peerStart_Info);
  	return peerStart_Info.peer_start_info;
  }
  /**
   * Only the P2P buffer's begin and end times for localUrl are copied; other PPTVPrePlayInfo
   * fields keep defaults.
   */
  public static PPTVPrePlayInfo getPPTVPrePlayInfo(String localUrl){
	  PPTVPrePlayInfo info=new PPTVPrePlayInfo();
	  Play_BufferInfo p_BufferInfo=new Play_BufferInfo();
	  MediaSDK.getPlayBufferInfo(localUrl, p_BufferInfo);
	   info.p2pBeginTime=p_BufferInfo.begin_time;
	   info.p2pEndTime=p_BufferInfo.end_time;
	return info;
  }

  public String antiHotlinkingSign(String ts)
  {
    AntiHotlinkingSignInfo sign = new AntiHotlinkingSignInfo();
    PPStreamingSDK.AntiHotlinkingSign(ts, sign);
    LogUtils.error("PPTVView antiHotlinkingSign" + sign.data);
    return sign.data;
  }
  /**
   * Uses the same lazy controller lookup as getDrmUrl.
   */
  public void stopDrmProxy(){

	  if(drmController==null){
	    	drmController=DrmController.getInstance();
	    }
	    if(drmController==null){
	    	return;
	    }
	   LogUtils.error("stopDrmProxy iDrmController="+drmController);
	    drmController.stopDrmProxy(); 
  }
}
