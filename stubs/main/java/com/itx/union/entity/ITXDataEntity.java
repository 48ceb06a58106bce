// Stand-in for the ITX union SDK, a sign-in and billing service: see ITXUnionSDK.
package com.itx.union.entity;

import java.util.Map;

public class ITXDataEntity extends ITXEntity<ITXDataEntity> {
    public static ITXDataEntity create() {
        return new ITXDataEntity();
    }

    public ITXDataEntity setDataType(int value) { return set("dataType", value); }
    public ITXDataEntity setRoleId(String value) { return set("roleId", value); }
    public ITXDataEntity setRoleName(String value) { return set("roleName", value); }
    public ITXDataEntity setRoleLevel(String value) { return set("roleLevel", value); }
    public ITXDataEntity setServerId(String value) { return set("serverId", value); }
    public ITXDataEntity setServerName(String value) { return set("serverName", value); }
    public ITXDataEntity setOriginServerName(String value) { return set("originServerName", value); }
    public ITXDataEntity setOriginSrverId(String value) { return set("originServerId", value); }
    public ITXDataEntity setExt(Map<String, Object> value) { return set("ext", value); }
}
