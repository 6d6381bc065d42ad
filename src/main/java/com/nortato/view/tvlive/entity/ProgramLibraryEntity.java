package com.nortato.view.tvlive.entity;

import java.io.Serializable;
import java.util.List;

/** One page of a program library category. */
public class ProgramLibraryEntity implements Serializable {

    private List<ProgramLibrary> list;
    private boolean nextpage;

    public List<ProgramLibrary> getList() {
        return list;
    }

    public void setList(List<ProgramLibrary> list) {
        this.list = list;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public static class ProgramLibrary implements Serializable {

        private int id;
        private String name;
        private String title;
        private String thumb;
        private String contentid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }
    }
}
