/*
 * Maps CollectBroadcastEntity to the COLLECT_BROADCAST_ENTITY table through greenDAO's
 * AbstractDao. Static methods create or drop the table, bindValues writes an entity into an insert
 * or update statement, and readKey and readEntity rebuild entities from cursor columns. Column
 * positions are fixed three ways: by the Properties ordinals, by the CREATE TABLE column order and
 * by the cursor offsets, and all three must stay in step. After an insert, the generated row id is
 * written back into the entity.
 */
package com.nortato.db.tvlive;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabetro.cloud.gservice.db.DaoSession;

import org.greenrobot.greendao.Property;

public class CollectBroadcastEntityDao extends org.greenrobot.greendao.AbstractDao<CollectBroadcastEntity, Long> {

    public static final String TABLENAME = "COLLECT_BROADCAST_ENTITY";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key mapped to SQLite's _id, and ordinal 1 is the tag column;
         * each bind index is the ordinal plus one, and each cursor offset is offset plus the
         * ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
    }


    public CollectBroadcastEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_BROADCAST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT NOT NULL );"); // 1: tag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_BROADCAST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectBroadcastEntity entity) {
        // Clearing first stops an id bound for a previous entity from leaking into this one when
        // the current id is null; an unbound id inserts NULL, so AUTOINCREMENT assigns a new key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // TAG is NOT NULL and SQLiteStatement.bindString rejects null, so a null tag fails here.
        stmt.bindString(2, entity.getTag());
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CollectBroadcastEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectBroadcastEntity readEntity(Cursor cursor, int offset) {
        CollectBroadcastEntity entity = new CollectBroadcastEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1) // tag
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectBroadcastEntity entity, long rowId) {
        // Stores SQLite's new row id in the entity so that hasKey and getKey see it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectBroadcastEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, CollectBroadcastEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTag(cursor.getString(offset + 1));
    }

    @Override
    public boolean hasKey(CollectBroadcastEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
