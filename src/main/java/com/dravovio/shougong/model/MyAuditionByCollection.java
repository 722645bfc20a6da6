/*
 * Holds one collected audition entry, with its list counts, picture and time as strings, plus the
 * fields inherited from AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyAuditionByCollection extends AttentionPraiseCollectModel implements Serializable{

    public String autitionListPictureUrl;
    public String autitionListHot;
    /**
     * The thumb, comment and collect counts are strings, so summing or comparing them needs
     * parsing and a fallback for null.
     */
    public String autitionListThumberNumber;
    public String autitionListTime;
    public String userId;
    public String autitionListCommentNumber;
    /**
     * Gson reads the JSON key userPhoto into userAvatar; the field name alone would not match that
     * key.
     */
    @SerializedName("userPhoto")
    public String userAvatar;
    public String autitionListId;
    public String autitionListVariableThree;
    public String autitionListCollectNumber;
    public String autitionListVariableOne;
    public String autitionListVariableTwo;
    public String userName;

    @Override
    public String toString() {
        // Prints every field declared here but none inherited from the parent, so the inherited
        // values never appear in this text.
        return "MyTopicByCollection{" +
                "autitionListId='" + autitionListId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", autitionListPictureUrl='" + autitionListPictureUrl + '\'' +
                ", autitionListVariableOne='" + autitionListVariableOne + '\'' +
                ", autitionListVariableTwo='" + autitionListVariableTwo + '\'' +
                ", autitionListVariableThree='" + autitionListVariableThree + '\'' +
                ", autitionListThumberNumber='" + autitionListThumberNumber + '\'' +
                ", autitionListCollectNumber='" + autitionListCollectNumber + '\'' +
                ", autitionListCommentNumber='" + autitionListCommentNumber + '\'' +
                ", autitionListTime='" + autitionListTime + '\'' +
                ", autitionListHot='" + autitionListHot + '\'' +
                '}';
    }
}
