/*
 * Channel adapter that maps the framework's channel calls onto ITXUnionSDK: init, login, logout,
 * pay, exit, role data reporting and the forwarding of activity events. Login results become a
 * JSON object of login parameters inside a LoginInfo, and logout results arrive through a listener
 * registered at init, which passes them to mLogoutListener. pay builds the SDK order from the role
 * last stored by uploadRoleInfo, so a role has to be uploaded before any payment.
 */
package com.velvonex.tx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.itx.union.ITXUnionSDK;
import com.itx.union.entity.ITXDataEntity;
import com.itx.union.entity.ITXLoginEntity;
import com.itx.union.entity.ITXOrderEntity;
import com.itx.union.listener.ITXExitGameListener;
import com.itx.union.listener.ITXInitListener;
import com.itx.union.listener.ITXLoginListener;
import com.itx.union.listener.ITXLoginOutListener;
import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.utils.CommonUtils;
import com.velvonex.base.utils.Log;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.PayListener;
import com.velvonex.core.parse.channel.Channel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TxChannelAPI extends Channel {

    /**
     * Set only by uploadRoleInfo; pay reads the role id, name, level and server from it.
     */
    private Role mRole;
    @Override
    public void init(final Context context, final InitListener initListener) {
        Log.d("tianxieyinghe init");
        ITXUnionSDK.mainInit((Activity) context, CommonUtils.isScreenOrientationLandscape(context) ? 0 : 1,
                new ITXInitListener() {
            @Override
            public void onInitFinish(Object o) {
                Log.d("tianxieyinghe initSuccess");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initListener.initSuccess();
                    }
                });
            }
        }, new ITXLoginOutListener() {
            @Override
            public void loginOutSuccess(Object o) {
                Log.d("tianxieyinghe loginOutSuccess");
                mLogoutListener.onLogoutSuccess();
            }

            @Override
            public void loginOutFail(Object o) {
                Log.d("tianxieyinghe loginOutFail");
                mLogoutListener.onLogoutFail();
            }
        });
    }

    @Override
    public void login(Context context, final CallBackListener<LoginInfo> loginInfoCallBackListener) {
        Log.d("tianxieyinghe login");

        ITXUnionSDK.login(new ITXLoginListener() {
            @Override
            public void loginSuccess(ITXLoginEntity itxLoginEntity) {
                Log.d("tianxieyinghe loginSuccess");
                JSONObject loginJson = new JSONObject();
                try {
                    // The SDK's authorize code, user id, ad position id and package id become the
                    // keys token, uid, ad_id and package_id of the login parameters.
                    loginJson.put("token", itxLoginEntity.getAuthorizeCode());
                    loginJson.put("uid", itxLoginEntity.getUserId());
                    loginJson.put("ad_id", itxLoginEntity.getAdPositionId());
                    loginJson.put("package_id", itxLoginEntity.getPackageId());

                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setLoginParams(loginJson);
                    loginInfoCallBackListener.onSuccess(loginInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loginFail(Object o) {
                Log.d("tianxieyinghe login fail");
                // SDK login failure is reported with code 0 and an empty message, since the SDK's
                // failure object is not inspected.
                loginInfoCallBackListener.onFailure(0, "");
            }
        });
    }

    @Override
    public void logout(Context context) {
        Log.d("tianxieyinghe logout");
        ITXUnionSDK.loginOut();
    }

    @Override
    public void pay(Context context, Order order, final PayListener payCallBackListener) {
        Log.d("tianxieyinghe pay");
        ITXOrderEntity itxOrderEntity = ITXOrderEntity.create()
                .setNotifyUrl(order.getNotifyUrl())//服务器回调地址
                .setMoney(order.getMoney())//金额
                .setProductName(order.getProductName())//商品名称
                .setRoleLevel(String.valueOf(mRole.getRoleLevel()))//角色等级
                .setRoleName(mRole.getRoleName())//角色名称
                .setServerId(mRole.getServerId())//服务器Id
                .setServerName(mRole.getServerName())//服务器名称
                .setTradeNo(order.getVelvonexOrderId())//订单号
                .setProductValue(String.valueOf(order.getProductCount()))//游戏方商品对应数值
                .setRoleId(mRole.getRoleId())//角色Id
                .setOriginServerName(mRole.getServerName())//充值时记录的服务器名称
                .setOriginSrverId(mRole.getServerId())//充值时记录的服务器Id
                .setProductId(order.getProductId())//商品Id
                .setCustom(order.getVelvonexOrderId());//扩展信息
        ITXUnionSDK.pay(itxOrderEntity);
    }

    @Override
    public void exit(Context context, final ExitListener exitListener) {
        Log.d("tianxieyinghe exit");
        // exitSuccess is called only when the SDK reports that exit has finished.
        ITXUnionSDK.exit(new ITXExitGameListener() {
            @Override
            public void onExitFinish(Object o) {
                Log.d("tianxieyinghe onExitFinish");
                exitListener.exitSuccess();
            }
        });
    }

    @Override
    public void uploadRoleInfo(Context context, int actionType, Role role) {
        // Stores the role for later payments before reporting it.
        mRole = role;
        Map<String, Object> ext = new HashMap<>();
        ext.put("role_create_time", role.getRoleCreateTime());
        ITXDataEntity itxDataEntity = ITXDataEntity.create()
                .setRoleId(role.getRoleId())//角色Id
                .setRoleName(role.getRoleName())//角色名称
                .setRoleLevel(String.valueOf(role.getRoleLevel()))//角色等级
                .setServerId(role.getServerId())//服务器Id
                .setServerName(role.getServerName())//服务器名称
                .setOriginServerName(role.getServerName())//区组名称
                .setOriginSrverId(role.getServerId())//区组Id
                .setExt(ext);//扩展字段 key role_create_time  value 角色创建时间
        // 将角色上报类型转换为SDK的数据类型
        if (actionType == 1) {
            ITXUnionSDK.reportData(itxDataEntity.setDataType(3));
        } else if (actionType == 2) {
            ITXUnionSDK.reportData(itxDataEntity.setDataType(1));
        } else if (actionType == 3) {
            ITXUnionSDK.reportData(itxDataEntity.setDataType(2));
        }
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // A new empty Bundle is passed, so the SDK never receives saved instance state.
        ITXUnionSDK.onCreate(new Bundle());
    }

    /**
     * This and the following lifecycle methods forward to the SDK method of the same name without
     * the context.
     */
    @Override
    public void onStop(Context context) {
        Log.d("tianxieyinghe onStop");
        ITXUnionSDK.onStop();
    }

    @Override
    public void onStart(Context context) {
        Log.d("tianxieyinghe onStart");
        ITXUnionSDK.onStart();
    }

    @Override
    public void onRestart(Context context) {
        Log.d("tianxieyinghe onRestart");
        ITXUnionSDK.onRestart();
    }

    @Override
    public void onResume(Context context) {
        Log.d("tianxieyinghe onResume");
        ITXUnionSDK.onResume();
    }

    @Override
    public void onPause(Context context) {
        Log.d("tianxieyinghe onPause");
        ITXUnionSDK.onPause();
    }

    @Override
    public void onDestroy(Context context) {
        Log.d("tianxieyinghe onDestroy");
        ITXUnionSDK.onDestroy();
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        Log.d("tianxieyinghe onActivityResult");
        ITXUnionSDK.onActivityResult((Activity) context, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        Log.d("tianxieyinghe onNewIntent");
        ITXUnionSDK.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("tianxieyinghe onRequestPermissionsResult");
        ITXUnionSDK.onRequestPermissionsResult((Activity) context, requestCode, permissions, grantResults);
    }
}
