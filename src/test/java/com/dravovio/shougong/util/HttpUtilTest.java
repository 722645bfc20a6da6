/*
 * Checks the MD5 helper against known digests, including UTF-8 text and a digest that starts with
 * a zero byte. It also checks that the timestamp string is whole seconds of the system clock.
 */
package com.dravovio.shougong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The password hash and the login timestamp. */
public class HttpUtilTest {

    @Test
    public void md5IsLowerCaseHexOfTheUtf8Bytes() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", HttpUtil.stringToMD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HttpUtil.stringToMD5("abc"));
        // Non-ASCII text is hashed as UTF-8.
        assertEquals("3d4acf94adca8562b4990599b15488de", HttpUtil.stringToMD5("中文密码"));
        // Leading zero bytes keep their two digits.
        assertEquals("006f52e9102a8d3be2fe5614f42ba989", HttpUtil.stringToMD5("168"));
        // Any input gives a 32-character digest: 16 bytes at two hex digits each.
        assertEquals(32, HttpUtil.stringToMD5("123456SALT_PLACEHOLDER").length());
    }

    @Test
    public void timeStampIsTheCurrentTimeInSeconds() {
        // Reading the clock before and after brackets the stamp, and the division by 1000
        // truncates both bounds to seconds.
        long before = System.currentTimeMillis() / 1000;
        long stamp = Long.parseLong(HttpUtil.getTimeStamp());
        long after = System.currentTimeMillis() / 1000;
        assertTrue(stamp >= before && stamp <= after);
    }
}
