package com.nortato.db.comment;

import com.drabetro.cloud.base.CmsCloudApplication;

import java.util.List;

/** Which comments this device has liked or reported: one CommentPraiseReport row a comment. */
public class CommentPraiseManager {

    private static CommentPraiseManager instance;

    private final CommentPraiseReportDao dao;

    private CommentPraiseManager() {
        dao = CmsCloudApplication.getApplication().getDaoSession().getCommentPraiseReportDao();
    }

    public static synchronized CommentPraiseManager getInstance() {
        if (instance == null) instance = new CommentPraiseManager();
        return instance;
    }

    private CommentPraiseReport find(int appId, long topicId, String contentId, long commentId) {
        List<CommentPraiseReport> rows = dao.queryBuilder().where(CommentPraiseReportDao.Properties.AppId.eq(appId),
                CommentPraiseReportDao.Properties.TopicId.eq(topicId),
                contentId == null ? CommentPraiseReportDao.Properties.ContentId.isNull() : CommentPraiseReportDao.Properties.ContentId.eq(contentId),
                CommentPraiseReportDao.Properties.CommentId.eq(commentId)).list();
        if (!rows.isEmpty()) return rows.get(0);
        CommentPraiseReport row = new CommentPraiseReport();
        row.setAppId(appId);
        row.setTopicId(topicId);
        row.setContentId(contentId);
        row.setCommentId(commentId);
        return row;
    }

    public boolean isPraised(int appId, long topicId, String contentId, long commentId) {
        return find(appId, topicId, contentId, commentId).isPraised();
    }

    public boolean isReported(int appId, long topicId, String contentId, long commentId) {
        return find(appId, topicId, contentId, commentId).isReported();
    }

    public void addPraise(int appId, long topicId, String contentId, long commentId) {
        CommentPraiseReport row = find(appId, topicId, contentId, commentId);
        row.setPraised(true);
        dao.insertOrReplace(row);
    }

    public void addReport(int appId, long topicId, String contentId, long commentId) {
        CommentPraiseReport row = find(appId, topicId, contentId, commentId);
        row.setReported(true);
        dao.insertOrReplace(row);
    }
}
