/*
 * Runs the settings screen: rows to share the app, rate it, browse the publisher's apps, and open
 * help and about dialogs. A switch turns status notifications on or off. The switch state is
 * stored in SharedPrefsHelper under show_notification_pref, with a default of true. Turning it on
 * stops FileSystemObserverService and starts the watcher again, and turning it off only stops the
 * service. The three dialogs share one pattern, a Dialog with no title and a transparent
 * background, and each hands its submit button a listener that holds the dialog. A banner ad sized
 * to the screen width loads in onCreate.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.ads.callbacks.AboutDialogListener;
import app.ads.callbacks.HelpDialogListener;
import app.ads.callbacks.RatingSubmitListener;
import app.ads.callbacks.SettingsBannerAdListener;
import app.storage.SharedPrefsHelper;

import b.b.c.i;

import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;
import c.e.b.b.a.h_2;
import c.e.b.b.a.j;

import com.facebook.shimmer.ShimmerFrameLayout;

import core.files.StatusFileHelper;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import whatsapp.status.statusdownload.status.saver.statussaver.Service.FileSystemObserverService;

public class SettingsActivity extends i implements View.OnClickListener {

    // UI vriables
    public RelativeLayout shareLayout, rateUsLayout, moreAppsLayout, helpLayout, aboutUsLayout;

    public ImageView backButton;

    //shimmer

    public ShimmerFrameLayout shimmerBanner;

    public SwitchCompat notificationSwitch;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        //Shimmer
        shimmerBanner = findViewById(R.id.banner_shinner_app_setting_id);
        shimmerBanner.b();
        final FrameLayout adContainer = findViewById(R.id.ad_view_container);
        final j adView = new h_2(this);
        adView.setAdUnitId(getString(R.string.bannerAd));
        adContainer.addView(adView);

        // Request an ad.
        final e_2 adRequest = new e_2(new e_2.a_2());
        adView.setAdListener(new SettingsBannerAdListener(this));

        // Ad width in dp, taken from the screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The banner width in dp is pixels over density, truncated by the cast; for example, 1440
        // px at density 3.5 is 411.43, which gives 411.
        int adWidth = (int) (widthPixels / density);
        f_2 adSize = f_2.a(this, adWidth);
        adView.setAdSize(adSize);
        // Load the ad.
        adView.a(adRequest);


        notificationSwitch = findViewById(R.id.switch_noti_settings_id);
        shareLayout = findViewById(R.id.share_btn_set_id);
        rateUsLayout = findViewById(R.id.rate_us_btn_set_id);
        moreAppsLayout = findViewById(R.id.more_app_btn_set_id);
        helpLayout = findViewById(R.id.help_btn_set_id);
        aboutUsLayout = findViewById(R.id.about_us_btn_set_id);
        backButton = findViewById(R.id.back_btn);

        shareLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The switch is set from the stored value before its listener is attached, so restoring
        // the state does not stop or start the service.
        boolean isNotificationActive = SharedPrefsHelper.instance.getBoolean(getResources().getString(R.string.show_notification_pref), true, this);
        notificationSwitch.setChecked(isNotificationActive);


        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.instance;
                // The new value is saved before any service action, so the read a few lines below
                // sees it.
                sharedPrefsHelper.putBoolean(getResources().getString(R.string.show_notification_pref), isChecked, SettingsActivity.this);

                if (isChecked) {

                    // Stop the observer service before starting it again.
                    try {
                        Intent serviceIntent = new Intent(SettingsActivity.this, FileSystemObserverService.class);
                        // Stopping first means a running instance is ended before the watcher is
                        // scheduled or started again. Any exception from stopService is ignored.
                        stopService(serviceIntent);
                    } catch (Exception e) {
                    }

                    // Reads back the value just stored as true, using the application context and
                    // the same default of true.
                    if (sharedPrefsHelper.getBoolean(getApplicationContext().getResources().getString(R.string.show_notification_pref), true, SettingsActivity.this.getApplicationContext())) {
                        // On API 25 and above, the running flag is reset to false before StatusFileHelper.scheduleWatcherJob
                        // is called. Below that, the service is started through b.i.c.a_2.d.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            // Boolean.FALSE is unboxed to false for putBoolean.
                            sharedPrefsHelper.putBoolean(SettingsActivity.this.getResources().getString(R.string.service_is_running_pref), Boolean.FALSE, SettingsActivity.this.getApplicationContext());
                            StatusFileHelper.scheduleWatcherJob(getApplicationContext());
                        } else {
                            b.i.c.a_2.d(getApplicationContext(), new Intent(getApplicationContext(), FileSystemObserverService.class));
                        }
                    }

                } else {
                    // Turning the switch off only stops the service; the running flag and any
                    // scheduled watcher job are not touched here.
                    try {
                        Intent serviceIntent = new Intent(SettingsActivity.this, FileSystemObserverService.class);
                        stopService(serviceIntent);
                    } catch (Exception e) {

                    }


                }
            }
        });


    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.share_btn_set_id:

                // The share text appends a Play Store details link built from getPackageName, so
                // it always points at the installed package's listing.
                String shareApplicationText = "Please download this awsome app for Whats app Status Saver\n  http://play.google.com/store/apps/details?id=" + getPackageName();
                // A plain-text ACTION_SEND with the app name as subject is wrapped in a chooser
                // titled "Share via".
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareApplicationText);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;

            case R.id.rate_us_btn_set_id:
                final Dialog rateUsDialog = new Dialog(this);
                try {
                    // getWindow can return null, and any exception here is swallowed, so the
                    // dialog still shows with the default background.
                    rateUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {
                }
                // requestWindowFeature must run before setContentView, because Android rejects
                // window features once content has been added.
                rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rateUsDialog.setContentView(R.layout.rating_dialoug);
                Button submit = rateUsDialog.findViewById(R.id.submit);
                RatingBar ratingBar = rateUsDialog.findViewById(R.id.rating_bar);
                ratingBar.setMax(5);
                // The bar is capped at five with five stars, so RatingSubmitListener reads a
                // rating between 0 and 5.
                ratingBar.setNumStars(5);


                submit.setOnClickListener(new RatingSubmitListener(this, ratingBar, rateUsDialog));
                rateUsDialog.show();

                break;

            case R.id.more_app_btn_set_id:
                try {
                    // The market scheme opens a store search by publisher name. When no app
                    // handles that scheme, ActivityNotFoundException switches to the web page for
                    // the same account_name. The fallback call itself is not guarded.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
                }
                break;
            case R.id.about_us_btn_set_id:
                // Uses the same no-title, transparent-background pattern as the rating dialog.
                // AboutDialogListener gets the dialog so its submit button can act on it.
                final Dialog aboutUsDialog = new Dialog(this);
                try {
                    aboutUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {
                }
                aboutUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                aboutUsDialog.setContentView(R.layout.about_us_dialoug);
                Button aboutSubmit = aboutUsDialog.findViewById(R.id.submit);

                aboutSubmit.setOnClickListener(new AboutDialogListener(this, aboutUsDialog));
                aboutUsDialog.show();
                break;
            case R.id.help_btn_set_id:
                // The help dialog follows that pattern with the how_to_use_dialoug layout, and
                // HelpDialogListener receives the dialog.
                final Dialog helpDialog = new Dialog(this);
                try {
                    helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {
                }
                helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                helpDialog.setContentView(R.layout.how_to_use_dialoug);
                Button helpSubmit = helpDialog.findViewById(R.id.submit);
                helpSubmit.setOnClickListener(new HelpDialogListener(this, helpDialog));
                helpDialog.show();
                break;

        }

    }
}
