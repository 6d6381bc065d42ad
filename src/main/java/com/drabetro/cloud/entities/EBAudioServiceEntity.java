package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.AudioPlayerType;

/**
 * EventBus 事件：通知音频播放服务执行 type 对应的操作
 */
public class EBAudioServiceEntity {

    public AudioPlayerType type;

    public EBAudioServiceEntity(AudioPlayerType type) {
        this.type = type;
    }
}
