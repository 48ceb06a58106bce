/*
 * Sends the SDK's signed POST requests and file downloads through BigunHttp and turns each outcome
 * into a map plus a code for a BGSDKListener. A post adds the secure key, signs the sorted
 * parameters with MD5, rewrites the host through checkUrlDomain, then routes the reply to
 * requestSuccess or requestFail, both of which dismiss the loading dialog that post may have
 * shown. The static switchFlag is shared state: requestFail flips it on failures with response
 * code 0, and checkUrlDomain reads it to move later requests to a backup host. Host settings come
 * from BGSession's domain config, which loadCfg fills from the itxCfg asset.
 */
package com.bg.sdk.common.http;

import com.bg.sdk.common.BGException;
import com.bg.sdk.common.BGLog;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGParamsHelper;
import com.bg.sdk.common.helper.BGSPHelper;
import com.bg.sdk.common.helper.BGSecureHelper;
import com.bg.sdk.common.ui.BGLoading;
import com.bg.sdk.report.BGReportManager;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.bigun.http.BigunHttp;
import com.bigun.http.IHttpListener;
import com.bigun.http.Request;
import com.bigun.http.RequestType;
import com.bigun.http.Response;
import com.bigun.http.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求总类
 */
public class BGHttp {
    /**
     * These keys name both the fields read from the reply JSON and the entries put into the map
     * given to the listener.
     */
    public static final String DATA = "data";
    public static final String MSG = "msg";
    /**
     * Process-wide rather than per request, so one qualifying failure sends every later post to
     * the backup host until another qualifying failure flips it back.
     */
    private static boolean switchFlag = false;

    /**
     * Without files the request always stays a JSON request.
     */
    public static void post(final String url, Map<String, String> params, boolean showLoading, BGSDKListener listener) {
        post(url, params, null, showLoading, listener);
    }

    /**
     * @param url         接口
     * @param params      接口参数对应Key
     * @param files       上传文件
     * @param showLoading 是否显示loading
     * @param listener    监听事件
     */
    public static void post(final String url, final Map<String, String> params, List<File> files, boolean showLoading, final BGSDKListener listener) {
        // The loading dialog shown here is dismissed only in requestSuccess or requestFail, once
        // the reply or failure arrives.
        if (showLoading) {
            BGLoading.show();
        }
        final String finalUrl = checkUrlDomain(url);
        // The caller's map is changed in place, and itx_key is added before signing so the hash
        // covers it.
        if (BGSecureHelper.getKey().length() > 0) {
            params.put("itx_key", BGSecureHelper.getKey());
        }
        // The hash covers every entry present at this point and is then stored in the same map, so
        // it goes out with the parameters it signs.
        params.put("sign", sign(params));
        // Connect timeout is 3 s and read timeout 6 s, with url-encoded parameters.
        Request request = Request.create()
                .setParams(params)
                .setEncode(true)//使用urlencode 编码
                .setConnectTimeOut(3000)
                .setReadTimeOut(6000)
                .setRequestType(RequestType.JSON)//设置json请求
                .setUrl(finalUrl);
        // With at least one file the type switches from JSON to FileUpload; a non-empty fileKey
        // parameter names the upload field and, being in params, is also signed and sent.
        if (files != null && files.size() > 0) {
            request.setRequestType(RequestType.FileUpload);//上传文件
            request.setFiles(files);
            if (params.get("fileKey") != null && params.get("fileKey").length() > 0) {
                request.setFileKey(params.get("fileKey"));
            }
        }
        BigunHttp.post(request, new IHttpListener() {
            @Override
            public void onSuccess(Response response) {
                printRequest("POST请求成功", finalUrl, params, response.responseCode, response.result);
                // The listener gets the result before any stored error log is re-reported.
                requestSuccess(finalUrl, response.result, listener);
                checkErrorLog();

            }

            @Override
            public void onFailure(Exception e, int responseCode) {
                printRequest("POST请求失败", finalUrl, params, responseCode, e.toString());
                requestFail(finalUrl, params, e.getLocalizedMessage(), responseCode + "", listener);
            }

            //检查是否存在上传失败的log
            private void checkErrorLog() {
                // A non-empty stored request_error entry is sent as an ERROR log, and
                // loadCustomOnce is called on that key only when the report answers with code
                // "200".
                String customLog = BGSPHelper.loadCustom("request_error");
                if (customLog.length() > 0) {
                    BGReportManager.getInstance().reportLog(customLog, "ERROR", new BGSDKListener() {
                        @Override
                        public void onFinish(Map<String, Object> data, String code) {
                            if (code.equals("200")) {
                                BGSPHelper.loadCustomOnce("request_error");
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 替换http链接
     */
    public static String checkUrlDomain(String url) {
        if (loadCfg()) {//远程配置
            String domain = (String) BGSession.getDomainCfg().get("domain");
            if (domain != null) {//替换域名
                url = url.replace(BGUrl.DOMIN, domain);
            }
            String backUpDomain = (String) BGSession.getDomainCfg().get("backup_domain");
            // The second replace catches URLs already rewritten to the configured domain, since
            // DOMIN is no longer in them.
            if (switchFlag && backUpDomain != null) {//切换到备用域名
                url = url.replace(BGUrl.DOMIN, backUpDomain).replace(domain != null ? domain : BGUrl.DOMIN, backUpDomain);
            }
        } else {
            //本地配置
            if (BGUrl.REPLACE_DOMIN != null && BGUrl.REPLACE_DOMIN.length() > 0) {
                // Without a loaded config only the static REPLACE_DOMIN and DOMAIN_BACKUP are
                // used.
                url = url.replace(BGUrl.DOMIN, BGUrl.REPLACE_DOMIN);
            }
            if (switchFlag) {
                url = url.replace(BGUrl.DOMIN, BGUrl.DOMAIN_BACKUP);
            }
        }
        return url;
    }

    //读取网络配置
    private static boolean loadCfg() {
        // A non-empty shared config means the asset was already read, so it is not parsed again.
        if (BGSession.getDomainCfg().size() > 0) {
            return true;
        }
        try {
            // Any exception here, such as a missing asset or no main activity, ends in the final
            // return false.
            InputStream in = BGSession.getMainActivity().getResources().getAssets().open("itxCfg");
            if (in != null) {
                InputStreamReader inputReader = new InputStreamReader(in);
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                StringBuilder result = new StringBuilder();
                while ((line = bufReader.readLine()) != null) {
                    result.append(line);
                }
                bufReader.close();
                Gson gson = new Gson();
                // Entries are copied into the shared config before the size check; an empty object
                // copies nothing, returns false, and the asset is read again on the next call.
                LinkedTreeMap<String, String> map = gson.fromJson(result.toString(), LinkedTreeMap.class);
                for (String key : map.keySet()) {
                    BGSession.getDomainCfg().put(key, map.get(key));
                }
                if (map.size() <= 0) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void download(String downloadUrl, final String path, final BGSDKListener listener) {
        // Downloads apply only the local REPLACE_DOMIN, never the loaded config or the backup
        // switch.
        if (BGUrl.REPLACE_DOMIN != null && BGUrl.REPLACE_DOMIN.length() > 0) {
            downloadUrl = downloadUrl.replace(BGUrl.DOMIN, BGUrl.REPLACE_DOMIN);
        }
        final String url = downloadUrl;
        // Any old file at the path is deleted first and missing parent folders are created, so the
        // download writes to a fresh file.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Map<String, String> params = new HashMap<String, String>();
        BigunHttp.get(Request.create().setParams(params)
                .setMethod("GET")
                .setReadTimeOut(6000)
                .setUrl(downloadUrl)
                .setDownloadFilePath(path)
                .setRequestType(RequestType.Download), new IHttpListener() {
            @Override
            public void onSuccess(Response response) {
                printRequest("POST请求成功", url, params, response.responseCode, response.result);
                BGLoading.dismiss();
                Map<String, Object> data = new HashMap<String, Object>();
                // The listener gets the saved path under file_path and the HTTP response code as a
                // string, not a server code.
                data.put("file_path", response.result);
                listener.onFinish(data, response.responseCode + "");
            }

            @Override
            public void onFailure(Exception e, int responseCode) {
                printRequest("POST请求失败", url, params, responseCode, e.toString());
                // Download failures share requestFail, so they too can flip switchFlag.
                requestFail(url, params, e.getLocalizedMessage(), responseCode + "", listener);
            }
        });
    }

    /**
     * Turns a reply body into msg, data and code entries and passes the server's own code to the
     * listener.
     */
    private static void requestSuccess(String url, String response, BGSDKListener listener) {
        if (BGUrl.REPLACE_DOMIN != null && BGUrl.REPLACE_DOMIN.length() > 0) {
            url = url.replace(BGUrl.DOMIN, BGUrl.REPLACE_DOMIN);
        }
        BGLoading.dismiss();
        // The dialog is dismissed even when no listener is given.
        if (listener == null) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        try {
            // Example: {"code":"0","msg":"ok","data":{...}} gives the listener code "0"; data is
            // null when the field is missing or not an object.
            JSONObject jsonObject = new JSONObject(response);
            data.put(MSG, jsonObject.optString(MSG));
            data.put(DATA, jsonObject.optJSONObject(DATA));
            final String code = jsonObject.optString("code");
            data.put("code", code);
            listener.onFinish(data, code);
        } catch (Exception e) {
            // A body that is not JSON is reported with error code "802" through
            // BGException.netWorkFail.
            e.printStackTrace();
            data.put(MSG, e.toString());
            //结果非json 结构，属于服务端问题
            listener.onFinish(data, BGException.netWorkFail(url, null, "802", response));
        }
    }

    private static void requestFail(String url, Map<String, String> params, String result, final String errorCode, BGSDKListener listener) {
        if (BGUrl.REPLACE_DOMIN != null && BGUrl.REPLACE_DOMIN.length() > 0) {
            url = url.replace(BGUrl.DOMIN, BGUrl.REPLACE_DOMIN);
        }
        BGLoading.dismiss();
        if (listener == null) {
            return;
        }
        // This switch step runs only with a listener present, because the null check returns
        // first.
        if ("0".equals(errorCode)) {
            // The connectivity probe runs on the pool and records its result later, without
            // delaying the callback.
            ThreadPoolManager.getInstance().execute(getNetStatus());
            // Trace: flag false and the failed URL contains the current primary host, so the flag
            // becomes true; on the next such failure !switchFlag is false and the flag returns to
            // false.
            switchFlag = !switchFlag && url.contains(checkUrlDomain(BGUrl.DOMIN));//切换备用域名
            BGParamsHelper.addExtendParams("has_switch_url", switchFlag ? "1" : "0");

        }
        // The result is usually an exception message; if it is not JSON the default text stays,
        // and JSON without msg gives an empty string.
        String errorMsg = "未知错误";
        if (result != null) {
            try {
                JSONObject resultJson = new JSONObject(result);
                errorMsg = resultJson.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put(MSG, errorMsg);
        listener.onFinish(data, BGException.netWorkFail(url, params, errorCode, result));
    }

    /**
     * 获取网络连接状态
     */
    private static Runnable getNetStatus() {
        // Probes a fixed public HTTPS address with 5 s timeouts and stores the outcome as the
        // net_status extend parameter.
        return new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlc = null;
                boolean hasNet = false;
                String urlStr = "https://www.baidu.com/";
                try {
                    urlc = (HttpURLConnection) new URL(urlStr).openConnection();
                    urlc.setConnectTimeout(5 * 1000);
                    urlc.setReadTimeout(5 * 1000);
                    urlc.setRequestMethod("GET");
                    // A -1 code jumps to the outer catch, leaving hasNet false.
                    if (urlc.getResponseCode() == -1) {
                        throw new IOException("Could not retrieve response code from HttpUrlConnection.");
                    }
                    // getInputStream throws for error statuses, so hasNet is set only when it
                    // succeeds; the error stream is opened just to be closed.
                    InputStream in;
                    try {
                        in = urlc.getInputStream();
                        hasNet = true;
                    } catch (IOException e) {
                        in = urlc.getErrorStream();
                    }
                    try {
                        if (in != null) in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlc != null) {
                        try {
                            urlc.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Written in finally, so every run records 1 or 0 whatever happened above.
                    BGParamsHelper.addExtendParams("net_status", hasNet ? "1" : "0");
                }
            }
        };
    }


    /**
     * Logs the URL with REPLACE_DOMIN applied and the parameters as JSON, then the code and raw
     * result.
     */
    private static void printRequest(String type, String url, Map params, int code, String result) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n=================").append(type).append(":\n");
        if (BGUrl.REPLACE_DOMIN != null && BGUrl.REPLACE_DOMIN.length() > 0) {
            url = url.replace(BGUrl.DOMIN, BGUrl.REPLACE_DOMIN);
        }
        builder.append("url:").append(url).append("\n");
        builder.append("参数:").append(new JSONObject(params));
        BGLog.d(builder.toString());
        BGLog.d("\n================= 结果:" + code + "\n" + result);
    }

    /**
     * Sorts entries by key, joins "key=value&" for non-null values and hashes it; {b=2, a=1}
     * becomes "a=1&b=2&".
     */
    private static String sign(Map<String, String> map) {
        try {
            List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(map.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> item : entries) {
                if (item.getKey() != null) {
                    String key = item.getKey();
                    String val = item.getValue();
                    if (val != null) {
                        // 对参数进行拼装
                        builder.append(key + "=" + val + "&");
                    }
                }
            }
            // The trailing "&" stays in the hashed text.
            return stringToMD5(builder.toString());
        } catch (Exception e) {

        }
        // Any exception in sorting or building yields an empty sign.
        return "";
    }

    /**
     * Returns a lowercase hex MD5 of the UTF-8 bytes, or an empty string if hashing fails.
     */
    public static String stringToMD5(String plainTextStr) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("md5").digest(
                    plainTextStr.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder md5code = new StringBuilder(2 * secretBytes.length);
        for (byte aByte : secretBytes) {
            int i = aByte & 0xff;
            // Masking gives 0..255 and values below 0x10 get a leading zero, so 0x0a becomes "0a"
            // and the result is always 32 characters.
            if (i < 0x10) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(i));
        }
        return md5code.toString().toLowerCase();
    }
}
