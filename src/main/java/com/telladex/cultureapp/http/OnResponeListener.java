/*
 * Callback pair for a request: one typed result on success, or an error text on failure.
 */
package com.telladex.cultureapp.http;

public interface OnResponeListener<T> {
    void onSuccess(T result);

    void onFailed(String error);
}
