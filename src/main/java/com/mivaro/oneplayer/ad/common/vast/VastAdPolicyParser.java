package com.mivaro.oneplayer.ad.common.vast;

/**
 * vast 广告策略解析器
 */
public class VastAdPolicyParser {
}
