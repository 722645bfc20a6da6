/*
 * A ServerException that carries only a message, with no response code.
 */
package com.dravovio.shougong.exception;

public class LogoutException extends ServerException {

    public LogoutException(String msg) {
        super(msg);
    }
}
