/*
 * Drives JuHeProject's login and pay through the ITX SDK. It checks the authorize code and user
 * fields after login, plugin registration only on a user's first login, and login failures. It
 * also checks that an order either reaches the channel with the role's data or stops before it.
 * Plugins are named in the VELVONEX_PLUGINS meta-data, and the ITX calls and the Velvonex log are
 * read back through ShadowLog.
 */
package com.velvonex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;

import com.velvonex.base.db.DBHelper;
import com.velvonex.base.plugin.Plugin;
import com.velvonex.core.parse.init.InitManager;
import com.velvonex.example.Game;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class JuHeProjectTest extends Game {
    /**
     * Static, since the test hands over only the class name and never holds a CountingPlugin
     * instance.
     */
    private static int registered;
    /**
     * A uid that is new on every run, so the first login in each case is that user's first.
     */
    private final String uid = "u" + System.nanoTime();

    public static class CountingPlugin implements Plugin {
        @Override
        public void onRegister(Context context, boolean isFirst) {
            registered++;
        }
    }

    private static boolean logged(String message) {
        // Velvonex log entries carry the message as msg='...', which this matches exactly.
        return ShadowLog.getLogsForTag("Velvonex").toString().contains("msg='" + message + "'");
    }

    @Test
    public void loginGivesTheAuthorizeCodeAndRegistersPluginsOnFirstLogin() throws Exception {
        putMetaData("VELVONEX_PLUGINS", CountingPlugin.class.getName());
        // The count is reset after plugin init, so only registrations made by the logins below are
        // counted.
        InitManager.getInstance().initPluginInit(activity);
        registered = 0;

        // The authorize code is ac- followed by the channel token.
        assertEquals("login success ac-t1", login("t1", uid));
        assertEquals("package:pkg1 " + uid, project.getUserInfo().getExtraData() + " " + project.getUserInfo().getUserId());
        assertEquals(1, registered);
        // Waits for the /log report with status 1 before the second login.
        waitUntil(() -> logged("/log status:1 message:ok"));
        // A second login of the same uid, with a new token, must not register plugins again.
        assertEquals("login success ac-t2", login("t2", uid));
        assertEquals(1, registered);
    }

    @Test
    public void loginFailuresReachTheGame() throws Exception {
        // No ITX account gives code 0 with an empty message; an empty token gives code 0 with its
        // own message.
        assertEquals("login fail 0 ", login(null, uid));
        assertEquals("login fail 0 empty channel token", login("", uid));
    }

    @Test
    public void payCreatesTheOrderAndHandsItToTheChannel() throws Exception {
        login("t1", uid);
        project.uploadRoleInfo(activity, 2, role());
        project.pay(activity, order(600), heard);
        waitUntil(() -> itxCalls().contains("pay ["));
        // tradeNo must be VX followed by digits, and the backreference requires custom to carry
        // the same value; productValue comes from productCount, and the role fields come from the
        // uploaded role.
        assertTrue(itxCalls().matches("(?s).*pay \\[ITXOrderEntity\\{notifyUrl=http://127.0.0.1:18089/notify, money=600, "
                + "productName=60 gems, roleLevel=12, roleName=Knight, serverId=s1, serverName=Server One, tradeNo=(VX\\d+), "
                + "productValue=60, roleId=r1, originServerName=Server One, originServerId=s1, productId=gem60, custom=\\1}].*"));
    }

    @Test
    public void payFailuresStopBeforeTheChannel() throws Exception {
        login("t1", uid);
        project.uploadRoleInfo(activity, 2, role());
        // A pay of 600 passes, but 60000 fails without any pay call reaching the ITX SDK.
        project.pay(activity, order(60000), heard);
        assertEquals("pay fail", heard.await());
        assertFalse(itxCalls().contains("pay ["));

        // A token the server does not know also fails the pay.
        project.getUserInfo().setAccessToken("unknown");
        project.pay(activity, order(600), heard);
        assertEquals("pay fail", heard.await());
        // Both refused pays are expected to leave an order row for gem60 with status 0.
        assertEquals(2, DatabaseUtils.queryNumEntries(DBHelper.getInstance(activity).getReadableDatabase(), "orders",
                "product_id = ? AND status = 0", new String[]{"gem60"}));
    }
}
