/*
 * Holds a list of hot group entries, each pairing one HotGroup with its collect and thumb counts
 * as Strings. Both toString methods nest the list's and objects' own toString output.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HotGroupData implements Serializable {

    public ArrayList<HotGroupVos> tHomeHotGroupVOS;

    /**
     * Inner, not static, so each HotGroupVos holds a hidden reference to the enclosing
     * HotGroupData.
     */
    public class HotGroupVos implements Serializable {

        public String collectNumber; // 收藏数量

        public HotGroup tHomeHotGroup;

        public String thumbNumber; // 点赞数量


        @Override
        public String toString() {
            return "HotGroupVos{" +
                    "collectNumber='" + collectNumber + '\'' +
                    ", tHomeHotGroup=" + tHomeHotGroup +
                    ", thumbNumber='" + thumbNumber + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "HotGroupData{" +
                "tHomeHotGroupVOS=" + tHomeHotGroupVOS +
                '}';
    }
}
