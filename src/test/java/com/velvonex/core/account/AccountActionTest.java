/*
 * Checks that AccountAction.saveAccountInfo keeps a single user row per user id, holding the token
 * and name the server gives, and stores AUTH_IDENTITY in the velvonex preferences. It also checks
 * that getThirdAccountList reads the third_account table unless the channel id meta-data is 800.
 * Every save is awaited through heard, which keeps the User passed to onSaveUserInfo.
 */
package com.velvonex.core.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.velvonex.base.bean.ThirdAccountInfo;
import com.velvonex.base.db.DBHelper;
import com.velvonex.example.Game;

import java.util.List;

import org.junit.Test;

public class AccountActionTest extends Game {

    /** Row count, id, token, name, and the saved AUTH_IDENTITY after a save. */
    private String save() throws Exception {
        // Saves the project's logged-in user; the await consumes the onSaveUserInfo text so the
        // next save waits for its own answer.
        AccountAction.getInstance().saveAccountInfo(activity, project.getUserInfo(), heard);
        heard.await();
        Cursor rows = DBHelper.getInstance(activity).getReadableDatabase().rawQuery("SELECT * FROM user", null);
        // moveToFirst puts the cursor on the expected row; the count leads the string, so a
        // duplicate row would show as 2.
        rows.moveToFirst();
        String row = rows.getCount() + " " + rows.getString(0) + " " + rows.getString(1) + " " + rows.getString(2)
                + " " + activity.getSharedPreferences("velvonex", 0).getString("AUTH_IDENTITY", null);
        rows.close();
        return row;
    }

    @Test
    public void saveAccountInfoKeepsOneRowPerUser() throws Exception {
        // Logs in through the ITX SDK as uid 20001; the server is expected to name it player20001
        // and give identity-20001.
        login("t1", "20001");
        String token = project.getUserInfo().getAccessToken();
        assertEquals("1 20001 " + token + " player20001 identity-20001", save());
        assertEquals("", heard.user.getPhoneNumber());
        // Saving the same user again must update its row, not add another.
        assertEquals("1 20001 " + token + " player20001 identity-20001", save());

        // With a token the server does not know, the row keeps the id but stores a null name and
        // the user handed back has no name, while AUTH_IDENTITY keeps the value from the previous
        // save.
        project.getUserInfo().setAccessToken("unknown");
        assertEquals("1 20001 unknown null identity-20001", save());
        assertNull(heard.user.getUserName());
    }

    @Test
    public void thirdAccountListReadsItsTableExceptOnChannel800() {
        // Writes the row straight into third_account, so the list can only come from the table.
        DBHelper.getInstance(activity).getWritableDatabase().execSQL("INSERT INTO third_account (type, account_name) VALUES (?, ?)",
                new Object[]{"wechat", "knight"});
        List<ThirdAccountInfo> accounts = AccountAction.getInstance().getThirdAccountList(activity);
        assertEquals(1, accounts.size());
        assertEquals("wechat knight", accounts.get(0).getType() + " " + accounts.get(0).getAccountName());

        // Channel 800 gives null, not an empty list, even though the table still holds the row.
        putMetaData("VELVONEX_CHANNEL_ID", "800");
        assertNull(AccountAction.getInstance().getThirdAccountList(activity));
    }
}
