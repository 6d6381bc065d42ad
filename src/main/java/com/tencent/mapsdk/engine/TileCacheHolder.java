/*
 * Holds one TileCache, created when this class is initialized.
 */
package com.tencent.mapsdk.engine;

/**
 * TileCache 单例持有者
 */
final class TileCacheHolder {
	public final static TileCache cache = new TileCache();
}
