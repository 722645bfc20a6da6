/*
 * Holds a user search result: dataGridResult wraps total and rows. Each SearchUser row carries a
 * full user record as strings, from id and name to login counts and times, and toString nests down
 * to each row.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class SearchUserData implements Serializable {
// ------------------------------搜索用户数据(search - user - data)------------------------------
    public DataResult dataGridResult;

    @Override
    public String toString() {
        return "SearchFrameData{" +
                "dataGridResult=" + dataGridResult +
                '}';
    }

    /**
     * DataResult is non-static, like SearchUser, so both need an enclosing SearchUserData instance
     * to be made in Java.
     */
    public class DataResult implements Serializable{
        public String total;
        public List<SearchUser> rows;

        @Override
        public String toString() {
            return "DataResult{" +
                    "total='" + total + '\'' +
                    ", rows=" + rows +
                    '}';
        }
    }

    public class SearchUser implements Serializable{
        public String userId;           //用户id
        public String userName;         //用户昵称
        /**
         * The password value is carried in each row and printed by toString, so any log of this
         * object contains it.
         */
        public String userPassword;     //用户密码
        public String userEmail;        //用户邮箱
        public String userAge;          //用户年龄
        public String userSex;          //用户性别
        public String userPhoto;        //用户头像
        public String userBirthday;     //用户生日
        public String userAddress;      //用户地址
        public String userPhone;        //用户手机
        public String userRegistertime; //用户注册时间
        public String userIntroduce;    //用户简介
        public String userTalent;       //用户才艺
        public String userLoginTime;    //用户登陆时间
        /**
         * Age and login count are strings too, so parse them before comparing; as text, "12" sorts
         * before "9".
         */
        public String userLoginCount;   //用户登陆次数
        public String userLastLoginTime;//用户上次登陆时间

        /**
         * Prints all sixteen fields in declaration order, each in single quotes, so a null shows
         * as 'null'.
         */
        @Override
        public String toString() {
            return "SearchUser{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userPassword='" + userPassword + '\'' +
                    ", userEmail='" + userEmail + '\'' +
                    ", userAge='" + userAge + '\'' +
                    ", userSex='" + userSex + '\'' +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", userBirthday='" + userBirthday + '\'' +
                    ", userAddress='" + userAddress + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", userRegistertime='" + userRegistertime + '\'' +
                    ", userIntroduce='" + userIntroduce + '\'' +
                    ", userTalent='" + userTalent + '\'' +
                    ", userLoginTime='" + userLoginTime + '\'' +
                    ", userLoginCount='" + userLoginCount + '\'' +
                    ", userLastLoginTime='" + userLastLoginTime + '\'' +
                    '}';
        }
    }
}
