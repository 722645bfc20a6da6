/*
 * A page of classic glasses list rows: the total as a string and a list of ClassicGlas, each row
 * holding seller, picture, title, price, sold count, time, style and material as strings.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取经典眼镜
 */
public class ClassicGlasData implements Serializable {

    /**
     * total : 1
     * rows : [{"classicGlassesId":"","userId":"","userName":"","classicGlassesPicture":"","classicGlassesTitle":"","classicGlassesPrice":"","classicGlassesSoldnumber":"","classicGlassesVariableOne":"","classicGlassesVariableTwo":"","classicGlassesVariableThree":""}]
     */

    public String total;
    public List<ClassicGlas> rows;

    /**
     * Prints total and then each row through ClassicGlas.toString.
     */
    @Override
    public String toString() {
        return "ClassicGlasData{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }

    /**
     * Non-static inner class: unlike CategoryData.Category, it cannot be created with new without
     * an enclosing ClassicGlasData, and Java serialization of a row also writes that outer
     * instance when one is attached.
     */
    public class ClassicGlas implements Serializable{
        public String classicGlassesId;
        public String userId;
        public String userName;
        public String classicGlassesPicture;
        public String classicGlassesTitle;
        /**
         * Price and sold count are strings, so sorting or summing them needs a parse; compared as
         * text, "10" sorts before "9".
         */
        public String classicGlassesPrice;
        public String classicGlassesSoldnumber;
        public String classicGlassesVariableOne;
        public String classicGlassesVariableTwo;
        public String classicGlassesVariableThree;
        public String userPhoto;
        public String classicGlassesTime;
        public String classicGlassesStyle;
        public String classicGlassesMaterial;
        /**
         * Starts as "1" on construction, which is not the sold-out value "0".
         */
        public String classSellOut = "1"; //0售完

        /**
         * Prints every field except classSellOut.
         */
        @Override
        public String toString() {
            return "ClassicGlas{" +
                    "classicGlassesId='" + classicGlassesId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", classicGlassesPicture='" + classicGlassesPicture + '\'' +
                    ", classicGlassesTitle='" + classicGlassesTitle + '\'' +
                    ", classicGlassesPrice='" + classicGlassesPrice + '\'' +
                    ", classicGlassesSoldnumber='" + classicGlassesSoldnumber + '\'' +
                    ", classicGlassesVariableOne='" + classicGlassesVariableOne + '\'' +
                    ", classicGlassesVariableTwo='" + classicGlassesVariableTwo + '\'' +
                    ", classicGlassesVariableThree='" + classicGlassesVariableThree + '\'' +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", classicGlassesTime='" + classicGlassesTime + '\'' +
                    ", classicGlassesStyle='" + classicGlassesStyle + '\'' +
                    ", classicGlassesMaterial='" + classicGlassesMaterial + '\'' +
                    '}';
        }
    }
}
