/*
 * Checks how the channel layer maps calls onto the ITX SDK by reading back the lines ITXUnionSDK
 * logs. It covers app start, init with the screen orientation, role reports, logout, exit and
 * lifecycle forwarding. itxCalls() holds the appInit line from start-up, followed by the calls the
 * case made.
 */
package com.velvonex.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.velvonex.example.Game;
import com.velvonex.project.JuHeProject;
import com.velvonex.project.application.ProjectApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TxChannelAPITest extends Game {

    @Test
    public void startMakesTheProjectAndInitsTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ProjectApplication);
        assertTrue(project instanceof JuHeProject);
        // Start-up must make exactly one ITX call: appInit with the application.
        assertEquals("appInit [" + RuntimeEnvironment.getApplication() + "]\n", itxCalls());
    }

    @Test
    public void initPassesOrientationAndAnswersOnTheUiThread() throws Exception {
        // The lambda records whether the init answer runs on the main looper.
        project.init(activity, () -> heard.text.set("ui thread " + (Looper.myLooper() == Looper.getMainLooper())));
        assertEquals("ui thread true", heard.await());
        // A portrait activity passes orientation 1; after +land, a new activity passes 0.
        assertTrue(itxCalls().contains("mainInit [" + activity + ", 1]"));

        RuntimeEnvironment.setQualifiers("+land");
        Activity landscape = Robolectric.buildActivity(Activity.class).setup().get();
        project.init(landscape, heard);
        assertTrue(itxCalls().contains("mainInit [" + landscape + ", 0]"));
    }

    @Test
    public void uploadRoleInfoMapsActionTypesToDataTypes() {
        for (int actionType = 1; actionType <= 4; actionType++) {
            project.uploadRoleInfo(activity, actionType, role());
        }
        String[] calls = itxCalls().split("\n");
        // The appInit line comes first, so four lines mean action type 1 sends no report while
        // types 2, 3 and 4 each send one.
        assertEquals(4, calls.length);
        // Action type 2 maps to dataType 3 and puts the role's create time into ext; types 3 and 4
        // map to 1 and 2.
        assertEquals("reportData [ITXDataEntity{roleId=r1, roleName=Knight, roleLevel=12, serverId=s1, serverName=Server One,"
                + " originServerName=Server One, originServerId=s1, ext={role_create_time=1700000000}, dataType=3}]", calls[1]);
        assertTrue(calls[2].endsWith("dataType=1}]") && calls[3].endsWith("dataType=2}]"));
    }

    @Test
    public void logoutReachesTheGamesListener() throws Exception {
        project.setLogoutListener(heard);
        // Init comes first because the ITX SDK's loginOut answers through the logout listener that
        // mainInit stores.
        project.init(activity, () -> { });
        project.logout(activity);
        assertEquals("logout success", heard.await());
    }

    @Test
    public void exitReachesTheGame() throws Exception {
        // Exit needs no init, since the ITX SDK answers through the listener passed to exit.
        project.exit(activity, heard);
        assertEquals("exit success", heard.await());
    }

    @Test
    public void lifecycleAndActivityResultsReachTheSdk() {
        project.onCreate(activity);
        project.onPause(activity);
        project.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        project.onRequestPermissionsResult(activity, 8, new String[]{"camera"}, new int[]{0});
        // onCreate forwards an empty Bundle, RESULT_OK arrives as -1, and endsWith skips the
        // appInit line.
        assertTrue(itxCalls().endsWith("onCreate [Bundle[{}]]\nonPause []\nonActivityResult [" + activity + ", 7, -1, null]\n"
                + "onRequestPermissionsResult [" + activity + ", 8, [camera], [0]]\n"));
    }
}
