/*
 * Serializable holder for one area record, with id, recommend flag, name, site id and sort value,
 * each kept as a String behind plain getters and setters.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

public class PublicPlatformAreaList implements Serializable {
   /**
    * Because the ids and sort are strings, comparing them as stored compares text, so "10" orders
    * before "9".
    */
   private String area_id;
   private String isrecommend;
   private String name;
   private String siteid;
   private String sort;

   public String getArea_id() {
      return area_id;
   }

   public String getIsrecommend() {
      return isrecommend;
   }

   public String getName() {
      return name;
   }

   public String getSiteid() {
      return siteid;
   }

   public String getSort() {
      return sort;
   }

   public void setArea_id(String area_id) {
      this.area_id = area_id;
   }

   public void setIsrecommend(String isrecommend) {
      this.isrecommend = isrecommend;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setSiteid(String siteid) {
      this.siteid = siteid;
   }

   public void setSort(String sort) {
      this.sort = sort;
   }
}
