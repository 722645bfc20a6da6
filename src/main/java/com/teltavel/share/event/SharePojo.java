/*
 * One share-dialog entry: icon resource, label and platform name.
 */
package com.teltavel.share.event;

/**
 * 分享列表属性
 */

public class SharePojo {

    public int logo;
    public String title;
    /**
     * 分享平台
     */
    public String platform;

}
