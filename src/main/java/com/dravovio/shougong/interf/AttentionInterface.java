package com.dravovio.shougong.interf;

import android.content.Context;

/**
 * status chooses between following and unfollowing the target.
 */
public interface AttentionInterface {

    /**
     * 关注或取关
     * @param context
     * @param target
     * @param userID
     * @param status
     */
    void onAttentionOrNot(Context context, String target, String userID, String status);
}
