/*
 * Keeps one news entity in a lazily created static instance, so callers can store the current item
 * with setNewsItem and read it back later with getNewsItem; it stays null until first set.
 */
package app.common;

import com.drabetro.cloud.entities.NewsItemEntity;

/**
 * 保存当前新闻条目的单例
 */
public class NewsItemHolder {
    private NewsItemEntity newsItem;
    private static NewsItemHolder instance = null;

    public NewsItemHolder() {
    }

    public static NewsItemHolder getInstance() {
        if (instance == null) {
            instance = new NewsItemHolder();
        }
        return instance;
    }

    public NewsItemEntity getNewsItem() {
        return newsItem;
    }

    public void setNewsItem(NewsItemEntity newsItem) {
        this.newsItem = newsItem;
    }

}
