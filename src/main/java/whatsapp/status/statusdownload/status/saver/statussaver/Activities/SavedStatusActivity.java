/*
 * Shows saved statuses in an Images tab and a Videos tab, and lets the user download, delete or
 * share a multi-selection from a menu bar. onCreate creates the static
 * SelectionTracker.imageSelection and videoSelection objects, and onDestroy nulls them. Each
 * action on the menu bar passes a command string such as "download" to i on the object for the tab
 * in isImageTab. The gallery tabs report back through onSelectionChanged, which shows or hides the
 * menu. The long-press flag in AppPreferences marks selection mode and decides whether back leaves
 * that mode or closes the screen.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import android.Manifest;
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

import app.ads.callbacks.SavedStatusBackClickListener;
import app.ads.callbacks.SavedStatusBannerAdListener;
import app.ads.callbacks.SavedStatusNativeAdListener;
import app.ads.callbacks.SavedStatusPageChangeListener;
import app.ads.callbacks.SavedStatusSelectAllListener;
import app.ads.callbacks.SavedStatusTabSelectedListener;
import app.gallery.GalleryFragment;
import app.gallery.GalleryFragment2;
import app.storage.AppPreferences;
import app.storage.SelectionTracker;

import b.b.c.i;
import callbacks.ActionCallback;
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

/**
 * Serves as the click listener for the download, delete and share buttons, and receives
 * onSelectionChanged calls when selection starts or ends in a tab.
 */
public class SavedStatusActivity extends i implements View.OnClickListener , GalleryFragment.GalleryListener, ActionCallback {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    /**
     * Boxed flag, true unless the launching Intent carries false under the is_image_intent
     * resource key; false opens the Videos tab first.
     */
    public Boolean isImageIntent = true;
    /**
     * Records whether setupViewPager has run, so the adapter is built at most once per onCreate
     * path.
     */
    public Boolean pagesLoaded = false;

    public LinearLayout menuLayout;
    public ImageView downloadButton, shareButton, deleteButton, backButton;
    /**
     * Which tab last reported a selection; every menu command and deselect on back is sent only to
     * that tab's selection object.
     */
    public boolean isImageTab = false;

    /**
     * Shared AppPreferences instance whose long-press flag is set while a selection is active and
     * cleared after each menu action.
     */
    public AppPreferences selectionManager;


    public AppCompatCheckBox selectAllCheckBox;
    // Ads
    public FrameLayout adContainer;
    public h_2 adView;
    public ShimmerFrameLayout shimmerBanner;
    public Context context;



    @Override
    public void onDestroy() {

        super.onDestroy();
        // The selection objects are static, so clearing them here stops them outliving this
        // screen; onCreate of the next instance creates fresh ones.
        SelectionTracker.imageSelection = null;
        SelectionTracker.videoSelection = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);
        selectionManager = AppPreferences.getInstance(this);

        // Created before the pager and listeners are set up, replacing any objects left from an
        // earlier instance.
        SelectionTracker.imageSelection = new p<>();
        SelectionTracker.videoSelection = new p<>();

        shimmerBanner = findViewById(R.id.banner_shinner_saved_status_id);

        Toolbar toolbar = findViewById(R.id.toolbar);
        z().y(toolbar);
        context = this;

        shimmerBanner.b();
        s.A(this, new SavedStatusNativeAdListener(this));
        adContainer = findViewById(R.id.ad_view_container);
        adView = new h_2(this);
        adView.setAdUnitId(getString(R.string.bannerAd));
        adContainer.addView(adView);

        // Request an ad.
        e_2 adRequest = new e_2(new e_2.a_2());
        // Ad width in dp, taken from the screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Width in pixels divided by density gives dp, and the cast truncates; for example, 1080
        // px at density 2.625 is 411.43, which gives 411.
        f_2 adSize = f_2.a(this, (int) (outMetrics.widthPixels / outMetrics.density));

        adView.setAdListener(new SavedStatusBannerAdListener(this));
        adView.setAdSize(adSize);
        adView.a(adRequest);

        if (getIntent().getExtras() != null) {
            // The default of true also applies when the extras exist but lack this key.
            isImageIntent = getIntent().getBooleanExtra(getResources().getString(R.string.is_image_intent), true);
        }


        shareButton = findViewById(R.id.share_selected);
        downloadButton = findViewById(R.id.download_selected);
        deleteButton = findViewById(R.id.delete_selected);
        menuLayout = findViewById(R.id.menu_items_save_del_share);
        backButton = findViewById(R.id.back_btn);
        selectAllCheckBox = findViewById(R.id.selec_all);


        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);


        backButton.setOnClickListener(new SavedStatusBackClickListener(this));
        selectAllCheckBox.setOnCheckedChangeListener(new SavedStatusSelectAllListener(this));
        // Register the tab listener only once.
        SavedStatusTabSelectedListener tabSelectedListener = new SavedStatusTabSelectedListener(this);
        if (!tabLayout.G.contains(tabSelectedListener)) {
            tabLayout.G.add(tabSelectedListener);
        }
        viewPager.b(new SavedStatusPageChangeListener(this));




        // Without storage permission the pages are only set up on Android 10 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            // On API 22 to 28 without the permission no branch runs, so pagerAdapter stays null
            // and pagesLoaded stays false. On API 21 and below, the else at the bottom always sets
            // up the pages.
            if (b.i.c.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !pagesLoaded) {
                    setupViewPager(viewPager);
                    pagesLoaded = true;

                }

            } else {
                if (!pagesLoaded) {
                    setupViewPager(viewPager);
                    pagesLoaded = true;
                }
            }
        } else {
            if (!pagesLoaded) {
                setupViewPager(viewPager);
                pagesLoaded = true;
            }
        }

        if (!isImageIntent) {
            // Index 1 is the Videos page because setupViewPager adds GalleryFragment first and
            // GalleryFragment2 second.
            viewPager.setCurrentItem(1);

        }


        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }



    /**
     * Fills the adapter's two parallel lists in matching order, so index 0 is Images and index 1
     * is Videos. Adding a page means adding to both lists together.
     */
    public final void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(v());
        pagerAdapter.fragments.add(new GalleryFragment());
        pagerAdapter.titles.add("Images");
        pagerAdapter.fragments.add(new GalleryFragment2());
        pagerAdapter.titles.add("Videos");
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onSelectionChanged(boolean isImage, boolean show) {

        // Records the reporting tab before the menu changes, so later button clicks act on the
        // same tab.
        isImageTab = isImage;


        if (show) {

            menuLayout.setVisibility(View.VISIBLE);



        } else {

            menuLayout.setVisibility(View.GONE);

            // Hiding the menu also unchecks select-all and clears the long-press flag, so one call
            // fully exits selection mode.
            selectAllCheckBox.setChecked(false);
            selectionManager.setLongPressed(false);

        }
    }

    @Override
    public void onBackPressed() {

        // While selecting, back hides the menu and sends "deSelectAll" to the active tab's
        // selection instead of closing the screen.
        if (selectionManager.isLongPressed()) {
            onSelectionChanged(isImageTab, false);
            if (isImageTab) {
                SelectionTracker.imageSelection.i("deSelectAll");

            } else {
                SelectionTracker.videoSelection.i("deSelectAll");

            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_selected:
                if (isImageTab) {
                    SelectionTracker.imageSelection.i("download");

                } else {
                    SelectionTracker.videoSelection.i("download");

                }
                // Only the long-press flag is cleared here; the menu stays visible until the tab
                // calls onSelectionChanged with show false.
                selectionManager.setLongPressed(false);

                break;
            case R.id.delete_selected:
                // The labels are crossed: the confirm button reads "No" and only dismisses, while
                // the cancel button, labelled "Yes,delete it!", runs the deletion.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Delete selected file(s) ?")
                        .setContentText("You Won't be able to recover selected file(s)!")
                        .setConfirmText("No")
                        .setCancelText("Yes,delete it!")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                if (isImageTab) {
                                    SelectionTracker.imageSelection.i("delete");

                                } else {
                                    SelectionTracker.videoSelection.i("delete");

                                }

                                selectionManager.setLongPressed(false);


                                // After the delete command, an Intent whose action is the
                                // intent_delete_images string is sent through b.s.a.a_2, and
                                // select-all is unchecked.
                                Intent intent = new Intent(getResources().getString(R.string.intent_delete_images));
                                b.s.a.a_2.a(SavedStatusActivity.this).c(intent);
                                Toast.makeText(SavedStatusActivity.this, "Selected file(s) Deleted", Toast.LENGTH_LONG).show();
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
            case R.id.share_selected:
                // Unlike download, the long-press flag is cleared before the "share" command is
                // sent.
                selectionManager.setLongPressed(false);

                if (isImageTab) {
                    SelectionTracker.imageSelection.i("share");

                } else {
                    SelectionTracker.videoSelection.i("share");

                }

                break;
        }
    }


    //Code for setup viewPagerAdapter

    public static class TabPagerAdapter extends w {
        /**
         * Parallel lists: titles.get(n) must label fragments.get(n), so both lists must keep the
         * same size and order.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(r fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int c() {
            return fragments.size();
        }

        @Override
        public CharSequence d(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment f(int position) {
            return fragments.get(position);
        }
    }
}
