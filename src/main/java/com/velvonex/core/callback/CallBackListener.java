/*
 * Generic result callback: a value on success, or a code and a message on failure.
 */
package com.velvonex.core.callback;

public interface CallBackListener<T> {
    void onSuccess(T t);

    void onFailure(int code, String msg);
}
