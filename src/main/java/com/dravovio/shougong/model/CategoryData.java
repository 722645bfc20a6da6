/*
 * A titled group of categories; each Category mixes server string fields with two local int
 * picture ids and a selection flag.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class CategoryData implements Serializable {

    public String title;
    public List<Category> value;

    @Override
    public String toString() {
        return "CategoryData{" +
                "title='" + title + '\'' +
                ", value=" + value +
                '}';
    }

    /**
     * Static nested class, so it can be built without a CategoryData instance.
     */
    public static class Category implements Serializable {

        public String categoryId;
        /**
         * Both int picture ids default to 0 until set.
         */
        public int localPic;
        public int localPicSelected;
        public String categoryName;
        public String productionCategoryVariableOne;
        /**
         * These two start as empty strings, while VariableOne starts as null.
         */
        public String productionCategoryVariableTwo = "";
        public String productionCategoryVariableThree = "";
        public List<String> list;
        /**
         * Selection state starts false for every new Category and is left out of toString.
         */
        public boolean isSelect = false;

        /**
         * Omits list, the two picture ids and isSelect.
         */
        @Override
        public String toString() {
            return "Category{" +
                    "categoryId=" + categoryId +
                    ", categoryName='" + categoryName + '\'' +
                    ", productionCategoryVariableOne=" + productionCategoryVariableOne +
                    ", productionCategoryVariableTwo='" + productionCategoryVariableTwo + '\'' +
                    ", productionCategoryVariableThree='" + productionCategoryVariableThree + '\'' +
                    '}';
        }
    }

}
