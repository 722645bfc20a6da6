/*
 * A page of learning entries: rows lists Learn items and total is a String count. Learn is a
 * non-static inner class, so each item holds a hidden reference to its LearningData. Serializing
 * one item therefore also serializes that wrapper with all its rows.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class LearningData implements Serializable {

    public List<Learn> rows;

    public String total;

    public class Learn implements Serializable {
        public String newIntroduceListId;

        public String newIntroducePicture;

        public String newIntroduceTitle;

        public String newIntroduceContent;

        public String newIntroduceEnum;

        public String newIntroduceVariableOne;

        public String newIntroduceVariableTwo;

        public String newIntroduceVariableThree;

        /**
         * Prints every Learn field in declaration order; picture, title and content appear without
         * surrounding quotes, unlike the others.
         */
        @Override
        public String toString() {
            return "Learn{" +
                    "newIntroduceListId='" + newIntroduceListId + '\'' +
                    ", newIntroducePicture=" + newIntroducePicture +
                    ", newIntroduceTitle=" + newIntroduceTitle +
                    ", newIntroduceContent=" + newIntroduceContent +
                    ", newIntroduceEnum='" + newIntroduceEnum + '\'' +
                    ", newIntroduceVariableOne='" + newIntroduceVariableOne + '\'' +
                    ", newIntroduceVariableTwo='" + newIntroduceVariableTwo + '\'' +
                    ", newIntroduceVariableThree='" + newIntroduceVariableThree + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints total, then rows through List.toString, which calls Learn.toString for each item.
        return "LearningData{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }
}
