/*
 * Of the three tab callbacks only c() acts: it passes the tab's d field and true to the view
 * pager's w(); a() and b() are empty.
 */
package app.ads.callbacks;

import com.google.android.material.tabs.TabLayout;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SavedStatusActivity;

/**
 * Moves the view pager to the selected tab.
 */
public class SavedStatusTabSelectedListener implements TabLayout.d_2 {
    public final SavedStatusActivity savedStatusActivity;

    public SavedStatusTabSelectedListener(SavedStatusActivity activity) {
        this.savedStatusActivity = activity;
    }

    @Override
    public void c(TabLayout.g_2 tab) {

        // Exceptions from the pager call are swallowed, leaving the current page unchanged.
        try {
            savedStatusActivity.viewPager.w(tab.d, true);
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
