/*
 * Runs a splash screen that loads ads and counts up a start-up progress display. On create it
 * clears three long-press preference flags, inflates a native ad view and requests a native ad and
 * an interstitial ad, whose results go to the Splash callback objects. It also sets the start
 * button to post startRunnable on progressHandler. Each resume stops the file observer service
 * and, when the notification preference is on, restarts the watcher in a way that depends on the
 * platform version, then starts a thread counting from 0 to 100 on screen. Pause interrupts that
 * thread, stop removes a pending start runnable, and back presses are ignored.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.c.i;

import c.e.b.b.a.r;
import c.e.b.b.b.i.j;
import c.e.b.b.e.a.ao;
import c.e.b.b.e.a.aq;
import c.e.b.b.e.a.em;
import c.e.b.b.e.a.en;
import c.e.b.b.e.a.gq;
import c.e.b.b.e.a.hn;
import c.e.b.b.e.a.hq;
import c.e.b.b.e.a.jn;
import c.e.b.b.e.a.lm;
import c.e.b.b.e.a.pt;
import c.e.b.b.e.a.q10;
import c.e.b.b.e.a.t40;
import c.e.b.b.e.a.tp;
import c.e.b.b.e.a.tq;
import c.e.b.b.e.a.up;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import core.files.StatusFileHelper;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import whatsapp.status.statusdownload.status.saver.statussaver.callbacks.SplashAdListener;
import whatsapp.status.statusdownload.status.saver.statussaver.callbacks.SplashInterstitialLoadCallback;
import whatsapp.status.statusdownload.status.saver.statussaver.callbacks.SplashNativeAdLoadedListener;
import whatsapp.status.statusdownload.status.saver.statussaver.callbacks.SplashStartRunnable;
import app.storage.AppPreferences;
import app.storage.SharedPrefsHelper;

import whatsapp.status.statusdownload.status.saver.statussaver.Service.FileSystemObserverService;

public class Splash_Act extends i {

    //Variables
    public TextView progressText;
    /**
     * The counting thread writes this and the posted UI runnables read it when they run, so the
     * value shown can already be ahead of the value at the time of posting.
     */
    public int progress = 0;
    /**
     * The counting thread of the last onResume; onPause interrupts it, which ends it.
     */
    public Thread countThread;

    //Variables for Ads
    public c.e.b.b.a.x.a_2 interstitialAd;
    /**
     * Starts false and is set false again in onDestroy.
     */
    public Boolean isActive = false;

    //Views
    public LinearLayout splashNativeParent;
    public FrameLayout splashNativeFrame;
    public ShimmerFrameLayout mShimmerViewContainer;
    public LottieAnimationView boxAnimationView;
    public Button startBtn;
    public Handler progressHandler;
    public Runnable startRunnable;
    public AppPreferences appPrefs;
    public boolean loadingFlag = false;
    public c.e.b.b.a.z.b_2 nativeAd;

    /**
     * Null until the first onResume; onPause and onStop set it true and onResume sets it false.
     */
    public Boolean isPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.instance;
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_);

        //Recording Flags
        appPrefs = AppPreferences.getInstance(this);
        // Each launch clears the image, video and gallery long-press flags, so no stored
        // long-press state carries into the new session.
        sharedPrefsHelper.putBoolean(getString(R.string.long_pressd_images_pref), false, Splash_Act.this);
        sharedPrefsHelper.putBoolean(getString(R.string.long_pressd_videos_pref), false, Splash_Act.this);
        sharedPrefsHelper.putBoolean(getString(R.string.long_pressd_gallery_pref), false, Splash_Act.this);

        //Casting Views
        progressText = findViewById(R.id.textView);
        mShimmerViewContainer = findViewById(R.id.native_anim_shinner_id);
        startBtn = findViewById(R.id.lets_start_btn);
        boxAnimationView = findViewById(R.id.box_anim_image_view);

        aq.a().b(this, null, null);

        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        NativeAdView view = (NativeAdView) inflater.inflate(R.layout.splash_native, null);
        splashNativeFrame = findViewById(R.id.splash_native_id);
        splashNativeParent = findViewById(R.id.splash_native_parent_layout);

        //Loading the native AD
        String adId = getString(R.string.nativeID_receyler_view);
        j.h(this, "context cannot be null");
        hn adClient = jn.f.b;
        q10 adapterCreator = new q10();
        ao adLoaderBuilder = (ao) new en(adClient, this, adId, adapterCreator).d(this, false);
        SplashNativeAdLoadedListener nativeAdLoadedListener = new SplashNativeAdLoadedListener(this, view);
        // Each builder step has its own try, so a RemoteException is only logged and the later
        // steps still run.
        try {
            adLoaderBuilder.a3(new t40(nativeAdLoadedListener));
        } catch (RemoteException e) {
            c.e.b.b.b.l.a_2.O2("Failed to add google native ad listener", e);
        }
        //Native ad options
        r.a_2 optionsBuilder = new r.a_2();
        optionsBuilder.a = true;
        r adOptions = new r(optionsBuilder);
        try {
            adLoaderBuilder.k3(new pt(4, false, -1, false, 1, new tq(adOptions), false, 0));
        } catch (RemoteException e) {
            c.e.b.b.b.l.a_2.O2("Failed to specify native ad options", e);
        }
        SplashAdListener adListener = new SplashAdListener(this);
        try {
            adLoaderBuilder.j1(new em(adListener));
        } catch (RemoteException e) {
            c.e.b.b.b.l.a_2.O2("Failed to set AdListener.", e);
        }
        lm requestParcelFactory = lm.a;
        c.e.b.b.a.d_2 adLoader;
        try {
            adLoader = new c.e.b.b.a.d_2(this, adLoaderBuilder.c(), requestParcelFactory);
        } catch (RemoteException e) {
            c.e.b.b.b.l.a_2.D2("Failed to build AdLoader.", e);
            //Falls back to a loader that does nothing
            hq emptyLoader = new hq();
            adLoader = new c.e.b.b.a.d_2(this, new gq(emptyLoader), requestParcelFactory);
        }
        tp requestBuilder = new tp();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        up adRequestParcel = new up(requestBuilder);
        try {
            // Sends the built request through the loader; a failure is only logged and start-up
            // continues.
            adLoader.c_4.V(adLoader.a.a(adLoader.b, adRequestParcel));
        } catch (RemoteException e) {
            c.e.b.b.b.l.a_2.D2("Failed to load ad.", e);
        }

        //Loading Interstitial AD
        String intrestitial_ad_id = getString(R.string.intrestialAd);
        c.e.b.b.a.e_2.a_2 interstitialRequestBuilder = new c.e.b.b.a.e_2.a_2();
        c.e.b.b.a.e_2 interstitial_adRequest = new c.e.b.b.a.e_2(interstitialRequestBuilder);
        // The interstitial request comes from an empty builder; SplashInterstitialLoadCallback,
        // which is given this object, receives the load outcome.
        c.e.b.b.a.x.a_2.a(Splash_Act.this, intrestitial_ad_id,
                interstitial_adRequest, new SplashInterstitialLoadCallback(this));

        //Runnable run when the start button is clicked
        progressHandler = new Handler();
        startRunnable = new SplashStartRunnable(this);

        //When the button is clicked
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting instead of running directly lets onStop remove the runnable if it has
                // not run yet.
                if(progressHandler != null && startRunnable != null){
                    progressHandler.post(startRunnable);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // A sleeping thread gets InterruptedException and returns; if the interrupt arrives
        // between sleeps, the set flag makes the next sleep throw at once, so the thread ends
        // either way, and a finished thread is unaffected.
        countThread.interrupt();
    }
    @Override
    public void onResume() {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.instance;
        super.onResume();
        try {
            // Any failure to stop the service is swallowed so that the rest of onResume still
            // runs.
            stopService(new Intent(this, FileSystemObserverService.class));
        } catch (Exception ignored) {
        }
        isPaused = false;
        // The notification preference defaults to true when unset, so the watcher is restarted
        // unless it has been switched off.
        if (sharedPrefsHelper.getBoolean(getResources().getString(R.string.show_notification_pref), true, Splash_Act.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 (O) the running flag is cleared and a watcher job is scheduled,
                // instead of passing a service intent as the else branch does.
                sharedPrefsHelper.putBoolean(getResources().getString(R.string.service_is_running_pref), false, Splash_Act.this);
                StatusFileHelper.scheduleWatcherJob(this.getApplicationContext());
            } else {
                // Below API 26, an intent for FileSystemObserverService is passed to b.i.c.a_2.d
                // together with the application context.
                b.i.c.a_2.d(this.getApplicationContext(), new Intent(this.getApplicationContext(), FileSystemObserverService.class));
            }
        }
        // Reset here so every resume starts the count again from 0; each resume also starts a new
        // counting thread, the one before having been interrupted in onPause.
        progress = 0;

        countThread = new Thread(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // 100 steps of 75 ms each take about 7.5 seconds to reach 100 %, plus any
                // scheduling delay.
                while(progress < 100){
                    progress += 1;
                    // progressHandler was created on the thread that ran onCreate, so each step
                    // posts the text update there instead of changing the view from this
                    // background thread.
                    progressHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressText.setText(progress+" %");
                            progressText.setTextColor(b.i.c.a_2.b(Splash_Act.this,R.color.white));
                        }
                    });
                    try {
                        Thread.sleep(75);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Returning ends the thread; this is how onPause stops the count.
                        return;
                    }
                }
            }
        });
        countThread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;

        //Cancelling the splash interface if layout is stopped outside
        if(progressHandler != null && startRunnable != null){
            // Drops a start runnable that the button posted but that has not yet run, so it does
            // not fire once the screen is no longer visible.
            progressHandler.removeCallbacks(startRunnable);
        }
    }

    /**
     * The empty body replaces the default back handling, so pressing back does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

}
