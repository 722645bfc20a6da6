/*
 * Holds one page of post comments as a string total plus rows. toString prints both, showing rows
 * through each element's own toString.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 更多文章评论
 */

public class MorePostComment implements Serializable{

    public String total;
    public List<PostComment> rows;

    @Override
    public String toString() {
        return "MorePostComment{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }
}
