/*
 * Collects the string keys that tag events passed between parts of the app, so senders and
 * receivers compare against the same constants rather than literals. The class holds only
 * constants and has no behavior; several names differ from their values, and two names share one
 * value.
 */
package com.dravovio.shougong.util;

public class EventConstants {
    public static final String PUBLISH_DEMAND = "publish_demand";
    public static final String PUBLISH_TAKE_PHOTO = "publish_take_photo";
    public static final String FABRICATION_PROCESS = "fabrication_process";
    public static final String MATERIAL_CLASSIFICATION = "material_classification";
    public static final String WORKS_STYLE = "works_style";
    public static final String FRAME_STYLE = "frame_style";
    public static final String FRAME_TEXTURE = "frame_texture";
    public static final String AFTER_SALES_EXPLAIN = "after_sales_explain";
    public static final String FRAME_DISCUSS = "frame_discuss";
    public static final String MATERIAL_DISCUSS = "material_discuss";
    public static final String GRAPHICS = "graphics";
    public static final String WORKS_DISCUSS = "works_discuss";
    public static final String PROFILE = "profile";
    public static final String ATTENTION = "attention";
    public static final String SHOPCART_BUY = "shopcart_buy";
    public static final String NOTIFICATION_BADGEVIEW = "notification_badgeview";
    /**
     * Name and value differ: the value is publish_material, so matching code sees this key under
     * that string.
     */
    public static final String MATERIAL = "publish_material";
    /**
     * The value is publish_frame, not a string built from the constant name.
     */
    public static final String GLASSES_FRAME = "publish_frame";
    /**
     * Same value as PUBLISH_WORKS below, so a receiver comparing strings treats both constants as
     * the same event.
     */
    public static final String WORKS = "publish_works";
    public static final String PUBLISH_BIG_EVENT = "publish_big_event";
    public static final String INCREASE_ADDRESS = "increase_address";
    public static final String SHOPCART_REFRESH = "shopcart_refresh";
    public static final String PUBLISH_DESIGN_SOLUCITATION = "publish_design_solucitation";
    public static final String REFRESH = "refresh";
    public static final String ADD_GROUP = "add_group";
    public static final String PRAISE_OF_EVENT = "praise_of_event";
    public static final String PRAISE_OF_TREASURE = "praise_of_treasure";
    public static final String PRAISE_OF_DESIGN = "praise_of_design";
    public static final String PRAISE_OF_DESIGN_BY_RECEIVE = "praise_of_design_by_receive";
    public static final String BUY_PRODUCTION_SUCCESS = "buy_production_success";
    /**
     * Equal to WORKS; either constant matches an event sent with the other.
     */
    public static final String PUBLISH_WORKS = "publish_works";
    public static final String PRODUCTION_DISCUSS = "production_discuss";
    public static final String HIDDEN_PANEL_CLEAR_DATA = "hidden_panel_clear_data";
    public static final String MOFIDY_COVER = "mofidy_cover";
    public static final String INVITATIOIN = "invitatioin";
}
