package com.mivaro.oneplayer.control.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器窗口类型常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PlayerViewType {

}
