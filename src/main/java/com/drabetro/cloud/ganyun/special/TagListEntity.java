/*
 * Serializable page of one tag's news items. id selects the tag in list requests, tagname labels
 * its grid cell and first-page header, and nextpage decides whether the fragment advances its page
 * number after a load.
 */
package com.drabetro.cloud.ganyun.special;

import com.drabetro.cloud.entities.NewItem;

import java.io.Serializable;
import java.util.List;

public class TagListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String tag;
    private String tagName;
    /**
     * False on the last page, which leaves the fragment's pageNo unchanged.
     */
    private boolean nextPage;
    private List<NewItem> list;
    private List<NewItem> lists;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagname() {
        return tagName;
    }

    public void setTagname(String tagName) {
        this.tagName = tagName;
    }

    public boolean isNextpage() {
        return nextPage;
    }

    public void setNextpage(boolean nextage) {
        this.nextPage = nextage;
    }

    public List<NewItem> getList() {
        return list;
    }

    public void setList(List<NewItem> list) {
        this.list = list;
    }

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

}
