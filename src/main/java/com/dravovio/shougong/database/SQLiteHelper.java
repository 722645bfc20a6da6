/*
 * Creates and upgrades the per-user shopping-cart SQLite schema: a merchant table, and a
 * merchandise table whose rows point at a merchant through merchandise_merchant_id.
 * SQLiteOpenHelper calls onCreate when the database file is new and onUpgrade when the stored
 * version is below the version passed in. The two-argument constructor always passes VERSION.
 */
package com.dravovio.shougong.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    /*
    * 每次数据库发生变化的时候都需要更新版本！
    * */
    private static final int VERSION = 2;

    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Used by SQLiteImpl; pinning the version to VERSION means raising VERSION triggers onUpgrade
     * on existing files.
     */
    public SQLiteHelper(Context context, String name) {
        this(context,name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table keys on its own AUTOINCREMENT id, and the merchant and merchandise ids are
        // plain text columns with no uniqueness constraint, so SQLiteImpl.insert checks
        // merchant_id itself before adding a merchant.
        String merchant_sql = "CREATE TABLE " + SQLiteConfig.TABLE_MERCHANT +
                "(" + SQLiteConfig.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                " " + SQLiteConfig.MERCHAT_ID + " VARCHAR(20)," +
                SQLiteConfig.MERCHAT_LOGO + " VARCHAR(50)," +
                SQLiteConfig.MERCHAT_NAME + " VARCHAR(50))";
        String merchandise_sql = "CREATE TABLE " + SQLiteConfig.TABLE_MERCHANDISE +
                "(" + SQLiteConfig.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                " " + SQLiteConfig.MERCHANDISE_ID + " VARCHAR(20)," +
                SQLiteConfig.MERCHANDISE_CATEGORY_ID + " VARCHAR(20)," +
                SQLiteConfig.MERCHANDISE_SKU_ID + " VARCHAR(20)," +
                SQLiteConfig.MERCHANDISE_TYPE + " INTEGER(10)," +
                SQLiteConfig.MERCHANDISE_CATEGORY + " VARCHAR(50)," +
                SQLiteConfig.MERCHANDISE_NAME + " VARCHAR(50)," +
                SQLiteConfig.MERCHANDISE_DESC + " VARCHAR(255)," +
                SQLiteConfig.MERCHANDISE_LOGO + " VARCHAR(50)," +
                SQLiteConfig.MERCHANDISE_PRICE + " DECIMAL(10,2)," +
                SQLiteConfig.PURCHASE_QUANTITY + " INTEGER(10)," +
                SQLiteConfig.MERCHANDISE_STOCK + " INTEGER(10)," +
                SQLiteConfig.MERCHANDISE_POSTAGE + " INTEGER(10)," +
                SQLiteConfig.MERCHDISE_MERCHAT_ID + " VARCHAR(20))";
        db.execSQL(merchant_sql);
        db.execSQL(merchandise_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any stored version below VERSION, whatever that version is, and adds the
        // merchandise_type column to the merchandise table.
        String update_sql = "alter table " + SQLiteConfig.TABLE_MERCHANDISE + " add " + SQLiteConfig.MERCHANDISE_TYPE + " INTEGER(10)";
        db.execSQL(update_sql);
    }
}
