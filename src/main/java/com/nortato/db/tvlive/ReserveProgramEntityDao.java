/*
 * Maps ReserveProgramEntity to the RESERVE_PROGRAM_ENTITY table through greenDAO's AbstractDao,
 * with four columns: the auto-increment _id key, TV_ID, PROGRAM_NAME and START_TIME. Writes go
 * through bindValues and reads through readKey and the two readEntity forms, while
 * updateKeyAfterInsert copies the new row id back into the entity. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes (ordinal + 1) and the cursor offsets (offset +
 * ordinal) must all agree.
 */
package com.nortato.db.tvlive;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabetro.cloud.gservice.db.DaoSession;

import org.greenrobot.greendao.Property;

public class ReserveProgramEntityDao extends org.greenrobot.greendao.AbstractDao<ReserveProgramEntity, Long> {

    public static final String TABLENAME = "RESERVE_PROGRAM_ENTITY";

    /**
     * Properties of entity ReserveProgramEntity.<br/>
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; ReserveProgramManager builds its WHERE clauses from Tv_id,
         * Program_name and Start_time.
         */
        public final static Property Reserve_id = new Property(0, Long.class, "reserve_id", true, "_id");
        public final static Property Tv_id = new Property(1, int.class, "tv_id", false, "TV_ID");
        public final static Property Program_name = new Property(2, String.class, "program_name", false, "PROGRAM_NAME");
        public final static Property Start_time = new Property(3, long.class, "start_time", false, "START_TIME");
    }

    public ReserveProgramEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists set, the IF NOT EXISTS prefix lets callers run this when the table may
        // already exist, without an error.
        db.execSQL("CREATE TABLE " + constraint + "\"RESERVE_PROGRAM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: reserve_id
                "\"TV_ID\" INTEGER NOT NULL ," + // 1: tv_id
                "\"PROGRAM_NAME\" TEXT NOT NULL ," + // 2: program_name
                "\"START_TIME\" INTEGER NOT NULL );"); // 3: start_time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESERVE_PROGRAM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReserveProgramEntity entity) {
        // Resetting first means a key bound for an earlier entity is not reused when this one has
        // no id; the unbound key inserts NULL, and SQLite assigns the next AUTOINCREMENT value.
        stmt.clearBindings();

        Long reserve_id = entity.getId();
        if (reserve_id != null) {
            stmt.bindLong(1, reserve_id);
        }
        stmt.bindLong(2, entity.getTvId());
        // PROGRAM_NAME is NOT NULL and bindString rejects null, so the name must be set before an
        // insert.
        stmt.bindString(3, entity.getProgramName());
        stmt.bindLong(4, entity.getStartTime());
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ReserveProgramEntity entity) {
        // Binds the same values as the SQLiteStatement overload, but for greenDAO's
        // DatabaseStatement wrapper; keep both in step whenever the columns change.
        stmt.clearBindings();

        Long reserve_id = entity.getId();
        if (reserve_id != null) {
            stmt.bindLong(1, reserve_id);
        }
        stmt.bindLong(2, entity.getTvId());
        stmt.bindString(3, entity.getProgramName());
        stmt.bindLong(4, entity.getStartTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReserveProgramEntity readEntity(Cursor cursor, int offset) {
        // Builds a new instance from columns offset through offset + 3; a NULL key becomes a null
        // id.
        ReserveProgramEntity entity = new ReserveProgramEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // reserve_id
                cursor.getInt(offset + 1), // tv_id
                cursor.getString(offset + 2), // program_name
                cursor.getLong(offset + 3) // start_time
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(ReserveProgramEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReserveProgramEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, ReserveProgramEntity entity, int offset) {
        // Refreshes an existing instance in place instead of allocating one, reading the columns
        // in the same order as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTvId(cursor.getInt(offset + 1));
        entity.setProgramName(cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
    }

    @Override
    public boolean hasKey(ReserveProgramEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
