/*
 * Declares two calls with a context: one keyed by goods and user id, one by user id alone.
 */
package com.dravovio.shougong.interf;

import android.content.Context;

/**
 * 商家执行操作
 */
public interface MerchandiseExecuteInterface {

    void onImpleteSku(Context context, String goodsID, String userID);

    void enquiriesUserInfo(Context context, String userID);
}
