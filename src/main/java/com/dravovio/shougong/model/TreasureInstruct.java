/*
 * Holds one posted release entry with its author's name and photo, on top of the state inherited
 * from AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Des:说明
 */

public class TreasureInstruct extends AttentionPraiseCollectModel implements Serializable {


    public String needReleaseContent;
    public String needReleaseId;
    public String userId;
    public String needReleaseImage;
    public String needReleaseTime;
    public String needReleaseVariableOne;
    public String needReleaseVariableTwo;
    public String needReleaseVariableThree;
    public String userName;
    public String userPhoto;

    /**
     * The three counts start as the text "0" instead of null, so unset counts still read as zero.
     */
    public String homeTreasureCommentsnumber="0";
    public String homeTreasureThumbnumber="0";

    public String homeTreasureCollectnumber="0";

}
