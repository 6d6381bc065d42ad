/*
 * Reads and writes per-media cache entries off the main thread. Each method starts a one-shot
 * HandlerThread, posts an empty message to it, builds the storage key from the tag, the media id
 * and either the category and page or an audio suffix, performs one AppUtil load or save, and then
 * quits the thread. Reads return their result through the caller's Handler as a message with what
 * 101 for likes and 103 for played audio. Saves report nothing back.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaCacheLoader {

    public static void readLikes(final Context context, final String tag, final String mediaId, final String categoryId, final int page, final Handler handler) {
        final HandlerThread mLikesThread = new HandlerThread("read_likes_cache");
        mLikesThread.start();
        new Handler(mLikesThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Key example: an empty tag with mediaId "7", categoryId "2" and page 1 gives
                // "all_media_live_7_2_1", while tag "t" gives "all_media_live_t_7_2_1". saveLikes
                // builds the same key, so a read finds what it wrote.
                String key = StringUtils.isEmpty(tag) ? "all_media_live_" + mediaId + "_" + categoryId + "_" + page :
                        "all_media_live_" + tag + "_" +  mediaId + "_" + categoryId + "_" + page;
                Message message = Message.obtain();
                message.what = 101;
                Object likesMap = AppUtil.loadDataFromLocate(context, key);
                // The loaded value is sent as an untyped Object; the receiving Handler casts it to
                // the map type that saveLikes stores.
                message.obj = likesMap;
                handler.sendMessage(message);
                // Quitting after the single message lets the thread end, so no looper is left
                // running after each call.
                mLikesThread.quit();
            }
        }.sendEmptyMessage(0);
    }

    public static void readAudioPlayed(final Context context, final String tag, final String mediaId, final Handler handler) {
        final HandlerThread mAudioPlayedThread = new HandlerThread("read_audio_played_cache");
        mAudioPlayedThread.start();
        new Handler(mAudioPlayedThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Key example: an empty tag with mediaId "7" gives "all_media_live_7_audio"; this
                // matches the key saveAudioPlayed writes.
                String key = StringUtils.isEmpty(tag) ? "all_media_live_" + mediaId + "_audio" :
                        "all_media_live_" + tag + "_" +  mediaId + "_audio";
                Message message = Message.obtain();
                message.what = 103;
                Object audioPlayedList = AppUtil.loadDataFromLocate(context, key);
                message.obj = audioPlayedList;
                handler.sendMessage(message);
                mAudioPlayedThread.quit();
            }
        }.sendEmptyMessage(0);
    }

    /**
     * infoMap is captured and written later on the background thread, so the caller's changes made
     * before the write runs end up in what is saved.
     */
    public static void saveLikes(final Context context, final String tag, final String mediaId, final String categoryId, final int page, final HashMap<Integer, Boolean> infoMap) {
        final HandlerThread mLikesThread = new HandlerThread("save_likes_cache");
        mLikesThread.start();
        new Handler(mLikesThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String key = StringUtils.isEmpty(tag) ? "all_media_live_" + mediaId + "_" + categoryId + "_" + page :
                        "all_media_live_" + tag + "_" +  mediaId + "_" + categoryId + "_" + page;
                AppUtil.saveDataToLocate(context, key, infoMap);
                mLikesThread.quit();
            }
        }.sendEmptyMessage(0);
    }

    public static void saveAudioPlayed(final Context context, final String tag, final String mediaId, final ArrayList<String> audioPlayedList) {
        final HandlerThread mAudioPlayedThread = new HandlerThread("save_likes_cache");
        mAudioPlayedThread.start();
        new Handler(mAudioPlayedThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String key = StringUtils.isEmpty(tag) ? "all_media_live_" + mediaId + "_audio" :
                        "all_media_live_" + tag + "_" +  mediaId + "_audio";
                AppUtil.saveDataToLocate(context, key, audioPlayedList);
                mAudioPlayedThread.quit();
            }
        }.sendEmptyMessage(0);
    }

}
