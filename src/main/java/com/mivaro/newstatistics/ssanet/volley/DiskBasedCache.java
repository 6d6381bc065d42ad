/*
 * Cache that keeps each entry in its own file under a directory: ttl, etag, then the body.
 */
package com.mivaro.newstatistics.ssanet.volley;

import com.mivaro.newstatistics.ssanet.Cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskBasedCache implements Cache {
    private final File root;

    public DiskBasedCache(File root) {
        this.root = root;
    }

    private File fileFor(String key) {
        return new File(root, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    @Override
    public synchronized void initialize() {
        root.mkdirs();
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            Entry entry = new Entry();
            entry.ttl = in.readLong();
            String etag = in.readUTF();
            entry.etag = etag.isEmpty() ? null : etag;
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        root.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeLong(entry.ttl);
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            fileFor(key).delete();
        }
    }
}
