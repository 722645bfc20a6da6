/*
 * Names the private SharedPreferences files and the keys inside them that SPUtils reads and
 * writes: each setting pairs a file-name constant with a key constant, and a few numeric values
 * sit beside them. The three express company names are protected, so outside this package only
 * subclasses can see them.
 */
package com.dravovio.shougong.sharedPerference;

public class SPConsts {

    protected static final String EXPRESS_COMPANY = "express_company";
    protected static final String EXPRESS_COMPANY_SAVE_TIMESTAMP = "express_company_save_timestamp";
    protected static final String EXPRESS_COMPANY_INFO_PARAMS = "express_company_info_params";
    public static final long EXPRESS_COMPANY_SAVE_TIME = 432000L;
    public static final String IM_CHAT_STATUS = "im_chat_status";
    public static final String IM_CHAT_STATUS_PARAMS = "im_login_status_params";
    public static final String USE_APP = "use_app";
    public static final String USE_APP_PARAMS = "use_app_params";

    public static final String KEY_SOFT_KEYBOARD_HEIGHT = "key_soft_keyboard_height";
    public static final String BLACKLIST_CHECK = "blacklist_check";
    public static final String BLACKLIST_CHECK_PARAMS = "blacklist_check_params";
    public static final String EMOJI_KEYBOARD = "emoji_keyboard";

    public static final String REQUEST_DOAMIN = "request_doamin";
    public static final String REQUEST_DOAMIN_PARAMS = "request_doamin_params";
    /**
     * Fallback height that getSoftKeyboardHeightLocalValue returns when nothing has been saved.
     */
    public static final int SOFT_KEYBOARD_HEIGHT_DEFAULT = 654;
}
