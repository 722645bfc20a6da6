/*
 * One audition post in a list, carrying its owner, picture, counters and time as raw strings, with
 * collect, follow and praise flags inherited from AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class Audition extends AttentionPraiseCollectModel implements Serializable {

    /**
     * autitionListId :
     * userId :
     * userName :
     * userPhoto :
     * autitionListPictureUrl :
     * autitionListVariableOne :
     * autitionListVariableTwo :
     * autitionListVariableThree :
     * autitionListThumberNumber :
     * autitionListCollectNumber :
     * autitionListCommentNumber :
     * autitionListTime :
     * autitionListHot :
     */

    public String autitionListId;
    public String userId;
    public String userName;
    public String userPhoto;
    public String autitionListPictureUrl;
    public String autitionListVariableOne;
    public String autitionListVariableTwo;
    public String autitionListVariableThree;
    /**
     * Counts are strings, so arithmetic needs a parse, which throws NumberFormatException on null,
     * empty or non-digit text.
     */
    public String autitionListThumberNumber;
    public String autitionListCollectNumber;
    public String autitionListCommentNumber;
    public String autitionListTime;
    /**
     * The hot value is kept as the text received; nothing here derives a ranking from it.
     */
    public String autitionListHot;

    public @Nullable String auditionType;

    /**
     * Prints the list fields only; the inherited flags and auditionType are not included.
     */
    @Override
    public String toString() {
        return "Audition{" +
                "autitionListId='" + autitionListId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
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
