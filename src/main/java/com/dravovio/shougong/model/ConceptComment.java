/*
 * One comment on a concept detail: author id, photo and name, the text, the time, three spare
 * strings and the fkDetailCommentsId reference.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ConceptComment implements Serializable {

    /**
     * virtualDetailCommentsId : ""
     * userId ：""
     * userPhoto : ""
     * userName : ""
     * virtualDetailCommentsContent : ""
     * virtualDetailCommentsTime : ""
     * virtualCommentsVariableOne : ""
     * virtualCommentsVariableTwo : ""
     * virtualCommentsVariableThree : ""
     * fkDetailCommentsId : ""
     */

    public String virtualDetailCommentsId;
    /**
     * Author details travel with each comment as plain strings; there are no praise or collect
     * flags, because the class extends nothing but Object.
     */
    public String userId;
    public String userPhoto;
    public String userName;
    public String virtualDetailCommentsContent;
    /**
     * The time is a raw string, so ordering by it relies on its text format, which this class does
     * not check.
     */
    public String virtualDetailCommentsTime;
    public String virtualCommentsVariableOne;
    public String virtualCommentsVariableTwo;
    public String virtualCommentsVariableThree;
    public String fkDetailCommentsId;

    /**
     * Covers all ten fields in declaration order.
     */
    @Override
    public String toString() {
        return "ConceptComment{" +
                "virtualDetailCommentsId='" + virtualDetailCommentsId + '\'' +
                ", userId='" + userId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", virtualDetailCommentsContent='" + virtualDetailCommentsContent + '\'' +
                ", virtualDetailCommentsTime='" + virtualDetailCommentsTime + '\'' +
                ", virtualCommentsVariableOne='" + virtualCommentsVariableOne + '\'' +
                ", virtualCommentsVariableTwo='" + virtualCommentsVariableTwo + '\'' +
                ", virtualCommentsVariableThree='" + virtualCommentsVariableThree + '\'' +
                ", fkDetailCommentsId='" + fkDetailCommentsId + '\'' +
                '}';
    }
}
