package app.gallery;

import android.os.AsyncTask;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.model.StatusItem;

public class GalleryRefreshListener implements SwipeRefreshLayout.h_2 {
    public final GalleryFragment2 fragment;

    public GalleryRefreshListener(GalleryFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the list in place before replacing the adapter, so the old adapter never holds stale
     * entries. Unlike refreshReceiver, this does not check loadingFinished.
     */
    @Override
    public void a() {
        fragment.videoList.clear();
        fragment.adapter.a.b();

        if (fragment.callback != null) {
            fragment.callback.onSelectionChanged(false, false);
        }

        fragment.adapter = fragment.new VideoAdapter((ArrayList<StatusItem>) fragment.videoList, fragment.adsEnabled);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.emptyView.setVisibility(View.GONE);

        fragment.new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
