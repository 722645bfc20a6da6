/*
 * Holds one of a user's activity signup entries. The JSON keys userPhoto and myAuditionPicture map
 * onto userAvatar and activityPic.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyActivity implements Serializable{

    public String userId;
    public String userName;
    @SerializedName(value = "userPhoto")
    public String userAvatar;
    /**
     * All the ids share one string, so a caller must split it on commas itself.
     */
    public String myAuditionVariableOne; //：所有报名活动的id 用逗号分隔
    @SerializedName(value = "myAuditionPicture")
    public String activityPic; //：活动的图片
    public String activityState; //：活动的过期状态 1过期 0未过期
    public String myAuditionTime;
    public String myAuditionId;
}
