package com.nortato.db.comment;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortato.utils.AppContext;

/** Which comments this device has liked or reported, kept in the app's preferences. */
public class CommentPraiseManager {

    private static CommentPraiseManager instance;

    private final SharedPreferences prefs;

    private CommentPraiseManager(Context context) {
        prefs = context.getSharedPreferences("comment_praise_report", Context.MODE_PRIVATE);
    }

    public static synchronized CommentPraiseManager getInstance() {
        if (instance == null) instance = new CommentPraiseManager(AppContext.getContext());
        return instance;
    }

    private static String key(String kind, int appId, long topicId, String contentId, long commentId) {
        return kind + ":" + appId + ":" + topicId + ":" + contentId + ":" + commentId;
    }

    public boolean isPraised(int appId, long topicId, String contentId, long commentId) {
        return prefs.getBoolean(key("praise", appId, topicId, contentId, commentId), false);
    }

    public boolean isReported(int appId, long topicId, String contentId, long commentId) {
        return prefs.getBoolean(key("report", appId, topicId, contentId, commentId), false);
    }

    public void addPraise(int appId, long topicId, String contentId, long commentId) {
        prefs.edit().putBoolean(key("praise", appId, topicId, contentId, commentId), true).apply();
    }

    public void addReport(int appId, long topicId, String contentId, long commentId) {
        prefs.edit().putBoolean(key("report", appId, topicId, contentId, commentId), true).apply();
    }
}
