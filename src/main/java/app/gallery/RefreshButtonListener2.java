/*
 * Sends refresh-button clicks to reloadVideos, which skips the loadingFinished check
 * refreshReceiver makes.
 */
package app.gallery;

import android.view.View;

public class RefreshButtonListener2 implements View.OnClickListener {
    public final GalleryFragment2 fragment;

    public RefreshButtonListener2(GalleryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadVideos();
    }
}
