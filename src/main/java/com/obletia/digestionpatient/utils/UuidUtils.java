/*
 * Produces a random version-4 UUID as 32 lowercase hex characters by dropping its four hyphens.
 */
package com.obletia.digestionpatient.utils;

import java.util.UUID;

public class UuidUtils {

    /**
     * 随机生成不带-符号的UUID
     * @return 长度为32的字符串
     */
    public static String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
