/*
 * Holds one event entry, used as the element type of several list responses in ApiServiceOnKotlin,
 * on top of whatever AttentionPraiseCollectModel adds. Implementing Serializable lets an instance
 * travel through Java serialization. Every property starts at zero or an empty string, so a
 * freshly built instance holds no nulls.
 */
package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.model.AttentionPraiseCollectModel

import java.io.Serializable

class UneyeglassesToReplaceEvent : AttentionPraiseCollectModel(),Serializable {
    /**
     * glasses_event_list_time : 0
     * glasses_event_list_id :
     * user_id :
     * user_name :
     * glasses_event_list_content :
     * glasses_event_list_image :
     * event_list_commentnumber :
     * event_list_thumbnumber :
     * event_time_stamp :
     * glasses_event_variable_one :
     * glasses_event_variable_two :
     * glasses_event_variable_three :
     * user_photo :
     */
    var glassesEventListTime: Long = 0
    var glassesEventListId: String = ""
    var userId: String = ""
    var userName: String = ""
    var glassesEventListContent: String = ""
    var glassesEventListImage: String = ""
    /**
     * The comment and thumb counts are kept as strings, so any arithmetic on them needs parsing
     * first.
     */
    var eventListCommentnumber: String = ""
    var eventListThumbnumber: String = ""
    var eventTimeStamp: String = ""
    var glassesEventVariableOne: String = ""
    var glassesEventVariableTwo: String = ""
    var glassesEventVariableThree: String = ""
    var userPhoto: String = ""
}
