/*
 * Plain holder for one collected-broadcast row: a nullable Long id, which the DAO uses as the
 * primary key, and a tag naming the owner.
 */
package com.nortato.db.tvlive;

public class CollectBroadcastEntity {

    private Long id;
    private String tag;

    public CollectBroadcastEntity(Long id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public Long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public void setId(long rowId) {
        id = rowId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public CollectBroadcastEntity() {
    }
}
