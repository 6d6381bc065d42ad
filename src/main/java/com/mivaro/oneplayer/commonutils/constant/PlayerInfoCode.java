package com.mivaro.oneplayer.commonutils.constant;

/**
 * 播放器内部定义的整型值
 */
public class PlayerInfoCode {
}
