/*
 * Tables of accepted and refused inputs for the two static checks, ValidateUtil.matchPhone and
 * matchPassword. Each check answers only true or false, and both refuse null.
 */
package com.aldenex.lib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone and password checks used by login, register, binding and address screens. */
public class ValidateUtilTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOneThenThreeToNine() {
        // Exactly eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
        assertTrue(ValidateUtil.matchPhone("13812345678"));
        assertTrue(ValidateUtil.matchPhone("19912345678"));

        assertFalse(ValidateUtil.matchPhone("12812345678"));   // second digit 2
        assertFalse(ValidateUtil.matchPhone("23812345678"));   // not starting with 1
        assertFalse(ValidateUtil.matchPhone("1381234567"));    // 10 digits
        assertFalse(ValidateUtil.matchPhone("138123456789"));  // 12 digits
        // A country prefix or spaces make the string fail, so only the bare digits are accepted.
        assertFalse(ValidateUtil.matchPhone("+8613812345678"));
        assertFalse(ValidateUtil.matchPhone("138 1234 5678"));
        assertFalse(ValidateUtil.matchPhone("1381234567a"));
        assertFalse(ValidateUtil.matchPhone(""));
        assertFalse(ValidateUtil.matchPhone(null));
    }

    @Test
    public void passwordIsSixToSixteenVisibleAsciiCharacters() {
        assertTrue(ValidateUtil.matchPassword("abc123"));
        // Punctuation counts as visible ASCII and is allowed anywhere in the password.
        assertTrue(ValidateUtil.matchPassword("a!b@c#1$"));
        assertTrue(ValidateUtil.matchPassword("1234567890abcdef"));

        assertFalse(ValidateUtil.matchPassword("abc12"));               // 5
        assertFalse(ValidateUtil.matchPassword("1234567890abcdefg"));   // 17
        // Spaces and non-ASCII characters are refused even when the length is within six to
        // sixteen.
        assertFalse(ValidateUtil.matchPassword("abc 123"));
        assertFalse(ValidateUtil.matchPassword("密码abc123"));
        assertFalse(ValidateUtil.matchPassword(null));
    }
}
