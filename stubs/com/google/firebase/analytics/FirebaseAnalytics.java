// Stand-in for Firebase Analytics: events are only written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final Logger a = new Logger();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static class Logger {
        public void e(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
            // Only logs the event, whereas Firebase queues and uploads it.
            Log.i("FirebaseAnalytics", "event " + name + " " + params);
        }
    }
}
