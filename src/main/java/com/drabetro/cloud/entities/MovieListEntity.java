/*
 * Holds a list page made of a slide block, a version string and a list of ModuleList sections.
 * Each ModuleList carries a title, a list id, a typed list of NewItem entries and two lists whose
 * element type is left open as List<?>. All fields are set and read through accessors without
 * checks.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class MovieListEntity implements Serializable {

    private List<ModuleList> lists;
    private SlideNewsEntity slide;
    private String version;

    public List<ModuleList> getLists() {
        return lists;
    }

    public SlideNewsEntity getSlide() {
        return slide;
    }

    public String getVersion() {
        return version;
    }

    public void setLists(List<ModuleList> lists) {
        this.lists = lists;
    }

    public void setSlide(SlideNewsEntity slide) {
        this.slide = slide;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints slide and lists through their own toString methods, so the text of every
        // ModuleList is included.
        return "MovieListEntity{" + "slide=" + slide + ", version='" + version + '\'' + ", lists=" + lists + '}';
    }

    public static class ModuleList {
        private String title;

        @Override
        public String toString() {
            // Leaves listid out, so two modules that differ only in that id print the same text.
            return "ModuleList{" + "title='" + title + '\'' + ", service=" + service + ", lists=" + lists + ", ctmedia=" + ctmedia + '}';
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Typed as List<?>, so callers read elements only as Object and must cast them, and the
         * only value they can add is null.
         */
        public List<?> getService() {
            return service;
        }

        public void setService(List<?> service) {
            this.service = service;
        }

        public List<NewItem> getLists() {
            return lists;
        }

        public void setLists(List<NewItem> lists) {
            this.lists = lists;
        }

        public List<?> getCtmedia() {
            return ctmedia;
        }

        public void setCtmedia(List<?> ctmedia) {
            this.ctmedia = ctmedia;
        }

        public int getListid() {
            return listid;
        }

        public void setListid(int listid) {
            this.listid = listid;
        }


        private List<?> service;
        private List<NewItem> lists;
        private List<?> ctmedia;
        /**
         * Defaults to 0 when never set.
         */
        private int listid;


    }
}
