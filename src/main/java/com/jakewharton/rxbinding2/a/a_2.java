/*
 * Returns an Observable that emits one item per click on a view; the null check runs here, before
 * b_2 is built.
 */
package com.jakewharton.rxbinding2.a;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Emits an item for each click on the given view.
 */
public final class a_2 {
    public static Observable<Object> a(View view) {
        Preconditions.checkNotNull(view, "view == null");
        return new b_2(view);
    }
}
