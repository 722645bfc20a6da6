/*
 * Holds one work's detail view, on top of AttentionPraiseCollectModel state: author, name, counts,
 * description, images, texture, style, material and time.
 */
package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * Des:作品
 */

public class WorkDetail extends AttentionPraiseCollectModel implements Serializable {

    public String productionDetailId;
    public String userId;
    public String userName;
    public String userPhoto;
    /**
     * productionName, productionPicture and productionContent start as empty strings, and
     * productionDetailsDatetime starts as "0". Unlike the rest, these fields never read as null
     * unless set to it.
     */
    public String productionName="";

    public String productionDetailThumbnumber;//点赞数
    public String productionDetailCollectionnumber;//收藏数
    public String productionDetailCommentsnumber;//评论数

    @Nullable
    public String productionDetailContent;//描述信息
    @Nullable
    public String productionDetailImage;

    public String productionPicture="";
    public String productionContent="";

    public String productionDetailPictureUrl;//图片
    public String fkProductionListId;
    public String productionTextture;
    public String productionStyle;
    public String productionMaterial;
    public String productionDetailVariableOne;//评论时间
    public String productionDetailVariableTwo;
    public String productionDetailVariableThree;

    public String productionDetailsDatetime = "0";//创建时间

}
