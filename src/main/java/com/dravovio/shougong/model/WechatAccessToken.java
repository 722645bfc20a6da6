/*
 * Holds the WeChat access token response fields, with errmsg and errcode for an error reply;
 * expires_in is kept as text.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Des:微信获取授权信息
 */

public class WechatAccessToken implements Serializable {

    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;

    public String errmsg;
    public String errcode;

}
