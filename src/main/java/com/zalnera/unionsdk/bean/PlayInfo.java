/*
 * Groups file size parts (head, body, tail) and download progress into two public nested holders;
 * both fields are null until assigned.
 */
package com.zalnera.unionsdk.bean;

public class PlayInfo {

    public File file;
    public Download download;

    public static class File {
        public int headsize;
        public int tailsize;
        public int bodysize;
    }

    public static class Download {
        public static final int AREA_HEAD = 0;
        public static final int AREA_BODY = 1;

        public int speed;  //下载的速度
        public int offset; //播放的位置
        public int area;  //0 代表下载头的信息 1代表下载主体的信息
        public int percent; //整个的百分比
        public int headpercent; //头下载的百分比
    }
}
