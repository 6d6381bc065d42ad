package com.nortato.db;

/** One cached answer: its key and its JSON. */
public class LocalCacheData {

    private Long id;
    private String key;
    private String content;

    public LocalCacheData(Long id, String key, String content) {
        this.id = id;
        this.key = key;
        this.content = content;
    }

    public LocalCacheData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
