/*
 * Bundles a work's detail, its comments and its course; toString prints the first two and leaves
 * out tCourse.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * Des:作品详情
 */

public class WorkDetailsData implements Serializable {

    public WorkDetail details;

    public  List<WorkComment>  comments;

    public WorkCourse tCourse;

    @Override
    public String toString() {
        return "WorkDetailsData{" +
                "details=" + details +
                ", comments=" + comments +
                '}';
    }

}
