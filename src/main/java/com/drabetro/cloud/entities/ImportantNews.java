package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ImportantNews extends NewItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
