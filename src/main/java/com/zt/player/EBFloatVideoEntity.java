package com.zt.player;

/** EventBus message for FloatVideoService: 1386 create, 1387 normal, 1388 back to tiny, 1389 destroy, 1390 fullscreen, 1391 hide, 1392 show. */
public class EBFloatVideoEntity {

    public int type;
    public StandardIjkVideoView ijkVideoView;

    public EBFloatVideoEntity(int type) {
        this.type = type;
    }
}
