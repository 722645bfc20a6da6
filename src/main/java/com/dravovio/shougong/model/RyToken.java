/*
 * Wraps a token reply: the inner ImToken holds a code, the token string, a user id and an error
 * message, all as strings.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class RyToken implements Serializable {
// ------------------------------融云token(ry - token)------------------------------

    public ImToken token;

    /**
     * ImToken is a non-static inner class, so it needs an enclosing RyToken instance to be created
     * in Java.
     */
    public class ImToken implements Serializable{
        public String code;
        public String token;
        public String userId;
        public String errorMessage;

        @Override
        public String toString() {
            return "ImToken{" +
                    "code='" + code + '\'' +
                    ", token='" + token + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
