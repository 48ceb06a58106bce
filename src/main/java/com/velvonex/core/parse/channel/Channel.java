/*
 * Base for a channel implementation, which InitManager creates by reflection from meta-data;
 * Project forwards game calls and activity lifecycle events to it. Subclasses must implement init,
 * login, logout, pay, exit and role upload. The lifecycle hooks default to doing nothing, and
 * getAge returns 0. The logout listener is stored here for subclasses to call.
 */
package com.velvonex.core.parse.channel;

import android.content.Context;
import android.content.Intent;

import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.LogoutListener;
import com.velvonex.core.callback.PayListener;

/**
 * 渠道：由 meta-data VELVONEX_CHANNEL 指定的类实现
 */
public abstract class Channel {
    /**
     * Set through Project.setLogoutListener and null until then, so a subclass has to check it
     * before calling it.
     */
    protected LogoutListener mLogoutListener;

    public void setLogoutListener(LogoutListener logoutListener) {
        mLogoutListener = logoutListener;
    }

    public abstract void init(Context context, InitListener initListener);

    /**
     * The LoginInfo passed to onSuccess carries the login params and the authorize code.
     */
    public abstract void login(Context context, CallBackListener<LoginInfo> loginInfoCallBackListener);

    public abstract void logout(Context context);

    public abstract void pay(Context context, Order order, PayListener payCallBackListener);

    public abstract void exit(Context context, ExitListener exitListener);

    /**
     * Project passes actionType and role through unchanged.
     */
    public abstract void uploadRoleInfo(Context context, int actionType, Role role);

    //渠道不知道年龄时为 0
    public int getAge() {
        return 0;
    }

    public void onCreate(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onDestroy(Context context) {
    }

    /**
     * Receives the activity's result arguments, so a channel can handle its own request codes.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
    }
}
