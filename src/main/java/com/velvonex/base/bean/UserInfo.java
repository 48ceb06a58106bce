/*
 * Live login state held by Project. HttpHelperUtils.oauth overwrites userId and accessToken after
 * a status 1 response, and Project never replaces the object itself.
 */
package com.velvonex.base.bean;

/**
 * 登录后的用户：oauth 返回的用户Id、access token 和扩展数据
 */
public class UserInfo {
    private String userId;
    private String accessToken;
    private String extraData;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public String getExtraData() { return extraData; }
    public void setExtraData(String extraData) { this.extraData = extraData; }
}
