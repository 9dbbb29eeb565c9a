/*
 * Shows the video files in one saved-status folder as a two-column grid and carries out commands
 * on the user's multi-selection. c0 wires the views, starts a LoadVideosTask and registers
 * refreshReceiver under two broadcast actions. The task scans the folder off the main thread,
 * sorts the files newest first and publishes the result as videoList; onPostExecute builds a new
 * VideoAdapter over it, and PostLoadRunnable then settles the spinner and the empty view.
 * Selection state is spread over selectedItems, selectedCount, each item's selected flag and
 * modeManager's long-press flag. A long press turns selection on, taps toggle items, and strings
 * arriving at actionObserver act on selectedItems.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.StatusItem;
import app.storage.AppPreferences;
import app.storage.SelectionTracker;
import app.storage.SharedPrefsHelper;
import callbacks.ActionCallback;

import core.files.StatusFileHelper;
import downloadstatus.statussaver.statusdownloader.savestatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;

/**
 * Grid of saved videos. The adapter's items are the same list object as videoList, so clearing
 * videoList empties the adapter. A load puts a new, filled list in videoList.
 */
public class GalleryFragment2 extends BaseListFragment {
    /**
     * Starting value of VideoAdapter.lastPosition and the view type c returns for ordinary cells.
     */
    public static final int ZERO_INDEX = 0;
    public GridLayoutManager layoutManager;
    public Context mContext;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public AppPreferences modeManager;
    public LinearLayout emptyView;
    public VideoAdapter adapter;

    /**
     * Counter kept beside selectedItems. A long press and a tap that selects add one, and a tap
     * that deselects subtracts one. When a tap brings it to 0, selection mode ends.
     */
    public int selectedCount = 0;
    public Button refreshButton;
    public SwipeRefreshLayout swipeRefresh;
    public ActionCallback callback;
    /**
     * Handed to each VideoAdapter built here as showAds. In LoadVideosTask it also makes the
     * second video appear twice.
     */
    public Boolean adsEnabled = false;
    /**
     * Holds the same StatusItem objects as the adapter's items, so remove and contains find them
     * in the selection.
     */
    public List<StatusItem> selectedItems = new ArrayList<>();

    public List<StatusItem> videoList = new ArrayList<>();

    /**
     * False while a load is pending. onPreExecute and refreshReceiver set it to false, and
     * onPostExecute sets it back to true.
     */
    public Boolean loadingFinished = true;

    /**
     * c0 registers this with SelectionTracker.videoSelection. Each command string is dispatched by
     * the switch below, and strings that match no case do nothing.
     */
    public final b.q.q<String> actionObserver = new b.q.q<String>() {
        @Override
        public void a(String command) {
            VideoAdapter videoAdapter;
            int i2 = 0;
            switch (command) {
                case "share": {
                    // URIs are built from the selection before anything clears it.
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (int i3 = 0; i3 < GalleryFragment2.this.selectedItems.size(); i3++) {
                        uris.add(Uri.fromFile(new File(GalleryFragment2.this.selectedItems.get(i3).path)));
                    }
                    videoAdapter = adapter;
                    if (videoAdapter != null) {
                        videoAdapter.a.b();
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    intent.setType("video/*");
                    // setFlags replaces any existing flags with the read grant, and the next line
                    // adds the write grant on top.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // A missing share target is ignored without output; other failures are
                    // printed. In both cases the steps below still run.
                    try {
                        {
                            t0(Intent.createChooser(intent, "Share Internal Files"));
                        }
                    } catch (ActivityNotFoundException unused) {
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    clearSelectedItems();
                    if (callback != null) {
                        callback.onSelectionChanged(false, false);
                        return;
                    }
                    return;
                }
                case "delete": {

                    // Each delete has its own try, so one failure does not stop the rest. The scan
                    // below runs for every path whether or not its delete succeeded.
                    for (int i3 = 0; i3 < selectedItems.size(); i3++) {
                        try {
                            StatusFileHelper.delete(activity, selectedItems.get(i3).path, true);
                        } catch (Exception e) {
                        }
                        // Asks the media scanner to rescan each deleted path. The completion
                        // listener does nothing.
                        MediaScannerConnection.scanFile(activity, new String[]{new File(selectedItems.get(i3).path).toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                            }
                        });
                    }

                    // The selection is emptied before the reload, because the reload replaces
                    // every StatusItem with a new object.
                    clearSelectedItems();
                    reloadVideos();
                    if (callback != null) {
                        callback.onSelectionChanged(false, false);
                        return;
                    }
                    return;
                }
                case "clear": {
                    // Empties the selection and zeroes the counter. Each item's selected flag and
                    // the long-press mode are left as they are.
                    List<StatusItem> list = selectedItems;
                    if (list != null) {
                        list.clear();
                        selectedCount = 0;
                        RecyclerView.d_2 adapter = GalleryFragment2.this.adapter;
                        if (adapter != null) {
                            adapter.a.b();
                            return;
                        }
                        return;
                    }
                    return;
                }
                case "selectAll": {
                    videoAdapter = adapter;
                    if (videoAdapter != null) {

                        // Only items not already in the selection are added and counted, but every
                        // item gets its flag set. For example, with 5 items of which 2 are already
                        // selected, selectedCount rises by 3.
                        while (i2 < videoAdapter.items.size()) {
                            if (!selectedItems.contains(videoAdapter.items.get(i2))) {
                                selectedItems.add(videoAdapter.items.get(i2));
                                selectedCount++;
                            }
                            videoAdapter.items.get(i2).selected = true;
                            i2++;
                        }
                        videoAdapter.a.b();
                        return;
                    }
                    return;
                }

                case "deSelectAll": {
                    videoAdapter = adapter;
                    if (videoAdapter != null) {


                        // selectedCount is reset inside the loop, so it becomes 0 only when the
                        // adapter has at least one item.
                        while (i2 < videoAdapter.items.size()) {
                            selectedCount = 0;

                            selectedItems.remove(videoAdapter.items.get(i2));

                            videoAdapter.items.get(i2).selected = false;
                            i2++;
                        }
                        // Turns off long-press mode in both the shared prefs and modeManager, so
                        // binding hides the selection icons from then on.
                        SharedPrefsHelper.instance.putBoolean(t().getString(R.string.long_pressd_videos_pref), false, mContext);
                        modeManager.setLongPressed(false);
                        videoAdapter.a.b();
                        return;
                    }
                    return;
                }
                // Each selected path is passed to StatusFileHelper.copyToSaved. Long-press mode is turned off before
                // the selection is cleared.
                case "download": {
                    for (int i3 = 0; i3 < selectedItems.size(); i3++) {
                        Log.d("TAG", "onClick: " + selectedItems.get(i3).path);
                        StatusFileHelper.copyToSaved(activity, selectedItems.get(i3).path);

                    }

                    // The action string is the same one c0 uses for one of refreshReceiver's
                    // filters.
                    Intent intent = new Intent(t().getString(R.string.intent_file_saved));
                    b.s.a.a_2.a(mContext).c(intent);

                    // The mode is switched off before the adapter is refreshed, so the rebind
                    // clears the item flags.
                    modeManager.setLongPressed(false);
                    VideoAdapter adapter2 = adapter;
                    if (adapter2 != null) {

                        adapter2.a.b();
                    }

                    if (mContext != null) {
                        Toast.makeText(mContext, "Video(s) Saved in Gallery", Toast.LENGTH_LONG).show();

                    }

                    if (callback != null) {
                        callback.onSelectionChanged(false, false);
                    }

                    // Clearing happens last, after the callback, unlike share, where it comes
                    // before the callback.
                    clearSelectedItems();
                    break;
                }

            }
        }
    };

    /**
     * Both the file-saved and the delete-gallery broadcasts land here. Setting loadingFinished to false
     * first makes a second broadcast that arrives before the task starts do nothing.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loadingFinished) {
                loadingFinished = false;
                Log.d("TAG", "in Local Broadcast: true");


                // The list is cleared in place before the new adapter is built over that same, now
                // empty, list object.
                videoList.clear();
                adapter.a.b();

                // The cast holds because every list assigned to videoList in this class is an
                // ArrayList.
                adapter = new VideoAdapter((ArrayList<StatusItem>) videoList, adsEnabled);

                if (callback != null) {
                    callback.onSelectionChanged(true, false);
                }

                recyclerView.setAdapter(adapter);
                // The spinner stays up until PostLoadRunnable decides whether to show the empty
                // view.
                progressBar.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);


                LoadVideosTask loadVideosTask = new LoadVideosTask();
                // THREAD_POOL_EXECUTOR runs the load in parallel instead of queueing it behind
                // other AsyncTasks.
                loadVideosTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }
    };


    /**
     * Empties only the list; selectedCount and the items' selected flags are not touched.
     */
    public void clearSelectedItems() {
        List<StatusItem> list = this.selectedItems;
        if (list != null) {
            list.clear();

            return;
        }

    }


    /**
     * Used after delete and by the refresh button. It does not check loadingFinished. When adapter
     * is still null, because no load has finished, it only starts the task.
     */
    public final void reloadVideos() {

        if (this.videoList != null) {
            this.videoList.clear();
        }
        if (callback != null) {
            callback.onSelectionChanged(false, false);
        }
        VideoAdapter videoAdapter = adapter;
        if (videoAdapter != null) {
            videoAdapter.a.b();
            adapter = new VideoAdapter((ArrayList<StatusItem>) videoList, adsEnabled);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // Failures to start the task are dropped, and the spinner stays visible.
        try {
            LoadVideosTask loadVideosTask = new LoadVideosTask();
            loadVideosTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {

        }
    }


    @Override
    public void G(Context context) {
        super.G(context);
        try {
            // A context that does not implement ActionCallback leaves callback unchanged, null at
            // first. Every use of callback here checks for null.
            callback = (ActionCallback) context;
        } catch (ClassCastException e) {
        }
    }


    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set here and used later for prefs, the vibrator, toasts, thumbnails and
        // broadcasts, so this must run before c0.
        this.mContext = f();
        return LayoutInflater.from(mContext).inflate(R.layout.myfragment_gallery, container, false);
    }

    @Override
    public void N() {

        // Uses the same a_2 instance, keyed by mContext, that c0 registers refreshReceiver with.
        b.s.a.a_2.a(mContext).d(this.refreshReceiver);
        LiveData<String> liveData = SelectionTracker.videoSelection;
        if (liveData != null) {
            liveData.h(actionObserver);
        }
        // marks the lifecycle callback as handled without calling super
        E = true;

    }

    @Override
    public void P() {

        // Once callback is null, later commands skip their callback calls.
        this.callback = null;
        LiveData<String> liveData = SelectionTracker.videoSelection;
        if (liveData != null) {
            liveData.h(actionObserver);
        }
        // marks the lifecycle callback as handled without calling super
        E = true;

    }


    @Override
    public void c0(View view, Bundle savedInstanceState) {


        // modeManager must be set before any cell binds, because binding and clicks read its
        // long-press flag.
        this.modeManager = AppPreferences.getInstance(activity);

        SelectionTracker.videoSelection.e(actionObserver);


        this.progressBar = view.findViewById(R.id.progressbar);
        this.emptyView = view.findViewById(R.id.not_status_found);
        this.recyclerView = view.findViewById(R.id.recyclerView_gallery);
        this.recyclerView.setHasFixedSize(true);
        // Keeps up to 30 off-screen cells bound.
        this.recyclerView.setItemViewCacheSize(30);

        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Two columns per row.
        this.layoutManager = new GridLayoutManager(i(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.refreshButton = view.findViewById(R.id.refresh);
        this.swipeRefresh = view.findViewById(R.id.swipeContainer);
        this.swipeRefresh.setOnRefreshListener(new GalleryRefreshListener(this));

        this.refreshButton.setOnClickListener(new RefreshButtonListener2(this));

        // The first load uses execute(), unlike refreshes, which use the thread pool.
        new LoadVideosTask().execute();

        // One receiver is registered under two actions, so a save and a gallery delete both
        // trigger the same reload path.
        b.s.a.a_2.a(mContext).b(this.refreshReceiver, new IntentFilter(t().getString(R.string.intent_file_saved)));
        b.s.a.a_2.a(mContext).b(this.refreshReceiver, new IntentFilter(t().getString(R.string.intent_delete_gallery)));


    }

    public class LoadVideosTask extends AsyncTask<Void, String, Void> {
        /**
         * Lets PostLoadRunnable reach the fragment's views and list.
         */
        public final GalleryFragment2 fragment = GalleryFragment2.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Blocks refreshReceiver until onPostExecute sets loadingFinished back to true.
            loadingFinished = false;


        }

        @Override
        public Void doInBackground(Void... strings) {
            List<StatusItem> found = new ArrayList<>();

            try {

                File[] videos = null;
                // The folder depends on the API level. Above Q it is under DCIM in external
                // storage, on Q exactly it is under the app's own DCIM directory, and below Q it
                // is at the root of external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    videos = new File(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? Environment.getExternalStorageDirectory() + "/DCIM/MD Status Saver" : activity.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/MD Status Saver").listFiles();

                } else {
                    File statusDirectory = new File(Environment.getExternalStorageDirectory() + "/MD Status Saver");
                    videos = statusDirectory.listFiles();

                }

                // If the folder is missing, listFiles returns null, reading length throws, and the
                // catch leaves found empty, so the empty view shows.
                for (int i = 0; i < videos.length; i++) {

                    // The suffix match is case-sensitive; for example, "clip.MP4" is skipped.
                    if (videos[i].getName().endsWith(".3gp") || videos[i].getName().endsWith(".mp4") || videos[i].getName().endsWith(".flv") || videos[i].getName().endsWith(".mkv") || videos[i].getName().endsWith(".avi")) {
                        StatusItem item = new StatusItem();
                        item.name = videos[i].getName();
                        item.path = videos[i].getAbsolutePath();
                        item.selected = false;
                        // modifiedTime holds the last-modified time as decimal text.
                        // ModifiedTimeComparator sorts on it.
                        item.modifiedTime = String.valueOf(videos[i].lastModified());

                        found.add(item);
                    }

                }
            } catch (Exception ignored) {
            }

            // Sorts newest first. The list is then copied out and rebuilt into a new list, keeping
            // only the listed video suffixes; only the finished list replaces videoList, which the
            // shown adapter may still hold.
            Collections.sort(found, new ModifiedTimeComparator(GalleryFragment2.this));
            ArrayList<StatusItem> sorted = new ArrayList<>();
            sorted.addAll(found);
            List<StatusItem> loaded = new ArrayList<>();
            int adCounter = 0;
            for (int i = 0; i < sorted.size(); i++) {
                if (sorted.get(i).name.endsWith(".3gp") || sorted.get(i).name.endsWith(".mp4") || sorted.get(i).name.endsWith(".flv") || sorted.get(i).name.endsWith(".mkv") || sorted.get(i).name.endsWith(".avi")) {
                    StatusItem statusItem = new StatusItem();
                    statusItem.path = sorted.get(i).path;
                    statusItem.selected = false;
                    statusItem.modifiedTime = sorted.get(i).modifiedTime;
                    // With ads on and files A, B, C, the result is A, B, B, C, and both B entries
                    // are the same object.
                    adCounter++;
                    // with ads enabled the second video is added twice
                    if (adsEnabled && adCounter == 2) {
                        statusItem.path = sorted.get(i).path;
                        statusItem.selected = false;
                        statusItem.modifiedTime = sorted.get(i).modifiedTime;
                        loaded.add(statusItem);
                    }
                    loaded.add(statusItem);
                }
            }
            // Written on the background thread and read in onPostExecute, which runs after
            // doInBackground returns.
            GalleryFragment2.this.videoList = loaded;
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            // A new adapter is needed because videoList now refers to a new list object.
            GalleryFragment2.this.adapter = new VideoAdapter((ArrayList<StatusItem>) GalleryFragment2.this.videoList, adsEnabled);
            GalleryFragment2.this.recyclerView.setAdapter(GalleryFragment2.this.adapter);
            // A no-argument Handler uses the current thread's looper, the main one here. The
            // empty-view and spinner update waits 800 ms.
            new Handler().postDelayed(new PostLoadRunnable(this), 800);
            // Set right away, before the delayed runnable, so a refresh can start during those 800
            // ms.
            loadingFinished = true;

        }
    }

    /**
     * items is the very list passed in, not a copy.
     */
    public class VideoAdapter extends RecyclerView.d_2 {
        /**
         * Records the position of the most recently bound cell. Its value changes what a() returns
         * when ads are on.
         */
        public int lastPosition;
        public List<StatusItem> items;
        public Boolean showAds;

        public VideoAdapter(ArrayList<StatusItem> videoList, Boolean showAds) {
            this.lastPosition = GalleryFragment2.ZERO_INDEX;
            this.items = new ArrayList();
            this.items = videoList;
            this.showAds = showAds;
        }

        @Override
        public RecyclerView.z e(ViewGroup viewGroup, int position) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_template, viewGroup, false));
        }

        /**
         * Without ads this is the item count. With ads, 5 items and lastPosition 2, it returns 6.
         */
        @Override
        public int a() {
            if (!this.showAds) {
                return this.items.size();
            }


            return this.items.size() + (this.lastPosition == 2 ? 1 : 0);
        }

        /**
         * View type 1 is returned only at position 2 with ads on. e below inflates the same layout
         * whatever the type.
         */
        @Override
        public int c(int position) {
            if (!this.showAds || position != 2) {
                return GalleryFragment2.ZERO_INDEX;
            }
            return 1;
        }

        @Override
        public void d(RecyclerView.z viewHolder, int position) {

            File file = null;
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            try {

                // If the position is outside items, the exception ends binding before any view
                // changes.
                this.lastPosition = videoViewHolder.e();
                file = new File(this.items.get(videoViewHolder.e()).path);

            } catch (OutOfMemoryError | Exception e) {
                return;
            }

            try {
                {

                    // Thumbnail failures are swallowed so the icon and play-button updates below
                    // still run.
                    c.c.a.b_2 requestBuilder = c.c.a.e_2.e(mContext).d(file);
                    requestBuilder.n = false;

                    requestBuilder.h();

                    requestBuilder.i(videoViewHolder.thumbnail);

                }
            } catch (OutOfMemoryError | Exception outOfMemoryError2) {

            }

            try {

                // The play button is hidden only for .png and .jpg paths.
                if (items.get(viewHolder.e()).path.endsWith(".png") ||
                        items.get(viewHolder.e()).path.endsWith(".jpg")) {
                    ((VideoViewHolder) viewHolder).playButton.setVisibility(View.GONE);

                } else {
                    ((VideoViewHolder) viewHolder).playButton.setVisibility(View.VISIBLE);
                }

                // Outside selection mode, binding clears the item's flag, so leaving the mode
                // deselects items as they are redrawn.
                if (modeManager.isLongPressed() == false) {
                    this.items.get(viewHolder.e()).selected = false;
                    ((VideoViewHolder) viewHolder).selectedIcon.setVisibility(View.GONE);
                } else {
                    ((VideoViewHolder) viewHolder).selectedIcon.setVisibility(View.VISIBLE);
                }

                // The final icon visibility follows the item's flag and overrides the mode-based
                // choice above.
                if (this.items.get(viewHolder.e()).selected) {
                    ((VideoViewHolder) viewHolder).selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    ((VideoViewHolder) viewHolder).selectedIcon.setVisibility(View.GONE);
                }
            } catch (OutOfMemoryError | Exception outOfMemoryError2) {

            }

        }

        /**
         * Only the thumbnail gets click and long-click listeners.
         */
        public class VideoViewHolder extends RecyclerView.z implements View.OnClickListener, View.OnLongClickListener {
            public FrameLayout frameLayout;
            public ImageView playButton;
            public ImageView selectedIcon;
            public ImageView thumbnail;

            public VideoViewHolder(View itemView) {
                super(itemView);

                try {
                    {
                        this.thumbnail = itemView.findViewById(R.id.imageView);
                        this.playButton = itemView.findViewById(R.id.play_btn);
                        ImageButton menuOptions = itemView.findViewById(R.id.imgBdon);
                        this.selectedIcon = itemView.findViewById(R.id.selectedImage);


                        this.thumbnail.setOnClickListener(this);
                        this.thumbnail.setOnLongClickListener(this);


                    }
                } catch (Exception e) {
                }
                try {

                    // Looked up in its own try, so a failure above does not skip it.
                    this.frameLayout = itemView.findViewById(R.id.frame_layout_adapter);

                } catch (Exception e) {
                }
            }

            @Override
            public void onClick(View view) {
                // In selection mode a tap toggles the item; otherwise it opens the detail screen.
                // Only an IndexOutOfBoundsException is caught.
                try {


                    if (modeManager.isLongPressed()) {

                        if (items.get(e()).selected) {

                            items.get(e()).selected = false;
                            // Deselecting the only selected item fires both callbacks: count 1→0
                            // sends (false,false) and turns the mode off, then the emptied list
                            // sends (true,false).
                            selectedCount--;

                            if (selectedCount == 0) {

                                if (callback != null) {
                                    callback.onSelectionChanged(false, false);
                                }

                                modeManager.setLongPressed(false);

                            }

                            selectedItems.remove(items.get(e()));

                            if (selectedItems.size() == 0) {
                                Log.d("TAG", "onClickSaved: " + selectedItems.size());
                                if (callback != null) {
                                    callback.onSelectionChanged(true, false);
                                }
                                selectedCount = 0;
                                modeManager.setLongPressed(false);
                            }
                        } else {

                            items.get(e()).selected = true;
                            selectedCount++;

                            selectedItems.add(items.get(e()));

                        }
                        VideoAdapter.this.a.b();

                        return;
                    }


                    // The path is both stored in prefs and passed as an extra. The position is
                    // sent as a string, with frag_position 3 and the download button hidden.
                    SharedPrefsHelper.instance.putString(GalleryFragment2.this.t().getString(R.string.vidoe_path), items.get(e()).path, GalleryFragment2.this.i());
                    Intent intent = new Intent(GalleryFragment2.this.i(), Videos_Detials.class);
                    intent.putExtra("pos", "" + e());
                    intent.putExtra(GalleryFragment2.this.t().getString(R.string.frag_position), 3);
                    intent.putExtra(GalleryFragment2.this.t().getString(R.string.hide_download_btn), true);
                    intent.putExtra(GalleryFragment2.this.t().getString(R.string.intent_path), items.get(e()).path);




                    // setFlags replaces any flags already set on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    GalleryFragment2.this.t0(intent);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }


            /**
             * Only starts selection mode, and then consumes the event so the release does not also
             * tap the item. A long press while the mode is already on changes nothing.
             */
            @Override
            public boolean onLongClick(View view) {
                SharedPrefsHelper prefs = SharedPrefsHelper.instance;
                if (modeManager.isLongPressed()==false) {
                    modeManager.setLongPressed(true);
                    selectedCount++;
                    items.get(e()).selected = true;
                    if (callback != null) {
                        callback.onSelectionChanged(false, true);
                    }
                    selectedItems.add(items.get(e()));
                    VideoAdapter.this.a.b();
                    // Stores the tab index and the title and message strings read under these
                    // keys, all under the delete-dialog pref keys.
                    prefs.putInt(GalleryFragment2.this.t().getString(R.string.delete_tabs_position_pref),3, mContext);
                    prefs.putString(GalleryFragment2.this.t().getString(R.string.delete_diloug_title_pref), GalleryFragment2.this.t().getString(R.string.delete_images_title), mContext);
                    prefs.putString(GalleryFragment2.this.t().getString(R.string.delete_dialoug_msg_pref), GalleryFragment2.this.t().getString(R.string.delete_images_msg), mContext);

                    // Vibrates for 500 ms, using VibrationEffect from API 26 and the older call
                    // below that.
                    Vibrator myVib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        myVib.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        //deprecated in API 26
                        try {
                            myVib.vibrate(500);
                        } catch (Exception ignored) {
                        }
                    }
                    return true;
                }





                return false;
            }
        }
    }


}
