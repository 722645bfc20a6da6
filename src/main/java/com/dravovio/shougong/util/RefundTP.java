package com.dravovio.shougong.util;

/**
 * Reason type codes as strings: replies use "0" and "1", denials "2" and "3".
 */
public class RefundTP {

    /*----- 拒绝退款原因 start ----*/
    public static final String DENIAL_R_G = "2"; // 材料退款拒绝原因
    public static final String DENIAL_R_A = "3"; // 辅料退款拒绝原因
    /*----- 拒绝退款原因 end ----*/

    /*----- 回复退款原因 start ----*/
    public static final String REPLY_R_G = "0"; // 材料退款回复原因
    public static final String REPLY_R_A = "1"; // 辅料退款回复原因
    /*----- 回复退款原因 end ----*/

}
