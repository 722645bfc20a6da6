/*
 * Holds one comment under a post as public strings, with counts and times kept unparsed; toString
 * prints all eleven fields for logging.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class PostComment implements Serializable {
// ------------------------------帖子详情评论(post - comment)------------------------------
    public String teamPersonalDetailCommentsId; //评论id
    public String userId;                       //用户id
    public String userName;                     //用户昵称
    public String userPhoto;                    //用户头像
    /**
     * The count is a string, so sorting or incrementing it needs a parse first; compared as text,
     * "10" sorts before "9".
     */
    public String teamPersonalDetailCommentsCount;      //评论点赞数量
    public String teamPersonalDetailCommentsContent;    //评论内容
    public String teamPersonalDetailCommentsTime;       //评论时间
    public String teamDetailCommentsListId;             //团队人脉列表id
    public String teamPersonalCommentsVariableOne;      //保留字段
    public String teamPersonalCommentsVariableTwo;      //保留字段
    public String teamPersonalCommentsVariableThree;    //保留字段

    /**
     * Wraps every value in single quotes, so an empty value shows as '' and a null shows as
     * 'null', which tells the two apart in logs.
     */
    @Override
    public String toString() {
        return "PostComment{" +
                "teamPersonalDetailCommentsId='" + teamPersonalDetailCommentsId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", teamPersonalDetailCommentsCount='" + teamPersonalDetailCommentsCount + '\'' +
                ", teamPersonalDetailCommentsContent='" + teamPersonalDetailCommentsContent + '\'' +
                ", teamPersonalDetailCommentsTime='" + teamPersonalDetailCommentsTime + '\'' +
                ", teamDetailCommentsListId='" + teamDetailCommentsListId + '\'' +
                ", teamPersonalCommentsVariableOne='" + teamPersonalCommentsVariableOne + '\'' +
                ", teamPersonalCommentsVariableTwo='" + teamPersonalCommentsVariableTwo + '\'' +
                ", teamPersonalCommentsVariableThree='" + teamPersonalCommentsVariableThree + '\'' +
                '}';
    }
}
