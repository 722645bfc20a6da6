/*
 * Groups a learning entry's video URL with its list record, Detail, and its detail-list record,
 * DetailList. Both nested types are non-static inner classes, so each holds a hidden reference to
 * the enclosing LearningDetailData.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class LearningDetailData implements Serializable {
    
    public String newIntroduceVideoUrl;

    public Detail tNewIntroduceList;

    public DetailList tNewIntroduceDetailList;

    public class DetailList implements Serializable {

        public String newIntroduceDetailListId;

        public String newIntroduceDetailListTitle;

        public String newIntroduceDetailListContent;

        public String newIntroduceDetailListPicture;

        public String newIntroduceDetailVariableOne;

        public String newIntroduceDetailVariableTwo;

        public String newIntroduceDetailVariableThree;

        /**
         * A second video URL field, separate from the outer newIntroduceVideoUrl; nothing here
         * keeps the two in sync.
         */
        public String newIntroduceVideoUrl;

    }

    public class Detail implements Serializable {
        public String newIntroduceListId;

        public String newIntroducePicture;

        public String newIntroduceTitle;

        public String newIntroduceContent;

        public String newIntroduceEnum;

        public String newIntroduceVariableOne;

        public String newIntroduceVariableTwo;

        public String newIntroduceVariableThree;

        /**
         * Shares its name with the outer field that holds this Detail, but is a plain String.
         */
        public String tNewIntroduceList;
    }
}
