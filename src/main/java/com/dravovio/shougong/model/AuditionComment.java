/*
 * One comment on an audition post: the author's id, name and photo, the text and time, the
 * fkAutitionCommentsListId reference and three spare strings.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * 品鉴评论
 */
public class AuditionComment implements Serializable {
    public String autitionCommentsId;//              ID
    /**
     * Author fields are plain strings, and there are no flag fields here, because this class does
     * not extend AttentionPraiseCollectModel as Audition does.
     */
    public String userId;
    public String userName;
    public String userPhoto;//					匠人头像
    public String autitionCommentsContent;//	品鉴内容
    public String autitionCommentsTime;//	品鉴时间
    public String fkAutitionCommentsListId;//	品鉴类型id
    public String autitionCommentsVariableOne;//	备注1
    public String autitionCommentsVariableTwo;//	 备注2
    public String autitionCommentsVariableThree;//备注3

    /**
     * Lists every declared field in declaration order, so it is a complete dump for logging;
     * nothing is inherited.
     */
    @Override
    public String toString() {
        return "AuditionComment{" +
                "autitionCommentsId='" + autitionCommentsId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", autitionCommentsContent='" + autitionCommentsContent + '\'' +
                ", autitionCommentsTime='" + autitionCommentsTime + '\'' +
                ", fkAutitionCommentsListId='" + fkAutitionCommentsListId + '\'' +
                ", autitionCommentsVariableOne='" + autitionCommentsVariableOne + '\'' +
                ", autitionCommentsVariableTwo='" + autitionCommentsVariableTwo + '\'' +
                ", autitionCommentsVariableThree='" + autitionCommentsVariableThree + '\'' +
                '}';
    }
}
