/*
 * Holds a material search result: dataGridResult wraps total and rows, and each SearchMaterial row
 * gives an item's id, category, price, picture, time and owning user. Prices and ids stay strings,
 * so any sum or sort needs parsing first, and toString nests down to each row for logging.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class SearchMaterialData implements Serializable {
// ------------------------------搜索辅材数据(search - material - data)------------------------------
    public DataResult dataGridResult;

    @Override
    public String toString() {
        return "SearchMaterialData{" +
                "dataGridResult=" + dataGridResult +
                '}';
    }

    /**
     * DataResult is non-static, like SearchMaterial, so both need an enclosing SearchMaterialData
     * instance when created in Java, and Java serialization writes that outer reference along with
     * them.
     */
    public class DataResult implements Serializable{
        public String total;
        public List<SearchMaterial> rows;

        @Override
        public String toString() {
            return "DataResult{" +
                    "total='" + total + '\'' +
                    ", rows=" + rows +
                    '}';
        }
    }

    public class SearchMaterial implements Serializable{
        public String fkMaterialShopSelected;         //所属查询商品分类
        public String materialShopCategoryName;       //分类名称
        public String materialShopId;                 //商品id
        public String materialShopPicture;            //封面图片
        /**
         * The price is text, so parse it before arithmetic; compared as strings, "100" sorts
         * before "20".
         */
        public String materialShopPrice;              //商品价格
        public String materialShopTime;               //添加时间
        public String materialShopVariableOne;        //保留字段
        public String materialShopVariableThree;      //保留字段
        public String materialShopVariableTwo;        //所属工程(1、雕刻工程)
        public String userId;                         //用户id
        public String userName;                       //用户姓名
        public String userPhoto;                      //用户头像

        /**
         * Prints materialShopId first and fkMaterialShopSelected last, an order that differs from
         * the declarations. Each value is quoted, so a null shows as 'null'.
         */
        @Override
        public String toString() {
            return "SearchMaterial{" +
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
