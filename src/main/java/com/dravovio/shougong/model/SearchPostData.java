/*
 * Holds a post search result: dataGridResult wraps total and rows. Each SearchPost row carries a
 * post's id, author, time, title, content, image url, category and label codes, list id, reserved
 * fields, and thumb and collect counts. Every value is a string, and toString nests from the
 * wrapper down to each row for logging.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class SearchPostData implements Serializable{
// ------------------------------搜索帖子数据(search - post - data)------------------------------
    public DataResult dataGridResult;

    @Override
    public String toString() {
        return "SearchFrameData{" +
                "dataGridResult=" + dataGridResult +
                '}';
    }

    /**
     * DataResult and SearchPost are non-static inner classes. Java code must create them through
     * an enclosing SearchPostData, and serializing them also writes that outer instance.
     */
    public class DataResult implements Serializable{
        public String total;
        public List<SearchPost> rows;

        @Override
        public String toString() {
            return "DataResult{" +
                    "total='" + total + '\'' +
                    ", rows=" + rows +
                    '}';
        }
    }

    public class SearchPost implements Serializable{
        public String teamPersonalDetailId;         //帖子id
        public String userId;                       //用户id
        public String userName;                     //用户昵称
        public String userPhoto;                    //用户头像
        public String teamPersonalDetailTime;       //用户添加时间
        public String teamPersonalDetailTitle;      //标题
        public String teamPersonalDetailContent;    //内容
        public String teamPersonalDetailPicyureUrl; //标题关联的图片url地址
        /**
         * The category and the label below are codes held as strings, so match them as text, such
         * as "2"; nothing here checks a code against a known set.
         */
        public String teamPersonalDetailCategory;   //所属分类(1、雕塑圈 2、行业交流 3、话说工艺品行业 4、话说印象)
        public String teamPersonalDetailLabel;      //人脉标签(1、原创作品 2、行业大师 3、公司,老板、同行 4、报价求购 5、雕刻工厂)
        public String teamDetailListId;             //团队人脉列表id
        public String teamPersonalDetailVariableOne;//保留字段
        public String teamPersonalDetailVariableTwo;//保留字段
        public String teamPersonalDetailVariableThree;//保留字段
        /**
         * The thumb and collect counts are strings, so parse them before adding; as text, "10"
         * sorts ahead of "9".
         */
        public String teamPersonalThumbNumber;      //点赞数量
        public String teamPersonalCollectNumber;   //收藏数量

        /**
         * Prints all sixteen fields in declaration order, each quoted, so a null value appears as
         * 'null'.
         */
        @Override
        public String toString() {
            return "SearchPost{" +
                    "teamPersonalDetailId='" + teamPersonalDetailId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", teamPersonalDetailTime='" + teamPersonalDetailTime + '\'' +
                    ", teamPersonalDetailTitle='" + teamPersonalDetailTitle + '\'' +
                    ", teamPersonalDetailContent='" + teamPersonalDetailContent + '\'' +
                    ", teamPersonalDetailPicyureUrl='" + teamPersonalDetailPicyureUrl + '\'' +
                    ", teamPersonalDetailCategory='" + teamPersonalDetailCategory + '\'' +
                    ", teamPersonalDetailLabel='" + teamPersonalDetailLabel + '\'' +
                    ", teamDetailListId='" + teamDetailListId + '\'' +
                    ", teamPersonalDetailVariableOne='" + teamPersonalDetailVariableOne + '\'' +
                    ", teamPersonalDetailVariableTwo='" + teamPersonalDetailVariableTwo + '\'' +
                    ", teamPersonalDetailVariableThree='" + teamPersonalDetailVariableThree + '\'' +
                    ", teamPersonalThumbNumber='" + teamPersonalThumbNumber + '\'' +
                    ", teamPersonalCollectNumber='" + teamPersonalCollectNumber + '\'' +
                    '}';
        }
    }

}
