// Stands in for JPush (cn.jiguang.sdk:jpush:3.1.6), an outside push service which no registry serves:
// a plain stand-in that accepts the calls, with only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Stops push messages; no push service runs here, so nothing arrives before or after. */
    public static void stopPush(Context context) {
    }
}
