/*
 * One comment on a learning detail entry, all as Strings: the author's id, name and photo, the
 * comment id, the list id it refers to, its content and time, and three extra values.
 */
package com.dravovio.shougong.model;

public class LearningDetailComment implements java.io.Serializable {
    
    public String fkIntroduceDetailCommentsListId;
    
    public String userId; // 用户id
    
    public String userName; // 用户名

    public String userPhoto;

    public String newIntroduceDetailCommentsId;
    
    public String newIntroduceCommentsVariableOne;

    public String newIntroduceCommentsVariableTwo;

    public String newIntroduceCommentsVariableThree;

    public String newIntroduceDetailCommentsContent;

    public String newIntroduceDetailCommentsTime;
}
