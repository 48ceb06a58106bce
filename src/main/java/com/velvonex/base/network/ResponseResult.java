/*
 * Immutable server reply built by HttpHelperUtils; when the request fails locally it has status 0
 * and null data and url.
 */
package com.velvonex.base.network;

/**
 * 服务器返回：status、message、data，以及需要打开的 url
 */
public class ResponseResult<T> {
    private final int statusCode;
    private final String message;
    private final T data;
    private final String url;

    public ResponseResult(int statusCode, String message, T data, String url) {
        this.statusCode = statusCode;
        this.message = message;
        this.data = data;
        this.url = url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * A null url and an empty url both count as no url.
     */
    public boolean hasUrl() {
        return url != null && url.length() > 0;
    }
}
