/*
 * Turns literal backslash-r-backslash-n sequences in text into real newlines, and maps null or
 * empty input to an empty string.
 */
package com.obletia.digestionpatient.utils;

import android.text.TextUtils;

public class TextFormatUtils {

    /**
     * 将字符串中的\\r\\n(转义后为\r\n)替换为换行符
     * @param text 需要替换的字符串
     * @return 替换后的字符串，为空时返回空字符串
     */
    public static String replaceEscapedNewlines(String text) {
        return !TextUtils.isEmpty(text) ? text.replace("\\r\\n", "\n") : "";
    }
}
