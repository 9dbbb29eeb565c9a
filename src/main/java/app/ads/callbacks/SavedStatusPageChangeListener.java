/*
 * Reacts to a page position passed to c(): it selects the matching tab, leaves long-press mode,
 * hides the action menu and unticks select-all, then saves a tab position in preferences and
 * clears the current list's selection. The other two callbacks do nothing. Any exception is
 * swallowed, so a failure at one step silently skips all later steps.
 */
package app.ads.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.storage.SelectionTracker;
import app.storage.SharedPrefsHelper;
import downloadstatus.statussaver.statusdownloader.savestatus.R;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SavedStatusActivity;

/**
 * Syncs the tab with the page, clears the selection and stores the page as a 1-based tab position.
 */
public class SavedStatusPageChangeListener implements ViewPager.i {
    public final SavedStatusActivity savedStatusActivity;

    public SavedStatusPageChangeListener(SavedStatusActivity activity) {
        this.savedStatusActivity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void c(int position) {
        SharedPrefsHelper preferenceHelper = SharedPrefsHelper.instance;
        try {
            // Runs first so the tab strip follows the page; if it throws, none of the later steps
            // run.
            savedStatusActivity.tabLayout.g(position).a();
            //unSelect selected item of previous tab
            savedStatusActivity.selectionManager.setLongPressed(false);
            savedStatusActivity.menuLayout.setVisibility(View.GONE);
            savedStatusActivity.selectAllCheckBox.setChecked(false);

            // Positions are saved one-based: page 0 stores 1 and page 1 stores 2; any other
            // position stores nothing and clears no selection.
            switch (position) {
                case 0:
                    preferenceHelper.putInt(savedStatusActivity.getResources().getString(R.string.delete_tabs_position_pref), 1, savedStatusActivity.context);
                    // isImageTab decides which shared selection, image or video, receives the
                    // clear command; the other list keeps its selection.
                    if (savedStatusActivity.isImageTab) {
                        SelectionTracker.imageSelection.i("clear");

                    } else {
                        SelectionTracker.videoSelection.i("clear");
                    }
                    break;
                case 1:
                    preferenceHelper.putInt(savedStatusActivity.getResources().getString(R.string.delete_tabs_position_pref), 2, savedStatusActivity.context);
                    if (savedStatusActivity.isImageTab) {
                        SelectionTracker.imageSelection.i("clear");
                    } else {
                        SelectionTracker.videoSelection.i("clear");
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void b(int state) {
    }
}
