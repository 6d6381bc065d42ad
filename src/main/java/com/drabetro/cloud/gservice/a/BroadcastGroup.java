/*
 * Holds a name, a list of broadcast item entities and a count, each set once by the constructor
 * and read back through getters.
 */
package com.drabetro.cloud.gservice.a;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;

import java.util.List;

public class BroadcastGroup {
    private String name;
    private List<TvBroadcastItemEntity> services;
    private int count;

    /**
     * The list is kept as passed in, and count is a separate argument rather than being taken from
     * the list's size.
     */
    public BroadcastGroup(String name, List<TvBroadcastItemEntity> services, int count) {
        this.name = name;
        this.services = services;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public List<TvBroadcastItemEntity> getServices() {
        return services;
    }

    public int getCount() {
        return count;
    }
}
