/*
 * Serializable holder pairing a String accountId with an int num, both filled only through the
 * setters; num reads 0 and accountId null until set.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/*
 * 公众号实体类
 * */
public class OfficialAccountsEntity implements Serializable {

    private String accountId;
    private int num;


    public String getAccountId() {
        return accountId;
    }

    public int getNum() {
        return num;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Prints, for example, OfficialAccountsEntity{accountId='a1', num=3}; an unset id prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "OfficialAccountsEntity{" +
                "accountId='" + accountId + '\'' +
                ", num=" + num +
                '}';
    }
}
