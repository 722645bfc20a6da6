/*
 * Holds the database file name parts and the table and column names used both by the helper that
 * creates the schema and by the static query methods, so the SQL built in both places refers to
 * the same identifiers.
 */
package com.dravovio.shougong.database;

public class SQLiteConfig {

    /**
     * Appended after the per-user part of the file name, giving names such as shopping_cart_42.db
     * for user 42.
     */
    public static final String DB_SUFFIX = ".db";
    public static final String DB_NAME = "shopping_cart";

    /* 表名 */
    public static final String TABLE_MERCHANT = "merchant_table";
    public static final String TABLE_MERCHANDISE = "merchandise_table";

    /* 表字段 */
    public static final String ID = "id";

    /**
     * Merchant-table columns; merchant_id holds the merchant's own id, separate from the
     * auto-increment id column.
     */
    public static final String MERCHAT_ID = "merchant_id";
    public static final String MERCHAT_LOGO = "merchant_logo";
    public static final String MERCHAT_NAME = "merchant_name";

    public static final String MERCHANDISE_ID = "merchandise_id";
    public static final String MERCHANDISE_CATEGORY_ID = "merchandise_category_id";
    public static final String MERCHANDISE_SKU_ID = "merchandise_sku_id";
    public static final String MERCHANDISE_TYPE = "merchandise_type";
    public static final String MERCHANDISE_CATEGORY = "merchandise_category";
    public static final String MERCHANDISE_NAME = "merchandise_name";
    public static final String MERCHANDISE_DESC = "merchandise_desc";
    public static final String MERCHANDISE_LOGO = "merchandise_logo";
    public static final String MERCHANDISE_PRICE = "merchandise_price";
    public static final String PURCHASE_QUANTITY = "purchase_quantity";
    public static final String MERCHANDISE_STOCK = "merchandise_stock";
    public static final String MERCHANDISE_POSTAGE = "merchandise_postage";
    /**
     * Links a merchandise row to its merchant row by merchant_id; the join, the per-merchant list
     * and the merchant clean-up all match on it.
     */
    public static final String MERCHDISE_MERCHAT_ID = "merchandise_merchant_id";
}
