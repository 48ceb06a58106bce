/*
 * Mutable user profile. Gson fills it from the data object of /user/info by matching field names,
 * and UserDao writes each field into the user table column of the same name in snake_case. Any int
 * or boolean field that the JSON leaves out stays at 0 or false.
 */
package com.velvonex.base.bean;

/**
 * 用户资料：登录的用户Id、token，和 /user/info 返回的实名、防沉迷信息
 */
public class User {
    /**
     * Primary key of the user table; UserDao updates rows by this value.
     */
    private String userId;
    private String accessToken;
    private String userName;
    private String phoneNumber;
    private String realName;
    private String idCard;
    private int age;
    /**
     * Stored in an INTEGER column, where the boolean is bound as 1 or 0.
     */
    private boolean adult;
    private int interval;
    private String authIdentity;
    private boolean countryCertification;
    private boolean strictTouristMode;
    private int certificationStatus;
    private String pi;
    /**
     * Kept as plain text; no date parsing happens here.
     */
    private String certificationFailureTime;
    private String certificationFailureContent;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }

    public String getIdCard() { return idCard; }
    public void setIdCard(String idCard) { this.idCard = idCard; }

    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }

    public boolean isAdult() { return adult; }
    public void setAdult(boolean adult) { this.adult = adult; }

    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }

    public String getAuthIdentity() { return authIdentity; }
    public void setAuthIdentity(String authIdentity) { this.authIdentity = authIdentity; }

    public boolean isCountryCertification() { return countryCertification; }
    public void setCountryCertification(boolean countryCertification) { this.countryCertification = countryCertification; }

    public boolean isStrictTouristMode() { return strictTouristMode; }
    public void setStrictTouristMode(boolean strictTouristMode) { this.strictTouristMode = strictTouristMode; }

    public int getCertificationStatus() { return certificationStatus; }
    public void setCertificationStatus(int certificationStatus) { this.certificationStatus = certificationStatus; }

    public String getPi() { return pi; }
    public void setPi(String pi) { this.pi = pi; }

    public String getCertificationFailureTime() { return certificationFailureTime; }
    public void setCertificationFailureTime(String certificationFailureTime) { this.certificationFailureTime = certificationFailureTime; }

    public String getCertificationFailureContent() { return certificationFailureContent; }
    public void setCertificationFailureContent(String certificationFailureContent) { this.certificationFailureContent = certificationFailureContent; }
}
