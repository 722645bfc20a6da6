/*
 * Holds one material item's detail as plain public string fields, filled from JSON and passed
 * between components through Serializable. Its toString also reads three fields from the
 * AttentionPraiseCollectModel parent: collectiontype, thumber and focus.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialDetail extends AttentionPraiseCollectModel implements Serializable{

    /**
     * Gson fills this field from the JSON key "pic" rather than from its own name. Every other
     * field here is matched by its exact name, so renaming one silently breaks its mapping and
     * leaves it null.
     */
    @SerializedName("pic")
    public String materialBannerPic;
    public String fkMaterialShopId;
    public String materialShopDetailName;
    public String userId;
    public String materialShopThumberNumber;
    public String materialShopLabel;
    /**
     * Price, inventory, freight and the comment and thumb counts are all kept as strings. Any
     * arithmetic or comparison needs parsing first and must cope with null or non-numeric text.
     */
    public String materialShopPrice;
    public String materialDetailContent;
    public String materialShopDetailPictext;
    public String materialShopDetailVariableThree;
    public String materialShopContent;
    public String materialShopCommentsNumber;
    public String materialShoDetailId;
    public String materialShopInvertory;
    public String materialShopDetailVariableTwo;
    public String materialShopDetailContent;
    public String userName;
    public String materialShopDetailVariableOne;
    public String materialShopFreight;
    public String userPhoto;
    public String materialShopDetailTitle;

    @Override
    public String toString() {
        // Prints each declared field plus the three inherited ones; materialBannerPic is the one
        // declared field not in the output. A null field prints as the text null inside its
        // quotes.
        return "MaterialDetail{" +
                "materialShoDetailId='" + materialShoDetailId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", materialShopDetailName='" + materialShopDetailName + '\'' +
                ", materialShopDetailPictext='" + materialShopDetailPictext + '\'' +
                ", materialShopDetailTitle='" + materialShopDetailTitle + '\'' +
                ", materialShopDetailContent='" + materialShopDetailContent + '\'' +
                ", materialShopLabel='" + materialShopLabel + '\'' +
                ", materialShopInvertory='" + materialShopInvertory + '\'' +
                ", materialShopFreight='" + materialShopFreight + '\'' +
                ", fkMaterialShopId='" + fkMaterialShopId + '\'' +
                ", materialShopDetailVariableOne='" + materialShopDetailVariableOne + '\'' +
                ", materialShopDetailVariableTwo='" + materialShopDetailVariableTwo + '\'' +
                ", materialShopDetailVariableThree='" + materialShopDetailVariableThree + '\'' +
                ", materialShopCommentsNumber='" + materialShopCommentsNumber + '\'' +
                ", materialShopThumberNumber='" + materialShopThumberNumber + '\'' +
                ", materialShopContent='" + materialShopContent + '\'' +
                ", materialShopPrice='" + materialShopPrice + '\'' +
                ", materialDetailContent='" + materialDetailContent + '\'' +
                ", collectiontype='" + collectiontype + '\'' +
                ", thumber='" + thumber + '\'' +
                ", focus='" + focus + '\'' +
                '}';
    }
}
