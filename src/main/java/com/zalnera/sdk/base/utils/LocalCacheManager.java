/*
 * Caches string payloads as files in a fixed directory on external storage, named by the hash code
 * of the caller's key, with expiry times kept only in an in-memory Hashtable. add writes the file
 * and records its expiry; get returns content only while that expiry lies in the future;
 * getLocalPair returns any existing file with its recorded expiry or 0. One instance serves the
 * process through getInstance. Because expiries live only in memory, after a process restart get
 * finds nothing while getLocalPair still reads earlier files.
 */
package com.zalnera.sdk.base.utils;

import android.os.Environment;
import android.util.Pair;

import com.zalnera.sdk.base.model.BaseLocalModel;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public  class LocalCacheManager {
    
    private static LocalCacheManager instance = null;
    
    /**
     * Maps hashed key to an absolute expiry in epoch milliseconds, compared with
     * System.currentTimeMillis in get.
     */
    private Hashtable<String, Long> expireTimes = new Hashtable<String, Long>();
    /**
     * Hashed keys registered through setCachable; evictOldestEntry consults this list before
     * removing an entry. Duplicates are allowed.
     */
    private ArrayList<String> cachableKeys = new ArrayList<String>();
    
    /**
     * Once the map holds this many entries, add tries one eviction before inserting.
     */
    private static final int MAX_CACHE_ENTRIES = 50;
    
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/pptv_video_sdk/";
    private static final String CACHE_DIR = ROOT_DIR + ".local/";
    
    private LocalCacheManager() {}
    
    /**
     * Lazy singleton guarded by the class lock; every call also ensures the cache directory
     * exists. mkdirs also creates any missing parent folders.
     */
    public static synchronized LocalCacheManager getInstance() {
        if (instance == null) {
            instance = new LocalCacheManager();
        }
        File dir = new File(CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return instance;
    }
    
    /**
     * A null key, value or payload is ignored without any write.
     */
    public void add(String key, BaseLocalModel value) {
        if (key == null || value == null || value.getData() == null) {
            return;
        }

        if (expireTimes == null) {
            expireTimes = new Hashtable<String, Long>();
        }
        
        // Eviction may remove nothing, in which case the new entry is still added.
        if (expireTimes.size() >= MAX_CACHE_ENTRIES) {
            evictOldestEntry();
        }
        
        // Keys become their decimal hashCode, e.g. "abc" becomes "96354", used both as map key and
        // file name; two keys with equal hash codes share one entry.
        key = String.valueOf(key.hashCode());
        
        expireTimes.put(key, value.getExpire());
          
        FileOutputStream fos = null;
        try {
            File file = new File(CACHE_DIR, key);
            fos = new FileOutputStream(file);
            // getBytes uses the platform default charset, matching the default decoding in
            // readFile's toString.
            byte[] cacheData = value.getData().getBytes();
            fos.write(cacheData);
        } catch (Exception e) {
            LogUtils.error("save cache file " + e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception closeError) {
                    LogUtils.error("save cache file close " + closeError);
                }
            }
        }
    }

    public Pair<Long, String> get(String key) {
        if (key == null || expireTimes == null) {
            return null;
        }

        key = String.valueOf(key.hashCode());

        // A key with no recorded expiry keeps 0, which is never later than the current time, so
        // such entries are always treated as absent.
        Long expire = 0L;
        if (expireTimes.get(key) != null) {
            expire = expireTimes.get(key);
        }
        if (expire > System.currentTimeMillis()) {
            File dir = new File(CACHE_DIR);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File cache = new File(CACHE_DIR, key);
            if (!cache.exists()) {
                return null;
            }
            try {
                String content = readFile(cache);
                if (content != null) {
                    return new Pair<Long, String>(expire, content);
                }
            } catch (Exception e) {
                LogUtils.error("open cache file " + e);
                
            }
        }
        
        return null;
    }

    /**
     * Skips the expiry check: returns the file's content whenever it exists, paired with the
     * recorded expiry or 0 if none is known.
     */
    public Pair<Long, String> getLocalPair(String key) {
        if (key == null || expireTimes == null) {
            return null;
        }

        key = String.valueOf(key.hashCode());

        Long expire = 0L;
        if (expireTimes.get(key) != null) {
            expire = expireTimes.get(key);
        }

        File dir = new File(CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File cache = new File(CACHE_DIR, key);
        if (!cache.exists()) {
            return null;
        }
        try {
            String content = readFile(cache);
            return new Pair<Long, String>(expire, content);
        } catch (Exception e) {
            LogUtils.error("open cache file " + e);
            return null;
        }
    }

    /**
     * Null and empty keys are ignored; the stored form is the hashed key so it matches map keys.
     */
    public void setCachable(String key) {
        if (key != null && !"".equals(key)) {
            if (cachableKeys == null) {
                cachableKeys = new ArrayList<String>();
            }
            cachableKeys.add(String.valueOf(key.hashCode()));
        }
    }
    
    /**
     * Removes only the expiry, leaving the file on disk, so get returns null while getLocalPair
     * still returns the content with expiry 0.
     */
    public void setForceReresh(String key) {
        if (key == null) {
            return;
        }
        
        key = String.valueOf(key.hashCode());
        
        expireTimes.remove(key);
    }

    private void evictOldestEntry() {
        if (expireTimes == null) {
            return;
        }
        // Takes the first entry in Hashtable iteration order, which does not follow insertion. add
        // calls this only when the map holds at least MAX_CACHE_ENTRIES entries, so next() has an
        // element.
        Map.Entry<String, Long> oldest = expireTimes.entrySet().iterator().next();
        if (oldest == null) {
            return;
        }
        String key = oldest.getKey();
        // Removes the entry and its file only when cachableKeys exists and does not list the key;
        // otherwise nothing changes.
        if (cachableKeys != null && !cachableKeys.contains(key)) {
            expireTimes.remove(key);
            
            try {
                File file = new File(CACHE_DIR, key);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                LogUtils.error("detele cache " + e);
            }
        }
    }

    /**
     * Reads the whole file in 512-byte blocks into memory; returns null if the file is missing,
     * unreadable, or a read fails.
     */
    private static String readFile(File file) {
        if (!file.exists() || !file.canRead()) {
            return null;
        }

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        InputStream in = null;
        BufferedInputStream bis = null;
        
        try {
            in = new FileInputStream(file);
            bis = new BufferedInputStream(in);
        
            byte[] block = new byte[512];
            int len;

            while ((len = bis.read(block)) != -1) {
                bo.write(block, 0, len);
            }
            
            return bo.toString();

        } catch (Exception e) {
            LogUtils.error("open cache file " + e);
        } finally {
            if (in != null) {
                try {
                   in.close();
                   if (bis != null) {
                       bis.close();
                   }
                } catch (Exception closeError) {
                    LogUtils.error("close cache file " + closeError);
                }
            }
        }

        return null;
    }
}
