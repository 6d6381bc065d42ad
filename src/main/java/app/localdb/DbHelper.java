/*
 * Defines the app's local SQLite schema as five CREATE TABLE statements. onCreate builds all five
 * tables on a fresh install. onUpgrade starts at the old version's case and falls through every
 * later case, creating tables and adding collects and zans columns that later versions introduced.
 * hasColumn guards each ALTER TABLE so that a column which already exists is not added a second
 * time.
 */
package app.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import library.database.BaseSQLiteHelper;
import library.database.TableHelper;

public class DbHelper extends BaseSQLiteHelper {
    /**
     * Full current layout of collects. Each column added in onUpgrade also appears here, so fresh
     * and upgraded databases end up with the same columns.
     */
    private String createCollectsSql = "create table collects(collectid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "contentid int,"
            + "appid int,"
            + "title varchar,"
            + "summary varchar,"
            + "thumb varchar,"
            + "images varchar,"
            + "url varchar,"
            + "palytime varchar,"
            + "comments int,"
            + "menuID int,"
            + "siteid varchar,"
            + "type int,"
            + "created varchar,"
            + "poster_id int,"
            + "source varchar,"
            + "live_stat int,"
            + "live_starttime varchar,"
            + "live_is_start int,"
            + "video varchar,"
            + "thumb_ratio int,"
            + "audio_url varchar)";

    //menuchilds table
    private String createMenuChildsSql = "create table menuchilds(menuchildsid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "sort int,"
            + "listid int,"
            + "type varchar,"
            + "menuid int,"
            + "parentid int,"
            + "categoryid int)";

    /**
     * contentid is varchar because ReadedNewsUtils stores either a content id or, when there is
     * none, a URL in it.
     */
    private String createReadedSql = "create table newsReadedTable(readid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "contentid varchar,"
            + "readed int)";

    /**
     * The autoincrement key is named newsid, and the item identifier lives in contentid.
     */
    private String createPraiseSql = "create table platformpraise(newsid INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "contentid varchar)";

    /**
     * This already includes memberid, so a zans table created by onUpgrade already has the column
     * that case 21 would add.
     */
    private String createZansSql = "create table zans(zanid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "contentid varchar,"
            + "url varchar,"
            + "siteid varchar,"
            + "poster_id int, "
            + "memberid varchar)";


    /**
     * Passes the name and version to BaseSQLiteHelper, and that version decides whether onCreate
     * or onUpgrade runs.
     */
    public DbHelper(Context context, String name, int version) {
        super(context, name, version);
    }


    /**
     * 判断表中是否存在某列
     *
     * @param db          数据库连接
     * @param tableName   表名
     * @param columnsName 列名
     * @return 是否有column
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName,
                              String columnsName) {
        boolean columns = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the column names, so the check
            // reads no data.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = db.rawQuery(sql, null);
            // getColumnIndex returns -1 for a column the result does not have.
            columns = cursor != null && cursor.getColumnIndex(columnsName) != -1 ? true
                    : false;
        } catch (Exception e) {
            // Any query failure leaves the result false, so the caller treats the column as
            // missing.
            e.printStackTrace();
        } finally {
            // Closes the cursor on every path, including after an exception.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return columns;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The base class's creation runs before this app's tables are added.
        super.onCreate(db);
        TableHelper.createTable(db, createCollectsSql, "collects");
        TableHelper.createTable(db, createMenuChildsSql, "menuchilds");
        TableHelper.createTable(db, createReadedSql, "newsReadedTable");
        TableHelper.createTable(db, createPraiseSql, "platformpraise");
        TableHelper.createTable(db, createZansSql, "zans");
    }


    /**
     * 数据库升级
     *
     * @param sqLiteDatabase 数据库连接
     * @param oldVersion     原数据库版本
     * @param newVersion     新数据库版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // No case ends in break until 21, so an install at old version N runs every step from its
        // case to the end. For example, 12 adds type, created and poster_id, creates zans, adds
        // seven more collects columns, then adds memberid.
        switch (oldVersion) {
            case 1:
                // Only databases from version 1 lack the read-news table.
                TableHelper.createTable(sqLiteDatabase, createReadedSql, "newsReadedTable");
            case 2: case 3: case 4: case 5: case 6: case 7: case 8:
            case 9:
                // Each ALTER is guarded, so running a step against a table that already has the
                // column is harmless.
                if (!hasColumn(sqLiteDatabase, "collects", "siteid")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN siteid varchar");
                }
            case 10:
            case 11:
                // Creates the praise table for versions up to 11.
                TableHelper.createTable(sqLiteDatabase, createPraiseSql, "platformpraise");
            case 12:
                if (!hasColumn(sqLiteDatabase, "collects", "type")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN type int");
                }
                if (!hasColumn(sqLiteDatabase, "collects", "created")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN created varchar");
                }
                if (!hasColumn(sqLiteDatabase, "collects", "poster_id")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN poster_id int");
                }
            case 13: case 14:
            case 15:
                // Versions up to 15 get zans from createZansSql, which already has memberid, so
                // the check at case 21 then skips the ALTER.
                TableHelper.createTable(sqLiteDatabase, createZansSql, "zans");
            case 16: case 17:
            case 18:
                if (!hasColumn(sqLiteDatabase, "collects", "source")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN source varchar");
                }
                if (!hasColumn(sqLiteDatabase, "collects", "live_stat")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN live_stat int");
                }
                if (!hasColumn(sqLiteDatabase, "collects", "live_starttime")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN live_starttime varchar");
                }
                if (!hasColumn(sqLiteDatabase, "collects", "live_is_start")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN live_is_start int");
                }
                if (!hasColumn(sqLiteDatabase, "collects", "thumb_ratio")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN thumb_ratio int");
                }
                if (!hasColumn(sqLiteDatabase, "collects", "audio_url")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN audio_url varchar");
                }
                if (!hasColumn(sqLiteDatabase, "collects", "video")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "collects"
                            + " ADD COLUMN video varchar");
                }
            case 19: case 20:
            case 21:
                // Adds memberid to zans tables created before the column existed, for old versions
                // 16 to 21.
                if (!hasColumn(sqLiteDatabase, "zans", "memberid")) {
                    sqLiteDatabase.execSQL("ALTER TABLE " + "zans"
                            + " ADD COLUMN memberid varchar");
                }
                break;
            // Version 0 or anything above 21 changes nothing.
            default:
                break;
        }
    }
}
