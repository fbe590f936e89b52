/*
 * An Rx Observer that forwards each emitted value to the listener's onSuccess and any error to
 * onFailed as text, and ignores subscription and completion. When no listener is set, events are
 * dropped.
 */
package com.telladex.cultureapp.http;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class RetrofitUtil<T> implements Observer<T> {
    public OnResponeListener<T> listener;

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull T t) {
        if (listener != null) {
            listener.onSuccess(t);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (listener != null) {
            // Throwable.toString gives the exception class name followed by its message, if there
            // is one.
            listener.onFailed(e.toString());
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Returns this, so the observer can be created, given its listener and passed to subscribe in
     * one expression.
     */
    public RetrofitUtil setOnResponeListener(OnResponeListener<T> listener) {
        this.listener = listener;
        return this;
    }
}
