/*
 * Record stored by CollectDataEntityDao: a nullable Long id, which the database fills in on
 * insert, and a text content value.
 */
package com.drabetro.cloud.gservice.db;

/**
 * 数据库中保存的一条记录
 */

public class CollectDataEntity {
    /**
     * id
     */
    private Long entityId;
    /**
     * 内容
     */
    private String content;

    /**
     * Argument order matches the column order the DAO's readEntity reads: id first, then content.
     */
    public CollectDataEntity(Long entityId, String content) {
        this.entityId = entityId;
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public Long getEntityId() {
        return this.entityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEntityId(long id) {
        this.entityId = id;
    }

    public CollectDataEntity() {
    }
}
