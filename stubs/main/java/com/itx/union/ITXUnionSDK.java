// Stand-in for the ITX union SDK, a sign-in and billing service that is not served. It logs each call
// and what it got (tag "ITXUnionSDK"); login answers with the account handed to it in `account`, and
// pay never answers paid.
package com.itx.union;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.itx.union.entity.ITXDataEntity;
import com.itx.union.entity.ITXLoginEntity;
import com.itx.union.entity.ITXOrderEntity;
import com.itx.union.listener.ITXExitGameListener;
import com.itx.union.listener.ITXInitListener;
import com.itx.union.listener.ITXLoginListener;
import com.itx.union.listener.ITXLoginOutListener;

import java.util.Arrays;

public class ITXUnionSDK {
    /** The account that login answers with; none makes login fail. */
    public static ITXLoginEntity account;
    private static ITXLoginOutListener sLoginOutListener;

    private static void log(String call, Object... got) {
        Log.d("ITXUnionSDK", call + " " + Arrays.deepToString(got));
    }

    public static void appInit(Application application) {
        log("appInit", application);
    }

    public static void mainInit(Activity activity, int orientation, ITXInitListener initListener, ITXLoginOutListener loginOutListener) {
        log("mainInit", activity, orientation);
        sLoginOutListener = loginOutListener;
        initListener.onInitFinish(null);
    }

    public static void login(ITXLoginListener listener) {
        log("login", account);
        if (account != null) {
            listener.loginSuccess(account);
        } else {
            listener.loginFail(null);
        }
    }

    public static void loginOut() {
        log("loginOut");
        sLoginOutListener.loginOutSuccess(null);
    }

    public static void exit(ITXExitGameListener listener) {
        log("exit");
        listener.onExitFinish(null);
    }

    public static void pay(ITXOrderEntity order) {
        log("pay", order);
    }

    public static void reportData(ITXDataEntity data) {
        log("reportData", data);
    }

    public static void onCreate(Bundle bundle) { log("onCreate", bundle); }
    public static void onStart() { log("onStart"); }
    public static void onRestart() { log("onRestart"); }
    public static void onResume() { log("onResume"); }
    public static void onPause() { log("onPause"); }
    public static void onStop() { log("onStop"); }
    public static void onDestroy() { log("onDestroy"); }
    public static void onNewIntent(Intent intent) { log("onNewIntent", intent); }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }
}
