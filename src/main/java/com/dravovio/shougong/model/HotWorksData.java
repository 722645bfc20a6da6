/*
 * Holds a list of hot works, where each HotWork carries the poster's id, photo and name, a picture
 * count and URL, a time and a list id, all as Strings. Both the wrapper and each HotWork extend
 * AttentionPraiseCollectModel, so each object inherits its own copy of those fields. HotWork is a
 * static nested class, so its instances need no enclosing HotWorksData, unlike the inner classes
 * used in GroupData or HotGroupData.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HotWorksData extends AttentionPraiseCollectModel implements Serializable {

    public ArrayList<HotWork> hotpro;

    public static class HotWork extends AttentionPraiseCollectModel implements Serializable {

        public String hotProductionId;

        public String userId; // 发布人id

        public String userPhoto; // 发布人头像

        public String userName; // 发布人昵称

        /**
         * A String, so a count such as "3" is not checked against how many URLs
         * hotProductionPictureUrl holds.
         */
        public String hotProductionPictureCount;

        public String hotProductionPictureUrl;

        public String hotProductionVariableOne;

        public String hotProductionVariableTwo;

        public String hotProductionCariableThree;

        public String hotProductionTime;

        public String hotProductionListId;

        /**
         * Lists the declared fields, then the inherited collectiontype, thumber and focus.
         */
        @Override
        public String toString() {
            return "HotWork{" +
                    "hotProductionId='" + hotProductionId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", userName='" + userName + '\'' +
                    ", hotProductionPictureCount='" + hotProductionPictureCount + '\'' +
                    ", hotProductionPictureUrl='" + hotProductionPictureUrl + '\'' +
                    ", hotProductionVariableOne='" + hotProductionVariableOne + '\'' +
                    ", hotProductionVariableTwo='" + hotProductionVariableTwo + '\'' +
                    ", hotProductionCariableThree='" + hotProductionCariableThree + '\'' +
                    ", hotProductionTime='" + hotProductionTime + '\'' +
                    ", hotProductionListId='" + hotProductionListId + '\'' +
                    ", collectiontype='" + collectiontype + '\'' +
                    ", thumber='" + thumber + '\'' +
                    ", focus='" + focus + '\'' +
                    '}';
        }
    }


}
