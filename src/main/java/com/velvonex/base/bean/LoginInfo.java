/*
 * Value object with no logic; a channel's login reports one through CallBackListener, and its two
 * fields are set and read independently.
 */
package com.velvonex.base.bean;

import org.json.JSONObject;

/**
 * 渠道登录结果：发给 oauth 的登录参数，和服务器返回的授权码
 */
public class LoginInfo {
    private JSONObject loginParams;
    private String authorizeCode;

    public JSONObject getLoginParams() { return loginParams; }
    public void setLoginParams(JSONObject loginParams) { this.loginParams = loginParams; }

    public String getAuthorizeCode() { return authorizeCode; }
    public void setAuthorizeCode(String authorizeCode) { this.authorizeCode = authorizeCode; }
}
