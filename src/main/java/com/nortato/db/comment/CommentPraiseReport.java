package com.nortato.db.comment;

/** What this device did to one comment: praised it, reported it. */
public class CommentPraiseReport {

    private Long id;
    private int appId;
    private long topicId;
    private String contentId;
    private long commentId;
    private boolean praised;
    private boolean reported;

    public CommentPraiseReport(Long id, int appId, long topicId, String contentId, long commentId,
                               boolean praised, boolean reported) {
        this.id = id;
        this.appId = appId;
        this.topicId = topicId;
        this.contentId = contentId;
        this.commentId = commentId;
        this.praised = praised;
        this.reported = reported;
    }

    public CommentPraiseReport() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
