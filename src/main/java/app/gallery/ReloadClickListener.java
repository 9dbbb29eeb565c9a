/*
 * Click handler that reloads ImagesFragment from scratch. It empties allItems, resets the
 * selection, swaps in a new ImageAdapter over the same list, shows the progress bar and hides the
 * not-found layout, then launches a new FetchImagesTask.
 */
package app.gallery;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import app.model.StatusItem;

public class ReloadClickListener implements View.OnClickListener
{
    public final ImagesFragment fragment;

    public ReloadClickListener(ImagesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.allItems.clear();
        fragment.imagesAdapter.a.b();
        fragment.resetSelection();
        // The new adapter is built over the same, now empty, allItems list; the cast needs that
        // list to be an ArrayList.
        fragment.imagesAdapter =
                fragment.new ImageAdapter(
                        (ArrayList<StatusItem>) fragment.allItems,
                        fragment.adEnabled);
        fragment.recyclerView.setAdapter(fragment.imagesAdapter);
        if (fragment.selectionListener != null)
        {
            fragment.selectionListener.onSelectionChanged(true, false);
        }
        // The progress bar is shown for the new load; ListStateRunnable hides it again.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.notFoundLayout.setVisibility(View.GONE);
        fragment.new FetchImagesTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
