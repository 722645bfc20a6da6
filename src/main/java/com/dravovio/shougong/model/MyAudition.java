/*
 * Holds one audition entry's picture, user, id, time and three variable strings, each filled by
 * its exact JSON name.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * 我的亮点
 */

public class MyAudition implements Serializable{

    public String myAuditionPicture;
    public String userId;
    public String myAuditionVariableOne;
    public String myAuditionVariableThree;
    public String myAuditionVariableTwo;
    public String myAuditionId;
    public String myAuditionTime;
    public String userPhoto;
    public String userName;

}
