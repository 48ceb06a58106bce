/*
 * Project variant that runs payment and login through the server and the configured channel. For
 * payment, the order is first registered with the server, together with the role, the channel's
 * age value and the user's access token. A successful reply fills in the server order number and
 * notify URL, and then mChannel.pay is called. Login starts only when the announcement is closed:
 * the channel's login parameters are Base64 encoded and exchanged through oauth for an authorize
 * code. That code goes to mLoginListener.
 */
package com.velvonex.project;

import android.content.Context;

import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.base.network.HttpCallBack;
import com.velvonex.base.network.HttpHelperUtils;
import com.velvonex.base.network.ResponseResult;
import com.velvonex.base.plugin.PluginManager;
import com.velvonex.base.utils.Base64;
import com.velvonex.base.utils.Log;
import com.velvonex.core.announcement.AnnouncementListener;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.PayListener;
import com.velvonex.core.order.OrderAction;
import com.velvonex.core.parse.project.Project;
import com.velvonex.core.utils.TemporaryLogUtil;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class JuHeProject extends Project {

    /**
     * Wraps the caller's listener so that OrderAction records the order on success, or marks it
     * failed, before the caller is told.
     */
    @Override
    public void pay(final Context context, final Order order, final PayListener payListener) {
        Log.d("JuHeProject pay");
        Log.s("order:" + order.toString());

        getOrder(context, order, new PayListener() {
            @Override
            public void paySuccess(String velvonexOrderId) {
                OrderAction.getInstance().addOrder(context, order);
                payListener.paySuccess(velvonexOrderId);
            }

            @Override
            public void payFail() {
                OrderAction.getInstance().onPayFail(context, order);
                payListener.payFail();
            }
        });
    }

    /**
     * Status 1 from initOrder moves on to realPay; any other status fails the payment at once,
     * without calling the channel.
     */
    private void getOrder(Context context, final Order order, final PayListener payListener) {
        HttpHelperUtils.initOrder(context, order, mRole, mChannel.getAge(), getUserInfo().getAccessToken(),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onFinished(ResponseResult<JSONObject> result) {
                        if (result.getStatusCode() == 1) {
                            realPay(result, order, payListener);
                        } else {
                            payListener.payFail();
                        }
                    }
                });
    }

    private void realPay(ResponseResult<JSONObject> result, Order order, PayListener payListener) {
        // A response carrying a URL marks the minors' top-up limit, and payment fails before the
        // channel is called.
        if (result.hasUrl()) {
            Log.d("未成年充值限制");
            payListener.payFail();
            return;
        }

        // The "go" object holds the server's order number and notify URL, which are written into
        // the order so the channel payment carries them.
        JSONObject orderData = result.getData().optJSONObject("go");
        if (orderData == null) {
            return;
        }

        order.setVelvonexOrderId(orderData.optString("number"));
        order.setNotifyUrl(orderData.optString("notify"));

        // Uses the mContext field rather than the context given to pay, since realPay receives no
        // context.
        mChannel.pay(mContext, order, payListener);
    }

    /**
     * Held as one field so getAnnouncementListener always returns the same instance, and closing
     * the announcement is what starts channel login.
     */
    private final AnnouncementListener mAnnouncementListener = new AnnouncementListener() {
        @Override
        public void onAnnouncementClosed() {
            mChannel.login(mContext, new CallBackListener<LoginInfo>() {
                @Override
                public void onSuccess(final LoginInfo loginInfo) {
                    JSONObject loginJson = loginInfo.getLoginParams();

                    Log.s("loginInfo: " + loginJson.toString());
                    Log.s("loginJson Base64: " + Base64.encode(loginJson.toString().trim().getBytes(StandardCharsets.UTF_8)));
                    // The login parameters are sent as the Base64 of the trimmed JSON text in
                    // UTF-8; the log line above prints this same encoding.
                    String loginCodeToBase64 = Base64.encode(loginJson.toString().trim().getBytes(StandardCharsets.UTF_8));

                    HttpHelperUtils.oauth(mContext, loginCodeToBase64, new HttpCallBack<JSONObject>() {
                        @Override
                        public void onFinished(ResponseResult<JSONObject> result) {
                            // Status 0 from oauth is a login failure and passes on the server's
                            // code and message; no login log is uploaded in that case.
                            if (result.getStatusCode() == 0) {
                                mLoginListener.onLoginFail(result.getStatusCode(), result.getMessage());
                                return;
                            }
                            // 如果是首次登录，调用插件注册数据
                            if (result.getData().optInt("is_first") == 1) {
                                // 插件注册
                                PluginManager.getInstance().onRegister(mContext, true);
                            }
                            // The authorize code from the oauth reply replaces the one in
                            // loginInfo, and it is this value that onLoginSuccess receives.
                            loginInfo.setAuthorizeCode(result.getData().optString("authorize_code"));
                            getUserInfo().setExtraData(result.getData().optString("extra"));
                            // Login log uploads use 1 for success here and 0 on channel failure
                            // below.
                            TemporaryLogUtil.uploadLog(mContext, "Login", 1);
                            mLoginListener.onLoginSuccess(loginInfo.getAuthorizeCode());
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    TemporaryLogUtil.uploadLog(mContext, "Login", 0);
                    mLoginListener.onLoginFail(code, msg);
                }
            });
        }
    };

    @Override
    public AnnouncementListener getAnnouncementListener() {
        return mAnnouncementListener;
    }
}
