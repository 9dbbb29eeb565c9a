/*
 * Shows saved statuses in two pager tabs, Images then Videos, above an ad view sized to the screen
 * width. Share, download and delete taps become command strings sent to SelectionTracker's image
 * or video holder. Selection changes arrive through onSelectionChanged, the
 * ImagesFragment.SelectionListener callback, which records the active tab and shows or hides the
 * action row; isImageSelected then routes each later command. The long-press flag in
 * AppPreferences decides whether back clears the selection. onCreate installs fresh selection
 * holders and onDestroy sets them to null.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.callbacks.AdInitializationListener;
import app.ads.callbacks.BackClickListener;
import app.ads.callbacks.BannerAdListener;
import app.ads.callbacks.InterstitialListener;
import app.ads.callbacks.PageChangeListener;
import app.ads.callbacks.SelectAllListener;
import app.ads.callbacks.TabSelectedListener;
import app.gallery.ImagesFragment;
import app.gallery.VideosFragment;
import app.storage.AppPreferences;
import app.storage.SelectionTracker;

import b.b.c.i;
import b.n.b.r;
import b.n.b.w;
import b.q.p;
import b.v.s;

import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;
import c.e.b.b.a.h_2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStatusActivity extends i implements View.OnClickListener, ImagesFragment.SelectionListener  {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView shareButton
            , downloadButton
            , deleteButton
            , backButton;

    public AppCompatCheckBox selectAllCheckBox;
    /**
     * Defaults to true; only the intent extra keyed by the is_image_intent string can make it
     * false, which opens the Videos tab.
     */
    public Boolean isImageIntent = true;
    public FrameLayout adContainer;
    public LinearLayout menuItems;
    public Context context;
    public h_2 adView;
    public AppPreferences prefs;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Set true right after setupViewPager, and each call site checks it first, so the tabs are
     * added at most once.
     */
    public Boolean fragmentsLoaded = false;
    public SectionsPagerAdapter pagerAdapter;
    /**
     * True when the last selection change came from the images side; it picks imageSelection or
     * videoSelection for back, delete, download and share.
     */
    public boolean isImageSelected = false;
    /**
     * Serves fragments and titles from two parallel lists, so the same position pairs a fragment
     * with its title; both lists must be appended together.
     */
    public static class SectionsPagerAdapter extends w {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(r fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment f(int position) {
            // position must be less than fragments.size(), otherwise get throws
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int c() {
            return fragments.size();
        }

        @Override
        public CharSequence d(int position) {
            return titles.get(position);
        }
    }

    public final void setupViewPager(ViewPager viewPager) {
        // Images goes in at position 0 and Videos at position 1; onCreate relies on position 1
        // being Videos.
        pagerAdapter = new SectionsPagerAdapter(v());
        pagerAdapter.fragments.add(new ImagesFragment());
        pagerAdapter.titles.add("Images");
        pagerAdapter.fragments.add(new VideosFragment());
        pagerAdapter.titles.add("Videos");
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // While the stored flag is true, back ends selection: onSelectionChanged hides the row and
        // clears the flag, then deSelectAll goes to the active tab's holder.
        if(prefs.isLongPressed()){
            onSelectionChanged(isImageSelected,false);
            if(isImageSelected){
                SelectionTracker.imageSelection.i("deSelectAll");
            }else {
                SelectionTracker.videoSelection.i("deSelectAll");
            }
        }
        else {
            g.b();
        }

    }

    @Override
    public void onSelectionChanged(boolean isImage, boolean show) {
        // Recorded even when hiding, so a later back press still targets the side that reported
        // last.
        isImageSelected = isImage;
        if (show){
            menuItems.setVisibility(View.VISIBLE);
        }else {
            // Clearing the flag here sends the next back press to the else branch.
            menuItems.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
            prefs.setLongPressed(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_status_activity);
        prefs = AppPreferences.getInstance(this);
        // onDestroy sets both fields to null, so they must be recreated here before a button or
        // back press uses them.
        SelectionTracker.imageSelection = new p<>();
        SelectionTracker.videoSelection = new p<>();

        Toolbar toolbar = findViewById(R.id.toolbar);
        z().y(toolbar);
        shimmerLayout = findViewById(R.id.banner_shinner_live_status_id);
        context = this;
        shimmerLayout.b();
        e_2 adRequest = new e_2(new e_2.a_2());
        c.e.b.b.a.x.a_2.a(this,
                getString(R.string.intrestialAd), adRequest,
                new InterstitialListener(this));

         s.A(context,new AdInitializationListener(this));
        adContainer = findViewById(R.id.ad_view_container);
        adView = new h_2(this);
        adView.setAdUnitId(getString(R.string.bannerAd));
        adContainer.addView(adView);
        e_2 bannerAdRequest = new e_2(new e_2.a_2());

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to density-independent units; for example, 1080 px
        // at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        f_2 adSize = f_2.a(this, adWidth);

        adView.setAdListener(new BannerAdListener(this));
        adView.setAdSize(adSize);
        adView.a(bannerAdRequest);

        // Without extras the default of true stays, so the Images tab shows first.
        if(getIntent().getExtras() != null) {
            isImageIntent = getIntent().getBooleanExtra(getResources().getString(R.string.is_image_intent), true);
        }

        shareButton = findViewById(R.id.share_selected);
        downloadButton = findViewById(R.id.download_selected);
        deleteButton = findViewById(R.id.delete_selected);
        menuItems = findViewById(R.id.menu_items_save_del_share);
        backButton = findViewById(R.id.back_btn);
        selectAllCheckBox = findViewById(R.id.selec_all);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);

        backButton.setOnClickListener(new BackClickListener(this));
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this));
        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        // Adds the listener to tabLayout.G only when an equal one is not already there.
        if (!tabLayout.G.contains(tabSelectedListener)) {
            tabLayout.G.add(tabSelectedListener);
        }
        viewPager.b(new PageChangeListener(this));

        // Tabs are created on SDK 21 or lower, when the WRITE_EXTERNAL_STORAGE check returns
        // PERMISSION_GRANTED, or on Q and later even without it; on API 22 to 28 without the grant
        // the pager gets no adapter.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            if (b.i.c.a_2.a(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !fragmentsLoaded){
                    setupViewPager(viewPager);
                    fragmentsLoaded = true;
                }
            }else {
                if (!fragmentsLoaded){
                    setupViewPager(viewPager);
                    fragmentsLoaded = true;
                }
            }
        }else if (!fragmentsLoaded){
            setupViewPager(viewPager);
            fragmentsLoaded = true;
        }
        if(!isImageIntent) {
            // Position 1 is the Videos tab added by setupViewPager.
            viewPager.setCurrentItem(1);
        }

        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Download and share clear the long-press flag and send their command to the holder chosen
        // by isImageSelected; delete does the same only once the dialog is answered.
        switch (view.getId()) {
            case R.id.delete_selected :
                // The cancel button carries the delete label and the deleting listener, while the
                // confirm button, labelled No, only dismisses the dialog.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Delete selected file(s) ?")
                        .setContentText("You Won't be able to recover selected file(s)!")
                        .setConfirmText("No")
                        .setCancelText("Yes,delete it!")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Order: the delete command goes out, the flag is cleared, an
                                // Intent with the intent_delete_images action is handed to a_2,
                                // then the toast shows without checking any result.
                                if(isImageSelected) {
                                    SelectionTracker.imageSelection.i("delete");
                                }else{
                                    SelectionTracker.videoSelection.i("delete");
                                }
                                prefs.setLongPressed(false);
                                Intent intent = new Intent(getResources().getString(R.string.intent_delete_images));
                                b.s.a.a_2.a(LiveStatusActivity.this).c(intent);
                                Toast.makeText(LiveStatusActivity.this,"Selected file(s) Deleted",Toast.LENGTH_LONG).show();
                                selectAllCheckBox.setChecked(false);
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
                break;
            case R.id.download_selected:
                // With the flag cleared, the next back press takes the else branch; menuItems is
                // not hidden here.
                prefs.setLongPressed(false);
                if(isImageSelected) {
                    SelectionTracker.imageSelection.i("download");
                }else{
                    SelectionTracker.videoSelection.i("download");
                }
                break;
            case R.id.share_selected:
                prefs.setLongPressed(false);
                if(isImageSelected) {
                    SelectionTracker.imageSelection.i("share");
                }else{
                    SelectionTracker.videoSelection.i("share");
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Clearing the static fields drops this instance's holders; the next onCreate creates new
        // ones.
        SelectionTracker.imageSelection = null;
        SelectionTracker.videoSelection = null;
        super.onDestroy();
    }
}
