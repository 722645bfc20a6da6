/*
 * Holds one page of audition comments: a string total and its rows.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 更多亮点评论
 */

public class MoreAuditionComment implements Serializable{

    public String total;
    public List<AuditionComment> rows;
}
