/*
 * Holds one page of home-screen activities: a total count kept as a string, plus rows in which
 * every activity field is a plain string with no parsing or checks.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页活动
 */
public class ActivitiesData implements Serializable {

    public String total;
    public List<Activities> rows;

    @Override
    public String toString() {
        return "ActivitiesData{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }

    /**
     * Static nested class, so rows can be created without an enclosing ActivitiesData instance.
     */
    public static class Activities implements Serializable {
        public String homeActivityId;
        public String homeActivityName;
        public String homeActivityType;
        public String homeActivityLink;
        public String homeActivityImage;
        public String activityWorkId;
        public String activityVariableOne;
        public String activityVariableTwo;
    }
}
