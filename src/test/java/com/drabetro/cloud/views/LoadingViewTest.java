package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void aTapRetriesOnlyAfterAFailure() {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication());
        int[] retries = {0};
        view.setFailedClickListener(() -> retries[0]++);
        assertFalse(view.isLoading());
        view.performClick();
        view.showEmpty();
        view.performClick();
        assertEquals(0, retries[0]);

        view.loadFailed();
        assertFalse(view.isLoading());
        view.performClick();
        assertEquals(1, retries[0]);

        view.loadSuccess();
        assertEquals(View.GONE, view.getVisibility());
        view.performClick();
        assertEquals(1, retries[0]);
    }
}
