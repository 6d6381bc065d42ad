/* Stand-in for the in-house database library (library.database), which no registry serves: creates a table unless it is there. */
package library.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TableHelper {

    public static void createTable(SQLiteDatabase db, String sql, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            if (!cursor.moveToFirst()) db.execSQL(sql);
        } finally {
            cursor.close();
        }
    }
}
