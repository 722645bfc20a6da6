package com.dravovio.shougong.interf;

import android.content.Context;

/**
 * 产品、材料、作品、课程详情, 图文详情
 */
public interface ProductionDetailInterface {

    /**
     * 获取详情产品
     *
     * @param context
     * @param productID
     * @param userID
     */
    void loadDetailByProduct(Context context, String productID, String userID);

    /**
     * 获取详情图文
     *
     * @param context
     * @param productID
     */
    void loadGraphicByProduct(Context context, String productID);

    /**
     * 获取详情材料
     *
     * @param context
     * @param materialID
     * @param userID
     */
    void loadDetailByMaterial(Context context, String materialID, String userID);

    /**
     * 获取详情图文
     *
     * @param context
     * @param materialID
     */
    void loadGraphicByMaterial(Context context, String materialID);

    /**
     * 获取详情作品
     *
     * @param context
     * @param worksID
     * @param userID
     */
    void loadDetailByFrame(Context context, String worksID, String userID);

    /**
     * 获取详情图文
     *
     * @param context
     * @param worksID
     */
    void loadGraphicByFrame(Context context, String worksID);

    /**
     * 获取作品相匹配课程信息
     *
     * @param context
     * @param worksID
     * @param matchType
     */
    void loadCourseByWorks(Context context, String worksID, String matchType);
}
