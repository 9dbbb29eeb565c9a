/*
 * Runnable that applies the end-of-load view state for the ImagesFragment reached through its
 * FetchImagesTask. It hides the progress bar, shows the not-found layout only when allItems is
 * empty, and stops the swipe-refresh indicator.
 */
package app.gallery;

import android.view.View;

public class ListStateRunnable implements Runnable
{
    public final ImagesFragment.FetchImagesTask loadTask;

    public ListStateRunnable(ImagesFragment.FetchImagesTask
                                             fetchImagesTask)
    {
        loadTask = fetchImagesTask;
    }

    @Override
    public void run()
    {
        loadTask.imagesFragment.progressBar.setVisibility(View.GONE);
        if (loadTask.imagesFragment.allItems.size() > 0)
        {
            loadTask.imagesFragment.notFoundLayout.setVisibility(View.GONE);
        } else
        {
            loadTask.imagesFragment.notFoundLayout.setVisibility(View.VISIBLE);
        }
        // Any exception from stopping the indicator is swallowed, so run never fails at this last
        // step.
        try
        {
            loadTask.imagesFragment.swipeRefreshLayout.setRefreshing(false);
        } catch (Exception ignore)
        {
        }
    }
}
