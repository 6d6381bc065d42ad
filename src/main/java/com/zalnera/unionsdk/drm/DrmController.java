/*
 * Lazily creates one shared IDrmController through UnionModuleLoader and returns that same
 * instance on every later call.
 */
package com.zalnera.unionsdk.drm;

import com.zalnera.unionsdk.consts.UnionModuleLoader;
import com.zalnera.unionsdk.interfaces.IDrmController;

public class DrmController {

	/**
	 * Volatile, so the double-checked lock in getInstance never hands out a half-built instance; a
	 * null load is retried on the next call.
	 */
	private static volatile IDrmController controller = null;

	public static IDrmController getInstance() {
		if (controller == null) {
			synchronized (DrmController.class) {
				if (controller == null) {
					controller = UnionModuleLoader.loadDrmController();
				}
			}
		}
		return controller;
	}
}
