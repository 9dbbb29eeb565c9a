/*
 * Swipe-refresh handler that reloads ImagesFragment the same way as ReloadClickListener. It
 * empties allItems, resets the selection, installs a new ImageAdapter over that list, hides the
 * not-found layout and starts a new FetchImagesTask on the thread pool.
 */
package app.gallery;

import android.os.AsyncTask;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.model.StatusItem;

public class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final ImagesFragment fragment;

    public ReloadRefreshListener(ImagesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.allItems.clear();
        fragment.imagesAdapter.a.b();
        fragment.resetSelection();
        fragment.imagesAdapter =
                fragment.new ImageAdapter(
                        (ArrayList<StatusItem>) fragment.allItems,
                        fragment.adEnabled);
        fragment.recyclerView.setAdapter(fragment.imagesAdapter);
        if (fragment.selectionListener != null)
        {
            fragment.selectionListener.onSelectionChanged(true, false);
        }
        // The long-press flag is also cleared here, which the click reload path does not do.
        fragment.selectionState.setLongPressed(false);
        // No progress bar is shown on this path; the swipe-refresh indicator marks the load, and
        // ListStateRunnable stops it.
        fragment.notFoundLayout.setVisibility(View.GONE);
        fragment.new FetchImagesTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
