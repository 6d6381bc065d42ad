package com.mivaro.oneplayer.commonutils.constant;

/**
 * 播放器内部定义的错误值
 */
public class PlayerErrorCode {
}
