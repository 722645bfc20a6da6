/*
 * Holds app-wide constants: int codes for sort order, production kind and publish style, base and
 * share URLs, String.format templates for share pages, and string keys used to pass values in
 * Intents and Bundles or to name cached data. Nothing here is computed at runtime; every template
 * is filled in by the caller.
 */
package com.dravovio.shougong.util;

public class Constants {

    /**
     * Sequence is 0 and inverted is 1. These are the same numbers as PRODUCTION_STYLE and
     * PRODUCTION_PROCESS below, so an int alone does not tell which pair it came from.
     */
    public static final int ACTIVITIES_SEQUENCE = 0;
    public static final int ACTIVITIES_INVERTED = 1;

    public static final int PRODUCTION_STYLE = 0;
    public static final int PRODUCTION_PROCESS = 1;

    /**
     * Keys in this class are plain strings; two keys with the same text would overwrite each other
     * in one Bundle, so any new key needs a distinct value.
     */
    public static final String EXTRA_BUNDLE = "extra_bundle";//Bundle数据传递Key值

    /*base url*/
    public static final String BASE_URL = "http://api.craftshop.example";
    public static final String CUSTOMER_SERVICE_IM = "KEFU000000000000001";
    /*share url*/
    public static final String SHARE_SERVER = "http://m.craftshop.example";

    /**
     * Written out in full rather than built from SHARE_SERVER, so editing SHARE_SERVER does not
     * change this prefix or the templates below.
     */
    public static final String SHARE_URL = "http://m.craftshop.example/html";


    /**
     * String.format fills each %s in order; for example, String.format(HTML_TOPIC_DETAIL, 42) ends
     * in note.html?detailId=42.
     */
    public static final String HTML_TOPIC_DETAIL = SHARE_URL + "/share/html/note.html?detailId=%s";
    public static final String HTML_COURSE_DETAIL = SHARE_URL + "/html/clause.html?id=%s";
    public static final String HTML_GLASSEVENT_DETAIL = SHARE_URL + "/html/bigEvent.html?id=%s";
    public static final String HTML_FRAME_DETAIL = SHARE_URL + "/html/glassFrame.html?productionid=%s";
    public static final String HTML_MATERIAL_DETAIL = SHARE_URL + "/html/material.html?productionid=%s";
    /**
     * Has no placeholder and is used as is.
     */
    public static final String HTML_SERVICE_RULE = SHARE_URL + "/html/text/share.html";
    public static final String HTML_PERSON_DETAIL = SHARE_URL + "/html/user.html?userid=%s";
    public static final String HTML_TREASURE_DETAIL = SHARE_URL + "/html/treasure.html?id=%s";
    public static final String HTML_VIRTUAL_DETAIL = SHARE_URL + "/html/playOriginality.html?id=%s";
    /**
     * Takes two arguments, the snapshot id first and the type second; passing only one makes
     * String.format throw MissingFormatArgumentException.
     */
    public static final String HTML_TAKE_PICTURE_DETAIL = SHARE_URL + "/html/readilyPai.html?snapshotId=%s&type=%s";
    /**
     * Also takes two arguments: the cover id, then the ids value.
     */
    public static final String HTML_SPECIAL_DETAIL = SHARE_URL + "/html/special.html?homeCoverId=%s&ids=%s";
    public static final String HTML_RECEIVE_INSTRUCT_DETAIL = SHARE_URL + "/html/designList.html?id=%s";
    public static final String HTML_APPLY_ENTER = SHARE_URL + "/html/text/rules.html";
    public static final String HTML_PRODUCTION_DETAIL = SHARE_URL + "/html/work.html?productionid=%s";

    /**
     * Ends in a slash, so an endpoint name that follows is appended without one.
     */
    public static final String WECHAT_AUTH_OPENID = "https://api.weixin.qq.com/sns/oauth2/";

    public static final String OPEN_ID = "open_id";
    public static final String WEBDATA_TITLE = "webdata_title";
    public static final String PROJECT_WEBDATA = "project_webdata";
    public static final String WEB_IMAGE = "web_image";
    public static final String WEB_LINK = "web_link";
    /*share*/
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_TARGET_URL = "share_target_url";
    public static final String SHARE_LOGO = "share_logo";
    public static final String SHARE_IMAGE_ARRAY = "share_image_array";

    public static final String COVERY_IMG = "cover_img";
    public static final String USER_ID = "user_id";
    public static final String PRODUCTION_ID = "production_id";
    public static final String WANT_BUY_ID = "want_buy_id";
    public static final String LEARNING_ID = "learning_id";
    public static final String ADDRESS = "address";
    public static final String PRODUCTION_POSTAGE = "production_postage";
    public static final String PRODUCTION_STYLE_ID = "production_style_id";
    public static final String PRODUCTION_STYLE_NAME = "production_style_name";
    public static final String DISCUSS_ID = "discuss_id";
    public static final String REPLYED_USER_ID = "replyed_user_id";
    public static final String SOMEONE_ID = "someone_id";
    public static final String DISCUSS_HINT = "discuss_hint";
    public static final String CONTACT_ID = "contact_id";
    public static final String VALIDATE_CODE = "validate_code";
    public static final String RELEASE_ID = "release_id";
    public static final String RELEASE_TYPE = "release_type";
    public static final String PHONE = "phone";
    public static final String WAYBILL_NUMBER = "waybill_number";
    public static final String GROUP_CATEGORY_ID = "group_category_id";
    public static final String GROUP_CATEGORY_NAME = "group_category_name";
    public static final String GROUP_CATEGORY_LOGO = "group_category_logo";
    public static final String GROUP_POST_ID = "group_post_id";
    public static final String DISCUSS_CONTENT = "discuss_content";
    public static final String SEARCH_TYPE = "search_type";
    public static final String SEARCH_KEYWORD = "search_keyword";
    public static final String SPECIAL_TYPE = "special_type";
    public static final String INSTRUCT_ID = "instruct_id";
    public static final String INSTRUCT_MINOR_ID = "instruct_minor_id";

    public static final String SPECIAL_DETAIL = "special_detail";
    public static final String ADD_MATERIAL_DETAIL = "add_material_detail";
    public static final String ADD_FRAME_DETAIL = "add_frame_detail";
    public static final String UNSELL_PRODUCTION = "unsell_production";
    public static final String DELIVERY_INFO = "delivery_info";
    public static final String AFTER_SALE_EXPLAIN = "after_sale_explain";
    public static final String AUDITION_DATA = "audition_data";
    public static final String PRODUCTION_TYPE = "production_type";
    public static final String ACTIVITIES_SORT = "activities_sort";
    public static final String CLASSIC_PICTURE = "classic_picture";
    public static final String TAKE_PICTURE = "take_picture";
    public static final String IMAGE_URL = "image_url";
    public static final String MATERIAL_PICTURE = "material_picture";
    public static final String DETAIL_TYPE = "detail_type";
    public static final String SPECIAL_DETAIL_DATA = "special_detail_data";
    public static final String PRODUCTION_GRAPHICS = "production_graphics";
    public static final String IS_ADD_ADDRESS = "is_add_address";
    public static final String GOODS_LOGO = "goods_logo";
    public static final String APPLY_ENTER_STATUS = "apply_enter_status";
    public static final String LARGER_IMAGES = "larger_images";
    /*order*/
    public static final String ORDERS = "orders";
    public static final String ORDER_STATE = "order_state";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_TRADE_SN = "order_trade_sn";
    public static final String ORDER_FAIL = "order_fail";
    /*TEXT*/
    public static final int TEXT_MAX_LENGTH = 150;
    /*activity*/
    public static final String STAY_POSITION = "stay_position";
    /**
     * Keeps the position of a group item and of its child item under separate keys.
     */
    public static final String STAY_CHILD_POSITION = "stay_child_position";
    public static final String PICTURE_URLS = "picture_urls";
    public static final String POSITION = "position";
    public static final String TITLES = "titles";
    public static final String ASK_BUY_LOGO = "ask_buy_logo";
    public static final String ASK_BUY_TITLE = "ask_buy_title";
    public static final String IS_LAZY_LOAD = "is_lazy_load";
    public static final String GRAPHIC_DETAIL = "graphic_detail";
    public static final String TIMESTAMP = "timestamp";
    public static final String ROW_LIMIT = "row_limit";
    /*Product Purchase*/
    public static final String IS_CAN_SALE = "is_can_sale";
    public static final String IS_TAKE_PICTURE = "is_take_picture";
    public static final String IS_HAVE_COURSE = "is_have_course";
    public static final String IS_HAVE_VIDEO = "is_have_video";

    /*传递Key值*/
    public static final String SP_FILE = "damei";
    public static final String ACTIVITIES = "activities";
    public static final String ORDER_LIST = "order_list"; //订单信息

    /*DESC和ASC参数*/
    public static final String DESC = "DESC";
    public static final String ASC = "ASC";

    /*MD5校验串*/
    public static final String MD5_ENCRPTION_CHECK = "YOUR_MD5_CHECK_SALT";

    //user信息的key
    public static final String CACHE_USER_INFO = "cache_user_info";
    public static final String CACHE_USER_MODEL = "cache_user_model";

    /**
     * Four distinct fragment names; giving two of them the same text would make them impossible to
     * tell apart when compared.
     */
    public static final String FRAGMENT_DEFAULT = "default";
    public static final String FRAGMENT_REGISTER = "register";
    public static final String FRAGMENT_CODE_LOGIN = "code_login";
    public static final String FRAGMENT_BIND_PHONE = "bind_phone";

    public static final String SYSTEM_DETAIL_ID = "system_detail_id";
    /**
     * Differs from EXTRA_BUNDLE, so both can sit in one Intent without overwriting each other.
     */
    public static final String EXTRA_BUNDLE_OF_SYSTEMREMIND = "extra_bundle_of_systemremind";//Bundle数据传递Key值

    /*IM*/
    public static final String IM_UID_PREFIX = "lpn";
    /**
     * The conversation and order bundle keys also differ from each other and from EXTRA_BUNDLE, so
     * all of them can share one Intent.
     */
    public static final String EXTRA_BUNDLE_OF_CONVERSATION = "extra_bundle_of_conversation";

    public static final String EXTRA_BUNDLE_OF_ORDER = "extra_bundle_of_order";

    /*发布传进来的标识*/
    public static final int PUBLISH_STYLE_FRAME_CLASSICION = 0X002;
    public static final int PUBLISH_STYLE_FRAME_TEXTURE = 0X003;
    public static final int PUBLISH_STYLE_MATERIAL_CLASSICION = 0X004;

    public static final String PUBLISH_WHO_SCAN = "publish_who_scan";
}
