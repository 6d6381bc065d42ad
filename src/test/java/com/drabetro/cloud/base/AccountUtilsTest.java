package com.drabetro.cloud.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabetro.cloud.entities.AccountEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilsTest {

    @Test
    public void signInLastsUntilTheAccountIsCleared() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AccountUtils.isLogin(context));
        assertEquals("", AccountUtils.getMemberId(context));

        AccountEntity account = new AccountEntity();
        account.setMemberid("42");
        account.setNickname("reader");
        AccountUtils.setAccountEntity(context, account);
        assertTrue(AccountUtils.isLogin(context));
        assertEquals("42", AccountUtils.getMemberId(context));
        assertEquals("reader", AccountUtils.getAccountEntity(context).getNickname());

        AccountUtils.clearAccount(context);
        assertFalse(AccountUtils.isLogin(context));
        assertNull(AccountUtils.getAccountEntity(context));
    }
}
