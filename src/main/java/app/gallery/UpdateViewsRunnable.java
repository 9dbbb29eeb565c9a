/*
 * Runs after a load to show the not-found view when the loaded list is empty and hide it
 * otherwise, then hides the progress bar and stops the swipe spinner. It reads the list size when
 * it runs, not when it was posted.
 */
package app.gallery;

import android.view.View;

public class UpdateViewsRunnable implements Runnable {

    public final GalleryFragment.LoadSavedFilesTask loadTask;

    public UpdateViewsRunnable(GalleryFragment.LoadSavedFilesTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        if (loadTask.getGallery().mediaItems.size() > 0) {
            loadTask.getGallery().notFoundLayout.setVisibility(View.GONE);
        } else {
            loadTask.getGallery().notFoundLayout.setVisibility(View.VISIBLE);
        }
        loadTask.getGallery().progressBar.setVisibility(View.GONE);
        try {
            loadTask.getGallery().swipeRefreshLayout.setRefreshing(false);
        } catch (Exception ignored) {
        }

    }
}
