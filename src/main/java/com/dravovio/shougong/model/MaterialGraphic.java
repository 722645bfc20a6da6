/*
 * Carries only the picture-text and content strings of a material detail. MaterialDetail uses the
 * same two field names, so the same JSON keys fill both classes.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class MaterialGraphic implements Serializable{

    public String materialShopDetailPictext;
    public String materialShopDetailContent;

    @Override
    public String toString() {
        return "MaterialGraphic{" +
                "materialShopDetailPictext='" + materialShopDetailPictext + '\'' +
                ", materialShopDetailContent='" + materialShopDetailContent + '\'' +
                '}';
    }
}
