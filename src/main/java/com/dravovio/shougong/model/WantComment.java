/*
 * Holds one comment on a wanted-item post: its own id, the id in fkBuyDetailCommentId, the
 * commenter's id, name and photo, the text, the time and three extra values, all as text.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Des: 求购评论数据模型
 */

public class WantComment implements Serializable {
    public String buyDetailCommentId;
    public String fkBuyDetailCommentId;
    public String userId;
    public String userName;
    public String userPhoto;
    public String buyDetailCommentContent;
    public String buyDetailCommentTime;
    public String buyDetailCommentVariableOne;
    public String buyDetailCommentVariableTwo;
    public String buyDetailCommentVaribleThree;

    /**
     * Prints every field in declaration order, each quoted, so a null shows as null inside quotes.
     */
    @Override
    public String toString() {
        return "WantComment{" +
                "buyDetailCommentId='" + buyDetailCommentId + '\'' +
                ", fkBuyDetailCommentId='" + fkBuyDetailCommentId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", buyDetailCommentContent='" + buyDetailCommentContent + '\'' +
                ", buyDetailCommentTime='" + buyDetailCommentTime + '\'' +
                ", buyDetailCommentVariableOne='" + buyDetailCommentVariableOne + '\'' +
                ", buyDetailCommentVariableTwo='" + buyDetailCommentVariableTwo + '\'' +
                ", buyDetailCommentVaribleThree='" + buyDetailCommentVaribleThree + '\'' +
                '}';
    }
}
