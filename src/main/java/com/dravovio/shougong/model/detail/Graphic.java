/*
 * A serializable pair of an image URL and its text content, per the field notes; toString renders
 * both fields quoted, for debugging.
 */
package com.dravovio.shougong.model.detail;

import java.io.Serializable;

public class Graphic implements Serializable {

    /**
     * imgUrl : 图片地址
     * content : 图文内容
     */

    public String imgUrl;
    public String content;


    @Override
    public String toString() {
        return "Graphic{" +
                "imgUrl='" + imgUrl + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
