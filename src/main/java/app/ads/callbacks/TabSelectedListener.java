/*
 * Tab callbacks of the live status screen: only c acts, passing tab.d and true to the pager's w; a
 * and b are empty.
 */
package app.ads.callbacks;

import com.google.android.material.tabs.TabLayout;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.LiveStatusActivity;

/**
 * Moves the view pager to the selected tab.
 */
public class TabSelectedListener implements TabLayout.d_2 {
    public final LiveStatusActivity liveStatusActivity;

    public TabSelectedListener(LiveStatusActivity activity) {
        this.liveStatusActivity = activity;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // Any exception from the pager call is swallowed, leaving the page where it was.
        try {
            liveStatusActivity.viewPager.w(tab.d, true);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }
}
