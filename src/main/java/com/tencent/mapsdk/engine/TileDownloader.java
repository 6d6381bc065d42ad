/*
 * Downloads map tiles over HTTP and decodes them into bitmaps, using a fetch pool sized from the
 * CPU count and a single-thread disk pool, each draining its own unbounded queue. downloadTile
 * makes up to three attempts; each reads the whole response through readStreamBytes and hands it
 * to decodeAndCache, which sets the tile's bitmap and stores the raw bytes in TileCache. The
 * static generation counter is shared with callers: raising it makes downloads started under an
 * older generation stop before their next attempt.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * 瓦片下载器
 */
final class TileDownloader {
    private static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    // Fields
    final BlockingQueue fetchQueue;
    final BlockingQueue diskQueue;
    ThreadPoolExecutor fetchPool;
    ThreadPoolExecutor diskPool;
    // 口令令牌
    int currentToken;
    // 世代
    static volatile int generation = 0;
    private static volatile int pendingCount = 0;

    // 瓦片显示语言
    private static String acceptLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

    public TileDownloader() {
        this.fetchQueue = new LinkedBlockingQueue();
        this.diskQueue = new LinkedBlockingQueue();
        this.currentToken = 0;
        int corePoolSize;
        int maximumPoolSize;
        // Fewer than four processors gives three threads, otherwise four; core and maximum sizes
        // are equal and the queue is unbounded, so the pool never grows and extra tasks wait in
        // fetchQueue.
        if (CPU_COUNT < 4) {
            corePoolSize = 3;
        } else {
            corePoolSize = 4;
        }
        if (CPU_COUNT < 4) {
            maximumPoolSize = 3;
        } else {
            maximumPoolSize = 4;
        }
        this.fetchPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 30L, KEEP_ALIVE_UNIT, fetchQueue);
        // One thread means disk work runs one task at a time, in queue order.
        this.diskPool = new ThreadPoolExecutor(1, 1, 30L, KEEP_ALIVE_UNIT, diskQueue);
    }

    /**
     * 从远程拉去瓦片
     */
    public static Bitmap downloadTile(TileInfo tile, int requestGeneration) {
        // The result stays null unless some attempt decodes a bitmap, since a non-null decode
        // returns at once.
        Bitmap bitmap = null;
        Logger.log("TileEngine http download Tiles............");
        // 代理在多次尝试之间保留
        Proxy proxy = null;
        // 进行三次尝试
        for (int i = 0; i < 3; i++) {
            // 使用过程中世代发生了变化，直接返回Bitmap空
            if (requestGeneration != generation) {
                return bitmap;
            }
            try {
                // The default proxy is looked up on every attempt; if the lookup throws, the error
                // is ignored and any proxy from an earlier attempt is kept.
                if (android.net.Proxy.getDefaultHost() != null) {
                    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
                }
            } catch (Exception e) {
            }
            InputStream stream;
            HttpURLConnection connection;
            try {
                URL url = new URL(tile.getUrl());
                connection = (HttpURLConnection) (proxy != null ? url.openConnection(proxy) : url.openConnection());
                // Each attempt allows 5 s to connect and 15 s of waiting on each read.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Accept-Encoding", "gzip");
                connection.setRequestProperty("User-Agent", "QmapSdk/1.1.0 Android");
                connection.setRequestProperty("Accept-Language", acceptLanguage);
            } catch (Exception e) {
                // A bad URL or a failure to open the connection moves on to the next attempt
                // without counting a failure.
                continue;
            }
            try {
                stream = connection.getInputStream();
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    stream = new GZIPInputStream(stream);
                }
                bitmap = decodeAndCache(stream, tile);

                Logger.log("saveImgToMemory..........." + bitmap);
                // 如果解码失败，则进行下次尝试
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception e) {
                // Only exceptions while reading or decoding increase the shared TileInfo.failures;
                // a null decode retries without counting.
                ++TileInfo.failures;
            } finally {
                // The finally block disconnects on every path, including the early return of a
                // decoded bitmap.
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 解码并缓存
     *
     * @param pInputStream 流
     * @param tile         瓦片信息
     * @return Bitmap 可能为空
     */
    private static Bitmap decodeAndCache(InputStream pInputStream, TileInfo tile) {
        // result
        Bitmap bitmap = null;
        // param check
        if (tile == null || pInputStream == null) {
            return bitmap;
        }
        // 读取输入流
        byte[] data = readStreamBytes(pInputStream);
        // If readStreamBytes returned null, data.length throws inside this try and null is
        // returned, so a failed read never reaches the cache.
        try {
            //解码图片
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return bitmap;
        }
        // The tile keeps the decoded bitmap, while the cache receives the encoded bytes.
        tile.bitmap = bitmap;
        // 瓦片缓存数据
        TileCache.getInstance().store(data, tile);
        return bitmap;
    }

    /**
     * 从流中读取ByteArray
     *
     * @param pLogoStream 流
     * @return byte[] 可能为空
     */
    private static byte[] readStreamBytes(InputStream pLogoStream) {
        ByteArrayOutputStream imgInArray = new ByteArrayOutputStream();
        byte[] readChar = new byte[1024];
        try {
            int len;
            while ((len = pLogoStream.read(readChar, 0, readChar.length)) != -1) {
                imgInArray.write(readChar, 0, len);
            }
        } catch (IOException e) {
            // An IOException discards partial data and reports failure as null.
            return null;
        }
        return imgInArray.toByteArray();
    }

}
