/*
 * Where tracked events wait for upload: one file queue per level under the app's files directory,
 * one JSON file per event, named so that they sort in the order they were written.
 */
package com.galnetra.analytics;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class SinkProtocols {
    public enum Level {
        PRIORITIZED,
        NORMAL
    }

    private static final Map<Level, FileQueue> QUEUES = new EnumMap<>(Level.class);

    private SinkProtocols() {
    }

    static synchronized void init(Context context) {
        File root = new File(context.getFilesDir(), "zyanalytics");
        for (Level level : Level.values()) {
            QUEUES.put(level, new FileQueue(new File(root, level.name().toLowerCase())));
        }
    }

    public static synchronized Map<Level, FileQueue> getQueues() {
        return new EnumMap<>(QUEUES);
    }

    public static final class FileQueue {
        private static final AtomicLong SEQUENCE = new AtomicLong();
        private final File dir;

        FileQueue(File dir) {
            this.dir = dir;
        }

        void add(String json) throws IOException {
            dir.mkdirs();
            String name = String.format("%020d-%06d.json", System.currentTimeMillis(), SEQUENCE.incrementAndGet() % 1000000);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }

        /** The queued files, oldest first; a new list the caller may change. */
        public Collection<File> getFiles() {
            File[] files = dir.listFiles();
            if (files == null) {
                return new ArrayList<>();
            }
            Arrays.sort(files);
            return new ArrayList<>(Arrays.asList(files));
        }
    }
}
