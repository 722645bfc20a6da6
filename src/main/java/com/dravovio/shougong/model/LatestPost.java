/*
 * Describes one post from a team's personal detail list: poster, time, title, content, picture
 * URL, category, label, list and group ids, and like and collect counts, all as Strings. These sit
 * on top of fields inherited from AttentionPraiseCollectModel. The comment count teamDiscussCount
 * is read from the plnum JSON key and is marked @Nullable, so code reading it must allow null.
 */
package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatestPost extends AttentionPraiseCollectModel implements Serializable {

    public String teamPersonalDetailId;

    public String userId; // 发布者user id

    public String userName;

    public String userPhoto;

    public String teamPersonalDetailTime;

    public String teamPersonalDetailTitle;

    public String teamPersonalDetailContent;

    public String teamPersonalDetailPicyureUrl;

    public String teamPersonalDetailCategory;

    public String teamPersonalDetailLabel;

    // 评论数
    @Nullable
    @SerializedName("plnum")
    public String teamDiscussCount;

    public String teamDetailListId;

    public String teamPersonalDetailVariableOne;

    public String teamPersonalDetailVariableTwo;

    public String teamPersonalDetailVariableThree;

    public String teamDetailGroupId;

    /**
     * Like and collect counts arrive as Strings such as "12", so comparing or summing them needs
     * parsing first.
     */
    public String teamPersonalThumbNumber; // 点赞数

    public String teamPersonalCollectNumber; // 收藏数

    /**
     * Prints only fields declared in this class, in declaration order, and leaves
     * teamDiscussCount, teamDetailGroupId and the inherited fields out of the output.
     */
    @Override
    public String toString() {
        return "LatestPost{" +
                "teamPersonalDetailId='" + teamPersonalDetailId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", teamPersonalDetailTime='" + teamPersonalDetailTime + '\'' +
                ", teamPersonalDetailTitle='" + teamPersonalDetailTitle + '\'' +
                ", teamPersonalDetailContent='" + teamPersonalDetailContent + '\'' +
                ", teamPersonalDetailPicyureUrl='" + teamPersonalDetailPicyureUrl + '\'' +
                ", teamPersonalDetailCategory='" + teamPersonalDetailCategory + '\'' +
                ", teamPersonalDetailLabel='" + teamPersonalDetailLabel + '\'' +
                ", teamDetailListId='" + teamDetailListId + '\'' +
                ", teamPersonalDetailVariableOne='" + teamPersonalDetailVariableOne + '\'' +
                ", teamPersonalDetailVariableTwo='" + teamPersonalDetailVariableTwo + '\'' +
                ", teamPersonalDetailVariableThree='" + teamPersonalDetailVariableThree + '\'' +
                ", teamPersonalThumbNumber='" + teamPersonalThumbNumber + '\'' +
                ", teamPersonalCollectNumber='" + teamPersonalCollectNumber + '\'' +
                '}';
    }
}
