package com.mivaro.oneplayer.ad.common;

/**
 * 广告位置类
 */
public class AdPosition {
}
