/*
 * Runnable that applies the end-of-load view state for the VideosFragment reached through its
 * FetchVideosTask. It hides the progress bar, shows the not-found layout only when videoItems is
 * empty, and stops the swipe-refresh indicator.
 */
package app.gallery;

import android.view.View;

public class ListLoadRunnable implements Runnable
{

    public final VideosFragment.FetchVideosTask loadTask;

    public ListLoadRunnable(VideosFragment.FetchVideosTask
                                             fetchVideosTask)
    {
        loadTask = fetchVideosTask;
    }

    @Override
    public void run()
    {
        loadTask.videosFragment.progressBar.setVisibility(View.GONE);
        if (loadTask.videosFragment.videoItems.size() > 0)
        {
            loadTask.videosFragment.notFoundLayout.setVisibility(View.GONE);
        } else
        {
            loadTask.videosFragment.notFoundLayout.setVisibility(View.VISIBLE);
        }
        // Any exception from stopping the indicator is swallowed, so run never fails at this last
        // step.
        try
        {
            loadTask.videosFragment.swipeRefreshLayout.setRefreshing(false);
        } catch (Exception ignore)
        {
        }
    }
}
