/*
 * A page of creative glasses rows: the total as a string and a list of CreativeGlas. Each row
 * joins production detail fields (style, material, texture, content, pictures, counters) with
 * goods SKU fields (name, price, inventory, sales, category) and the owner's id, name and photo.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class CreativeGlasData implements Serializable {

    /**
     * total : 1
     * rows : [CreativeGlas]
     */

    public String total;
    public List<CreativeGlas> rows;

    /**
     * Prints total and rows, but each row shows only its class name and hash code.
     */
    @Override
    public String toString() {
        return "CreativeGlasData{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }

    /**
     * Non-static inner class, so new instances need an enclosing CreativeGlasData; it has no
     * toString override, which is why rows print in the default form.
     */
    public class CreativeGlas implements Serializable {

        /**
         * productionDetailId : ""
         * fkProductionListId:""
         * goodsId:""
         * userName:""
         * userPhoto: ""
         * goodsSkuName:""
         * goodsSkuPrice:""
         * productionStyle:""
         * productionMaterial:""
         * productionTextture:""
         * productionContent:""
         * productionPicture:""
         * productionDetailThumbnumber:""
         * productionDetailCommentsnumber:""
         * goodsSkuInventory:""
         * goodsSkuSales:""
         * productionDetailCollectionnumber:""
         * productionDetailImage:""
         * productionDetailPictureUrl:""
         * productionDetailContent:""
         * productionDetailVariableOne:""
         * productionDetailVariableTwo:""
         * productionDetailVariableThree:""
         * goodsSkuCategoryName:""
         */

        public String productionDetailId;
        public String fkProductionListId;
        public String goodsId;
        public String goodsSkuName;
        /**
         * SKU price, inventory and sales are strings, so comparing or summing them needs a parse;
         * compared as text, "10" sorts before "9".
         */
        public String goodsSkuPrice;
        public String productionStyle;
        public String productionMaterial;
        public String productionTextture;
        public String productionContent;
        public String productionName;
        public String productionPicture;
        public String productionDetailThumbnumber;
        public String productionDetailCommentsnumber;
        public String goodsSkuInventory;
        public String goodsSkuSales;
        public String productionDetailCollectionnumber;
        public String productionDetailImage;
        public String productionDetailPictureUrl;
        public String productionDetailContent;
        public String productionDetailVariableOne;
        public String productionDetailVariableTwo;
        public String productionDetailVariableThree;
        public String goodsSkuCategoryName;
        public String userPhoto;
        public String userId;
        public String userName;
    }
}
