/*
 * Flat record of one square-section activity entry; every field, including the time, end time and
 * enum value, is kept as a raw string with no parsing or validation.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * 广场 活动品鉴
 */
public class ActivitiesDetailData implements Serializable {

    /**
     * activityListId :
     * activityListContent: "",
     * activityListVariableOne : ""
     * activityListVariableTwo : ""
     * activityListVariableThree : ""
     * activityListPicture : ""
     * activityListTitle   :""
     * activityListTime : ""
     * activityListEnum : ""
     * activityListEndTime : ""
     */

    public String activityListId;
    public String activityListContent;
    public String activityListVariableOne;
    public String activityListVariableTwo;
    public String activityListVariableThree;
    public String activityListPicture;
    public String activityListTitle;
    public String activityListTime;
    /**
     * Held as a string, so any comparison against known values is left to the caller.
     */
    public String activityListEnum;
    public String activityListEndTime;

}
