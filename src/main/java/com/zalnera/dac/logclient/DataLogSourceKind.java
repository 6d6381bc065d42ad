package com.zalnera.dac.logclient;

/**
 * 日志源的类型：普通上报或实时在线上报
 */
public enum DataLogSourceKind {
    Normal,
    RealtimeOnline
}
