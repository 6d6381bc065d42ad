/*
 * Keeps the official account lists in a static map that is loaded from local storage on first
 * access and can be replaced through setOfficialAccounts.
 */
package app.common;

import android.content.Context;

import com.drabetro.cloud.entities.OfficialAccountsEntity;
import com.cmstopcloud.librarys.utils.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialAccountsCache {

    public static Map<String, List<OfficialAccountsEntity>> accounts;

    public static Map<String, List<OfficialAccountsEntity>> getOfficialAccounts(Context context) {
        if (accounts != null) {
            return accounts;
        }
        // The stored object is cast without a check. When nothing is loaded, an empty map is
        // cached, so later calls skip storage.
        accounts = (Map<String, List<OfficialAccountsEntity>>) AppUtil.loadDataFromLocate(context, "official_accounts_list");
        if (accounts == null) {
            accounts = new HashMap<>();
        }
        return accounts;
    }

    /**
     * Replaces only the in-memory map and writes nothing to storage; setting null makes the next
     * get reload from storage.
     */
    public static void setOfficialAccounts(Map<String, List<OfficialAccountsEntity>> accounts) {
        OfficialAccountsCache.accounts = accounts;
    }
}
