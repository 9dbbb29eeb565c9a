/*
 * Turns the select-all checkbox state into a command on the image or video selection, chosen by
 * isImageTab: ticking sends "selectAll", unticking sends "deSelectAll" and leaves long-press
 * selection mode.
 */
package app.ads.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import app.storage.SelectionTracker;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SavedStatusActivity;

/**
 * Selects or deselects all items of the current image or video list.
 */
public class SavedStatusSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final SavedStatusActivity savedStatusActivity;

    public SavedStatusSelectAllListener(SavedStatusActivity activity) {
        this.savedStatusActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (savedStatusActivity.isImageTab) {
            // Unticking also clears the long-press flag and makes the menu INVISIBLE, which keeps
            // its layout space, unlike the GONE used on page change.
            if (!isChecked) {
                savedStatusActivity.selectionManager.setLongPressed(false);
                SelectionTracker.imageSelection.i("deSelectAll");
                // The box is already unticked here; CompoundButton notifies listeners only when
                // the state actually changes, so this call does not re-enter the listener.
                savedStatusActivity.selectAllCheckBox.setChecked(false);
                savedStatusActivity.menuLayout.setVisibility(View.INVISIBLE);
            } else {
                SelectionTracker.imageSelection.i("selectAll");
            }
        } else {
            if (!isChecked) {
                savedStatusActivity.selectionManager.setLongPressed(false);
                SelectionTracker.videoSelection.i("deSelectAll");
                savedStatusActivity.selectAllCheckBox.setChecked(false);
                savedStatusActivity.menuLayout.setVisibility(View.INVISIBLE);
            } else {
                SelectionTracker.videoSelection.i("selectAll");
            }
        }
    }
}
