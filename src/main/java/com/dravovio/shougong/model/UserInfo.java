/*
 * Holds a user's profile as plain text fields. This includes values that look numeric, such as
 * age, money total and login count, so callers must parse them themselves.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Des: 用户信息
 */

public class UserInfo implements Serializable {

    public String userId;
    public String openId;
    public String userName;
    public String userEmail;
    public String userTalent;
    public String userAge;
    public String userAddress;
    public String userLastLoginTime;
    public String userPhoto; //头像
    public String userPaymentAccount;
    public String userBirthday;
    public String userTotalMoney;
    public String userState; //状态
    public String userVariableOne; //昵称
    public String userVariableTwo;
    public String userIntroduce;
    public String userLoginCount;
    public String userType;//1代表工坊、2代表分享者、3代表订做者、4代表护心者、5代表制作人
    public String userSex;
    public String userPhone;
    public String userRegistertime;
    public String userLoginTime;



}
