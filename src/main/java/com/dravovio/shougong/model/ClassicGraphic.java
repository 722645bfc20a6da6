/*
 * Two-field subset of ClassicDetail with identical field names, so the same JSON keys fill either
 * class.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ClassicGraphic implements Serializable {
    public String classicGlassesDetailPictext;
    public String classicGlassesPicDetailContent;

    @Override
    public String toString() {
        return "ClassicGraphic{" +
                "classicGlassesDetailPictext='" + classicGlassesDetailPictext + '\'' +
                ", classicGlassesPicDetailContent='" + classicGlassesPicDetailContent + '\'' +
                '}';
    }
}
