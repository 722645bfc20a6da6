/*
 * A user profile record (id, photo, name, introduction) with a certification id, a time and three
 * spare strings, plus the inherited collect, follow and praise flags.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * 认证匠人
 */
public class Certalent extends AttentionPraiseCollectModel implements Serializable {


    /**
     * certificationTalentId :
     * userId :
     * userPhoto :
     * userName :
     * certificationTalentVariableOne :
     * certificationTalentVariableTwo :
     * certificationTalentVariableThree :
     * certificationTalentTime :
     * userIntroduce :
     */

    public String certificationTalentId;
    public String userId;
    public String userPhoto;
    public String userName;
    public String certificationTalentVariableOne;
    public String certificationTalentVariableTwo;
    public String certificationTalentVariableThree;
    public String certificationTalentTime;
    /**
     * There is no toString override, so logging shows only Object's class-name-and-hash form.
     */
    public String userIntroduce;

}
