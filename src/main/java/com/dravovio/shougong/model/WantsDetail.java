/*
 * Holds the details of one wanted-item post, with its author and picture URL, on top of the state
 * inherited from AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Des:求购
 */

public class WantsDetail extends AttentionPraiseCollectModel implements Serializable {

    public String buyDetailId;
    public String userId;
    public String userName;
    public String userPhoto;
    public String buyDetailContent;
    public String buyDetailPictureUrl;
    public String fkBuyListId;
    public String buyDetailVariableOne;
    public String buyDetailVariableTwo;
    public String time;
    public String buyDetailVariableThree;

    /**
     * Lists every declared field except time, and none of the inherited state. Two instances can
     * therefore print the same while differing in those values.
     */
    @Override
    public String toString() {
        return "WantsDetail{" +
                "buyDetailId='" + buyDetailId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", buyDetailContent='" + buyDetailContent + '\'' +
                ", buyDetailPictureUrl='" + buyDetailPictureUrl + '\'' +
                ", fkBuyListId='" + fkBuyListId + '\'' +
                ", buyDetailVariableOne='" + buyDetailVariableOne + '\'' +
                ", buyDetailVariableTwo='" + buyDetailVariableTwo + '\'' +
                ", buyDetailVariableThree='" + buyDetailVariableThree + '\'' +
                '}';
    }
}
