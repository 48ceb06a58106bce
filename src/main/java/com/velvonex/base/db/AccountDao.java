/*
 * Reads every third_account row into ThirdAccountInfo objects through the shared DBHelper. Each
 * getInstance call builds a new lightweight DAO that holds the given context.
 */
package com.velvonex.base.db;

import android.content.Context;
import android.database.Cursor;

import com.velvonex.base.bean.ThirdAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountDao {
    private final Context mContext;

    private AccountDao(Context context) {
        mContext = context;
    }

    public static AccountDao getInstance(Context context) {
        return new AccountDao(context);
    }

    public List<ThirdAccountInfo> queryAllThirdAccountInfo() {
        List<ThirdAccountInfo> list = new ArrayList<ThirdAccountInfo>();
        // There is no selection and no ordering, so every row comes back in the order SQLite
        // returns; an empty table gives an empty list.
        Cursor cursor = DBHelper.getInstance(mContext).getReadableDatabase().query("third_account",
                new String[]{"user_id", "type", "account_name"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ThirdAccountInfo info = new ThirdAccountInfo();
            // These column indexes follow the projection array above, so reordering that array
            // means changing these indexes too.
            info.setUserId(cursor.getString(0));
            info.setType(cursor.getString(1));
            info.setAccountName(cursor.getString(2));
            list.add(info);
        }
        cursor.close();
        return list;
    }
}
