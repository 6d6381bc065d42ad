/*
 * Holds a video's title, thumbnail, image and video strings in public, mutable fields.
 */
package com.drabetro.cloud.blackvideoList.entity;

import java.io.Serializable;

public class BlackVideoEntity implements Serializable {
    public String thumb;
    public String title;
    public String video;
    public String img;
}
