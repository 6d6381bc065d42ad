/*
 * Holds one filter group: a type string and a list of FilterTitle options, each with an int flag,
 * a title and a category.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class NewFilterEntity implements Serializable {
    @Override
    public String toString() {
        // Prints filterTitles through the toString of each FilterTitle.
        return "NewFilterEntity{" + "type='" + type + '\'' + ", filterTitles=" + filterTitles + '}';
    }

    public static class FilterTitle {
        /**
         * flag is a plain int, and no range or meaning is enforced on it here.
         */
        private int flag;
        private String title;
        private String category;

        public String getCategory() {
            return category;
        }

        public int getFlag() {
            return flag;
        }

        public String getTitle() {
            return title;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Omits category, so options that differ only in category print the same text.
            return "FilterTitle{" + "title='" + title + '\'' + ", flag=" + flag + '}';
        }
    }

    public String getType() {
        return type;
    }

    /**
     * The accessors are named for "values" while the field is filterTitles, so JavaBeans naming
     * gives the property the name values, and tools that bind by field name see filterTitles
     * instead.
     */
    public List<FilterTitle> getValues() {
        return filterTitles;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValues(List<FilterTitle> values) {
        this.filterTitles = values;
    }

    private String type;
    private List<FilterTitle> filterTitles;
}
