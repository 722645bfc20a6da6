/*
 * One home cover entry; every field starts as an empty string, so a freshly built Cover returns no
 * nulls from its fields until something assigns null.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class Cover implements Serializable {
    /**
     * homeCoverId	封面ID
     * homeCoverImage	封面图片
     * homeCoverType	封面类型：0 对内封面   1对外封面
     * homeCoverTime	时间
     */
    public String homeCoverContent = "";//	                    内容
    public String homeCoverId = "";//               			封面ID
    public String homeCoverImage = "";//	                    封面图片
    public String homeCoverType = "";//	                    封面类型：0 对内封面  1对外封面
    public String homeCoverTime = "";//	                    时间
    /**
     * The title is absent from the type notes above but is held like the other fields.
     */
    public String homeCoverTitle = "";//                  标题

    /**
     * Prints all six fields, content first.
     */
    @Override
    public String toString() {
        return "Cover{" +
                "homeCoverContent='" + homeCoverContent + '\'' +
                ", homeCoverId='" + homeCoverId + '\'' +
                ", homeCoverImage='" + homeCoverImage + '\'' +
                ", homeCoverType='" + homeCoverType + '\'' +
                ", homeCoverTime='" + homeCoverTime + '\'' +
                ", homeCoverTitle='" + homeCoverTitle + '\'' +
                '}';
    }
}
