/*
 * On click, reads the RatingBar and either opens the app's store listing or shows a thank-you
 * toast, then closes the dialog; the activity supplies the package name and starts the intents.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SettingsActivity;

/**
 * Four stars or more open the app's store page; fewer only thank the user. The dialog closes
 * either way.
 */
public class RatingSubmitListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;
    public final RatingBar ratingBar;
    public final Dialog dialog;

    public RatingSubmitListener(SettingsActivity activity, RatingBar ratingBar, Dialog dialog) {
        this.settingsActivity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // getRating returns a float, so 3.5 stars gets the toast while 4.0 or more opens the
        // listing.
        if (ratingBar.getRating() >= 4) {
            String packageName = settingsActivity.getPackageName();
            try {
                // The market: scheme needs an installed app that handles it; without one
                // startActivity throws ActivityNotFoundException.
                settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                // Falls back to the web listing for the same package; an ActivityNotFoundException
                // from this call is not caught, and then the dismiss below does not run.
                settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            Toast.makeText(settingsActivity, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
