/*
 * Stand-in for the utdid library's preference store on external storage (not served by any
 * registry): opens FilePreferences files in one directory, as DualPreferences calls it.
 */
package com.ta.utdid2.store.prefs;

import java.io.File;

public class FilePreferencesStore {
    private final File dir;

    public FilePreferencesStore(String path) {
        this.dir = new File(path);
    }

    public FilePreferences getPreferences(String name, int mode) {
        return new FilePreferences(new File(dir, name + ".prefs"));
    }
}
