package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable{
    /*
    * 用户id
	String
taId:id
.
消息发送者id
myMessageTime
String
消息发送时间
userName
String
消息发送方用户名称
.
消息发送方用户头像
userPhoto
String
消息发送方用户点赞数

myMessageId
String
消息id

messageContent
String
消息内容

    * */

    public String userId;
    /**
     * The key taId, which the table lists as the sender id, lands in targetId. messageTime and
     * messageId are renamed from their keys in the same way.
     */
    @SerializedName(value = "taId")
    public String targetId;
    @SerializedName(value = "myMessageTime")
    public String messageTime;
    public String userName;
    public String userPhoto;
    @SerializedName(value = "myMessageId")
    public String messageId;
    public String messageContent;

    /**未读标记*/
    @Nullable
    public String isUnread;
}
