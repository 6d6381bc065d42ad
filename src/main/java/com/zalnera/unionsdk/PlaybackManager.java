package com.zalnera.unionsdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.sdk.base.enums.PlayType;
import com.zalnera.sdk.base.model.playinfo.BoxPlay2;
import com.zalnera.sdk.base.model.playinfo.ChannelItem;
import com.zalnera.sdk.base.utils.CollectionUtils;
import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.sdk.base.utils.NetworkUtils;
import com.zalnera.sdk.base.utils.ParseUtil;
import com.zalnera.unionsdk.bean.ChangeFtInfo;
import com.zalnera.unionsdk.streaming.RequestNextStreamParam;
import com.zalnera.unionsdk.streaming.Response;
import com.zalnera.unionsdk.streaming.handler.PlayInfoParser;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Singleton from getInstance; init must run before any request method, because the context and
 * both SDK wrapper fields start null and are only set there.
 */
public class PlaybackManager
{
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile PlaybackManager instance;

	/**
	 * Keyed by the handle that openStream returns; entries are added in requestUri and removed
	 * only by uninit.
	 */
	private Map<Long, PlaybackSession> sessions = new HashMap<Long, PlaybackSession>();

	private Context appContext;

	/**
	 * Incremented before each use, so the first record URL carries serialnum=500001.
	 */
	private long serialNumCounter = 500000;

	P2PSdkWrapper p2pSdk;

	private StreamingSdkWrapper streamingSdk;

	private PlaybackManager()
	{
	}

	/**
	 * The outcome reaches the listener in one of three ways: synchronously for web channels,
	 * through PlaybackNextCallBack once nextStream is accepted, or as onError(-1) when nextStream
	 * returns non-zero.
	 */
	public void changeFt(final ChangeFtInfo info, final OnPlayInfoListener listener)
	{
		// Null input returns silently and the listener is never called.
		if ((info == null) || (info.item == null) || (listener == null))
			return;
		PlaybackSession session = this.sessions.get(Long.valueOf(info.handle));
		LogUtils.error("changeFt: " + info.toString());
		// A handle of 0 marks a session already closed by closeSerialNum.
		if (session == null || session.handle == 0L)
			return;
		// Requesting the current resolution with the current protocol is a no-op, and the listener
		// is not called.
		if (session.channelItem != null && TextUtils.equals(session.channelItem.getResolution(), info.item.getResolution())
				&& TextUtils.equals(session.protocol, info.item.getProtocol()))
		{
			return;
		}
		// Web channels switch locally: the item is looked up in the parsed play info and its URL
		// is handed straight back, with no stream request.
		if (session.isWebChannel)
		{
			session.channelItem = session.boxplay.getMt(info.item.getResolution(), null);
			listener.onSuccess(session.channelItem.getUrl(), null, session);
			return;
		}
		// vt is 1 for VOD and 0 otherwise; only non-VOD requests carry requestProtocol, and only
		// VOD requests may carry seekTime.
		int vt = 0;
		if (session.playType == PlayType.VOD)
		{
			vt = 1;
		}
		boolean isppyun = info.isppyun;
		// The session is updated before the request, so getCurrentFt already reports the new item
		// even if nextStream later fails.
		session.channelItem = info.item;
		// The old serial number is unregistered and its M3U8 connection closed before the next
		// stream is requested.
		BipHelper.serialNumList.remove(info.serialNum);
		LogUtils.error("closeM3U8Connection serialnum =" + info.serialNum);
		// 关闭M3u8连接消息
		this.p2pSdk.closeM3U8Connection(info.serialNum);
		RequestNextStreamParam nextParam = new RequestNextStreamParam(1, session.handle);
		String resolution = info.item.getResolution();
		// isppyun chooses the parameter key, "mt" or "ft"; the value is the resolution in both
		// cases.
		if (isppyun)
		{
			nextParam.put("mt", resolution);
			if (vt == 0)
			{
				String protocol = info.item.getProtocol();
				nextParam.put("requestProtocol", protocol);
			}
		}
		else
		{
			nextParam.put("ft", resolution);
			if (vt == 0)
			{
				nextParam.put("requestProtocol", info.item.getProtocol());
			}
		}

		if ((vt != 0) && info.seekTime > 0)
		{
			// Milliseconds become whole seconds by integer division, for example 125500 becomes
			// "125".
			nextParam.put("seekTime", "" + (info.seekTime / 1000));
		}
		int result = this.streamingSdk.nextStream(nextParam, new PlaybackNextCallBack(this, listener, session, isppyun));
		if (result != 0)
		{
			LogUtils.error("nextStream failed = " + result);
			listener.onError(-1, null, null);
		}
	}

	/**
	 * Returns 0 without any request for null input, a non-positive serial number or an unknown
	 * handle; otherwise it returns nextStream's result. Unlike changeFt, it neither closes the
	 * current connection nor replaces session.channelItem here, and ChangeFtCallBackAdapter
	 * receives both info and session.
	 */
	public int changeFtSeamless(ChangeFtInfo info, final ChangFtCallBack callBack)
	{
		int vt = 0;
		if ((info == null) || (info.item == null))
			return 0;
		if (info.serialNum <= 0)
			return 0;
		LogUtils.error("changeFtSeamless: " + info.toString());
		PlaybackSession session = this.sessions.get(Long.valueOf(info.handle));
		if (session == null)
			return 0;
		// The key choice comes from the session's isNewPPYUN, which applyPlayInfo sets to 1, not
		// from info.isppyun.
		int isPPyun = session.isNewPPYUN == 1 ? 1 : 0;
		if (session.playType == PlayType.VOD)
		{
			vt = 1;
		}

		RequestNextStreamParam nextParam = new RequestNextStreamParam(1, session.handle);
		if (isPPyun != 0)
		{
			nextParam.put("mt", info.item.getResolution());
			if (vt == 0)
			{
				nextParam.put("requestProtocol", info.item.getProtocol());
			}
			if (info.seekTime > 0)
			{
				// seekTime is sent as given, without division by 1000, for both live and VOD.
				nextParam.put("seekTime", "" + info.seekTime);
			}
		}
		else
		{
			nextParam.put("ft", "" + info.item.getResolution());
			if (vt == 0)
			{
				nextParam.put("requestProtocol", info.item.getProtocol());
			}

			if (info.seekTime > 0)
			{
				nextParam.put("seekTime", "" + info.seekTime);
			}
		}
		int ret = this.streamingSdk.nextStream(nextParam, new ChangeFtCallBackAdapter(this, callBack, info, session));

		return ret;
	}

	public void closeM3U8Connection(long serialNum)
	{
		this.p2pSdk.closeM3U8Connection(serialNum);
	}

	/**
	 * closeSerialNum(long) never removes map entries, so iterating the live key set here is not
	 * disturbed.
	 */
	public void closeSerialNum()
	{
		Set<Long> keys = sessions.keySet();
		for (Long key : keys)
		{
			closeSerialNum(key);
		}
	}

	/**
	 * Closes the stream first and then the serial number. Zeroing each field makes a repeated call
	 * skip those steps.
	 */
	public void closeSerialNum(long handle)
	{
		PlaybackSession session = sessions.get(handle);
		if (session == null)
			return;
		LogUtils.error("closeSerialNum mHandle =" + session.handle + ",mSerialNum =" + session.serialnum);
		if (session.handle > 0)
		{
			this.streamingSdk.closeStream(1, "0");
			session.handle = 0;
		}
		if (session.serialnum > 0)
		{
			BipHelper.serialNumList.remove(session.serialnum);
			// The value is copied before zeroing so the log line and closeM3U8Connection still use
			// the old number.
			long serialnumtemp = session.serialnum;
			session.serialnum = 0;
			LogUtils.error("closeSerialNum serialnum =" + serialnumtemp);
			this.p2pSdk.closeM3U8Connection(serialnumtemp);
			LogUtils.error("after closeSerialNum serialNumList =" + BipHelper.serialNumList.size());
		}
	}

	public ChannelItem getCurrentFt(long handle)
	{
		// Returns null for an unknown handle.
		PlaybackSession session = this.sessions.get(Long.valueOf(handle));
		if (session != null)
		{
			return session.channelItem;
		}
		return null;
	}

	public List<ChannelItem> getFtList(long handle)
	{
		PlaybackSession session = this.sessions.get(Long.valueOf(handle));
		return session == null ? null : session.resolutions;
	}

	/**
	 * A null parse result returns early and leaves everything except boxplay and playinfo
	 * untouched. Non-web channels take live or VOD from the play info and mt from the play URL.
	 * Web channels are forced to VOD and find mt by matching the URL against the resolution list.
	 */
	@SuppressWarnings("incomplete-switch")
	void applyPlayInfo(PlaybackSession session, Response response)
	{
		session.boxplay = parsePlayInfo(response.playInfo);
		session.playinfo = response.playInfo;
		BoxPlay2 boxPlay = session.boxplay;
		if (boxPlay == null)
			return;
		session.isWebChannel = boxPlay.isWebChannel;
		String mt;
		if (!session.isWebChannel)
		{
			if (boxPlay.isLive())
			{
				session.playType = PlayType.LIVE;
				// Live protocol depends only on the URL prefix: "rtmp..." gives "rtmp", and
				// anything else gives "live2".
				if (response.playUrl.startsWith("rtmp"))
				{
					session.protocol = "rtmp";
				}
				else
				{
					session.protocol = "live2";
				}
			}
			else
			{
				session.playType = PlayType.VOD;
			}
			// Marks the session as mt-style, so changeFtSeamless will later send "mt" instead of
			// "ft".
			session.isNewPPYUN = 1;
			session.resolutions = boxPlay.oldResolutions;
			session.url = response.playUrl;
			// Reads the mt query parameter, for example "...?mt=2&x=1" gives "2"; the result is
			// null when it is absent.
			mt = getMtFromUrl(session.url);
			session.mt = mt;
			session.channelItem = boxPlay.getMt(mt, session.protocol);
		}
		else
		{
			// 处理Web频道，不区分直播和点播
			session.resolutions = boxPlay.oldResolutions;
			session.playType = PlayType.VOD;
			mt = getMtFromResolutions(session, response.playUrl);
			session.mt = mt;
			// session.protocol is not set on this branch, so the lookup uses whatever value the
			// session already holds.
			session.channelItem = boxPlay.getMt(mt, session.protocol);
		}
	}

	/**
	 * Returns "" when the channel is not a web channel or no URL matches. When several items
	 * match, the last match wins because the loop does not break.
	 */
	public String getMtFromResolutions(PlaybackSession session, String playUrl)
	{

		String ft = "";
		if (session.boxplay.isWebChannel)
		{
			List<ChannelItem> lst = session.resolutions;
			for (ChannelItem item : lst)
			{
				if ((item.getUrl() != null) && ((item.getUrl() == playUrl) || (item.getUrl().equals(playUrl))))
				{
					ft = item.getResolution();
				}
			}
		}
		return ft;
	}

	// 1: pptv://code, 2: pptv://, 3: http://, 4: playlist storage, -1: unknown
	private static int getUrlType(String url)
	{
		String playUrl;
		try
		{
			// Only the encodeurl query parameter is classified; a parse exception or an empty
			// value yields -1.
			playUrl = Uri.parse(url).getQueryParameter("encodeurl");
		}
		catch (Exception e)
		{
			return -1;
		}
		if (TextUtils.isEmpty(playUrl))
			return -1;
		if (playUrl.startsWith("pptv://code"))
		{
			return 1;
		}
		if (playUrl.startsWith("pptv://"))
		{
			return 2;
		}
		if (playUrl.startsWith("http://"))
		{
			return 3;
		}
		if ((playUrl.contains("playlist")) && (playUrl.contains("storage")))
		{
			return 4;
		}
		return -1;
	}

	private static String getEncodeUrl(String url)
	{
		// Uri.getQueryParameter returns the decoded value, or null when the parameter is absent.
		Uri uri = Uri.parse(url);
		return uri.getQueryParameter("encodeurl");
	}

	/**
	 * Used when the session is mt-style; non-mt sessions open with PlaybackOpenCallBack in
	 * requestUri instead.
	 */
	private long openPlaySession(PlaybackSession session, final OnPlayInfoListener listener)
	{
		LogUtils.error("newppyunplay");
		return this.streamingSdk.openStream(session.requestParam, new PlaybackSimpleOpenCallBack(this, listener, session));
	}

	/**
	 * Each call consumes a new serial number and registers it in BipHelper.serialNumList. The URL
	 * points at the local P2P HTTP port, with the caller's parameters appended after it.
	 */
	private String buildRecordUrl(String params)
	{
		this.serialNumCounter += 1;
		String httpUrl = "http://127.0.0.1:" + this.p2pSdk.getPort("http") + "/record.m3u8?type=multi-hls&programtotaltime=0" + "&serialnum=" + this.serialNumCounter + "&" + params;

		BipHelper.serialNumList.add(Long.valueOf(this.serialNumCounter));
		return httpUrl;
	}

	/**
	 * requestParams is modified in place. Types 3 and 4 call the listener synchronously, create no
	 * session and return 0. All other types return the openStream handle, with the session stored
	 * under that key.
	 */
	public long requestUri(Map<String, String> requestParams, final OnPlayInfoListener listener)
	{
		String url = CollectionUtils.flatMap(requestParams);
		String uri = "pptv://player/?" + url;
		int urlType = getUrlType(uri);
		LogUtils.error("PPTVVideoViewManager urlType=" + urlType);
		String httpUrl;
		if (urlType == 3)
		{
			httpUrl = getEncodeUrl(uri);
			listener.onSuccess(httpUrl, null, null);
			return 0L;
		}
		else
		{

			if (urlType == 2)
			{
				httpUrl = getEncodeUrl(uri);
				Uri uriencode = Uri.parse(httpUrl);
				String queryencode = uriencode.getQuery();
				requestParams.put("encodeurl", queryencode);
			}
			else if (urlType == 4)
			{
				httpUrl = getEncodeUrl(uri);
				httpUrl = buildRecordUrl(httpUrl);
				listener.onSuccess(httpUrl, null, null);
				return 0L;
			}

			// Types 1, 2 and -1 all reach this point.
			long handle = 0;
			PlaybackSession session = new PlaybackSession();
			buildRequestParam(requestParams, session);
			// isNewPPYUN was set by buildRequestParam: it is 1 exactly when an "mt" parameter was
			// supplied.
			if (session.isNewPPYUN == 0)
			{
				handle = this.streamingSdk.openStream(session.requestParam, new PlaybackOpenCallBack(this, listener, session));
			}
			else
			{
				handle = openPlaySession(session, listener);
			}
			// The session is keyed by whatever openStream returned, with no check of the value.
			session.handle = handle;
			sessions.put(session.handle, session);
			LogUtils.debug("handle = " + handle);
			return handle;
		}
	}

	/**
	 * Splits "k=v&k2=v2" on '&' and then '='. Pieces without a value are dropped, and "a=b=c"
	 * stores only a→b. The returned handle is discarded.
	 */
	public void requestUri(String requestParams, final OnPlayInfoListener listener)
	{
		Map<String, String> mapParams = new HashMap<String, String>();
		String[] kv = requestParams.split("&");
		for (String item : kv)
		{
			String[] r = item.split("=");
			if ((r.length >= 2) && (r[0] != null) && (r[1] != null))
			{
				mapParams.put(r[0], r[1]);
			}
		}
		requestUri(mapParams, listener);
	}

	public PlaybackManager init(Context context, P2PSdkWrapper p2pSdk, StreamingSdkWrapper streamingSdk)
	{
		// Keeps the application context rather than the caller's, and returns this so calls can be
		// chained.
		appContext = context.getApplicationContext();
		this.p2pSdk = p2pSdk;
		this.streamingSdk = streamingSdk;
		return this;
	}

	public static PlaybackManager getInstance()
	{
		if (instance == null)
		{
			synchronized (PlaybackManager.class)
			{
				if (instance == null)
					instance = new PlaybackManager();
			}
		}
		return instance;
	}

	/**
	 * Fills session fields and rewrites requestParams. The finally block always assembles
	 * session.requestParam from the map, even when a step throws part way through.
	 */
	private void buildRequestParam(Map<String, String> requestParams, PlaybackSession session)
	{
		try
		{

			LogUtils.error("getPlayerHelper userName_from_sn=" + BipHelper.userName_from_sn);
			LogUtils.error("getPlayerHelper userToken_from_sn=" + (TextUtils.isEmpty(BipHelper.userToken_from_sn) ? "" : "***"));
			parseCodeParams(session, requestParams.get("encodeurl"));
			String playProtocol = requestParams.get("playProtocol");
			if (TextUtils.isEmpty(playProtocol))
			{
				playProtocol = "m3u8|mp4";
				requestParams.put("playProtocol", playProtocol);
			}
			// The port comes from the p2psdk() wrapper: the RTSP port when the protocol string
			// mentions rtsp, otherwise the HTTP port.
			int port = playProtocol.contains("rtsp") ? unionsdk.p2psdk().getPort("rtsp") : unionsdk.p2psdk().getPort("http");
			requestParams.put("port", String.valueOf(port));
			String streamType = requestParams.get("playType");
			PlayType playType = null;
			if (TextUtils.isEmpty(streamType))
			{
				// Without an explicit playType, the first character of vt decides: "3..." gives
				// VOD, any other character gives LIVE, and an empty vt gives VOD.
				if (TextUtils.isEmpty(session.vt))
				{
					playType = PlayType.VOD;
				}
				else
				{
					String index = session.vt.substring(0, 1);
					if (index.equals("3"))
					{
						playType = PlayType.VOD;
					}
					else
					{
						playType = PlayType.LIVE;
					}
				}
				session.playType = playType;
			}
			else
			{
				// An explicit playType that matches neither enum value leaves session.playType
				// unchanged.
				if (ParseUtil.parseInt(streamType) == PlayType.VOD.getValue())
				{
					playType = PlayType.VOD;
					session.playType = playType;
				}
				else if (ParseUtil.parseInt(streamType) == PlayType.LIVE.getValue())
				{
					playType = PlayType.LIVE;
					session.playType = playType;
				}
			}

			try
			{
				String userName = requestParams.get("username");
				if (!TextUtils.isEmpty(userName))
				{
					requestParams.put("username", URLEncoder.encode(userName, "UTF-8"));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			String isunion = requestParams.get("isUnicomChannel");
			if (TextUtils.isEmpty(isunion))
			{
			}
			requestParams.put("accessType", NetworkUtils.isWifiNetwork(appContext) ? "wifi" : "3g");
			String playMode = requestParams.get("playMode");
			if (TextUtils.isEmpty(playMode))
			{
				session.playMode = 1;
			}
			String sid = requestParams.get("sid");
			String vid = requestParams.get("vid");
			String mt = requestParams.get("mt");

			Pattern pattern = Pattern.compile("^[0-9]+$");
			// A sid is kept only if it is all digits and not "0", so "123" is kept while "0" or
			// "12a" is removed from the map.
			if (!TextUtils.isEmpty(sid))
			{
				if ((pattern.matcher(sid).find()) && (!"0".equals(sid)))
				{
					session.sid = sid;
				}
				else
				{
					requestParams.remove("sid");
				}
			}
			else if (!TextUtils.isEmpty(vid))
			{
				session.cid = vid;
				// cp becomes 1 when the vid is numeric or at most 8 characters long and no mt was
				// given, for example "abc12345" without mt; any vid sent with mt gets 3.
				if (((pattern.matcher(vid).find()) || (vid.length() <= 8)) &&
						(TextUtils.isEmpty(mt)))
				{
					session.cp = 1;
				}
				else
				{
					session.cp = 3;
				}
			}
			else
			{
				if (!TextUtils.isEmpty(session.sid))
				{
					requestParams.put("sid", session.sid);
				}
				if (!TextUtils.isEmpty(session.cid))
				{
					requestParams.put("vid", session.cid);
				}
			}

			String channelWebId = requestParams.get("channelWebId");

			if (!TextUtils.isEmpty(mt))
			{
				session.isNewPPYUN = 1;
			}
			else
			{
				session.isNewPPYUN = 0;
			}
			// A channelWebId strips vid and sid from the outgoing request, though the session
			// keeps its own copies.
			if (!TextUtils.isEmpty(requestParams.get("channelWebId")))
			{
				requestParams.remove("vid");
				requestParams.remove("sid");
			}

			String isstartedp2psdk = requestParams.get("isstartedp2psdk");
			// Cloud play applies when cp is 3 and no sid was given. The P2P mode fields are 1 only
			// when mt is present, otherwise 0.
			if ((3 == session.cp) && (TextUtils.isEmpty(sid)))
			{
				session.ppType = "phone.android.cloudplay";
				if (!TextUtils.isEmpty(channelWebId))
				{
					session.playMode = 0;
					session.curp2pnetmode = "0";
					session.Isstartedp2psdk = "0";
				}
				if (TextUtils.isEmpty(mt))
				{
					session.playMode = 0;
					session.curp2pnetmode = "0";
					session.Isstartedp2psdk = "0";
				}
				else
				{
					session.playMode = 1;
					session.curp2pnetmode = "1";
					session.Isstartedp2psdk = "1";
				}
				requestParams.put("curp2pnetmode", "" + session.curp2pnetmode);
				requestParams.put("playMode", "" + session.playMode);
				requestParams.put("isstartedp2psdk", "" + session.Isstartedp2psdk);
			}
			else if ((!TextUtils.isEmpty(requestParams.get("userType"))) && ("1".equals(requestParams.get("userType"))))
			{
				session.ppType = "phone.android";
				session.ppType += ".vip";
			}
			else
			{
				session.ppType = "phone.android";
			}
			// A caller-supplied isstartedp2psdk resets the session fields to 0 but keeps the
			// caller's value in the map.
			if (!TextUtils.isEmpty(isstartedp2psdk))
			{
				session.playMode = 0;
				session.curp2pnetmode = "0";
				session.Isstartedp2psdk = "0";
				requestParams.put("isstartedp2psdk", isstartedp2psdk);
			}
			requestParams.put("ppType", session.ppType);
			String source = requestParams.get("source");

			if (!TextUtils.isEmpty(source))
			{
				session.source = Integer.valueOf(source);
			}

			String ft = requestParams.get("ft");
			if (!TextUtils.isEmpty(ft))
			{
				requestParams.put("ft", ft);
			}
			String ld = requestParams.get("limitDuration");
			session.limitDuration = (TextUtils.isEmpty(ld) ? 0 : Integer.valueOf(ld).intValue());

			String mode = requestParams.get("curp2pnetmode");
			// The session field is taken back from the map, which may hold the cloud-play value
			// written above; it defaults to "0".
			session.curp2pnetmode = (TextUtils.isEmpty(mode) ? "0" : mode);

			session.m3u8Softfts = requestParams.get("m3u8Softfts");
			// The default list is stored raw on the session but URL-encoded in the map, so
			// "3|2|1|0" is sent as "3%7C2%7C1%7C0".
			if (TextUtils.isEmpty(session.m3u8Softfts))
			{
				String ft_query = "3|2|1|0";
				session.m3u8Softfts = ft_query;
				requestParams.put("m3u8Softfts", URLEncoder.encode(ft_query, "UTF-8"));
			}
			session.ppi = requestParams.get("ppi");

			// Each request gets a fresh lowercase UUID, which is also recorded as
			// BipHelper.last_vvid.
			session.vvid = UUID.randomUUID().toString().toLowerCase(Locale.US);
			BipHelper.last_vvid = session.vvid;
			if (!TextUtils.isEmpty(session.vvid))
			{
				requestParams.put("vvid", session.vvid);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{

			StringBuffer sb = new StringBuffer();
			for (String key : requestParams.keySet())
			{
				sb.append(key).append("=").append(requestParams.get(key)).append("&");
			}
			session.requestParam = "pptv://player/?" + sb.substring(0, sb.length() - 1);

		}
	}

	/**
	 * Takes the single character after the first "ft=" in the decoded play URL, so "...ft=2&x"
	 * gives "2" and "ft=10" gives "1". A '-' or a missing ft gives "".
	 */
	static void resolveChannelItem(PlaybackSession session, Response response)
	{

		String url = response.playUrl;
		String ft = "";
		if (url != null)
		{
			url = URLDecoder.decode(url);
			if ((url.contains("ft=")) && (url.indexOf("ft=") + 3 < url.length()))
			{
				char c = url.charAt(url.indexOf("ft=") + 3);
				if (c != '-')
				{
					ft = String.valueOf(c);
				}
			}
		}
		session.ft = ft;
		// "0123".contains("") is true, so an empty ft also reaches getItem.
		if ("0123".contains(ft))
		{
			session.channelItem = session.boxplay.getItem(ft);
			if (session.channelItem != null)
			{
				session.token = session.channelItem.getToken();
				// cid is only filled when the request did not already supply one.
				if (TextUtils.isEmpty(session.cid))
					session.cid = session.boxplay.channel.id;
				session.sectionId = session.boxplay.channel.sectionId;
				BoxPlay2.Dt dt = session.boxplay.getDt(session.channelItem.getResolution());
				if (dt != null)
					session.cdnip = dt.sh;

				List<ChannelItem> ListItems = null;
				// The bitrate comes from the first item whose resolution matches: the file list
				// for VOD, the stream list for LIVE. A missing list returns early and leaves
				// bitrate unchanged.
				if (session.playType == PlayType.VOD)
				{
					BoxPlay2.Channel.File files = session.boxplay.channel.file;
					if (files == null)
						return;
					ListItems = files.itemList;
					if (ListItems == null)
						return;
					for (ChannelItem item : ListItems)
					{
						if (item.getResolution().equals(session.channelItem.getResolution()))
						{
							session.bitrate = item.getBitrate();
							break;
						}
					}
				}
				else if (session.playType == PlayType.LIVE)
				{
					BoxPlay2.Channel.Stream stream = session.boxplay.channel.stream;
					if (stream == null)
						return;
					ListItems = stream.itemList;
					if (ListItems == null)
						return;

					for (ChannelItem item : ListItems)
					{
						if (item.getResolution().equals(session.channelItem.getResolution()))
						{
							session.bitrate = item.getBitrate();
							break;
						}
					}
				}
			}
		}
	}

	private void parseCodeParams(PlaybackSession session, String encodeurl)
	{
		if (encodeurl == null || encodeurl.isEmpty())
		{
			return;
		}
		if ((encodeurl != null) && (encodeurl.contains("pptv://code")))
		{

			String decodePcpParam = encodeurl;
			String code = this.streamingSdk.decodeUrl(decodePcpParam);
			if (code == null)
				return;
			String[] mapParams = code.split("&");
			if (mapParams == null)
				return;
			for (int i = 0; i < mapParams.length; i++)
			{
				String item = mapParams[i];
				String[] r = item.split("=");
				if (r.length < 2)
				{
					continue;
				}
				String param_key = r[0];
				String param_value = r[1];

				// Only exact key=value pairs are used, so a pair with a second '=' is ignored.
				// Keys a, vt and f match case-insensitively, and a sets both sid and cid.
				if (r.length == 2)
				{
					if (param_key.equalsIgnoreCase("a"))
					{
						session.sid = param_value;
						LogUtils.error("decode s_cid =" + session.sid);
						session.cid = session.sid;
					}
					else if (param_key.equalsIgnoreCase("vt"))
					{
						session.vt = param_value;
					}
					else if (param_key.equalsIgnoreCase("f"))
					{
						session.channelItem.setResolution(param_value);
					}
				}
			}
		}
	}

	static long getSerialNum(String url)
	{
		// Returns 0 when the URL is empty or has no serialnum; otherwise the value is parsed as an
		// int and widened.
		if (!TextUtils.isEmpty(url))
		{
			Uri uri = Uri.parse(url);
			String serialnum = uri.getQueryParameter("serialnum");
			if (!TextUtils.isEmpty(serialnum))
				return Integer.valueOf(serialnum).intValue();
		}
		return 0;
	}

	/**
	 * Same extraction as resolveChannelItem: "x?ft=3" gives "3", and "x?ft=-1" gives "".
	 */
	private static String getFtFromUrl(String url)
	{
		String ft = "";
		if (url != null)
		{
			url = URLDecoder.decode(url);
			if ((url.contains("ft=")) && (url.indexOf("ft=") + 3 < url.length()))
			{
				char c = url.charAt(url.indexOf("ft=") + 3);
				if (c != '-')
				{
					ft = String.valueOf(c);
				}
			}
		}
		return ft;
	}

	static String getMtFromUrl(String url)
	{
		Uri uri = Uri.parse(url);
		return uri.getQueryParameter("mt");
	}


	/**
	 * Returns the query part of the URL carried in encodeurl, the same value the type 2 branch of
	 * requestUri stores.
	 */
	private static String getEncodeUrlQuery(String uri)
	{
		String encodeUri = getEncodeUrl(uri);
		Uri encoParseUri = Uri.parse(encodeUri);
		String queryencode = encoParseUri.getQuery();
		return queryencode;
	}


	static BoxPlay2 parsePlayInfo(String respData)
	{
		// A new parser is created on each call; applyPlayInfo treats a null result as nothing to
		// apply.
		PlayInfoParser parser = new PlayInfoParser();
		return parser.parse(respData);
	}

	private String getProtocol(long handle)
	{
		String protocol;
		// An unknown handle or a non-rtmp URL both give "live2".
		if (isRtmp(handle))
		{
			protocol = "rtmp";
		}
		else
		{
			protocol = "live2";
		}
		return protocol;
	}

	public boolean isRtmp(long handle)
	{
		// Returns false for an unknown handle or a session with no URL.
		PlaybackSession session = sessions.get(handle);
		if (session != null)
		{
			if ((session.url != null) && session.url.startsWith("rtmp"))
			{
				return true;
			}
		}
		return false;
	}

	public void uninit(long handle)
	{
		// Must run before the removal, because closeSerialNum looks the session up in the map.
		closeSerialNum(handle);
		sessions.remove(handle);
	}
}
