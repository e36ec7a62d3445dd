/*
 * Stand-in for the Reyun tracking SDK's TrackingIO (not served by any registry): it logs the
 * start of tracking and sends nothing.
 */
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

public class TrackingIO {
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i("TrackingIO", "initWithKeyAndChannelId " + appKey + " " + channelId);
    }
}
