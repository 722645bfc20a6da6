/*
 * Wraps a single PostDetail in tTeamPersonalDetail, and toString defers to that object's own
 * string form.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class PostDetailData implements Serializable {
// ------------------------------帖子详情数据(post - detail - data)------------------------------

    public PostDetail tTeamPersonalDetail;

    @Override
    public String toString() {
        return "PostDetailData{" +
                "tTeamPersonalDetail=" + tTeamPersonalDetail +
                '}';
    }
}
