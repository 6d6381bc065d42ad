/*
 * Holds start and end timestamps for three stages (stream SDK, ad request, first key), which
 * callers set through public fields, and turns each pair into a duration. A zero timestamp means
 * the stage was not recorded.
 */
package com.zalnera.sdk.base.utils;

public class PlayCostHelper
{
	public  long streamSdkStartTime = 0;
	public  long streamSdkEndTime = 0;
	public  long requestAdStartTime = 0;
	public  long requestAdEndTime = 0;
	public  long getFristKeyStartTime = 0;
	public  long getFristKeyEndTime = 0;
	
	/**
	 * 下载第一条广告的耗时
	 * */
	public  long downloadFristAdTime = 0;
	
    public PlayCostHelper()
    {
        streamSdkStartTime = 0;
        streamSdkEndTime = 0;
        requestAdStartTime = 0;
        requestAdEndTime = 0;
    }
    
    public long getStreamSdkCost()
    {
    	if(0 == streamSdkStartTime || 0 == streamSdkEndTime)
    		return 0;
    	
    	// Example: start 1000 and end 1350 give 350. An end of 900 gives -100, which is reported
    	// as 0.
    	long value = streamSdkEndTime - streamSdkStartTime;
    	if(value > 0)
    		return value;
    	else
    		return 0;
    }

    public long getRequestAdCost()
    {
    	if(0 == requestAdStartTime || 0 == requestAdEndTime)
    		return 0;
    	
    	long value = requestAdEndTime - requestAdStartTime;
    	if(value > 0)
    		return value;
    	else
    		return 0;
    }
    
    public  long getFristKeyCost(){
    	if(0 == getFristKeyStartTime || 0 == getFristKeyEndTime){
    		return 0;
    	}
    	long value = getFristKeyEndTime - getFristKeyStartTime;
    	if(value > 0)
    		return value;
    	else
    		return 0;
    }

    /**
     * downloadFristAdTime is not cleared here, so it keeps its value across resets.
     */
    public  void reset()
    {
        streamSdkStartTime = 0;
        streamSdkEndTime = 0;
        requestAdStartTime = 0;
        requestAdEndTime = 0;
        getFristKeyStartTime = 0;
        getFristKeyEndTime = 0;
    }
}
