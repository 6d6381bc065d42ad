package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a member has sent to the CMS (contributions, feedback): title and text of each. */
public class MemberPostsEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Post> lists = new ArrayList<>();

    public List<Post> getLists() {
        return lists;
    }

    public void setLists(List<Post> lists) {
        this.lists = lists;
    }

    public static class Post implements Serializable {

        private static final long serialVersionUID = 1L;
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
