// Stand-in for the ITX union SDK, a sign-in and billing service: see ITXUnionSDK.
package com.itx.union.entity;

public class ITXLoginEntity {
    private final String authorizeCode, userId, adPositionId, packageId;

    public ITXLoginEntity(String authorizeCode, String userId, String adPositionId, String packageId) {
        this.authorizeCode = authorizeCode;
        this.userId = userId;
        this.adPositionId = adPositionId;
        this.packageId = packageId;
    }

    public String getAuthorizeCode() { return authorizeCode; }
    public String getUserId() { return userId; }
    public String getAdPositionId() { return adPositionId; }
    public String getPackageId() { return packageId; }

    @Override
    public String toString() {
        return "ITXLoginEntity{token=" + authorizeCode + ", uid=" + userId + ", ad=" + adPositionId + ", package=" + packageId + "}";
    }
}
