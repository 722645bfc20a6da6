/*
 * Full detail of one classic glasses item: title, images, content, frame price, stock, material,
 * owner and freight, with the inherited collect, follow and praise flags.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassicDetail extends AttentionPraiseCollectModel implements Serializable {
    public String classicGlassesDetailId;//经典眼镜详情id
    public String fkClassicGlassesId;//经典眼镜列表id
    public String classicGlassesDetailTitle;//详情标题
    public String classicGlassesDetailPictext;//详情顶部图片
    public String classicGlassesDetailCategory;//分类
    public String classicGlassesPicDetailContent;//详情内容
    public String classicGlassesCommentsNumber;//评论个数
    public String classicGlassesThumberNumber;
    public String classicGlassesFrameLabel;
    public String classicGlassesFrameInventory;
    public String classicGlassesFrameTexture;
    /**
     * Price, stock and freight are strings, so computing a total needs a parse first.
     */
    public String classicGlassesFramePrice;
    public String classicGlassesFrameContent;
    public String classicGlassesFrameVariableOne;
    public String classicGlassesFrameVariableTwo;
    public String classicGlassesFrameVariableThree;
    public String userId;
    public String userName;
    public String matter;
    public String userPhoto;
    public String frameFreightPrice;
    /**
     * Gson fills this from the JSON key "pic" rather than the field name, so renaming the field
     * does not affect parsing but changing the annotation does.
     */
    @SerializedName("pic")
    public String materialBannerPic;

}
