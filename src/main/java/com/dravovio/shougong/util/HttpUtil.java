package com.dravovio.shougong.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing and time helpers for the signed login and password requests.
 */
public class HttpUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HttpUtil() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits, e.g. "abc" gives
     * "900150983cd24fb0d6963f7d28e17f72". Null hashes as the empty string.
     */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5")
                    .digest((string == null ? "" : string).getBytes("UTF-8"));
            char[] hex = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                hex[i * 2] = HEX[(hash[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX[hash[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform has MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Current time in whole seconds, as text; the login adds 1800 (half an hour) to it.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
