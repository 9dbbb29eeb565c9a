/*
 * Takes the result object, casts it to the update-info type and, when o() returns 2 and j() yields
 * a non-null value for c(1), asks the dashboard's update manager to start a flow hosted by that
 * activity.
 */
package app.ads.callbacks;

import android.content.IntentSender;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.MainDashboardActivity;

/**
 * Starts the in-app update flow when an update is available and allowed.
 */
public class InAppUpdateSuccessListener implements c.e.b.d.a.h.b_2 {
    public final MainDashboardActivity mainActivity;

    public InAppUpdateSuccessListener(MainDashboardActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void a(Object result) {
        c.e.b.d.a.a.a_2 appUpdateInfo = (c.e.b.d.a.a.a_2) result;
        if (appUpdateInfo.o() == 2 && appUpdateInfo.j(c.e.b.d.a.a.c_2.c(1)) != null) {
            try {
                mainActivity.appUpdateManager.b(appUpdateInfo, 1, mainActivity, 1232);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent send is only printed, so the dashboard carries on as if no flow
                // had been started.
                e.printStackTrace();
            }
        }
    }
}
