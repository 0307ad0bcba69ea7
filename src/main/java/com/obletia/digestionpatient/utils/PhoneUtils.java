/*
 * Validates mobile numbers with a regex. String.matches must match the whole string, so spaces or
 * a country prefix fail. The other methods are aliases.
 */
package com.obletia.digestionpatient.utils;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /**
     * 1 开头、第二位 3-9 的 11 位号码
     */
    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && number.matches("1[3-9]\\d{9}");
    }

    public static boolean isPhoneNumber(String number) {
        return isMobile(number);
    }

    public static boolean isValidPhone(String number) {
        return isMobile(number);
    }
}
