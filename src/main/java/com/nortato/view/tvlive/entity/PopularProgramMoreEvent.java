package com.nortato.view.tvlive.entity;

/** Asks the TV tab to open the program library at a category ("more" of the popular programs). */
public class PopularProgramMoreEvent {

    private final int categoryId;

    public PopularProgramMoreEvent(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
