/*
 * Maps a stream kind key, such as "rtmp" or "live2", to its variants.
 */
package com.zalnera.sdk.base.model.playinfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Stream {
	public Map<String,List<ChannelItem>> streams=new HashMap<String,List<ChannelItem>>();	
}
