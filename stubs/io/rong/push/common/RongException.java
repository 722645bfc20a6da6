/*
 * Stand-in for RongCloud Push's io.rong.push.common.RongException (host service, not served).
 */
package io.rong.push.common;

public class RongException extends Exception {

    public RongException(String message) {
        super(message);
    }
}
