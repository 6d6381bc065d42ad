/*
 * Holds one entry of the "mine" settings lists, used both as a grid cell and as a list row.
 * Besides the fields read from the server, the fragment sets the display flags and the cache text
 * after loading.
 */
package com.drabetro.cloud.ganyun.mine;

import java.io.Serializable;

public class MineItemEntity implements Serializable {

    private String image;
    private String name;
    private String url;
    /**
     * Selects special handling in the fragment: typename 5 gets the unread dot and typename 12
     * gets the cache size text.
     */
    private int typename;
    /**
     * Already-formatted text such as "0MB", set only on the cache row.
     */
    private String cacheSize;
    private boolean showIndicator;
    /**
     * Set on the last item of each section when rows are built.
     */
    private boolean showBottomLine;

    public String getCacheSize() {
        return cacheSize;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getTypename() {
        return typename;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setTypename(int typename) {
        this.typename = typename;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
