/*
 * Implements IAdMonitor as a do-nothing monitor. init and unit do nothing, and send always returns
 * false without reading its arguments.
 */
package com.zalnera.sdk.base.interfaces.impl;

import android.content.Context;

import com.zalnera.sdk.base.interfaces.IAdMonitor;

public class NoAdMonitor implements IAdMonitor {

	public NoAdMonitor() {
	}

	@Override
	public boolean send(Context context, String url, String type,
			boolean isSeek) {
		return false;
	}

	@Override
	public void init(Context context) {
		
	}

	@Override
	public void unit() {
		
	}
}
