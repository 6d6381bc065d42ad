/*
 * Holds the on-demand variants that getPPYUNVodItem searches in order.
 */
package com.zalnera.sdk.base.model.playinfo;

import java.util.ArrayList;
import java.util.List;

public class Vod2 {
	public List<ChannelItem> mts=new ArrayList<ChannelItem>();	
}
