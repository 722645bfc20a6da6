/*
 * Holds one collected team topic entry: ids, user, title, content, picture, category, label and
 * counts as strings, plus the fields inherited from AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyTopicByCollection extends AttentionPraiseCollectModel implements Serializable{

    public String teamPersonalDetailId;
    public String userId;
    public String userName;
    /**
     * Gson fills userAvatar from the JSON key userPhoto; every other field matches its JSON name
     * exactly.
     */
    @SerializedName(value = "userPhoto")
    public String userAvatar;
    public String teamPersonalDetailTime;
    public String teamPersonalDetailTitle;
    public String teamPersonalDetailContent;
    public String teamPersonalDetailPicyureUrl;
    public String teamPersonalDetailCategory;
    public String teamPersonalDetailLabel;
    /**
     * teamDetailListId and teamDetailGroupId are two separate ids stored side by side; nothing
     * here ties one to the other.
     */
    public String teamDetailListId;
    public String teamPersonalDetailVariableOne;
    public String teamPersonalDetailVariableTwo;
    public String teamPersonalDetailVariableThree;
    /**
     * The thumb and collect counts are text, so a caller must parse them and allow for null before
     * doing arithmetic.
     */
    public String teamPersonalThumbNumber;
    public String teamPersonalCollectNumber;
    public String teamDetailGroupId;

    @Override
    public String toString() {
        // Prints each declared field except teamDetailGroupId, and none of the inherited fields,
        // so those values never show in this text.
        return "MyAuditionByCollection{" +
                "teamPersonalDetailId='" + teamPersonalDetailId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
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
