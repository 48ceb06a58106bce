/*
 * Base for the project layer that the game talks to; InitManager creates it from meta-data. Most
 * calls and every lifecycle hook are forwarded to the channel given to setChannel, so that must be
 * set first. init and login also remember the context. login stores the listener and at once calls
 * the subclass's announcement listener, where the login flow continues. The UserInfo object lives
 * as long as the project and oauth updates it in place.
 */
package com.velvonex.core.parse.project;

import android.content.Context;
import android.content.Intent;

import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.bean.UserInfo;
import com.velvonex.core.announcement.AnnouncementListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.LoginListener;
import com.velvonex.core.callback.LogoutListener;
import com.velvonex.core.callback.PayListener;
import com.velvonex.core.parse.channel.Channel;

/**
 * 项目层：游戏调用的接口，交给渠道执行；由 meta-data VELVONEX_PROJECT 指定的类实现
 */
public abstract class Project {
    /**
     * Set by init and login; null before either runs.
     */
    protected Context mContext;
    protected Channel mChannel;
    protected Role mRole;
    /**
     * Stored by login so subclasses can use it after the announcement step.
     */
    protected LoginListener mLoginListener;
    /**
     * Final, so any code holding this object sees the updates that oauth makes.
     */
    private final UserInfo mUserInfo = new UserInfo();

    public void setChannel(Channel channel) {
        mChannel = channel;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public abstract void pay(Context context, Order order, PayListener payListener);

    /**
     * Must return a non-null listener, because login calls it without a check.
     */
    public abstract AnnouncementListener getAnnouncementListener();

    public void init(Context context, InitListener initListener) {
        mContext = context;
        mChannel.init(context, initListener);
    }

    //没有公告内容，直接视为公告已关闭
    public void login(Context context, LoginListener loginListener) {
        mContext = context;
        mLoginListener = loginListener;
        // The listener runs synchronously on the caller's thread.
        getAnnouncementListener().onAnnouncementClosed();
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        mChannel.setLogoutListener(logoutListener);
    }

    public void logout(Context context) {
        mChannel.logout(context);
    }

    public void exit(Context context, ExitListener exitListener) {
        mChannel.exit(context, exitListener);
    }

    public void uploadRoleInfo(Context context, int actionType, Role role) {
        // The role is stored before the channel call, so it is kept even if the channel throws.
        mRole = role;
        mChannel.uploadRoleInfo(context, actionType, role);
    }

    /**
     * This and every lifecycle forward below throw a NullPointerException if no channel was set.
     */
    public void onCreate(Context context) {
        mChannel.onCreate(context);
    }

    public void onStart(Context context) {
        mChannel.onStart(context);
    }

    public void onRestart(Context context) {
        mChannel.onRestart(context);
    }

    public void onResume(Context context) {
        mChannel.onResume(context);
    }

    public void onPause(Context context) {
        mChannel.onPause(context);
    }

    public void onStop(Context context) {
        mChannel.onStop(context);
    }

    public void onDestroy(Context context) {
        mChannel.onDestroy(context);
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        mChannel.onActivityResult(context, requestCode, resultCode, data);
    }

    public void onNewIntent(Context context, Intent intent) {
        mChannel.onNewIntent(context, intent);
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        mChannel.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }
}
