/*
 * Wraps the server calls. Each endpoint method passes post a path, a result type and alternating
 * key-value pairs. post builds a JSON body, sends it on a new thread to EnvironmentUtil.SERVER
 * plus the path, reads status, message, data and url, and delivers the result on the main looper.
 * oauth also copies the returned user_id and access_token into the project's shared UserInfo
 * before calling back. Any exception becomes a status 0 result rather than being thrown.
 */
package com.velvonex.base.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.bean.User;
import com.velvonex.base.bean.UserInfo;
import com.velvonex.base.utils.EnvironmentUtil;
import com.velvonex.base.utils.Log;
import com.velvonex.core.parse.init.InitManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 服务器接口：JSON POST 在后台线程执行，结果回到主线程
 */
public class HttpHelperUtils {

    public static void oauth(Context context, String code, final HttpCallBack<JSONObject> callBack) {
        post("/oauth", JSONObject.class, new HttpCallBack<JSONObject>() {
            @Override
            public void onFinished(ResponseResult<JSONObject> result) {
                // 登录成功后，项目的用户即为服务器返回的用户
                if (result.getStatusCode() == 1) {
                    UserInfo userInfo = InitManager.getInstance().getProject().getUserInfo();
                    // optString gives an empty string for a missing key, so a status 1 response
                    // without these fields clears the stored values.
                    userInfo.setUserId(result.getData().optString("user_id"));
                    userInfo.setAccessToken(result.getData().optString("access_token"));
                }
                // The caller is notified after UserInfo is updated, so it can read the new token
                // straight away.
                callBack.onFinished(result);
            }
        }, "code", code);
    }

    public static void getUserInfo(Context context, String accessToken, HttpCallBack<User> callBack) {
        // Gson parses the data object into User.
        post("/user/info", User.class, callBack, "access_token", accessToken);
    }

    public static void initOrder(Context context, Order order, Role role, int age, String accessToken,
                                 HttpCallBack<JSONObject> callBack) {
        // Keys and values alternate; age comes from the caller, not from the Role.
        post("/order/create", JSONObject.class, callBack, "access_token", accessToken, "age", age,
                "money", order.getMoney(), "product_id", order.getProductId(), "product_count", order.getProductCount(),
                "role_id", role.getRoleId(), "server_id", role.getServerId());
    }

    //type：data 为 JSONObject，或由 Gson 解析的 bean；keyValues：参数 key 与 value 交替
    public static <T> void post(final String path, final Class<T> type, final HttpCallBack<T> callBack, final Object... keyValues) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseResult<T> result;
                try {
                    JSONObject params = new JSONObject();
                    // The loop steps by two, so an odd number of keyValues throws
                    // ArrayIndexOutOfBoundsException, which the catch below turns into a status 0
                    // result.
                    for (int i = 0; i < keyValues.length; i += 2) {
                        params.put((String) keyValues[i], keyValues[i + 1]);
                    }
                    // SERVER is empty until EnvironmentUtil.initEnvironment runs, so an earlier
                    // call gets a URL with no protocol, fails, and ends as status 0.
                    HttpURLConnection connection = (HttpURLConnection) new URL(EnvironmentUtil.SERVER + path).openConnection();
                    // With output enabled and a body written, HttpURLConnection sends the request
                    // as a POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.getOutputStream().write(params.toString().getBytes(StandardCharsets.UTF_8));
                    // getInputStream throws for HTTP codes of 400 and above, so those responses go
                    // to the catch, not to the parser.
                    JSONObject json = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                    JSONObject data = json.optJSONObject("data");
                    // For JSONObject the data object is passed through as is, and other types go
                    // through Gson; a missing data object gives null for any type. Example: the
                    // reply {"status":1,"message":"ok"} gives status 1, message ok and null data.
                    Object parsed = type == JSONObject.class || data == null ? data : new Gson().fromJson(data.toString(), type);
                    // optInt gives 0 for a missing status, which is the same code the catch uses
                    // for failures.
                    result = new ResponseResult<T>(json.optInt("status"), json.optString("message"), type.cast(parsed), json.optString("url"));
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text null.
                    result = new ResponseResult<T>(0, String.valueOf(e.getMessage()), null, null);
                }
                final ResponseResult<T> finalResult = result;
                // Posting to the main looper means callbacks never run on the worker thread and
                // may touch the UI.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(path + " status:" + finalResult.getStatusCode() + " message:" + finalResult.getMessage());
                        callBack.onFinished(finalResult);
                    }
                });
            }
        }).start();
    }
}
