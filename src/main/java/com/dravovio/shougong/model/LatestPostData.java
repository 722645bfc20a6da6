/*
 * A page of latest posts: rows holds the posts and total is a String count, kept unparsed.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

// 最新帖子
public class LatestPostData implements Serializable {

    public List<LatestPost> rows;

    public String total;

    @Override
    public String toString() {
        return "LatestPostData{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }
}
