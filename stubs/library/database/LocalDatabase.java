/* Stand-in for the in-house database library (library.database; the code also imports it as lib.database
 * and app.database), which no registry serves: a small object mapper over SQLite. An entity's table is the
 * one whose columns match most of its fields (a field isX matches column x; ties go to the smaller table);
 * columns map to fields by name; an entity annotated with its table (c.c.a.b.g) goes to that table. Each call closes the database after it. */
package library.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class LocalDatabase<T> {

    protected Context context;

    private Class<?> lastClass;

    public LocalDatabase(Context context) {
        this.context = context;
    }

    public abstract BaseSQLiteHelper getDbHelper();

    private SQLiteDatabase db() {
        return getDbHelper().getWritableDatabase();
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> list = new ArrayList<>();
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (c.moveToNext()) list.add(c.getString(c.getColumnIndex("name")));
        } finally {
            c.close();
        }
        return list;
    }

    private static String column(Field f, List<String> cols) {
        String name = f.getName();
        for (String col : cols) {
            if (col.equalsIgnoreCase(name) || (name.startsWith("is") && col.equalsIgnoreCase(name.substring(2)))) return col;
        }
        return null;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private String table(SQLiteDatabase db, Class<?> cls) {
        lastClass = cls;
        if (cls.isAnnotationPresent(c.c.a.b.g.class)) return cls.getAnnotation(c.c.a.b.g.class).value();
        String best = null;
        int bestScore = 0, bestSize = 0;
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
        try {
            while (c.moveToNext()) {
                String table = c.getString(0);
                List<String> cols = columns(db, table);
                int score = 0;
                for (Field f : fields(cls)) if (column(f, cols) != null) score++;
                if (score > bestScore || (score == bestScore && score > 0 && cols.size() < bestSize)) {
                    best = table;
                    bestScore = score;
                    bestSize = cols.size();
                }
            }
        } finally {
            c.close();
        }
        if (best == null) throw new IllegalArgumentException("no table for " + cls.getName());
        return best;
    }

    private static String primaryKey(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (c.moveToNext()) {
                if (c.getInt(c.getColumnIndex("pk")) > 0) return c.getString(c.getColumnIndex("name"));
            }
        } finally {
            c.close();
        }
        return "rowid";
    }

    private Map<String, Object> values(SQLiteDatabase db, String table, Object entity) throws IllegalAccessException {
        List<String> cols = columns(db, table);
        Map<String, Object> map = new LinkedHashMap<>();
        for (Field f : fields(entity.getClass())) {
            String col = column(f, cols);
            Object v = f.get(entity);
            if (col == null || v == null) continue;
            map.put(col, v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v);
        }
        return map;
    }

    private static ContentValues contentValues(Map<String, Object> map) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Object> e : map.entrySet()) cv.put(e.getKey(), String.valueOf(e.getValue()));
        return cv;
    }

    public void clearTable(String table) {
        try {
            db().execSQL("DELETE FROM \"" + table + "\"");
        } finally {
            getDbHelper().close();
        }
    }

    public void deleteWhere(Class<T> cls, String where, String[] args) {
        try {
            SQLiteDatabase db = db();
            db.delete(table(db, cls), where, args);
        } finally {
            getDbHelper().close();
        }
    }

    public long insert(T entity) throws IllegalAccessException {
        try {
            SQLiteDatabase db = db();
            String table = table(db, entity.getClass());
            return db.insert(table, null, contentValues(values(db, table, entity)));
        } finally {
            getDbHelper().close();
        }
    }

    /** insert under the name the app calls */
    public long save(T entity) throws IllegalAccessException {
        return insert(entity);
    }

    public void update(T entity) throws IllegalAccessException {
        try {
            SQLiteDatabase db = db();
            String table = table(db, entity.getClass());
            Map<String, Object> map = values(db, table, entity);
            String key = primaryKey(db, table);
            Object id = map.remove(key);
            if (id == null) return;
            db.update(table, contentValues(map), key + " = ?", new String[]{String.valueOf(id)});
        } finally {
            getDbHelper().close();
        }
    }

    public void deleteById(int id) {
        try {
            if (lastClass == null) return;
            SQLiteDatabase db = db();
            String table = table(db, lastClass);
            db.delete(table, primaryKey(db, table) + " = ?", new String[]{String.valueOf(id)});
        } finally {
            getDbHelper().close();
        }
    }

    public void delete(T entity) throws IllegalAccessException {
        try {
            SQLiteDatabase db = db();
            String table = table(db, entity.getClass());
            Map<String, Object> map = values(db, table, entity);
            if (map.isEmpty()) return;
            StringBuilder where = new StringBuilder();
            List<String> args = new ArrayList<>();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (where.length() > 0) where.append(" AND ");
                where.append(e.getKey()).append(" = ?");
                args.add(String.valueOf(e.getValue()));
            }
            db.delete(table, where.toString(), args.toArray(new String[0]));
        } finally {
            getDbHelper().close();
        }
    }

    /** Rows of the query as objects of cls; null when there are none. */
    public List<T> query(String sql, String[] args, Class<T> cls) throws Exception {
        try {
            lastClass = cls;
            Cursor c = db().rawQuery(sql, args);
            try {
                if (c.getCount() == 0) return null;
                List<Field> fields = fields(cls);
                List<String> cols = new ArrayList<>();
                for (String name : c.getColumnNames()) cols.add(name);
                List<T> list = new ArrayList<>();
                while (c.moveToNext()) {
                    T item = cls.newInstance();
                    for (Field f : fields) {
                        String col = column(f, cols);
                        if (col == null) continue;
                        int i = c.getColumnIndex(col);
                        if (c.isNull(i)) continue;
                        Class<?> t = f.getType();
                        if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                        else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
                        else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                        else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                        else if (t == String.class) f.set(item, c.getString(i));
                    }
                    list.add(item);
                }
                return list;
            } finally {
                c.close();
            }
        } finally {
            getDbHelper().close();
        }
    }
}
