/*
 * Inserts, updates and looks up user rows in velvonex.db. Each instance opens the writable
 * database when it is built, and toValues maps a User onto the columns. Callers choose between
 * saveUser and updateUser by calling hasUser first, because user_id is the primary key and
 * saveUser only inserts.
 */
package com.velvonex.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvonex.base.bean.User;

public class UserDao {
    private final SQLiteDatabase mDb;

    private UserDao(Context context) {
        // Opening happens in the constructor, so getInstance may create or open the database file
        // on the calling thread.
        mDb = DBHelper.getInstance(context).getWritableDatabase();
    }

    public static UserDao getInstance(Context context) {
        return new UserDao(context);
    }

    public boolean hasUser(String userId) {
        Cursor cursor = mDb.query("user", null, "user_id = ?", new String[]{userId}, null, null, null);
        // Any matching row counts; because user_id is the primary key, there is at most one.
        boolean has = cursor.getCount() > 0;
        cursor.close();
        return has;
    }

    public void saveUser(User user) {
        // On a duplicate user_id, SQLiteDatabase.insert returns -1 instead of throwing, so the
        // existing row is left untouched.
        mDb.insert("user", null, toValues(user));
    }

    public void updateUser(User user) {
        // Rewrites every column from the User, so a null field replaces the stored value with
        // NULL.
        mDb.update("user", toValues(user), "user_id = ?", new String[]{user.getUserId()});
    }

    /**
     * Every key here must match a column name created in DBHelper.onCreate; boolean values are
     * bound as 1 or 0.
     */
    private ContentValues toValues(User user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUserId());
        values.put("access_token", user.getAccessToken());
        values.put("user_name", user.getUserName());
        values.put("phone_number", user.getPhoneNumber());
        values.put("real_name", user.getRealName());
        values.put("id_card", user.getIdCard());
        values.put("age", user.getAge());
        values.put("adult", user.isAdult());
        values.put("interval", user.getInterval());
        values.put("auth_identity", user.getAuthIdentity());
        values.put("country_certification", user.isCountryCertification());
        values.put("strict_tourist_mode", user.isStrictTouristMode());
        values.put("certification_status", user.getCertificationStatus());
        values.put("pi", user.getPi());
        values.put("certification_failure_time", user.getCertificationFailureTime());
        values.put("certification_failure_content", user.getCertificationFailureContent());
        return values;
    }
}
