/*
 * Holds app-wide string constants, one ID and secret pair each for WeChat, Weibo and QQ, and one
 * app key and secret pair for ShareSDK. All are public static final, so the compiler inlines them
 * at each place they are read.
 */
package com.dravovio.shougong;

/**
 * @文件描述：全局变量
 */
public class AppConfig {
    /**
     * Wechat Key
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Weibo key
     */
    public static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";

    /**
     * QQ Key
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";

    /**
     * ShareSDK
     */
    public static final String MOB_APP_KEY = "YOUR_MOB_APP_KEY";
    public static final String MOB_APP_SECRET = "YOUR_MOB_APP_SECRET";

}
