/*
 * Response envelope of a code, a message and a User payload; toString prints all three, nesting
 * the user's own toString.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class UserModel implements Serializable {

    public String code;

    public String message;

    public User  data;

    @Override
    public String toString() {
        return "UserModel{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
