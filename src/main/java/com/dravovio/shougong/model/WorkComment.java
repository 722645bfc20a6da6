/*
 * Holds one comment on a work, tied to the work through productionFkListId, with the commenter,
 * text, time and three extra values, all as text.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class WorkComment implements Serializable {
    public String productionCommentsId;
    public String productionFkListId;
    public String userId;
    public String userName;
    public String userPhoto;
    public String productionCommentsContent;
    public String productionCommentsTime;
    public String productionCommentsVariableOne;
    public String productionCommentsVariableTwo;
    public String productionCommentsVariableThree;
}
