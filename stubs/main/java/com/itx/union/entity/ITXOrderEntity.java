// Stand-in for the ITX union SDK, a sign-in and billing service: see ITXUnionSDK.
package com.itx.union.entity;

public class ITXOrderEntity extends ITXEntity<ITXOrderEntity> {
    public static ITXOrderEntity create() {
        return new ITXOrderEntity();
    }

    public ITXOrderEntity setNotifyUrl(String value) { return set("notifyUrl", value); }
    public ITXOrderEntity setMoney(int value) { return set("money", value); }
    public ITXOrderEntity setProductName(String value) { return set("productName", value); }
    public ITXOrderEntity setProductId(String value) { return set("productId", value); }
    public ITXOrderEntity setProductValue(String value) { return set("productValue", value); }
    public ITXOrderEntity setTradeNo(String value) { return set("tradeNo", value); }
    public ITXOrderEntity setCustom(String value) { return set("custom", value); }
    public ITXOrderEntity setRoleId(String value) { return set("roleId", value); }
    public ITXOrderEntity setRoleName(String value) { return set("roleName", value); }
    public ITXOrderEntity setRoleLevel(String value) { return set("roleLevel", value); }
    public ITXOrderEntity setServerId(String value) { return set("serverId", value); }
    public ITXOrderEntity setServerName(String value) { return set("serverName", value); }
    public ITXOrderEntity setOriginServerName(String value) { return set("originServerName", value); }
    public ITXOrderEntity setOriginSrverId(String value) { return set("originServerId", value); }
}
