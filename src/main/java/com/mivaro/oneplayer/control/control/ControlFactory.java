package com.mivaro.oneplayer.control.control;

import com.mivaro.oneplayer.control.control.own.PrivateControl;

/**
 * 播放器Control工厂类
 */
public class ControlFactory {

    /**
     * 创建Control
     * @param param Control参数
     * @return Control实例
     */
    public static IControl create(ControlParam param) {
        return new PrivateControl(param);
    }
}
