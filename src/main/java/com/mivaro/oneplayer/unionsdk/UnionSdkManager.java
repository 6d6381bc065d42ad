/*
 * Adapts the player's UnionSdkWrapper contract onto the PPTV union SDK by forwarding each call to
 * PPTVSdkHelper and converting types between the two model packages. Results come back as
 * StreamingSDKResult, PPTVPrePlayInfo, ErrorSourceEnum and SDK play statuses, and are rewritten
 * into StreamingResult, UnionPrePlayInfo, integer ErrorSource codes and the reverse status
 * mapping. Most overrides call the superclass first and then the helper, while a few only delegate
 * to the superclass. Failure handling differs per method: some catch exceptions and return null,
 * and others return an empty result object.
 */
package com.mivaro.oneplayer.unionsdk;

import android.content.Context;

import com.zalnera.sdk.PPTVSdkHelper;
import com.zalnera.sdk.base.model.ErrorSourceEnum;
import com.zalnera.sdk.base.model.PPTVPrePlayInfo;
import com.zalnera.unionsdk.ChangFtCallBack;
import com.zalnera.unionsdk.interfaces.PPboxPlayStatus;
import com.zalnera.unionsdk.streaming.StreamingSDKResult;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.unionsdk.sdk.ErrorSource;
import com.mivaro.oneplayer.utils.unionsdk.sdk.FtChangeCallBack;
import com.mivaro.oneplayer.utils.unionsdk.sdk.PpboxPlayStatus;
import com.mivaro.oneplayer.utils.unionsdk.sdk.StreamingResult;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionPrePlayInfo;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionSdkListenter;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionSdkWrapper;

/*** 
 * @Description: 节点和sdk方法映射转换
 */
public class UnionSdkManager extends UnionSdkWrapper{

	/**
	 * One helper instance per manager serves the instance calls (sign, changeFt, seamless switch,
	 * closeStream, getPlayUrl, setPlayerState), while speed, peer statistics and pre-play info go
	 * through static helper methods instead.
	 */
	PPTVSdkHelper pptvSdkHelper=new PPTVSdkHelper();
	@Override
	public void UnblockForLicense() {
        LogUtils.error("没有这个方法或者类"+" --> UnblockForLicense");
		super.UnblockForLicense();
	}
	
	@Override
	public String antiHotlinkingSign(String paramString) {
		LogUtils.error("-------UnionSdkmodule antiHotlinkingSign");
		// Any exception from the helper is logged and turned into a null return, so callers must
		// treat null as failure.
		try {
			return pptvSdkHelper.antiHotlinkingSign(paramString);
		} catch (Exception e) {
            LogUtils.error("没有这个方法或者类");
			return null;
		}
	}
	
	@Override
	public StreamingResult changeFt(Context context, String sId,
			String password, int playMode, String ft) {
		// The superclass receives playMode, but the helper call below has no parameter for it.
		super.changeFt(context, sId, password, playMode, ft);
		StreamingSDKResult sdkResult = pptvSdkHelper.changeFt(context, sId, password, ft);
		// A result object is always returned; when the helper yields null, its error code and URL
		// keep their default values instead of the method returning null.
		StreamingResult result=new StreamingResult();
		if (sdkResult != null) {
			result.setErrCode(sdkResult.getErrorCode());
			result.setUrl(sdkResult.getUrl());
		}
		return result;
	}

    @Override
    public void changeFtSeamless(String url, String title, String ft, final String vt, final String ref, final FtChangeCallBack callBack) {
        super.changeFtSeamless(url, title, ft, vt, ref, callBack);
        // Wraps the caller's FtChangeCallBack so the SDK's callback types are translated before
        // they reach it; the caller's callback is invoked on whatever thread the SDK uses.
        ChangFtCallBack changFtCallBack = new ChangFtCallBack() {
            @Override
            public void onChangFtSeamlessFail(String url, int errCode, ErrorSourceEnum errorSrc) {
                ErrorSource errorSource = null;

                // Maps the SDK enum to integer codes: UNKNOWN 0, STREAMSDK_ERROR 1, PLAYER_ERROR
                // 2, P2P_ERROR 3, and any other value, including null, falls back to 0; for
                // example a P2P_ERROR failure reaches the caller as ErrorSource(3).
                if (errorSrc == ErrorSourceEnum.UNKNOWN) {
                    errorSource = new ErrorSource(0);
                } else if (errorSrc == ErrorSourceEnum.STREAMSDK_ERROR) {
                    errorSource = new ErrorSource(1);
                } else if (errorSrc == ErrorSourceEnum.PLAYER_ERROR) {
                    errorSource = new ErrorSource(2);
                }
                else if (errorSrc == ErrorSourceEnum.P2P_ERROR) {
                    errorSource = new ErrorSource(3);
                }
                else {
                    errorSource = new ErrorSource(0);
                }
                callBack.onChangFtSeamlessFail(url, errCode, errorSource);
            }

            @Override
            public void onChangFtSeamlessSuccess(String url) {
                callBack.onChangFtSeamlessSuccess(url);
            }
        };
        pptvSdkHelper.changeFtSeamless(url, title, ft, vt, ref, changFtCallBack);
    }

    @Override
	public void closeStream(String play_url) {
		super.closeStream(play_url);
		pptvSdkHelper.closeStream(play_url);
	}
	
	@Override
	public int getDownLoadSpeed(String play_url) {
		// Static helper call, so the result does not depend on the pptvSdkHelper instance.
		return PPTVSdkHelper.getDownLoadSpeed(play_url);
	}
	
	@Override
	public String getPPBoxPeerStartDataStatic(int param) {
		return PPTVSdkHelper.getPPBoxPeerStartDataStatic(param);
	}
	
	@Override
	public String getPPBoxPeerStartTimeStatic(int param) {
		return PPTVSdkHelper.getPPBoxPeerStartTimeStatic(param);
	}
	
	@Override
	public StreamingResult getPlayUrl(Context context, String playUrl, String playType) {
		StreamingSDKResult result = null;
		// If the helper returns null, result.getErrorCode() throws inside this try, so the method
		// logs and returns null rather than an empty result.
		try {
			result = pptvSdkHelper.getPlayUrl(context, playUrl, playType);
			StreamingResult OneplayStreamingResult = new StreamingResult();
			OneplayStreamingResult.setErrCode(result.getErrorCode());
			OneplayStreamingResult.setUrl(result.getUrl());
			// Unlike changeFt, the DRM flag is copied here along with the code and URL.
			OneplayStreamingResult.setDrmVideo(result.isDrmVideo());
			return OneplayStreamingResult;
		} catch (Exception e) {
            LogUtils.error("没有这个方法或者类");
			return null;
		}
	}
	
	@Override
	public UnionPrePlayInfo getUnionPrePlayInfo(String play_url) {
		PPTVPrePlayInfo pptvPrePlayInfo = PPTVSdkHelper.getPPTVPrePlayInfo(play_url);
		// Only the two P2P timing fields are carried over into the new info object.
		UnionPrePlayInfo info = new UnionPrePlayInfo();
		info.p2pBeginTime = pptvPrePlayInfo.p2pBeginTime;
		info.p2pEndTime= pptvPrePlayInfo.p2pEndTime;
		return info;
	}

	@Override
	public void setListenter(UnionSdkListenter listenter) {
		super.setListenter(listenter);
	}
	
	@Override
	public void setPlayerState(String localUrl, PpboxPlayStatus ppboxPlayStatus) {
		super.setPlayerState(localUrl, ppboxPlayStatus);
		PPboxPlayStatus sdkPlayStatus = null;
		if (ppboxPlayStatus != null) {
			// The four statuses map one-to-one; any other status, or a null argument, leaves the
			// local null, so the check below skips the helper call.
			if(ppboxPlayStatus.getPlayStatus()== PpboxPlayStatus.PPBOX_CLOSED) {
				sdkPlayStatus=com.zalnera.unionsdk.interfaces.PPboxPlayStatus.PPBOX_CLOSED;
			}
			else if (ppboxPlayStatus.getPlayStatus()== PpboxPlayStatus.PPBOX_PLAYING) {
				sdkPlayStatus=com.zalnera.unionsdk.interfaces.PPboxPlayStatus.PPBOX_PLAYING;
			}
			else if (ppboxPlayStatus.getPlayStatus() == PpboxPlayStatus.PPBOX_BUFFERING) {
				sdkPlayStatus=com.zalnera.unionsdk.interfaces.PPboxPlayStatus.PPBOX_BUFFERING;
			}
			else if (ppboxPlayStatus.getPlayStatus()== PpboxPlayStatus.PPBOX_PAUSED) {
				sdkPlayStatus=com.zalnera.unionsdk.interfaces.PPboxPlayStatus.PPBOX_PAUSED;
			}
		}
		if (sdkPlayStatus != null) {
			pptvSdkHelper.setPlayerState(localUrl, sdkPlayStatus);
		}
	}

	@Override
	public void setUnionSdkListener() {
		super.setUnionSdkListener();
	}

	@Override
	public void stopDrmProxy() {
		super.stopDrmProxy();
	}
	
}
