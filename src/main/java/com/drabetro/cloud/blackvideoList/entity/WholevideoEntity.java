/*
 * Groups a titled collection of WholeVideoItemEntity items with its own id, thumbnail, description
 * and link.
 */
package com.drabetro.cloud.blackvideoList.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class WholevideoEntity implements Serializable {
    public String contentid;
    public String title;
    public String thumb;
    public String desc;
    public String link;
    public ArrayList<WholeVideoItemEntity> list;
}
