/*
 * Base for events identified by an integer code from getEventCode.
 */
package com.teltavel.share.event;

public abstract class MsgEvent {

    public abstract int getEventCode();

}
