/*
 * Owns the velvonex.db SQLite database at version 1 and creates the user, third_account and orders
 * tables on first open. UserDao, AccountDao and OrderAction all reach the database through its
 * shared instance.
 */
package com.velvonex.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;
    private final Context mContext;

    private DBHelper(Context context) {
        super(context, "velvonex.db", null, 1);
        mContext = context;
    }

    /**
     * Synchronized so that concurrent callers get the same instance; a new instance is built only
     * when the stored application context differs from the one passed in.
     */
    public static synchronized DBHelper getInstance(Context context) {
        // The static instance holds the application context rather than an activity, so it does
        // not keep an activity alive.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.mContext != appContext) {
            instance = new DBHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the keys that UserDao.toValues puts; booleans are kept as
        // INTEGER.
        db.execSQL("CREATE TABLE user (user_id TEXT PRIMARY KEY, access_token TEXT, user_name TEXT, phone_number TEXT,"
                + " real_name TEXT, id_card TEXT, age INTEGER, adult INTEGER, interval INTEGER, auth_identity TEXT,"
                + " country_certification INTEGER, strict_tourist_mode INTEGER, certification_status INTEGER, pi TEXT,"
                + " certification_failure_time TEXT, certification_failure_content TEXT)");
        db.execSQL("CREATE TABLE third_account (user_id TEXT, type TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE orders (order_id TEXT, product_id TEXT, product_name TEXT, product_count INTEGER,"
                + " money INTEGER, status INTEGER)");
    }

    /**
     * Empty, so raising the version number leaves the existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
