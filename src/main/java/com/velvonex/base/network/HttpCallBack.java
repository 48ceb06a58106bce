/*
 * Receives a typed ResponseResult; HttpHelperUtils calls it on the main thread.
 */
package com.velvonex.base.network;

public interface HttpCallBack<T> {
    void onFinished(ResponseResult<T> result);
}
