package com.nortato.db.comment;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabetro.cloud.gservice.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CommentPraiseReportDao extends AbstractDao<CommentPraiseReport, Long> {

    public static final String TABLENAME = "COMMENT_PRAISE_REPORT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppId = new Property(1, int.class, "appId", false, "APP_ID");
        public final static Property TopicId = new Property(2, long.class, "topicId", false, "TOPIC_ID");
        public final static Property ContentId = new Property(3, String.class, "contentId", false, "CONTENT_ID");
        public final static Property CommentId = new Property(4, long.class, "commentId", false, "COMMENT_ID");
        public final static Property Praised = new Property(5, boolean.class, "praised", false, "PRAISED");
        public final static Property Reported = new Property(6, boolean.class, "reported", false, "REPORTED");
    }

    public CommentPraiseReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_PRAISE_REPORT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_ID\" INTEGER NOT NULL ," + // 1: appId
                "\"TOPIC_ID\" INTEGER NOT NULL ," + // 2: topicId
                "\"CONTENT_ID\" TEXT," + // 3: contentId
                "\"COMMENT_ID\" INTEGER NOT NULL ," + // 4: commentId
                "\"PRAISED\" INTEGER NOT NULL ," + // 5: praised
                "\"REPORTED\" INTEGER NOT NULL );"); // 6: reported
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_PRAISE_REPORT\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentPraiseReport entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getAppId());
        stmt.bindLong(3, entity.getTopicId());
        if (entity.getContentId() != null) {
            stmt.bindString(4, entity.getContentId());
        }
        stmt.bindLong(5, entity.getCommentId());
        stmt.bindLong(6, entity.isPraised() ? 1L : 0L);
        stmt.bindLong(7, entity.isReported() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentPraiseReport entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getAppId());
        stmt.bindLong(3, entity.getTopicId());
        if (entity.getContentId() != null) {
            stmt.bindString(4, entity.getContentId());
        }
        stmt.bindLong(5, entity.getCommentId());
        stmt.bindLong(6, entity.isPraised() ? 1L : 0L);
        stmt.bindLong(7, entity.isReported() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CommentPraiseReport readEntity(Cursor cursor, int offset) {
        CommentPraiseReport entity = new CommentPraiseReport();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommentPraiseReport entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAppId(cursor.getInt(offset + 1));
        entity.setTopicId(cursor.getLong(offset + 2));
        entity.setContentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommentId(cursor.getLong(offset + 4));
        entity.setPraised(cursor.getShort(offset + 5) != 0);
        entity.setReported(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CommentPraiseReport entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommentPraiseReport entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(CommentPraiseReport entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
