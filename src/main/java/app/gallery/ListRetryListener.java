/*
 * Click listener that only forwards each click to the fragment's reloadVideos method.
 */
package app.gallery;

import android.view.View;

public class ListRetryListener implements View.OnClickListener
{
    public final VideosFragment fragment;

    public ListRetryListener(VideosFragment videosFragment)
    {
        fragment = videosFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.reloadVideos();
    }
}
