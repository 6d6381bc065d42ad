/*
 * Maps CollectDataEntity to the COLLECT_DATA_ENTITY table for greenDAO: column 0 is the
 * auto-incremented _id key and column 1 the required CONTENT text. greenDAO calls bindValues to
 * fill insert and update statements, readEntity and readKey to build results from cursors, and
 * updateKeyAfterInsert to copy the new row id back into the entity. createTable and dropTable are
 * static, so DaoMaster can call them without an instance.
 */
package com.drabetro.cloud.gservice.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 *
 * 自动分配id
 */

public class CollectDataEntityDao extends AbstractDao<CollectDataEntity, Long> {

    public static final String TABLENAME = "COLLECT_DATA_ENTITY";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * Each property gives the ordinal, Java type, property name, primary-key flag and column
         * name; the ordinals match the bind and cursor positions used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public CollectDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectDataEntity entity) {
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound after clearBindings, so it is NULL and SQLite
        // assigns the next AUTOINCREMENT value; content must not be null because the column is NOT
        // NULL.
        Long id = entity.getEntityId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindString(2, entity.getContent());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectDataEntity entity) {
        stmt.clearBindings();

        Long id = entity.getEntityId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindString(2, entity.getContent());
    }

    @Override
    public Long getKey(CollectDataEntity entity) {
        if (entity != null) {
            return entity.getEntityId();
        } else {
            return null;
        }
    }

    /**
     * Copies the row id that SQLite assigned into the entity; for example, a new row 7 sets
     * entityId to 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(CollectDataEntity entity, long rowId) {
        entity.setEntityId(rowId);
        return rowId;
    }

    @Override
    public CollectDataEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the method reads columns
        // offset and offset+1.
        CollectDataEntity entity = new CollectDataEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "COLLECT_DATA_ENTITY" (...), which does nothing when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_DATA_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT NOT NULL );"); // 1: content
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public void readEntity(Cursor cursor, CollectDataEntity entity, int offset) {
        entity.setEntityId(cursor.getLong(offset + 0));
        entity.setContent(cursor.getString(offset + 1));
    }

    @Override
    public boolean hasKey(CollectDataEntity entity) {
        return entity.getEntityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
