/*
 * Refresh button handler that reloads the gallery through resetGallery, ending selection mode and
 * rescanning the folder.
 */
package app.gallery;

import android.view.View;

public class RefreshButtonListener implements View.OnClickListener {
    public final GalleryFragment gallery;

    public RefreshButtonListener(GalleryFragment gallery) {this.gallery=gallery;}

    @Override
    public void onClick(View v) {
        gallery.resetGallery();
    }
}
