/*
 * An end-roll ad view that behaves like the pre-roll one, except that preparing an image tells the
 * buffering monitor, when one exists, that preparing has ended.
 */
package com.mivaro.oneplayer.ad.layout;

import android.content.Context;

import com.mivaro.oneplayer.ad.common.adblock.ADBufferingMonitor;

public class EndRollVastAdView extends PreRollVastAdView{

    public EndRollVastAdView(Context context) {
        super(context);
    }

    @Override
    protected void onPrepareImage(){
        ADBufferingMonitor bufferingMonitor = this.bufferingMonitor;
        if(bufferingMonitor!=null){
            bufferingMonitor.onPrepareEnd();
        }
    }
}
