package com.jakewharton.rxbinding2.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickStreamTest {
    @Test
    public void clicksAreEmittedUntilDisposed() {
        View button = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        Disposable subscription = a_2.a(button).subscribe(o -> clicks.incrementAndGet());
        button.performClick();
        button.performClick();
        assertEquals(2, clicks.get());

        subscription.dispose();
        assertFalse(button.hasOnClickListeners());
        button.performClick();
        assertEquals(2, clicks.get());
    }
}
