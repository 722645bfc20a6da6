/*
 * Checked exception with a message and an optional response code; getResponseCode returns null
 * when the exception is built with the message-only constructor.
 */
package com.dravovio.shougong.exception;

/**
 * <p>ServerException（服务器异常）</p>
 */
public class ServerException extends Exception {

    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    public ServerException(String message, String responseCode) {
        this(message);
        this.responseCode = responseCode;
    }

    public ServerException(String message) {
        super(message);
    }
}
