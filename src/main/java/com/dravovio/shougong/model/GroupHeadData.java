/*
 * Holds a list of team category headers, each pairing a name with a list of picture strings.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class GroupHeadData implements Serializable {
    public List<GroupHead> teamListCategory;

    public class GroupHead implements Serializable {
        public String teamCategoryName;

        public List<String> teamCategoryPicture;
    }
}
