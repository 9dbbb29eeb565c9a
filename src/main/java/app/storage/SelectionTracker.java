/*
 * Shares two static p holders, one for image selection and one for video selection, which
 * LiveStatusActivity feeds command strings such as delete, download and share.
 */
package app.storage;

import android.content.Context;
import android.os.Bundle;

import b.q.p;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SelectionTracker {
    public static p<String> imageSelection = new p<>();
    public static p<String> videoSelection = new p<>();

    public static void logSelectContent(Context context, String s) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", s);
            // Exceptions raised while building or logging the bundle are swallowed.
            firebaseAnalytics.a.e(null, "select_content", bundle, false, true, null);
        } catch (Exception e) {
        }
    }
}
