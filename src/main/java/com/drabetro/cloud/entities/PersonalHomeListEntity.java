/*
 * Serializable page of entries. member holds one MemberBean with an id, nickname and thumb, and
 * list holds ListBean entries, each with a comment, a creation time and three nested parts:
 * content, reply_comment and share. Alongside total, nextpage and version, every value is stored
 * and returned as set, with no parsing and no defaults beyond Java's, so any part never set comes
 * back null. Every nested class here implements Serializable, and none overrides toString, so
 * printing one shows only its class name and hash code.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container; int total starts at 0 and nextpage at false until their setters run.
 */
public class PersonalHomeListEntity implements Serializable {

    private int total;
    private boolean nextpage;
    private String version;

    /**
     * A single MemberBean per object, separate from the memberid carried by each entry's
     * ReplyCommentBean; null until setMember.
     */
    private MemberBean member;

    /**
     * Stored by reference, so getList returns the very list passed to setList, or null if it was
     * never set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public MemberBean getMember() {
        return member;
    }

    public int getTotal() {
        return total;
    }

    public String getVersion() {
        return version;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * memberid is a String here and in ReplyCommentBean, so the two compare directly with equals,
     * while PersonalHomePageEntity keeps its id as an int and needs a conversion first.
     */
    public static class MemberBean implements Serializable {
        private String memberid;
        private String nickname;
        private String thumb;

        public String getMemberid() {
            return memberid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getThumb() {
            return thumb;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * One entry. content, reply_comment and share may each be null independently, so readers must
     * check each one before dereferencing it.
     */
    public static class ListBean implements Serializable {
        private String comment;
        /**
         * Kept as text, so ordering entries by it is lexical and only follows time order when all
         * values share one fixed-width format.
         */
        private String create_time;

        private ContentBean content;

        private ReplyCommentBean reply_comment;

        private ShareBean share;

        public String getComment() {
            return comment;
        }

        public ContentBean getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public ReplyCommentBean getReply_comment() {
            return reply_comment;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setReply_comment(ReplyCommentBean reply_comment) {
            this.reply_comment = reply_comment;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * Counters are split across types: shares, playtime and gallery_total are ints, while digg
         * and comments are Strings. account_id is an int, but contentid and appid are Strings.
         */
        public static class ContentBean implements Serializable {
            private int shares;
            private String title;
            private String contentid;
            private String appid;
            /**
             * Defaults to 0 when unset, so an unset value cannot be told apart from a real id of
             * 0.
             */
            private int account_id;
            private String account_name;
            private String thumb;
            /**
             * A plain int; this class applies no unit conversion or formatting to it.
             */
            private int playtime;
            private String digg;
            private int gallery_total;
            private String comments;

            public int getAccount_id() {
                return account_id;
            }

            public String getAccount_name() {
                return account_name;
            }

            public String getAppid() {
                return appid;
            }

            public String getComments() {
                return comments;
            }

            public String getContentid() {
                return contentid;
            }

            public String getDigg() {
                return digg;
            }

            public int getGallery_total() {
                return gallery_total;
            }

            public int getPlaytime() {
                return playtime;
            }

            public int getShares() {
                return shares;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public void setAccount_id(int account_id) {
                this.account_id = account_id;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public void setDigg(String digg) {
                this.digg = digg;
            }

            public void setGallery_total(int gallery_total) {
                this.gallery_total = gallery_total;
            }

            public void setPlaytime(int playtime) {
                this.playtime = playtime;
            }

            public void setShares(int shares) {
                this.shares = shares;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Three Strings, nickname, content and memberid, each set independently; any of them may
         * be null.
         */
        public static class ReplyCommentBean implements Serializable {
            private String nickname;
            private String content;
            private String memberid;

            public String getContent() {
                return content;
            }

            public String getMemberid() {
                return memberid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setMemberid(String memberid) {
                this.memberid = memberid;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Four Strings for image, summary, title and url. None is checked for format, so url can
         * hold any text, including null.
         */
        public static class ShareBean implements Serializable {
            private String image;
            private String summary;
            private String title;
            private String url;

            public String getImage() {
                return image;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
