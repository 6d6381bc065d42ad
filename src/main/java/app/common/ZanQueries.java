/*
 * Checks whether a like record exists in the local "zans" table, either by URL or by content id
 * with an optional site id, through DbOperator's exists query.
 */
package app.common;

import android.content.Context;

import library.database.LocalDatabase;

import app.localdb.DbOperator;

import com.drabetro.cloud.entities.ZanData;
import com.cmstopcloud.librarys.utils.StringUtils;

public class ZanQueries {
    public static boolean queryZanByUrl(Context context, LocalDatabase<ZanData> localDatabase, String url) {
        String whereClause = " where url = ?";
        String[] whereArgs = new String[]{url};
        return DbOperator.getInstance(context).exists(localDatabase, ZanData.class, "zans", whereClause, whereArgs);
    }

    public static boolean queryZanByContent(Context context, LocalDatabase<ZanData> localDatabase, String contentId, String siteId) {
        String whereClause;
        String[] whereArgs;

        // With an empty siteId the match is on contentid alone. Otherwise both columns must match,
        // so the same content id under another site is not counted.
        if (StringUtils.isEmpty(siteId)) {
            whereClause = " where contentid = ?";
            whereArgs = new String[]{contentId};
        } else {
            whereClause = " where contentid = ? and siteid = ?";
            whereArgs = new String[]{contentId, siteId};
        }

        return DbOperator.getInstance(context).exists(localDatabase, ZanData.class, "zans", whereClause, whereArgs);
    }
}
