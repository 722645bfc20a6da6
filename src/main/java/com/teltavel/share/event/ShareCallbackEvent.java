/*
 * Event whose getEventCode always returns the fixed code 1003.
 */
package com.teltavel.share.event;

public class ShareCallbackEvent extends MsgEvent {

    public static final int eventCode = 1003;

    @Override
    public int getEventCode() {
        return eventCode;
    }
}
