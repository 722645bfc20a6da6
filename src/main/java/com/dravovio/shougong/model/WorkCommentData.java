/*
 * One page of work comments: the total as text plus the rows.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * Des: 评论
 */
public class WorkCommentData implements Serializable {
    public String total;

    public List<WorkComment> rows;
}
