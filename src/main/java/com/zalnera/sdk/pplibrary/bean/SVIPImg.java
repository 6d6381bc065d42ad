/*
 * Wraps a single image record under buyVipBg; the wrapper and the inner record are plain holders
 * with getters and setters and no logic.
 */
package com.zalnera.sdk.pplibrary.bean;

public class SVIPImg {
    
    /**
     * Null until set, so callers have to check it before reading the inner record.
     */
    private BuyVipBgBean buyVipBg;
    
    public BuyVipBgBean getBuyVipBg() {
        return buyVipBg;
    }
    
    public void setBuyVipBg(BuyVipBgBean buyVipBg) {
        this.buyVipBg = buyVipBg;
    }
    
    /**
     * Field names keep snake_case such as thumb_image and create_on, and the accessors keep them
     * too; create_on and modified_on are ints while online_on is a String.
     */
    public static class BuyVipBgBean {
        
        /**
         * cid and id are separate int fields, both 0 when never set.
         */
        private int cid;
        private int create_on;
        private String guid;
        private int id;
        private int modified_on;
        private String online_on;
        private String thumb_image;
        private String title;
        
        public int getCid() {
            return cid;
        }
        
        public void setCid(int cid) {
            this.cid = cid;
        }
        
        public int getCreate_on() {
            return create_on;
        }
        
        public void setCreate_on(int create_on) {
            this.create_on = create_on;
        }
        
        public String getGuid() {
            return guid;
        }
        
        public void setGuid(String guid) {
            this.guid = guid;
        }
        
        public int getId() {
            return id;
        }
        
        public void setId(int id) {
            this.id = id;
        }
        
        public int getModified_on() {
            return modified_on;
        }
        
        public void setModified_on(int modified_on) {
            this.modified_on = modified_on;
        }
        
        public String getOnline_on() {
            return online_on;
        }
        
        public void setOnline_on(String online_on) {
            this.online_on = online_on;
        }
        
        public String getThumb_image() {
            return thumb_image;
        }
        
        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }
        
        public String getTitle() {
            return title;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
