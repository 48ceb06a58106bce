/*
 * Holder for one third_account row; AccountDao fills userId, type and accountName from the
 * user_id, type and account_name columns, in that order.
 */
package com.velvonex.base.bean;

/**
 * 第三方账号，third_account 表的一行
 */
public class ThirdAccountInfo {
    private String userId;
    private String type;
    private String accountName;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
}
