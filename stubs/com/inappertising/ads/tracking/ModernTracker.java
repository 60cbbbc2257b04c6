/*
 * Stand-in for the ad SDK's event tracker, which no registry serves: it logs each event and its
 * parameters with android.util.Log and sends nothing.
 */
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {

    public enum TrackEvent {
        INSTALL
    }

    private static final String TAG = "ModernTracker";
    private static ModernTracker instance;

    public static synchronized ModernTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ModernTracker();
        }
        return instance;
    }

    public void sendEvent(TrackEvent event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
