/*
 * Creates the P2P and DRM modules by reflection from fixed class names, so each module is used
 * only when its class is present at run time.
 */
package com.zalnera.unionsdk.consts;

import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.unionsdk.interfaces.IDrmController;
import com.zalnera.unionsdk.interfaces.P2PSDK;
import com.zalnera.unionsdk.p2psdk.NonP2PSDK;

/**
 * 根据类名加载指定模块
 *
 */
public class UnionModuleLoader {
	public static final String P2PSDKClass = "com.zalnera.unionsdk.p2psdk.P2PSDKImpl";
	public static final String DRMMOTITOR = "com.zalnera.unionsdk.drm.DRMManager";

	/**
	 * Builds a new instance on each call through the no-argument constructor. If the class is
	 * missing or cannot be instantiated, it returns a NonP2PSDK instead.
	 */
	public synchronized static P2PSDK loadP2P() {
		try {
			Class p2pClass = Class.forName(P2PSDKClass);
			return (P2PSDK) p2pClass.newInstance();
		} catch (ClassNotFoundException e) {
			LogUtils.error("加载P2P模块失败", e);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return new NonP2PSDK();
	}
	
	/**
	 * Same lookup as loadP2P, but on failure it returns null, so callers must check before use.
	 * Only a missing class is logged through LogUtils.
	 */
	public synchronized static IDrmController loadDrmController() {
		try {
			Class drmClass = Class.forName(DRMMOTITOR);
			return (IDrmController) drmClass.newInstance();
		} catch (ClassNotFoundException e) {
			LogUtils.error("加载DRM模块失败", e);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return null;
	}
}
