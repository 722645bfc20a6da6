/*
 * Holds one production entry with its name, pictures, content, style, material and counts as
 * strings, plus the fields inherited from AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyWork extends AttentionPraiseCollectModel implements Serializable{

    public String productionDetailVariableThree;
    public String productionDetailId;
    public String productionName;
    public String productionDetailCollectionnumber;
    public String userName;
    public String productionDetailCommentsnumber;
    /**
     * Gson reads the JSON key tgsnventory into productionSellOut. The field name does not match
     * that key, so changing the annotation breaks the mapping.
     */
    @SerializedName("tgsnventory")
    public String productionSellOut;
    public String fkProductionListId;
    public String productionTextture;
    public String productionPicture;
    public String productionDetailImage;
    public String productionContent;
    public String productionStyle;
    public String productionDetailThumbnumber;
    public String productionDetailVariableTwo;
    public String userPhoto;
    public String productionMaterial;
    public String productionDetailContent;
    public String productionDetailVariableOne;
    public String userId;
    public String productionDetailPictureUrl;

}
