/*
 * Holds keyword lists: keywords wraps production and material entries as Keywords and hot groups
 * as HotGroup. Each Keywords carries an id, name, time, type and reserved strings, and toString
 * nests through every level for logging.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class SearchKeywords implements Serializable{
// ------------------------------搜索关键字(search - key - words)------------------------------
    public SearchResult keywords;

    @Override
    public String toString() {
        return "SearchKeywords{" +
                "keywords=" + keywords +
                '}';
    }

    /**
     * SearchResult and Keywords are non-static inner classes, so Java code needs an existing
     * SearchKeywords to create them.
     */
    public class SearchResult implements Serializable{
        public List<Keywords> productionList;
        public List<HotGroup> hotGroupList;
        public List<Keywords> materialList;

        @Override
        public String toString() {
            return "SearchResult{" +
                    "hotGroupList=" + hotGroupList +
                    ", materialList=" + materialList +
                    ", productionList=" + productionList +
                    '}';
        }
    }

    public class Keywords implements Serializable{
        public String keywordSearchId;          //关键字id
        public String keywordSearchName;        //关键字名称
        public String keywordSearchTime;        //添加时间
        /**
         * The type is a code held as a string, so compare it as text, such as "1", not as a
         * number.
         */
        public String searchType;               //关键字类型(1、作品  2、团队  3、辅材)
        public String keywordSearchVariableOne; //保留字段
        public String keywordSearchVariableTwo; //保留字段
        public String keywordSearchVariableThree;//保留字段

        @Override
        public String toString() {
            return "Keywords{" +
                    "keywordSearchId='" + keywordSearchId + '\'' +
                    ", keywordSearchName='" + keywordSearchName + '\'' +
                    ", keywordSearchTime='" + keywordSearchTime + '\'' +
                    ", searchType='" + searchType + '\'' +
                    ", keywordSearchVariableOne='" + keywordSearchVariableOne + '\'' +
                    ", keywordSearchVariableTwo='" + keywordSearchVariableTwo + '\'' +
                    ", keywordSearchVariableThree='" + keywordSearchVariableThree + '\'' +
                    '}';
        }
    }

}
