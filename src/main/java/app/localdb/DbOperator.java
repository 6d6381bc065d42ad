/*
 * Forwards inserts, updates, deletes and queries to whichever LocalDatabase the caller passes in.
 * A single shared instance makes every call through it run one at a time, because each method is
 * synchronized. Every method except clearTable catches exceptions: deleteWhere, insert, update,
 * deleteById, queryList and delete print them, exists silently returns false, and queryList
 * returns null.
 */
package app.localdb;

import android.content.Context;

import java.util.List;

import library.database.LocalDatabase;

public class DbOperator {
    //获取本相应的apk数据库

    public static DbOperator instance;

    //返回这个对象
    public static synchronized DbOperator getInstance(Context context) {
        // The application context only serves as the inner lock, and the instance keeps no
        // reference to it.
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (appContext) {
                if (instance == null) {
                    instance = new DbOperator();
                }
            }
        }
        return instance;
    }

    //清空表中数据
    public synchronized <T> void clearTable(LocalDatabase<T> db, String tablename) {
        // Exceptions from clearTable are not caught here and reach the caller.
        db.clearTable(tablename);
    }

    //按条件删除
    public synchronized <T> void deleteWhere(LocalDatabase<T> db, Class<T> cls, String where, String[] wherearg) {
        try {
            db.deleteWhere(cls, where, wherearg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //插入
    public synchronized <T> void insert(LocalDatabase<T> db, T entity) {
        try {
            db.insert(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新
    public synchronized <T> void update(LocalDatabase<T> db, T entity) {
        try {
            db.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按照id删除
    public synchronized <T> void deleteById(LocalDatabase<T> db, int id) {
        try {
            db.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查找是否存在
    public synchronized <T> boolean exists(LocalDatabase<T> db, Class<T> cls, String tablename, String whereClause, String[] whereArgs) {
        try {
            // whereClause is appended after the table name and a space, so it must include the
            // keyword, as in " where contentid = ?". The result is true whenever query returns
            // non-null, and any exception gives false.
            return db.query("select * from " + tablename + " " + whereClause, whereArgs, cls) != null;
        } catch (Exception e) {
            return false;
        }
    }

    //查询
    public synchronized <T> List<T> queryList(LocalDatabase<T> db, Class<T> cls, String tablename, String whereClause, String[] whereArgs) {
        try {
            // Returns null when the query throws.
            return db.query("select * from " + tablename + " " + whereClause, whereArgs, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //删除一行记录
    public synchronized <T> void delete(LocalDatabase<T> db, T entity) {
        // A null database is ignored rather than passed on.
        if (db == null || db == null)
            return;
        try {
            db.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
