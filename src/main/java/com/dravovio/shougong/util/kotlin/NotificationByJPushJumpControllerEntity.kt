package com.dravovio.shougong.util.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so it can travel in an Intent extra. Gson keeps these defaults for keys absent from
 * the payload.
 */
class NotificationByJPushJumpControllerEntity : Serializable {
    //作品还是定制师
    // 1:作品
    // 0 : 熟手
    // 新手:-1
    // 3 : 认证设计师
    // 4 : 手工
    var auditEnum = 0
    var greenHandEnum = 0
    //看老板的订单类型
    //0 接大单 | 1, 2小单 | 3 办店 | 4  上门 | 5 预定 | 6收徒弟 | 7品鉴
    var orderEnum: Int = 0
    //我是师傅还是徒弟  0 customer -1 master
    var type = 0
    //作者的ID
    var listId : String = ""
    var userId : String = ""

    // 订单单号
    var orderNumber : String = ""

    // 系统通知 url
    @SerializedName("systemNoticeUrl")
    var systemNotificationLink: String = ""
    // 展示或者抽查类型
    // 0 展示类型  1抽查类型
    var sellOrUnsellProduction: String = ""
}
