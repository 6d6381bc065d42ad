/*
 * Serializable holder for one label: its area id, label id, name and a selected flag. It has an
 * empty constructor and one that sets only the name and flag.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

public class OALabelEntity implements Serializable {

   private int areaid;
   private int labelid;
   private String labelname;
   private boolean selected;

   public OALabelEntity() {
   }

   public int getAreaid() {
      return areaid;
   }

   public int getLabelid() {
      return labelid;
   }

   public String getLabelname() {
      return labelname;
   }

   public boolean isSelected() {
      return selected;
   }

   public void setAreaid(int areaid) {
      this.areaid = areaid;
   }

   public void setLabelid(int labelid) {
      this.labelid = labelid;
   }

   public void setLabelname(String labelname) {
      this.labelname = labelname;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   /**
    * When this constructor is used, areaid and labelid keep their default of 0.
    */
   public OALabelEntity(String labelname, boolean selected) {
      this.labelname = labelname;
      this.selected = selected;
   }
}
