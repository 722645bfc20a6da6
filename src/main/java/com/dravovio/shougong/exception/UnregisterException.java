/*
 * A ServerException built from a message alone, leaving its response code null.
 */
package com.dravovio.shougong.exception;

/**
 * <p>未注册异常</p>
 */
public class UnregisterException extends ServerException {

    public UnregisterException(String message) {
        super(message);
    }
}
