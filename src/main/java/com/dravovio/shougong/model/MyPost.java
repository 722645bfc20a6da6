/*
 * Holds one page of posts as a string total and an ArrayList of PostDetail. Each PostDetail also
 * inherits the fields of AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPost implements Serializable{

    public String total;
    public ArrayList<PostDetail> rows;

    public static class PostDetail extends AttentionPraiseCollectModel implements Serializable{

        public String userId; 
        public String userName; 
        public String userPhoto; 
        public String myPostId; 
        public String myPostContent; 
        public String myPostGroupId; 
        public String myPostVariableOne; 
        public String myPostVariableTwo; 
        public String myPostVariableThree; 
        public String myPostPicture; 
        public String myPostCategoryTitle; 
        @SerializedName(value = "thumb")
        @Nullable
        public String ThumberNumber; //: "点赞数量"
        @SerializedName(value = "collect")
        @Nullable
        public String collectNumber; //:"收藏数量"
        @SerializedName(value = "comment")
        public String discussCount; //:"评论数量"

    }
}
