package com.nortato.view.liveshopping.live.entity;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.nortato.utils.AppContext;

/** The signed-in member as the live rooms know him: id, nickname, avatar (empty when signed out). */
public class TCUserMgr {
    private static final TCUserMgr INSTANCE = new TCUserMgr();

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    private AccountEntity account() {
        AccountEntity entity = AccountUtils.getAccountEntity(AppContext.getContext());
        return entity != null ? entity : new AccountEntity();
    }

    public String getUserId() {
        String id = account().getMemberid();
        return id != null ? id : "";
    }

    public String getNickname() {
        return account().getNickname();
    }

    public String getAvatar() {
        return account().getThumb();
    }

    /** A room's cover: the member's avatar. */
    public String getCoverPic() {
        return getAvatar();
    }
}
