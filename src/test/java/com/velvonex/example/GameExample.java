/*
 * Runs one whole session as a game would and prints each step instead of asserting. It logs in,
 * uploads a role, pays, saves the account, resumes, logs out and exits through the project, then
 * makes a BGHttp post, upload and download. Each step waits on heard except pay, whose end is seen
 * in the ITX log.
 */
package com.velvonex.example;

import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.http.BGHttp;
import com.bg.sdk.common.http.BGUrl;
import com.velvonex.core.account.AccountAction;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The example that the README's start command runs: the game's jobs, then the BG HTTP library. */
public class GameExample extends Game {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output, including the ITX SDK's call lines, to the console.
        ShadowLog.stream = System.out;
        System.out.println("start: " + RuntimeEnvironment.getApplication().getClass().getSimpleName() + " made "
                + project.getClass().getSimpleName() + "\n" + login("itx-token", "10001"));
        project.uploadRoleInfo(activity, 1, role());
        project.pay(activity, order(600), heard);
        // The ITX SDK's pay only logs and never calls back, so heard would wait in vain; the log
        // line marks the hand-off instead.
        waitUntil(() -> itxCalls().contains("pay ["));
        System.out.println("pay: handed to the ITX SDK, which never answers paid here");
        AccountAction.getInstance().saveAccountInfo(activity, project.getUserInfo(), heard);
        System.out.println(heard.await() + ", third accounts: " + AccountAction.getInstance().getThirdAccountList(activity));
        project.onResume(activity);
        // The logout answer goes to the listener set here rather than to a passed one, so it must
        // be set before logout.
        project.setLogoutListener(heard);
        project.logout(activity);
        System.out.println(heard.await());
        project.exit(activity, heard);
        System.out.println(heard.await());

        HashMap<String, String> params = new HashMap<>();
        params.put("game", "demo");
        BGHttp.post(BGUrl.BG_URL_INIT, params, true, heard);
        System.out.println("BG post: " + heard.await() + " " + heard.data);
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        BGHttp.post(BGUrl.BG_URL_USER_FEEDBACK, new HashMap<>(), Collections.singletonList(file), false, heard);
        System.out.println("BG upload: " + heard.await() + " " + heard.data);
        // The download address is built from the configured domain, so it follows whatever
        // BGSession holds.
        BGHttp.download(BGSession.getDomainCfg().get("domain") + "/download/hello", file.getParent() + "/hello.txt", heard);
        System.out.println("BG download: " + heard.await() + " " + heard.data);
    }
}
