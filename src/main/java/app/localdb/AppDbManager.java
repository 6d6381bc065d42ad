/*
 * Supplies LocalDatabase with this app's database helper, which is created once per manager.
 */
package app.localdb;

import android.content.Context;

import library.database.BaseSQLiteHelper;
import library.database.LocalDatabase;

public class AppDbManager<T> extends LocalDatabase<T> {

    private DbHelper dbHelper = null;

    public AppDbManager(Context context) {
        super(context);
    }

    @Override
    public BaseSQLiteHelper getDbHelper() {
        // Version 22 is one above onUpgrade's last case, 21.
        if (dbHelper == null) dbHelper = new DbHelper(context, "androidinject_db", 22);
        return dbHelper;
    }

}
