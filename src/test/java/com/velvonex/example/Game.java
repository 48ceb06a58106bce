/*
 * Every test reaches the SDK through the members set up here: startGame runs before each case, and
 * each SDK call is followed by heard.await(). That call idles Robolectric's main looper until some
 * callback has written its text, then clears it. Heard turns every callback into a short string,
 * so one await matches one callback, while data and user keep the last values given. login chains
 * init and login and feeds the ITX SDK the account it should answer with; role and order build
 * fixed values that several tests compare field by field.
 */
package com.velvonex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.itx.union.ITXUnionSDK;
import com.itx.union.entity.ITXLoginEntity;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.bean.User;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.LoginListener;
import com.velvonex.core.callback.LogoutListener;
import com.velvonex.core.callback.PayListener;
import com.velvonex.core.callback.UserInfoListener;
import com.velvonex.core.parse.init.InitManager;
import com.velvonex.core.parse.project.Project;
import com.velvonex.server.StandInServer;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's side, shared by the example and the tests: ProjectApplication has started under
 * Robolectric; the stand-in server runs, an activity is the SDKs' main activity, and `heard` hears
 * every callback as a line of text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Game {
    /**
     * JUnit makes a new test-class instance for each test, so each case starts with a fresh Heard.
     */
    protected final Heard heard = new Heard();
    protected Activity activity;
    protected Project project;

    /**
     * Each callback overwrites text, so a second callback that comes before the next await
     * replaces the first.
     */
    public static class Heard implements InitListener, LoginListener, LogoutListener, PayListener, ExitListener,
            UserInfoListener, BGSDKListener {
        /**
         * Holds the last callback's text until await takes it; null means nothing new has been
         * heard.
         */
        public final AtomicReference<String> text = new AtomicReference<>();
        public User user;
        public Map<String, Object> data;

        public void initSuccess() { text.set("init success"); }
        public void onLoginSuccess(String authorizeCode) { text.set("login success " + authorizeCode); }
        public void onLoginFail(int code, String msg) { text.set("login fail " + code + " " + msg); }
        public void onLogoutSuccess() { text.set("logout success"); }
        public void onLogoutFail() { text.set("logout fail"); }
        public void paySuccess(String velvonexOrderId) { text.set("pay success " + velvonexOrderId); }
        public void payFail() { text.set("pay fail"); }
        public void exitSuccess() { text.set("exit success"); }
        /**
         * The user is stored before text is set, so once await returns, user already belongs to
         * that callback.
         */
        public void onSaveUserInfo(User user) { this.user = user; text.set("user " + user.getUserName()); }
        /**
         * Only the code becomes the text; the map stays in data for the test to inspect, as
         * BGHttpTest's data() does.
         */
        public void onFinish(Map<String, Object> data, String code) { this.data = data; text.set(code); }

        /** Waits for the next callback and returns its text. */
        public String await() throws InterruptedException {
            waitUntil(() -> text.get() != null);
            // getAndSet reads and clears the text in one step, so the next await waits for a new
            // callback.
            return text.getAndSet(null);
        }
    }

    @Before
    public void startGame() throws Exception {
        StandInServer.start();
        // setup() drives the activity through create, start and resume before it is handed to the
        // SDKs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BGSession.setMainActivity(activity);
        // InitManager's project, made when ProjectApplication started; TxChannelAPITest checks
        // that it is a JuHeProject.
        project = InitManager.getInstance().getProject();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass runs whatever is queued on the main looper, which is where answers posted with
        // a main-looper Handler get delivered, then sleeps 10 ms; 1000 passes give the ten
        // seconds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met on the last pass still counts.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("no answer in ten seconds");
        }
    }

    /** Sets a manifest meta-data value. */
    protected void putMetaData(String key, String value) {
        // Writes into Robolectric's package info for this app, so any later meta-data read in the
        // same test sees the value.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /** The ITX SDK stand-in's calls, a line each. */
    protected static String itxCalls() {
        StringBuilder calls = new StringBuilder();
        // ITXUnionSDK logs each call as its name followed by its arguments in brackets, for
        // example "pay [...]", and tests match on these lines.
        ShadowLog.getLogsForTag("ITXUnionSDK").forEach(item -> calls.append(item.msg).append('\n'));
        return calls.toString();
    }

    /** Init, then login with the ITX account of this token and uid (none for a null token). */
    protected String login(String token, String uid) throws Exception {
        // Init is awaited first so that its text cannot be mistaken for the login answer.
        project.init(activity, heard);
        heard.await();
        // The ITX SDK's login answers with this static account and fails when it is null; the
        // fourth value, pkg1, comes back in the user's extra data as package:pkg1.
        ITXUnionSDK.account = token == null ? null : new ITXLoginEntity(token, uid, "ad7", "pkg1");
        project.login(activity, heard);
        return heard.await();
    }

    /**
     * Tests compare these values field by field in the ITX calls, so changing one means changing
     * their expected strings.
     */
    protected static Role role() {
        Role role = new Role();
        role.setRoleId("r1");
        role.setRoleName("Knight");
        role.setRoleLevel(12);
        role.setServerId("s1");
        role.setServerName("Server One");
        role.setRoleCreateTime(1700000000L);
        return role;
    }

    /**
     * Only the money varies: JuHeProjectTest pays 600 to succeed and 60000 to be refused before
     * the channel.
     */
    protected static Order order(int money) {
        Order order = new Order();
        order.setMoney(money);
        order.setProductId("gem60");
        order.setProductName("60 gems");
        order.setProductCount(60);
        return order;
    }
}
