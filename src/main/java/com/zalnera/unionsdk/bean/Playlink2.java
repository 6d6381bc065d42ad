/*
 * Serializable holder for a duration, start and end points, an id, a title and a list of
 * javax.xml.transform.Source entries.
 */
package com.zalnera.unionsdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 播放串
 *
 */
public class Playlink2 implements Serializable {

    private static final long serialVersionUID = 1L;

    public double duration;

    public double start_point;

    public double end_point;

    private long id;

    /**
     * 片源
     */

    public ArrayList<javax.xml.transform.Source> sources;

    /**
     * 标题
     */

    private String title;

    public Playlink2() {

        // Starts with an empty sources list, so getSources returns non-null until setSources
        // stores null.
        sources = new ArrayList<javax.xml.transform.Source>();
    }

    public long getId() {
        return id;
    }

    public ArrayList<javax.xml.transform.Source> getSources() {
        return sources;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Keeps the given list by reference.
     */
    public void setSources(ArrayList<javax.xml.transform.Source> sources) {
        this.sources = sources;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
