package com.nortato.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabetro.cloud.gservice.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocalCacheDataDao extends AbstractDao<LocalCacheData, Long> {

    public static final String TABLENAME = "LOCAL_CACHE_DATA";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public LocalCacheDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_CACHE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT NOT NULL UNIQUE ," + // 1: key
                "\"CONTENT\" TEXT);"); // 2: content
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_CACHE_DATA\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalCacheData entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindString(2, entity.getKey());
        if (entity.getContent() != null) {
            stmt.bindString(3, entity.getContent());
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalCacheData entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindString(2, entity.getKey());
        if (entity.getContent() != null) {
            stmt.bindString(3, entity.getContent());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LocalCacheData readEntity(Cursor cursor, int offset) {
        return new LocalCacheData(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, LocalCacheData entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setKey(cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalCacheData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalCacheData entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(LocalCacheData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
