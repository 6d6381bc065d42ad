/*
 * Serializable holder for a list of groups, each group carrying its own list of MineItemEntity
 * entries.
 */
package com.drabetro.cloud.ganyun.mine;

import java.io.Serializable;
import java.util.List;

public class MineDataEntity implements Serializable {

    private List<MineListEntity> lists;

    public List<MineListEntity> getLists() {
        return lists;
    }

    public void setLists(List<MineListEntity> lists) {
        this.lists = lists;
    }

    /**
     * A non-static inner class, so each group holds a reference to its enclosing MineDataEntity.
     */
    public class MineListEntity implements  Serializable{
        private List<MineItemEntity> list;

        public List<MineItemEntity> getList() {
            return list;
        }

        public void setList(List<MineItemEntity> list) {
            this.list = list;
        }
    }
}
