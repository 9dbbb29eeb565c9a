/*
 * Dashboard activity: onCreate starts a banner, two native ad requests and an update check, then
 * wires five buttons that onClick tells apart by view id. The banner is created in code and sized
 * to the screen width in dp. Each back press builds an exit dialog that shows pendingNativeAd if
 * it is set by then.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.callbacks.DialogDismissClickListener;
import app.ads.callbacks.InAppUpdateSuccessListener;
import app.ads.callbacks.MainBannerAdListener;
import app.ads.callbacks.MainEmptyAdListener;
import app.ads.callbacks.MainNativeAdLoadListener;
import app.ads.callbacks.MainNativeAdViewListener;
import b.b.c.i;
import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;
import c.e.b.b.a.h_2;
import c.e.b.b.e.a.ao;
import c.e.b.b.e.a.em;
import c.e.b.b.e.a.en;
import c.e.b.b.e.a.jn;
import c.e.b.b.e.a.lm;
import c.e.b.b.e.a.q10;
import c.e.b.b.e.a.t40;
import c.e.b.b.e.a.tp;
import c.e.b.b.e.a.up;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import downloadstatus.statussaver.statusdownloader.savestatus.R;

/**
 * Hub reached after the splash and permission gate. Its buttons open the live statuses (images or
 * videos), the saved statuses, the send-message screen and the settings; back asks before exiting.
 */
public class MainDashboardActivity extends i implements View.OnClickListener {

    /**
     * Built in onCreate by c.e.b.d.a.a.b_2.a(this) and given an InAppUpdateSuccessListener through
     * its c call.
     */
    public c.e.b.d.a.a.b_2 appUpdateManager;
    public ShimmerFrameLayout shimmerBanner;
    public h_2 adView;
    public ViewGroup nativeAdContainer;
    public c.e.b.b.a.z.b_2 nativeAd;
    /** Second native ad, kept for the exit dialog. */
    public c.e.b.b.a.z.b_2 pendingNativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        shimmerBanner = findViewById(R.id.banner_shinner_main_id);
        nativeAdContainer = findViewById(R.id.native_ad_container_id);
        shimmerBanner.b();

        //Banner
        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        // The banner view is made in code and added to ad_view_container before its listener, size
        // and request are set.
        adView = new h_2(this);
        adView.setAdUnitId(getString(R.string.bannerAd));
        adContainer.addView(adView);
        // Width in dp is widthPixels / density, cast down: 1080 px at density 2.625 gives 411.43,
        // passed on as 411.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        adView.setAdListener(new MainBannerAdListener(this));
        adView.setAdSize(f_2.a(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.a(new e_2(new e_2.a_2()));

        //Native ads: one shown here, one kept for the exit dialog
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.splash_native, null);
        // Two separate loadNativeAd calls, one per listener, so each listener gets its own ad.
        loadNativeAd(new MainNativeAdViewListener(this, nativeAdView));
        loadNativeAd(new MainNativeAdLoadListener(this));

        //In-app update check
        appUpdateManager = c.e.b.d.a.a.b_2.a(this);
        appUpdateManager.c(new InAppUpdateSuccessListener(this));

        findViewById(R.id.live_images_btn_id).setOnClickListener(this);
        findViewById(R.id.live_videos_btn_id).setOnClickListener(this);
        findViewById(R.id.saved_status_btn_id).setOnClickListener(this);
        findViewById(R.id.send_message_btn_id).setOnClickListener(this);
        findViewById(R.id.settings_btn_id).setOnClickListener(this);
    }

    /**
     * Builds a fresh loader on every call for unit nativeID_receyler_view, with loadedListener
     * wrapped in t40 and a new MainEmptyAdListener wrapped in em, then sends one request.
     */
    public final void loadNativeAd(c.e.b.b.a.z.b_2.c_2 loadedListener) {
        try {
            ao adLoaderBuilder = (ao) new en(jn.f.b, this, getString(R.string.nativeID_receyler_view), new q10()).d(this, false);
            adLoaderBuilder.a3(new t40(loadedListener));
            adLoaderBuilder.j1(new em(new MainEmptyAdListener(this)));
            c.e.b.b.a.d_2 adLoader = new c.e.b.b.a.d_2(this, adLoaderBuilder.c(), lm.a);
            adLoader.c_4.V(adLoader.a.a(adLoader.b, new up(new tp())));
        } catch (RemoteException e) {
            // A RemoteException during setup is only logged through D2; that listener then gets no
            // ad and no second try.
            c.e.b.b.b.l.a_2.D2("Failed to load ad.", e);
        }
    }

    public void populateNativeAdView(c.e.b.b.a.z.b_2 ad, NativeAdView adView) {
        adView.setNativeAd(ad);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both live buttons open LiveStatusActivity; the is_image_intent extra is true only
            // for live_images_btn_id, and the tests show it opens page 0 for images and page 1 for
            // videos.
            case R.id.live_images_btn_id:
            case R.id.live_videos_btn_id:
                startActivity(new Intent(this, LiveStatusActivity.class)
                        .putExtra(getString(R.string.is_image_intent), v.getId() == R.id.live_images_btn_id));
                break;
            case R.id.saved_status_btn_id:
                startActivity(new Intent(this, SavedStatusActivity.class));
                break;
            case R.id.send_message_btn_id:
                startActivity(new Intent(this, SendMessageActivity.class));
                break;
            case R.id.settings_btn_id:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    /**
     * super is never called, so back only shows the dialog; the activity ends only through the
     * exit button.
     */
    @Override
    public void onBackPressed() {
        final Dialog exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);
        if (pendingNativeAd != null) {
            // Inflated anew on each press because a View can have only one parent, and an earlier
            // one may still belong to an older dialog.
            NativeAdView exitAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.splash_native, null);
            populateNativeAdView(pendingNativeAd, exitAdView);
            ((ViewGroup) exitDialog.findViewById(R.id.exit_native_container_id)).addView(exitAdView);
        }
        exitDialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new DialogDismissClickListener(this, exitDialog));
        exitDialog.findViewById(R.id.exit_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish closes the dialog's window while the activity still
                // exists, which avoids a leaked-window error.
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
    }
}
