/*
 * Declares an ad monitor that is set up with a Context, sends reports by URL and type, and is
 * released with unit.
 */
package com.zalnera.sdk.base.interfaces;

import android.content.Context;

public interface IAdMonitor {
	
	// send ad monitor
	boolean send(Context context, String url, String type, boolean isSeek);

    void init(Context context);
    
    void unit();

}
