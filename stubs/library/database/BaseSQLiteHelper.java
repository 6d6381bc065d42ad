/* Stand-in for the in-house database library (library.database), which no registry serves: the open helper that app.localdb.DbHelper extends. */
package library.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseSQLiteHelper extends SQLiteOpenHelper {

    public BaseSQLiteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }
}
