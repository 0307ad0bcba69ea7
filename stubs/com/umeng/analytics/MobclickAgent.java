// Stand-in for Umeng analytics (com.umeng.umsdk:analytics), a plain one that accepts the calls. The served
// jar can't run here: its bytecode (class version 51 without stack maps) fails the JVM's verifier.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /**
     * All these calls record nothing; the real agent logs sessions and pages.
     */
    public static void setSessionContinueMillis(long millis) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
