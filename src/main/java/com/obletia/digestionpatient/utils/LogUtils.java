/*
 * Static forwarders to Logger. The message-first overload swaps into Logger's throwable-first
 * order, and the throwable-only form logs an empty message.
 */
package com.obletia.digestionpatient.utils;

import com.orhanobut.logger.Logger;

/**
 * 日志（Logger）
 */
public class LogUtils {

    public static void e(Throwable throwable) {
        Logger.e(throwable, "");
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Logger.e(throwable, message, args);
    }

    public static void e(String message, Throwable throwable) {
        Logger.e(throwable, message);
    }

    public static void i(String message) {
        Logger.i(message);
    }
}
