/*
 * Static data-access calls for the shopping cart; each opens the current user's database through
 * getSQLiteHelper and runs raw SQL. insert stores one cart entry and adds its merchant row only
 * when no row has that merchant_id yet. delete removes a merchandise row and then calls
 * deleteParent, which drops the merchant once none of its merchandise is left. selectCount builds
 * the count query that insert, deleteParent, existMerchandise and getMerchandiseNumber rely on,
 * and the select methods return open Cursors that the caller owns.
 */
package com.dravovio.shougong.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravovio.shougong.model.OrderByConfirmOrder;
import com.dravovio.shougong.util.AccountUtil;

public class SQLiteImpl {

    /**
     * Builds a new helper on every call, on a file named after the current user id, so user 42
     * gets shopping_cart_42.db and each account keeps a separate cart.
     */
    public static SQLiteHelper getSQLiteHelper(Context context) {
        SQLiteHelper sqLiteHelper = new SQLiteHelper(context,
                SQLiteConfig.DB_NAME + "_" + AccountUtil.getUserId() + SQLiteConfig.DB_SUFFIX);
        return sqLiteHelper;
    }

    /**
     * 根据商家信息查询所有商品
     */
    public static Cursor selectAll(Context context) {
        // Inner join on merchant_id: merchants with no merchandise, and merchandise whose merchant
        // row is missing, are left out, and each row carries the columns of both tables, including
        // both id columns.
        SQLiteDatabase db = getSQLiteHelper(context).getReadableDatabase();
        String sql = "select * from " + SQLiteConfig.TABLE_MERCHANT +
                " merchant, " + SQLiteConfig.TABLE_MERCHANDISE + " merchandise " +
                "where merchant.merchant_id= merchandise." + SQLiteConfig.MERCHDISE_MERCHAT_ID;
        Cursor cursor = db.rawQuery(sql, null);
        return cursor;
    }

    /**
     * Returns every merchant row, with or without merchandise.
     */
    public static Cursor selectMerchatAll(Context context) {
        SQLiteDatabase db = getSQLiteHelper(context).getReadableDatabase();
        String sql = "select * from " + SQLiteConfig.TABLE_MERCHANT;
        Cursor cursor = db.rawQuery(sql, null);
        return cursor;
    }

    public static Cursor selectMerchandiseAll(Context context, String merchant_id) {
        SQLiteDatabase db = getSQLiteHelper(context).getReadableDatabase();
        // Lists one merchant's merchandise, matched on merchandise_merchant_id with the id bound
        // as an argument.
        String sql = "select * from " + SQLiteConfig.TABLE_MERCHANDISE + " where " + SQLiteConfig.MERCHDISE_MERCHAT_ID + "= ?";
        Cursor cursor = db.rawQuery(sql, new String[] {merchant_id});
        return cursor;
    }

    public static void insert(Context context, OrderByConfirmOrder cartOrder) {
        SQLiteDatabase db = getSQLiteHelper(context).getWritableDatabase();
        String sql = "insert into " + SQLiteConfig.TABLE_MERCHANT +
                "(" + SQLiteConfig.MERCHAT_ID + "," +
                SQLiteConfig.MERCHAT_LOGO+ "," +
                SQLiteConfig.MERCHAT_NAME + ") values(?, ?, ?) ";
        // The merchant row is inserted only when its merchant_id has no row yet, so repeated adds
        // for one merchant share a single merchant row.
        if (selectCount(context, SQLiteConfig.TABLE_MERCHANT,
                new String[] {SQLiteConfig.MERCHAT_ID},
                new String[] {cartOrder.getContactId()}) <= 0) {
            db.execSQL(sql, new String[] {cartOrder.getContactId(),
                    cartOrder.getContactLogo(),
                    cartOrder.getContactName()});
        }
        String goodsSql = "insert into " + SQLiteConfig.TABLE_MERCHANDISE +
                "(" + SQLiteConfig.MERCHANDISE_ID + "," +
                SQLiteConfig.MERCHANDISE_SKU_ID + "," +
                SQLiteConfig.MERCHANDISE_CATEGORY_ID + "," +
                SQLiteConfig.MERCHANDISE_CATEGORY + "," +
                SQLiteConfig.MERCHANDISE_NAME + "," +
                SQLiteConfig.MERCHANDISE_DESC + "," +
                SQLiteConfig.MERCHANDISE_LOGO + "," +
                SQLiteConfig.MERCHANDISE_PRICE + "," +
                SQLiteConfig.MERCHANDISE_TYPE + "," +
                SQLiteConfig.PURCHASE_QUANTITY + "," +
                SQLiteConfig.MERCHANDISE_STOCK + "," +
                SQLiteConfig.MERCHANDISE_POSTAGE + "," +
                SQLiteConfig.MERCHDISE_MERCHAT_ID + ") values( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The merchandise row is inserted without any existence check, and only the first goods
        // entry of the order is stored, so an empty list throws IndexOutOfBoundsException. The sku
        // genre goes into merchandise_category_id, the description gets a fixed text, postage
        // comes from the order freight, and the merchant link comes from the contact id.
        db.execSQL(goodsSql, new Object[] {cartOrder.mOrderOfGoodses.get(0).getGoodsId(),
                cartOrder.mOrderOfGoodses.get(0).getGoodsSkuId(),
                cartOrder.mOrderOfGoodses.get(0).getGoodsSkuGenre(),
                cartOrder.mOrderOfGoodses.get(0).getGoodsSkuCategoryName(),
                cartOrder.mOrderOfGoodses.get(0).getGoodsName(),
                "暂无商品描述",
                cartOrder.mOrderOfGoodses.get(0).getGoodsPicture(),
                cartOrder.mOrderOfGoodses.get(0).getGoodsPrice(),
                cartOrder.mOrderOfGoodses.get(0).getGoodsType(),
                cartOrder.mOrderOfGoodses.get(0).getGoodsNumber(),
                cartOrder.mOrderOfGoodses.get(0).getGoodsStock(),
                cartOrder.getGoodsFreight(),
                cartOrder.getContactId()});
    }

    /**
     * Joins one "column = ?" per selection column with " and ": {merchandise_id,
     * merchandise_sku_id} gives "where merchandise_id = ?  and merchandise_sku_id = ? ".
     * selectionArgs must match that count and order, and an empty column array leaves a bare
     * "where", so the query fails.
     */
    public static long selectCount(Context context, String table, String[] selectionColumns, String[] selectionArgs) {
        SQLiteDatabase db = getSQLiteHelper(context).getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("select count(*) from ").append(table).append(" where ");
        for (int i = 0; i < selectionColumns.length; i++) {
            sb.append(selectionColumns[i] + " = ? ");
            if (i < selectionColumns.length - 1) {
                sb.append(" and ");
            }
        }
        Cursor cursor = db.rawQuery(sb.toString(), selectionArgs);

        // count(*) always returns exactly one row, so a single moveToNext reaches the value.
        cursor.moveToNext();
        long count = cursor.getLong(0);
        return count;
    }

    /**
     * True when at least one row matches both the merchandise id and the sku id.
     */
    public static boolean existMerchandise(Context context, String merchandise_id, String merchandise_skuid) {
        if (selectCount(context, SQLiteConfig.TABLE_MERCHANDISE,
                new String[] {SQLiteConfig.MERCHANDISE_ID, SQLiteConfig.MERCHANDISE_SKU_ID},
                new String[] {merchandise_id, merchandise_skuid}) > 0) {
            return true;
        }
        return false;
    }

    /**
     * selectArgs must hold the merchandise id, the sku id, then the merchant id; the third is used
     * only after the row is gone, so the merchant is removed if this was its last merchandise.
     */
    public static void delete(Context context, String[] selectArgs) {
        SQLiteDatabase db = getSQLiteHelper(context).getWritableDatabase();
        String sql = "delete from " + SQLiteConfig.TABLE_MERCHANDISE +
                " where " + SQLiteConfig.MERCHANDISE_ID + " = ? and " + SQLiteConfig.MERCHANDISE_SKU_ID + " = ?";
        db.execSQL(sql, new String[] {selectArgs[0], selectArgs[1]});
        deleteParent(context, selectArgs[2]);
    }

    /*
     * 商家下已无商品时删除该商家
     * */
    public static void deleteParent(Context context, String merchant_id) {
        // Must run after the merchandise delete; run before it, the count still includes the
        // removed row and the merchant is kept.
        SQLiteDatabase db = getSQLiteHelper(context).getWritableDatabase();
        String merchantSql = "delete from " + SQLiteConfig.TABLE_MERCHANT + " where " + SQLiteConfig.MERCHAT_ID + " = ?";
        if (selectCount(context, SQLiteConfig.TABLE_MERCHANDISE,
                new String[] {SQLiteConfig.MERCHDISE_MERCHAT_ID},
                new String[] {merchant_id}) <= 0) {
            db.execSQL(merchantSql, new String[] {merchant_id});
        }
    }

    /**
     * Sets, rather than adds to, the purchase quantity of every row matching the id and sku pair;
     * when no row matches, nothing changes.
     */
    public static void update(Context context, int number, String merchandise_id, String merchandise_skuid) {
        SQLiteDatabase db = getSQLiteHelper(context).getWritableDatabase();
        String sql = "update " + SQLiteConfig.TABLE_MERCHANDISE + " set " + SQLiteConfig.PURCHASE_QUANTITY + " = ? " +
                "where " + SQLiteConfig.MERCHANDISE_ID + "= ? and " + SQLiteConfig.MERCHANDISE_SKU_ID + " = ?";
        db.execSQL(sql, new Object[] {number, merchandise_id, merchandise_skuid});
    }

    public static int getMerchandiseNumber(Context context, String merchandise_id, String merchandise_skuid) {
        // -1 marks an id and sku pair with no row, because the quantity is read only after
        // selectCount finds one; when several rows match, the first row's quantity is returned.
        int result = -1;
        if (selectCount(context, SQLiteConfig.TABLE_MERCHANDISE,
                new String[]{SQLiteConfig.MERCHANDISE_ID, SQLiteConfig.MERCHANDISE_SKU_ID},
                new String[]{merchandise_id, merchandise_skuid}) > 0) {
            SQLiteDatabase db = getSQLiteHelper(context).getReadableDatabase();
            String sql = "select " + SQLiteConfig.PURCHASE_QUANTITY +
                    " from " + SQLiteConfig.TABLE_MERCHANDISE +
                    " where " + SQLiteConfig.MERCHANDISE_ID + " = ? and " + SQLiteConfig.MERCHANDISE_SKU_ID + " = ? ";
            Cursor cursor = db.rawQuery(sql, new String[] {merchandise_id, merchandise_skuid});
            cursor.moveToNext();
            result = cursor.getInt(cursor.getColumnIndex(SQLiteConfig.PURCHASE_QUANTITY));
        }
        return result;
    }
}
