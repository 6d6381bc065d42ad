// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: how a video ad plays.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
