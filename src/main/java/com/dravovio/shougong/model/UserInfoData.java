/*
 * Wraps a single UserInfo; toString renders that user as JSON through StringUtil.toJson rather
 * than field by field.
 */
package com.dravovio.shougong.model;

import com.dravovio.shougong.util.StringUtil;

import java.io.Serializable;

public class UserInfoData implements Serializable {
    public  UserInfo TUser;

    @Override
    public String toString() {
        return StringUtil.toJson(TUser) ;
    }
}
