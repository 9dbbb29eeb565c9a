/*
 * Runs on the main thread 800 ms after a load and settles the view: the empty view shows only for
 * an empty videoList, the spinner hides and swipe refresh stops.
 */
package app.gallery;

import android.view.View;

public class PostLoadRunnable implements Runnable {
    public final GalleryFragment2.LoadVideosTask task;

    public PostLoadRunnable(GalleryFragment2.LoadVideosTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.videoList.size() > 0) {
            task.fragment.emptyView.setVisibility(View.GONE);
        } else {
            task.fragment.emptyView.setVisibility(View.VISIBLE);
        }
        task.fragment.progressBar.setVisibility(View.GONE);
        try {
            task.fragment.swipeRefresh.setRefreshing(false);
        } catch (Exception e) {

        }
    }
}
