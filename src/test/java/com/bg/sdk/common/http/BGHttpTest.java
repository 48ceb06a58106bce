package com.bg.sdk.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGParamsHelper;
import com.bg.sdk.common.helper.BGSPHelper;
import com.velvonex.example.Game;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class BGHttpTest extends Game {

    private static Map<String, String> params(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * The JSONObject that the last onFinish stored under BGHttp.DATA; the cast throws if that
     * entry holds another type.
     */
    private JSONObject data() {
        return (JSONObject) heard.data.get(BGHttp.DATA);
    }

    @Test
    public void postSendsSignedParamsAndItxKeyWithLoading() throws Exception {
        // itx_key is removed as soon as post returns, yet the echoed data must still hold it, so
        // the test expects post to read the key before returning rather than later, when the
        // request runs.
        BGSession.getDomainCfg().put("itx_key", "k1");
        BGHttp.post(BGUrl.BG_URL_INIT, params("game", "demo"), true, heard);
        BGSession.getDomainCfg().remove("itx_key");
        // The true argument asks for a loading dialog, which must be showing while the request is
        // in flight and closed once the answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The server answers 200 only when the sign matches the sorted params.
        assertEquals("200", heard.await());
        // The server echoes the sent params back, so both the caller's game value and the added
        // itx_key appear in the data.
        assertEquals("demo k1", data().getString("game") + " " + data().getString("itx_key"));
        assertFalse(loading.isShowing());

        // An absolute URL whose body is not JSON is expected to finish with code 802 instead of
        // 200.
        BGHttp.post("http://127.0.0.1:18089/download/not-json", params("a", "1"), false, heard);
        assertEquals("802", heard.await());
    }

    @Test
    public void postUploadsEachFileUnderFileKey() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        // The fileKey param names the form field for each file; the echoed list gives the key, the
        // file name and the size, here 4 for the four bytes written above.
        BGHttp.post(BGUrl.BG_URL_USER_FEEDBACK, params("fileKey", "avatar"), Collections.singletonList(file), false, heard);
        assertEquals("200", heard.await());
        assertEquals("[{\"key\":\"avatar\",\"name\":\"" + file.getName() + "\",\"size\":4}]", data().getString("files"));
    }

    @Test
    public void checkUrlDomainPutsTheConfiguredDomain() throws Exception {
        // The path of BG_URL_INIT is placed under the configured domain, by default the server on
        // port 18089.
        assertEquals("http://127.0.0.1:18089/v2/init/init", BGHttp.checkUrlDomain(BGUrl.BG_URL_INIT));
        // No connection switches to the backup domain; without one the domain stays.
        BGSession.getDomainCfg().put("domain", "http://127.0.0.1:1");
        BGSession.getDomainCfg().remove("backup_domain");
        // Nothing listens on port 1, so the connection fails, and a failed connection is expected
        // to give code 0.
        BGHttp.post(BGUrl.BG_URL_INIT, params("a", "1"), false, heard);
        assertEquals("0", heard.await());
        assertEquals("http://127.0.0.1:1/v2/init/init", BGHttp.checkUrlDomain(BGUrl.BG_URL_INIT));
        // Clears every key, including the unreachable domain, so it cannot reach requests made
        // after this case.
        BGSession.getDomainCfg().clear();
    }

    @Test
    public void failedRequestIsKeptAndReportedByTheNextPost() throws Exception {
        // A stale sign among the params makes the server refuse the request.
        BGHttp.post(BGUrl.BG_URL_LOGIN, params("sign", "stale"), false, heard);
        // The server's 403 and its message reach the caller, and the failed request is saved under
        // request_error, whose stored text must include the code.
        assertEquals("403", heard.await());
        assertEquals("sign error", heard.data.get(BGHttp.MSG));
        assertTrue(BGSPHelper.loadCustom("request_error").contains("403"));

        // An extend param added here must appear in the error report that the next successful post
        // sends.
        BGParamsHelper.addExtendParams("channel", "tx");
        BGHttp.post(BGUrl.BG_URL_INIT, params("a", "1"), false, heard);
        assertEquals("200", heard.await());
        // Cleared once the report to BG_URL_LOG answers 200.
        waitUntil(() -> BGSPHelper.loadCustom("request_error").isEmpty());
        // The report request is logged under the BGSDK tag, which is how the test sees its URL
        // path, the extend param and the saved message.
        String logs = ShadowLog.getLogsForTag("BGSDK").toString();
        assertTrue(logs.contains("/v2/report/log") && logs.contains("\"channel\":\"tx\"") && logs.contains("sign error"));
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        // Builds a path in a bg subfolder of the system temp directory; createTempFile is used
        // only to find that directory.
        File file = new File(File.createTempFile("dir", "").getParent(), "bg/hello.txt");
        BGHttp.download("http://127.0.0.1:18089/download/hello", file.getPath(), heard);
        assertEquals("200", heard.await());
        // onFinish hands back the target path under file_path, and the file must then hold the
        // body the server sent.
        assertEquals(file.getPath(), heard.data.get("file_path"));
        assertEquals("hello", new String(Files.readAllBytes(file.toPath())));
    }
}
