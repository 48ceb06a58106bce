// Stand-in for the ITX union SDK, a sign-in and billing service: see ITXUnionSDK.
package com.itx.union.listener;

public interface ITXExitGameListener {
    void onExitFinish(Object o);
}
