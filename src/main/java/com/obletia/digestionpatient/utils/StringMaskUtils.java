/*
 * Masks numbers with regex replacement. Null or empty input is returned as is, and text the
 * pattern does not match comes back unchanged.
 */
package com.obletia.digestionpatient.utils;

import android.text.TextUtils;

/**
 * 号码打码显示
 */
public class StringMaskUtils {

    /**
     * 13812345678 显示为 138****5678
     */
    public static String maskPhone(String phone) {
        return TextUtils.isEmpty(phone) ? phone : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 保留前 4 位和后 4 位，中间每位换成 *
     */
    public static String maskIdCard(String idCard) {
        return TextUtils.isEmpty(idCard) ? idCard : idCard.replaceAll("(?<=\\w{4})\\w(?=\\w{4})", "*");
    }
}
