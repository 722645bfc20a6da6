package com.dravovio.shougong.interf;

import android.content.Context;

/**
 * 作品、试听收藏点赞接口
 */
public interface ProductionCollectPraiseControllInterface extends ContactIMInterface, AttentionInterface {

    /**
     * 作品点赞或取消点赞
     *
     * @param context
     * @param userID
     * @param worksID
     * @param status
     */
    void onPraiseOrNotByWorks(Context context, String userID, String worksID, String status, boolean tab);

    /**
     * 作品收藏或取消收藏
     *
     * @param context
     * @param userID
     * @param worksID
     * @param status
     * @param type
     */
    void onCollectOrNotByWorks(Context context, String userID, String worksID, String status, String type);

    /**
     * 试听点赞或取消点赞
     *
     * @param context
     * @param userID
     * @param worksID
     * @param status
     */
    void onPraiseOrNotByAudition(Context context, String userID, String worksID, String status);

    /**
     * 试听收藏或取消收藏
     *
     * @param context
     * @param userID
     * @param worksID
     * @param status
     */
    void onCollectOrNotByAudition(Context context, String userID, String worksID, String status);

}
