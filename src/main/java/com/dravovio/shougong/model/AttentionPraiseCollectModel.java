/*
 * Base holding three flags as strings; each isX method is true only for exactly "1", so null, "0"
 * or any other value reads as false.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class AttentionPraiseCollectModel implements Serializable{
    public String collectiontype;//	收藏	1是0否
    public String focus;//	关注	1是0否
    public String thumber;//	点赞	1是0否

    public boolean isCollect() {
        return "1".equals(collectiontype);
    }

    public boolean isAttention() {
        return "1".equals(focus);
    }

    public boolean isPraise() {
        return "1".equals(thumber);
    }
}
