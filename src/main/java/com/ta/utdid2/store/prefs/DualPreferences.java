/*
 * Mirrors one preference set between an Android SharedPreferences file and a FilePreferences file
 * in a directory under external storage. The constructor picks the side to keep from stored
 * timestamps and copies it over the other. putString and remove stage changes in both editors, and
 * commit writes them, stamps "t" and reloads. getString reads local first and falls back to the
 * external copy. syncExternal runs before reads and edits and calls commit to rewrite the external
 * file when checkFile reports it gone.
 */
package com.ta.utdid2.store.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.base.utils.StringUtils;

import java.io.File;
import java.util.Map;

/**
 * Keeps a local SharedPreferences file and a copy on external storage in sync.
 * "t" holds the last commit time, "t2" the time the pair was last synchronised.
 */
public class DualPreferences {
    private String prefsName = "";
    private String dirName = "";
    private boolean enable = false;
    /**
     * Set only in the constructor from the storage state: "mounted" gives both, "mounted_ro" gives
     * readable only.
     */
    private boolean readable = false;
    private boolean writable = false;
    /**
     * Reloaded after every copy into local and in commit, so reads see committed data.
     */
    private SharedPreferences localPrefs = null;
    private FilePreferences externalPrefs = null;
    /**
     * Created lazily by prepareEditors and kept across commits. The external one is only made when
     * writable is true.
     */
    private SharedPreferences.Editor localEditor = null;
    private FilePreferences.Editor externalEditor = null;
    private Context mContext = null;
    private FilePreferencesStore externalStore = null;
    /**
     * When true, commit does not stamp "t", the constructor compares "t2" instead of "t", and a
     * late-opened external file is copied into local rather than the reverse.
     */
    private boolean secondary = false;

    public DualPreferences(Context context, String dirName,
                           String prefsName, boolean enable, boolean secondary) {
        this.enable = enable;
        this.secondary = secondary;
        this.prefsName = prefsName;
        this.dirName = dirName;
        this.mContext = context;
        long localStamp;
        if (this.mContext != null) {
            // With no context, localStamp stays 0 and localPrefs stays
            // null, so every local branch below is skipped.
            this.localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            localStamp = this.localPrefs.getLong("t", 0L);
        } else {
            localStamp = 0L;
        }

        long externalStamp = 0L;
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or null state, such as after an exception, is treated like unmounted storage,
        // with no reads and no writes.
        if (StringUtils.isEmpty(state)) {
            this.writable = false;
            this.readable = false;
        } else if (state.equals(Environment.MEDIA_MOUNTED)) {
            this.writable = true;
            this.readable = true;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            this.readable = true;
            this.writable = false;
        } else {
            this.writable = false;
            this.readable = false;
        }

        // The external side is only opened with storage available, a context and a non-empty
        // dirName. Otherwise externalStamp stays 0.
        if (((this.readable) || (this.writable)) && (this.mContext != null) && (!StringUtils.isEmpty(dirName))) {
            FilePreferencesStore store = openExternalDir(dirName);
            this.externalStore = store;
            if (store != null) {
                try {
                    // Any exception from here on is swallowed, which leaves externalStamp and externalPrefs
                    // at whatever was reached.
                    this.externalPrefs = this.externalStore.getPreferences(prefsName, 0);
                    externalStamp = this.externalPrefs.getLong("t", 0L);
                    // the newer copy wins, compared by "t" or, in secondary mode, by "t2"
                    if (!secondary) {
                        // copyToExternal and copyToLocal also carry "t" and "t2", so both sides
                        // hold the same stamps afterwards. For example, local t=500 and external
                        // t=300 copies local out, and both read 500 next time. On a tie, local is
                        // copied out.
                        if (localStamp > externalStamp) {
                            copyToExternal(this.localPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPreferences(prefsName, 0);
                        } else if (localStamp < externalStamp) {
                            copyToLocal(this.externalPrefs, this.localPrefs);
                            this.localPrefs = this.mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                        } else if (localStamp == externalStamp) {
                            copyToExternal(this.localPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPreferences(prefsName, 0);
                        }
                    } else {
                        // Here localStamp and externalStamp are replaced by the "t2" values. When both are non-zero,
                        // the side with the smaller "t2" is copied over the other: local 100
                        // against external 200 copies local out. When only one is non-zero, that
                        // side wins.
                        localStamp = this.localPrefs.getLong("t2", 0L);
                        externalStamp = this.externalPrefs.getLong("t2", 0L);
                        if ((localStamp < externalStamp) && (localStamp > 0L)) {
                            copyToExternal(this.localPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPreferences(prefsName, 0);
                        } else if ((localStamp > externalStamp) && (externalStamp > 0L)) {
                            copyToLocal(this.externalPrefs, this.localPrefs);
                            this.localPrefs = this.mContext.getSharedPreferences(prefsName,
                                    Context.MODE_PRIVATE);
                        } else if ((localStamp == 0L) && (externalStamp > 0L)) {
                            copyToLocal(this.externalPrefs, this.localPrefs);
                            this.localPrefs = this.mContext.getSharedPreferences(prefsName,
                                    Context.MODE_PRIVATE);
                        } else if ((externalStamp == 0L) && (localStamp > 0L)) {
                            copyToExternal(this.localPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPreferences(prefsName, 0);
                        } else if (localStamp == externalStamp) {
                            copyToExternal(this.localPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPreferences(prefsName, 0);
                        }
                    }

                } catch (Exception ignored) {
                }
            }

        }
        // In normal mode, a sync that found differing or zero stamps records "now" as "t2" on both
        // sides through fresh editors. In secondary mode, only a first run with both "t2" at 0 is
        // stamped. Pending changes in localEditor and externalEditor are not involved.
        if ((localStamp != externalStamp) || ((localStamp == 0L) && (externalStamp == 0L))) {
            long now = System.currentTimeMillis();
            if ((!this.secondary)
                    || ((this.secondary) && (localStamp == 0L) && (externalStamp == 0L))) {
                if (this.localPrefs != null) {
                    SharedPreferences.Editor editor = this.localPrefs.edit();
                    editor.putLong("t2", now);
                    editor.commit();
                }
                try {
                    if (this.externalPrefs != null) {
                        FilePreferences.Editor editor = this.externalPrefs.edit();
                        editor.putLong("t2", now);
                        editor.commit();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Sets externalStore as a side effect and returns it, or null when there is no external
     * storage root.
     */
    private FilePreferencesStore openExternalDir(String name) {
        File dir = getExternalDirectory(name);
        if (dir != null) {
            this.externalStore = new FilePreferencesStore(dir.getAbsolutePath());
            return this.externalStore;
        }
        return null;
    }

    /**
     * Returns false when there is no external file. When checkFile fails, commit() rewrites it
     * from the pending editors.
     */
    private boolean syncExternal() {
        if (this.externalPrefs != null) {
            boolean success = this.externalPrefs.checkFile();
            // 文件被外部删除
            if (!success) {
                commit();
            }
            return success;
        }
        return false;
    }

    /**
     * Runs syncExternal after the editors exist, so a commit it triggers can flush them.
     */
    private void prepareEditors() {
        // prepare local file
        if (this.localEditor == null && this.localPrefs != null) {
            this.localEditor = this.localPrefs.edit();
        }
        // prepare external file
        if ((this.writable) && (this.externalEditor == null) && (this.externalPrefs != null)) {
            this.externalEditor = this.externalPrefs.edit();
        }
        // 同步外置sdcard文件
        syncExternal();
    }

    /**
     * Returns false if either editor's commit fails. Local changes are written before the external
     * ones, so a failure on the SD side can leave the local file already changed.
     */
    public boolean commit() {
        long time = System.currentTimeMillis();
        boolean success = true;
        // 写入SharedPreferences
        if (this.localEditor != null) {
            if (!this.secondary && this.localPrefs != null) {
                // "t" goes only into the local editor. The external copy gets "t" only through
                // copyToExternal.
                this.localEditor.putLong("t", time);
            }
            if (!this.localEditor.commit()) {
                success = false;
            }
        }

        // Reload so later reads and copies use the data just written.
        if ((this.localPrefs != null) && (this.mContext != null)) {
            this.localPrefs = this.mContext.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        }
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sdcard读写处理
        if (!StringUtils.isEmpty(state)) {
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // Storage that was unavailable at construction but is mounted now is opened here
                // and seeded by a full copy. Because the external editor is new, it has nothing
                // pending to commit in this call.
                if (this.externalPrefs == null) {
                    FilePreferencesStore store = openExternalDir(this.dirName);
                    if (store != null) {
                        this.externalPrefs = store.getPreferences(this.prefsName, 0);
                        if (!this.secondary) {
                            copyToExternal(this.localPrefs, this.externalPrefs);
                        } else {
                            copyToLocal(this.externalPrefs, this.localPrefs);
                        }
                        this.externalEditor = this.externalPrefs.edit();
                    }
                } else {
                    if ((this.externalEditor != null) && (!this.externalEditor.commit())) {
                        success = false;
                    }
                }
            }
            // Refresh the external view after writing, or if a read-only mount already had a file.
            // Errors are ignored.
            if ((state.equals(Environment.MEDIA_MOUNTED))
                    || ((state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) && (this.externalPrefs != null))) {
                try {
                    if (this.externalStore != null) {
                        this.externalPrefs = this.externalStore.getPreferences(this.prefsName, 0);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return success;
    }

    /**
     * A local value of "" or a missing key falls through to the external file. For example, local
     * missing and external "abc" returns "abc". "" is returned when neither side has the key.
     */
    public String getString(String key) {
        // 同步外置文件
        syncExternal();
        if (this.localPrefs != null) {
            String result = this.localPrefs.getString(key, "");
            if (!StringUtils.isEmpty(result)) {
                return result;
            }
        }

        if (this.externalPrefs != null) {
            return this.externalPrefs.getString(key, "");
        }
        return "";
    }

    public void putString(String key, String value) {
        // Empty keys and "t" are rejected, so the commit timestamp cannot be overwritten by
        // callers.
        if ((StringUtils.isEmpty(key)) || (key.equals("t"))) {
            return;
        }
        // The value is only staged. Nothing reaches either file until commit().
        prepareEditors();
        if (this.localEditor != null) {
            this.localEditor.putString(key, value);
        }
        if (this.externalEditor != null) {
            this.externalEditor.putString(key, value);
        }
    }

    public void remove(String key) {
        if ((StringUtils.isEmpty(key)) || (key.equals("t"))) {
            return;
        }
        prepareEditors();
        if (this.localEditor != null) {
            this.localEditor.remove(key);
        }
        if (this.externalEditor != null) {
            this.externalEditor.remove(key);
        }
    }

    /**
     * Builds root + separator + name and calls mkdirs when it is missing, but returns the File
     * whether or not creation succeeded.
     */
    private File getExternalDirectory(String name) {
        File storageRoot = Environment.getExternalStorageDirectory();
        if (storageRoot != null) {
            File dir = new File(String.format("%s%s%s", new Object[]{
                    storageRoot.getAbsolutePath(), File.separator, name}));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
        return null;
    }

    /**
     * Replaces target's contents with the local entries and commits once. Only String, Integer,
     * Long, Float and Boolean values are copied, and any other type is dropped.
     */
    private void copyToExternal(SharedPreferences preferences,
                                FilePreferences target) {
        if ((preferences == null) || (target == null)) {
            return;
        }
        FilePreferences.Editor editor = target.edit();
        if (editor == null) {
            return;
        }
        // Clearing first means keys absent from the source are removed from the target, not
        // merged.
        editor.clear();
        Map entries = preferences.getAll();
        for (Object item : entries.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if ((value instanceof String)) {
                editor.putString(key, (String) value);
            } else if ((value instanceof Integer)) {
                editor.putInt(key, ((Integer) value).intValue());
            } else if ((value instanceof Long)) {
                editor.putLong(key, ((Long) value).longValue());
            } else if ((value instanceof Float)) {
                editor.putFloat(key, ((Float) value).floatValue());
            } else if ((value instanceof Boolean)) {
                editor.putBoolean(key, ((Boolean) value).booleanValue());
            }
        }
        editor.commit();
    }

    /**
     * The mirror of copyToExternal: it clears the local file, copies the same five types from the
     * external file and commits once.
     */
    private void copyToLocal(FilePreferences source,
                             SharedPreferences preferences) {
        if ((source == null) || (preferences == null)) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor == null) {
            return;
        }
        editor.clear();
        Map entries = source.getAll();
        for (Object item : entries.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if ((value instanceof String))
                editor.putString(key, (String) value);
            else if ((value instanceof Integer))
                editor.putInt(key, ((Integer) value).intValue());
            else if ((value instanceof Long))
                editor.putLong(key, ((Long) value).longValue());
            else if ((value instanceof Float))
                editor.putFloat(key, ((Float) value).floatValue());
            else if ((value instanceof Boolean))
                editor.putBoolean(key, ((Boolean) value).booleanValue());
        }
        editor.commit();
    }
}
