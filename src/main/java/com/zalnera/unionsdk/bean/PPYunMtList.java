/*
 * List of FtItemBean entries that starts empty; setItem replaces it by reference and accepts null.
 */
package com.zalnera.unionsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class PPYunMtList {
    private List<FtItemBean> item = new ArrayList<>();

    public List<FtItemBean> getItem() {
        return item;
    }

    public void setItem(List<FtItemBean> item) {
        this.item = item;
    }
}
