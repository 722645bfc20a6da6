/*
 * Carries two lists of categories, each entry holding an id, a name and three extra text values.
 * toString prints both lists through each entry's own toString.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class StyleAndShipData  implements Serializable{
    /**
     * Character here is the nested class below, which shadows java.lang.Character inside this
     * class, so these lists do not hold chars.
     */
    public List<Character> WorkmanshipList;
    public List<Character> produtionStyleList;

    @Override
    public String toString() {
        return "StyleAndShipData{" +
                "WorkmanshipList=" + WorkmanshipList +
                ", produtionStyleList=" + produtionStyleList +
                '}';
    }

    public static class Character implements Serializable{
        public String categoryId;
        public String categoryName;
        public String productionCategoryVariableOne;
        public String productionCategoryVariableTwo;
        public String productionCategoryVariableThree;

        @Override
        public String toString() {
            return "Character{" +
                    "categoryId='" + categoryId + '\'' +
                    ", categoryName='" + categoryName + '\'' +
                    ", productionCategoryVariableOne='" + productionCategoryVariableOne + '\'' +
                    ", productionCategoryVariableTwo='" + productionCategoryVariableTwo + '\'' +
                    ", productionCategoryVariableThree='" + productionCategoryVariableThree + '\'' +
                    '}';
        }
    }
}
