/*
 * Holds the token returned for a user; toString prints it in full.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class User implements Serializable {

    public String token;

    @Override
    public String toString() {
        return "User{" +
                "token='" + token + '\'' +
                '}';
    }
}
