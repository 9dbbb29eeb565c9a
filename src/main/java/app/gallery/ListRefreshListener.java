/*
 * Swipe-refresh handler that reloads the VideosFragment list from scratch. It empties videoItems,
 * notifies the selection listener if one is set, installs a new VideoAdapter on the recycler view,
 * hides the not-found layout and starts a new FetchVideosTask.
 */
package app.gallery;

import android.os.AsyncTask;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.model.StatusItem;

public class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final VideosFragment fragment;

    public ListRefreshListener(VideosFragment videosFragment)
    {
        this.fragment = videosFragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.videoItems.clear();
        fragment.adapter.a.b();
        if (fragment.selectionListener != null)
        {
            fragment.selectionListener.onSelectionChanged(
                    false, false);
        }
        // The new adapter wraps the same, now empty, videoItems list; the cast throws
        // ClassCastException if that list is not an ArrayList.
        fragment.adapter =
                fragment.new VideoAdapter((ArrayList<StatusItem>) fragment.videoItems,
                        fragment.isAdEnabled);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.notFoundLayout.setVisibility(View.GONE);
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
        // queuing on the default serial executor.
        fragment.new FetchVideosTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
