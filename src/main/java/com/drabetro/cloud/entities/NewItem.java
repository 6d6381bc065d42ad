package com.drabetro.cloud.entities;

import java.io.Serializable;

public class NewItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public String accountId;
    private String accountUrl;
    private String account_description;
    public String account_name;
    private int appid;
    private Associated associated;
    private String avatar;
    private String category;
    private int collection_id;
    private int comments;
    private String contentid;
    private String createdStr;
    private String description;
    private int fans_count;
    private int isReaded;
    public int is_attention;
    private int listid;
    private String littleTitle;
    private String logid;
    private String memberid;
    private int menuId;
    private int menu_id;
    private String newUpdate;
    private String nickname;
    private String pageSource;
    private int parent_menuid;
    private int poster_id;
    private int praise;
    private int pv;
    private int rootMenuId;
    private int scheme_source;
    private String score;
    private int share;
    private String shareimg;
    private int sharesiteid;
    private String shareurl;
    private String siteid;
    private String summary;
    private String thumb;
    private int thumb_ratio;
    private String time_group;
    private String title;
    private String url;
    private String video;
    private int video_type;
    private boolean chaiSang;
    private boolean check;
    private boolean has_ident;
    private boolean PPTV;
    private boolean showCommentView;
    private int is_verify;
    private String playData;
    public String highlightWord;
    private long explosureTime;
    private boolean explosured;

    public NewItem() {
    }

    public NewItem(String groupTitle) {
        this.title = groupTitle;
        this.time_group = groupTitle;
    }

    public NewItem(String contentid, int appid) {
        this.contentid = contentid;
        this.appid = appid;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public String getAccount_description() {
        return account_description;
    }

    public void setAccount_description(String account_description) {
        this.account_description = account_description;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public Associated getAssociated() {
        return associated;
    }

    public void setAssociated(Associated associated) {
        this.associated = associated;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(int collection_id) {
        this.collection_id = collection_id;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getCreatedStr() {
        return createdStr;
    }

    public void setCreatedStr(String createdStr) {
        this.createdStr = createdStr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getListid() {
        return listid;
    }

    public void setListid(int listid) {
        this.listid = listid;
    }

    public String getLittleTitle() {
        return littleTitle;
    }

    public void setLittleTitle(String littleTitle) {
        this.littleTitle = littleTitle;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public String getNewUpdate() {
        return newUpdate;
    }

    public void setNewUpdate(String newUpdate) {
        this.newUpdate = newUpdate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public int getParent_menuid() {
        return parent_menuid;
    }

    public void setParent_menuid(int parent_menuid) {
        this.parent_menuid = parent_menuid;
    }

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getRootMenuId() {
        return rootMenuId;
    }

    public void setRootMenuId(int rootMenuId) {
        this.rootMenuId = rootMenuId;
    }

    public int getScheme_source() {
        return scheme_source;
    }

    public void setScheme_source(int scheme_source) {
        this.scheme_source = scheme_source;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public int getSharesiteid() {
        return sharesiteid;
    }

    public void setSharesiteid(int sharesiteid) {
        this.sharesiteid = sharesiteid;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getThumb_ratio() {
        return thumb_ratio;
    }

    public void setThumb_ratio(int thumb_ratio) {
        this.thumb_ratio = thumb_ratio;
    }

    public String getTime_group() {
        return time_group;
    }

    public void setTime_group(String time_group) {
        this.time_group = time_group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public boolean isChaiSang() {
        return chaiSang;
    }

    public void setChaiSang(boolean chaiSang) {
        this.chaiSang = chaiSang;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isHas_ident() {
        return has_ident;
    }

    public void setHas_ident(boolean has_ident) {
        this.has_ident = has_ident;
    }

    public boolean isPPTV() {
        return PPTV;
    }

    public void setPPTV(boolean PPTV) {
        this.PPTV = PPTV;
    }

    public boolean isShowCommentView() {
        return showCommentView;
    }

    public void setShowCommentView(boolean showCommentView) {
        this.showCommentView = showCommentView;
    }

    public int is_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    public void setPlayData(String playData) {
        this.playData = playData;
    }

    public void setExplosureTime(long explosureTime) {
        this.explosureTime = explosureTime;
    }

    public void setExplosured(boolean explosured) {
        this.explosured = explosured;
    }

    public static class Associated implements Serializable {

        private static final long serialVersionUID = 1L;
        private String appid;
        private String category;
        private String contentid;
        private String thumb;
        private String title;
        private boolean showAssociate;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShowAssociate() {
            return showAssociate;
        }

        public void setShowAssociate(boolean showAssociate) {
            this.showAssociate = showAssociate;
        }
    }
}
