package com.aldenex.lib.utils;

import java.util.regex.Pattern;

/**
 * 手机号和密码的格式校验.
 */
public class ValidateUtil {

    /** 大陆手机号: 1 开头, 第二位 3-9, 共 11 位数字 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码: 6-16 位, 可见 ASCII 字符 (字母、数字、符号), 不含空格和中文 */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    public static boolean matchPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean matchPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
