/*
 * Adapts a view's click events to an RxJava stream. Each subscription gets its own listener, which
 * is also that subscriber's disposable. The listener is handed to the observer first and then
 * installed on the view. Disposing it clears the view's click listener.
 */
package com.jakewharton.rxbinding2.a;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Observable that installs a click listener on the view for each subscriber.
 */
final class b_2 extends Observable<Object> {
    private final View a;

    b_2(View view) {
        this.a = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        // When the main-thread check fails, no listener is created or installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        // setOnClickListener replaces any listener already on the view, so only the most recent
        // subscriber gets clicks.
        a_2 listener = new a_2(a, observer);
        // onSubscribe is called before the listener is installed, so the observer already holds
        // the disposable when the first click can arrive.
        observer.onSubscribe(listener);
        a.setOnClickListener(listener);
    }

    static final class a_2 extends MainThreadDisposable implements View.OnClickListener {
        private final View b;
        private final Observer<? super Object> c;

        a_2(View view, Observer<? super Object> observer) {
            this.b = view;
            this.c = observer;
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable calls this on the main thread. It removes whatever click
            // listener the view has at that moment.
            b.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive after disposal are dropped.
            if (!isDisposed()) {
                c.onNext(Notification.INSTANCE);
            }
        }
    }
}
