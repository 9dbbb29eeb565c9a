/*
 * Page callbacks of the live status pager where only c does work: it ties the tab, the selection
 * state and a stored preference to the page number that arrives; a and b are left empty.
 */
package app.ads.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.storage.SelectionTracker;
import app.storage.SharedPrefsHelper;
import downloadstatus.statussaver.statusdownloader.savestatus.R;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.LiveStatusActivity;

/**
 * Syncs the tab with the page, clears the selection and stores the page as a 1-based tab position.
 */
public class PageChangeListener implements ViewPager.i {
    public final LiveStatusActivity liveStatusActivity;

    public PageChangeListener(LiveStatusActivity activity) {
        this.liveStatusActivity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void c(int position) {
        SharedPrefsHelper preferenceHelper = SharedPrefsHelper.instance;
        // All steps share one try; an exception from any of them is swallowed and the steps after
        // it do not run.
        try {
            liveStatusActivity.tabLayout.g(position).a();
            //unSelect selected item of previous tab
            liveStatusActivity.prefs.setLongPressed(false);
            // Together with the long-press reset above, hiding the menu and unchecking select-all
            // ends any selection mode left from the old page.
            liveStatusActivity.menuItems.setVisibility(View.GONE);
            liveStatusActivity.selectAllCheckBox.setChecked(false);
            // Only pages 0 and 1 are stored, one higher than the index: page 0 writes 1 and page 1
            // writes 2 under delete_tabs_position_pref.
            if (position == 0 || position == 1) {
                preferenceHelper.putInt(liveStatusActivity.getResources().getString(R.string.delete_tabs_position_pref), position + 1, liveStatusActivity.context);
                // The list that gets "clear" is the one isImageSelected names at the moment this
                // runs.
                if (liveStatusActivity.isImageSelected) {
                    SelectionTracker.imageSelection.i("clear");
                } else {
                    SelectionTracker.videoSelection.i("clear");
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void b(int state) {
    }
}
