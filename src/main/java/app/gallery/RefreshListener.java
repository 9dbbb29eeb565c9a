/*
 * Swipe-to-refresh handler that repeats resetGallery's steps on the fragment's public fields but
 * leaves the progress bar hidden, since the swipe spinner is already shown and UpdateViewsRunnable
 * stops it after the load. Like resetGallery it does not check loadingFinished, so a swipe can
 * start a load while another is running.
 */
package app.gallery;

import android.os.AsyncTask;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GalleryFragment gallery;
    public RefreshListener(GalleryFragment fragment) {
        this.gallery = fragment;
    }

    @Override
    public void onRefresh() {
        gallery.mediaItems.clear();
        gallery.adapter.notifyDataSetChanged();
        if (gallery.listener !=null){
            gallery.listener.onSelectionChanged(true, false);
        }
        gallery.adapter = gallery.new MediaAdapter((ArrayList) gallery.mediaItems, gallery.showAds);
        gallery.recyclerView.setAdapter(gallery.adapter);
        gallery.selectionManager.setLongPressed(false);
        gallery.notFoundLayout.setVisibility(View.GONE);
        gallery.new LoadSavedFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
}
