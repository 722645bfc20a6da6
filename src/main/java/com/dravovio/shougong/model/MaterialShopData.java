/*
 * Holds one page of material shop listings as a string total and a rows list of MaterialShop
 * entries. Each entry is a single listing with seller, name, price, picture, time and category id.
 */
package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class MaterialShopData implements Serializable{

    public String total;
    public List<MaterialShop> rows;

    @Override
    public String toString() {
        return "MaterialShopData{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }

    /**
     * Static nested, so an instance needs no outer MaterialShopData object.
     */
    public static class MaterialShop implements Serializable{
        public String materialShopId; //: id
        public String userId;
        public String userName;
        public String userPhoto; //: "用户头像"
        public String materialShopCategoryName; //: "商品名称"
        public String materialShopPrice; //: "商品价格"
        public String materialShopPicture; //: "商品图片"
        public String materialShopVariableOne; //: "售空状态"
        public String materialShopVariableTwo;
        public String materialShopVariableThree;
        public String materialShopTime; //: "发布时间"
        public String fkMaterialShopSelected; //: "分类ID"
        @Nullable
        public String materialSellOut = "1";

        @Override
        public String toString() {
            // Lists every field except materialSellOut, so the sold-out value never appears in
            // this text.
            return "MaterialShop{" +
                    "materialShopId='" + materialShopId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", materialShopCategoryName='" + materialShopCategoryName + '\'' +
                    ", materialShopPrice='" + materialShopPrice + '\'' +
                    ", materialShopPicture='" + materialShopPicture + '\'' +
                    ", materialShopVariableOne='" + materialShopVariableOne + '\'' +
                    ", materialShopVariableTwo='" + materialShopVariableTwo + '\'' +
                    ", materialShopVariableThree='" + materialShopVariableThree + '\'' +
                    ", materialShopTime='" + materialShopTime + '\'' +
                    ", fkMaterialShopSelected='" + fkMaterialShopSelected + '\'' +
                    '}';
        }
    }
}
