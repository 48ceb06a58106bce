/*
 * Login outcome for the game: an authorize code on success, or a failure code and message.
 */
package com.velvonex.core.callback;

public interface LoginListener {
    void onLoginSuccess(String authorizeCode);

    void onLoginFail(int code, String msg);
}
