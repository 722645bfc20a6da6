/*
 * Holds one post's content, author, category, label and thumb and collect counts as strings, on
 * top of whatever AttentionPraiseCollectModel supplies.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Declares no toString, so PostDetailData and any log print whatever this class inherits for it.
 */
public class PostDetail extends AttentionPraiseCollectModel implements Serializable{
// ------------------------------帖子详情(post - detail)------------------------------
    public String teamPersonalDetailId;             //帖子id
    public String userId;                           //用户id
    public String userName;                         //用户昵称
    public String userPhoto;                        //用户头像
    public String teamPersonalDetailTime;           //发布时间
    public String teamPersonalDetailTitle;          //标题
    public String teamPersonalDetailContent;        //内容
    public String teamPersonalDetailPicyureUrl;     //详情图片
    public String teamPersonalDetailCategory;       //帖子分类
    public String teamPersonalDetailLabel;          //帖子标签
    /**
     * The thumb and collect counts are strings; parse them before adding to them.
     */
    public String teamPersonalThumbNumber;          //点赞数量
    public String teamPersonalCollectNumber;        //收藏数量
    public String teamDetailListId;                 //团队人脉列表id
    public String teamPersonalDetailVariableOne;    //保留字段
    public String teamPersonalDetailVariableTwo;    //保留字段
    public String teamPersonalDetailVariableThree;  //保留字段
}
