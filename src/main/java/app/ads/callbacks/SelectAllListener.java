/*
 * Select-all checkbox handler of the live status screen: it picks the current list's selection
 * holder, posts a command string to it, and on uncheck also ends selection mode.
 */
package app.ads.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import app.storage.SelectionTracker;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.LiveStatusActivity;

/**
 * Selects or deselects all items of the current image or video list.
 */
public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveStatusActivity liveStatusActivity;

    public SelectAllListener(LiveStatusActivity activity) {
        this.liveStatusActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isImageSelected decides the target, so the command reaches only the list it names.
        b.q.p<String> selection = liveStatusActivity.isImageSelected
                ? SelectionTracker.imageSelection : SelectionTracker.videoSelection;
        if (!isChecked) {
            liveStatusActivity.prefs.setLongPressed(false);
            selection.i("deSelectAll");
            // The box is already unchecked in this branch, and CompoundButton notifies only on a
            // real change, so this call fires no second event.
            liveStatusActivity.selectAllCheckBox.setChecked(false);
            // INVISIBLE keeps the menu's space, unlike the GONE used when the page changes.
            liveStatusActivity.menuItems.setVisibility(View.INVISIBLE);
        } else {
            // Checking posts only selectAll; the long-press flag and the menu stay as they were.
            selection.i("selectAll");
        }
    }
}
