/*
 * Shows the media files found in one saved-files folder in a two-column grid and lets the user
 * select, delete, share or copy them. LoadSavedFilesTask scans the folder off the main thread into
 * a new mediaItems list, then binds a fresh MediaAdapter over it. resetGallery, the refresh
 * listeners, and mediaReceiver when no load is running each clear the current list, bind an
 * adapter over the emptied list and start that task again. Selection lives in three places that
 * move together: each StatusItem's selected flag, selectedItems with selectedCount, and the
 * long-press flag in AppPreferences. selectionObserver acts on selectedItems for text commands,
 * and GalleryListener tells the host when selection mode starts or ends.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.StatusItem;
import app.storage.AppPreferences;
import app.storage.SelectionTracker;
import app.storage.SharedPrefsHelper;

import core.files.StatusFileHelper;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;

public class GalleryFragment extends BaseListFragment {
    public static final int DEFAULT_POSITION = 0;

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public MediaAdapter adapter;
    public LinearLayout notFoundLayout;
    public ProgressBar progressBar;
    /**
     * Raised and lowered by the tap handlers alongside selectedItems; a tap that brings it to zero
     * ends selection mode.
     */
    public int selectedCount;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Context context;
    /**
     * Holds the long-press flag that marks selection mode; every row bind reads it and tap
     * handling branches on it.
     */
    public AppPreferences selectionManager;
    /**
     * The item objects picked by taps, long presses or selectAll, which the delete, share and
     * download commands act on.
     */
    public List<StatusItem> selectedItems;
    public Button refreshButton;
    /**
     * Set only when the context given to G implements GalleryListener, otherwise null, so each
     * call site checks it before use.
     */
    public GalleryListener listener;
    /**
     * Replaced rather than cleared at the end of each scan, so an adapter already bound keeps the
     * old list object until a new adapter is made.
     */
    public List<StatusItem> mediaItems;
    /**
     * False from a task's onPreExecute until its onPostExecute; mediaReceiver drops broadcasts
     * while it is false, so it never starts a second load itself.
     */
    public Boolean loadingFinished;
    /**
     * When true, fetchSavedImages adds the second matching file twice and each adapter changes its
     * row type and count around position 2.
     */
    public Boolean showAds = false;


    /**
     * Starts with no selection, an empty list, and loadingFinished true so the first broadcast
     * after a load can start a reload.
     */
    public GalleryFragment() {
        selectedCount = 0;
        selectedItems = new ArrayList<>();
        mediaItems = new ArrayList<>();
        loadingFinished = true;
    }

    @Override
    public void G(Context context) {
        super.G(context);
        // A context that does not implement GalleryListener throws ClassCastException, which is
        // swallowed and leaves listener as it was.
        try {
            listener = (GalleryListener) context;
        } catch (ClassCastException e) {
        }
    }

    public interface GalleryListener {
        /**
         * Every call in this class passes isImage as true. show is true only when a long press
         * enters selection mode.
         */
        void onSelectionChanged(boolean isImage, boolean show);
    }

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.frag_gallery_iamges, viewGroup, false);
    }

    @Override
    public void N() {
        E = true;
        b.s.a.a_2.a(context).d(mediaReceiver);
        // An exception from h is swallowed so this method still returns normally.
        try {
            SelectionTracker.imageSelection.h(selectionObserver);
        } catch (Exception ex) {
        }
    }

    @Override
    public void P() {
        E = true;
        // Every callback site checks listener for null, so after this no selection change reaches
        // the host.
        listener = null;
        try {
            SelectionTracker.imageSelection.h(selectionObserver);
        } catch (Exception ex) {
        }
    }

    @Override
    public void c0(View view, Bundle bundle) {
        // context must be set before the first load, since fetchSavedImages reads it on API level
        // Q and the adapter's thumbnail request uses it.
        this.context = f();
        try {
            SelectionTracker.imageSelection.e(selectionObserver);
        } catch (Exception ex) {
        }

        progressBar = view.findViewById(R.id.progressbar);
        notFoundLayout = view.findViewById(R.id.not_status_found);
        recyclerView = view.findViewById(R.id.recyclerView_gallery);
        // Cells are treated as fixed size and up to 30 off-screen rows stay cached, trading memory
        // for fewer rebinds while scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        gridLayoutManager = new GridLayoutManager(i(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        refreshButton = view.findViewById(R.id.refresh);
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshButton.setOnClickListener(new RefreshButtonListener(this));

        selectionManager = AppPreferences.getInstance(activity);
        // execute runs onPreExecute at once on this thread, so loadingFinished is already false
        // when mediaReceiver is handed over below; a broadcast during this first load is then
        // dropped instead of reaching the still-null adapter.
        new LoadSavedFilesTask().execute();
        // The saved and deleted actions go to the same receiver, so either one causes a reload.
        b.s.a.a_2.a(context).b(mediaReceiver, new IntentFilter(t().getString(R.string.intent_file_saved)));
        b.s.a.a_2.a(context).b(mediaReceiver, new IntentFilter(t().getString(R.string.intent_delete_gallery)));
    }

    // Reloads the saved files when a file was saved or deleted elsewhere
    public final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only one reload through this path at a time: the flag is cleared here and set again
            // by the task's onPostExecute.
            if (loadingFinished) {
                loadingFinished = false;
                Log.d("TAG", "in Local Broadcast: true");
                // The old adapter is notified after the clear so it does not keep binding rows
                // that are gone. The new adapter wraps the emptied list until the task's new list
                // is bound.
                mediaItems.clear();
                adapter.notifyDataSetChanged();
                adapter = new GalleryFragment.MediaAdapter((ArrayList) mediaItems, showAds);
                if (listener != null) {
                    // Tells the host to leave selection mode, since the rows being shown are
                    // replaced.
                    listener.onSelectionChanged(true, false);
                }
                recyclerView.setAdapter(adapter);
                // The spinner stays visible until UpdateViewsRunnable hides it after the load.
                progressBar.setVisibility(View.VISIBLE);
                notFoundLayout.setVisibility(View.GONE);
                // The thread pool executor lets this load run alongside other AsyncTasks instead
                // of queuing behind them on the serial executor.
                new LoadSavedFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    // Handles the selection commands sent by the hosting screen
    public final b.q.q<String> selectionObserver = new b.q.q<String>() {
        @Override
        public void a(String command) {
            // Commands not listed fall to default and change nothing.
            switch (command) {
                case "selectAll":
                    if (adapter != null) {
                        for (int i = 0; i < adapter.items.size(); i++) {
                            // contains keeps an already picked item from being added or counted
                            // twice; e.g. 5 rows with 2 already picked adds 3, so a count that
                            // matched the list before still matches after.
                            if (!selectedItems.contains(adapter.items.get(i))) {
                                selectedItems.add(adapter.items.get(i));
                                selectedCount++;
                            }
                            adapter.items.get(i).selected = true;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case "deSelectAll":
                    if (adapter != null) {
                        // Removes only the current adapter's rows from selectedItems;
                        // selectedCount is zeroed inside the loop, so only when the adapter has at
                        // least one row.
                        for (int i = 0; i < adapter.items.size(); i++) {
                            selectedCount = 0;
                            selectedItems.remove(adapter.items.get(i));
                            adapter.items.get(i).selected = false;
                        }
                        // Stores false under the long-press videos key through SharedPrefsHelper,
                        // separate from the flag held in selectionManager.
                        SharedPrefsHelper.instance.putBoolean(t().getString(R.string.long_pressd_videos_pref), false, context);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case "delete":
                    // Each selected path is deleted and then rescanned so the media index learns
                    // of the removal; a failed delete is swallowed and the scan still runs.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        try {
                            StatusFileHelper.delete(activity, selectedItems.get(i).path, true);
                        } catch (Exception unused2) {
                        }
                        File file = new File(selectedItems.get(i).path);
                        MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new ScanCompletedListener(GalleryFragment.this));
                    }
                    RecyclerView.Adapter adapter4 = adapter;
                    if (adapter4 != null) {
                        adapter4.notifyDataSetChanged();
                    }
                    selectedItems.clear();
                    selectedCount = 0;
                    // After the selection is emptied, resetGallery rescans the folder, so the grid
                    // is rebuilt from what is left on disk rather than from the old list.
                    resetGallery();
                    if (listener != null) {
                        listener.onSelectionChanged(true, false);
                    }
                    break;
                case "clear":
                    if (selectedItems != null) {
                        selectedItems.clear();
                        // Empties the selection list and count only; each item's selected flag is
                        // left as it is.
                        selectedCount = 0;
                        RecyclerView.Adapter adapter2 = adapter;
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    }
                    break;
                case "share":
                    // Both branches below add a file URI for each selected path.
                    ArrayList<Uri> uris = new ArrayList<>();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        for (int i = 0; i < selectedItems.size(); i++) {
                            uris.add(Uri.fromFile(new File(selectedItems.get(i).path)));
                        }
                    } else {
                        for (int i = 0; i < selectedItems.size(); i++) {
                            uris.add(Uri.fromFile(new File(selectedItems.get(i).path)));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    // An empty VM policy turns off StrictMode's file-URI exposure check, which
                    // otherwise throws on API 24 and up when a file URI is put in an intent that
                    // leaves the app.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    intent.setType("image/*");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        // If no activity can take the chooser, the exception is ignored without a
                        // message, and the selection list is still cleared below.
                        t0(Intent.createChooser(intent, "Share Internal Files"));
                    } catch (ActivityNotFoundException unused) {
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<StatusItem> list2 = selectedItems;
                    if (list2 != null) {
                        list2.clear();
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(true, false);
                    }
                    break;
                case "download":
                    // Copies each selected file one by one, then passes one intent with the
                    // file-saved action, after all copies rather than once per file, to the same
                    // helper that mediaReceiver was given for that action.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        Log.d("TAG", "onClick: " + selectedItems.get(i).path);
                        StatusFileHelper.copyToSaved(activity, selectedItems.get(i).path);
                    }
                    b.s.a.a_2.a(context).c(new Intent(t().getString(R.string.intent_file_saved)));
                    RecyclerView.Adapter adapter3 = adapter;
                    if (adapter3 != null) {
                        adapter3.notifyDataSetChanged();
                    }
                    if (context != null) {
                        Toast.makeText(context, "Image(s) Saved in Gallery", Toast.LENGTH_LONG).show();
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(true, false);
                    }
                    List<StatusItem> list = selectedItems;
                    if (list != null) {
                        list.clear();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Same reload as mediaReceiver but with no loadingFinished check, and it also turns selection
     * mode off; if a load is already running, the onPostExecute that runs last decides which list
     * is bound.
     */
    public final void resetGallery() {
        mediaItems.clear();
        // The old adapter is notified while it still wraps the emptied list, before it is
        // replaced.
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(true, false);
        }
        adapter = new GalleryFragment.MediaAdapter((ArrayList) mediaItems, showAds);
        recyclerView.setAdapter(adapter);
        // With the long-press flag off, every bind clears the selected flag of the row it draws.
        selectionManager.setLongPressed(false);
        progressBar.setVisibility(View.VISIBLE);
        notFoundLayout.setVisibility(View.GONE);
        new LoadSavedFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * doInBackground builds a new mediaItems list off the main thread. onPostExecute then binds a
     * new adapter over that list.
     */
    public class LoadSavedFilesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the thread that called execute before the background work starts, so the
            // flag is false as soon as execute returns.
            loadingFinished = false;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // fetchSavedImages builds its list in a local and assigns mediaItems only at its end,
            // so the list a bound adapter holds is not changed from this background thread.
            getGallery().fetchSavedImages();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Reads mediaItems now, so the list from whichever scan assigned it last is the one
            // bound.
            adapter = new MediaAdapter((ArrayList) getGallery().mediaItems, showAds);
            recyclerView.setAdapter(adapter);
            // The empty view and spinner are updated 800 ms later, from the list size at that
            // moment; the Handler posts to this thread's looper, the main one here.
            new Handler().postDelayed(new UpdateViewsRunnable(this), 800);
            // Set after the delayed update is posted, so a broadcast can start the next load
            // before that update runs.
            loadingFinished = true;
        }

        final GalleryFragment getGallery() {
            return GalleryFragment.this;
        }
    }

    /**
     * The folder depends on the API level: above Q it sits under DCIM in external storage, on Q
     * under the app's own external DCIM directory, and below Q at the external storage root.
     */
    private void fetchSavedImages() {
        List<StatusItem> found = new ArrayList<>();
        String folderPath = "";
        File saveDir;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    folderPath = Environment.getExternalStorageDirectory() + "/DCIM/MD Status Saver";
                } else {
                    folderPath = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/MD Status Saver";
                }
            } else {
                folderPath = Environment.getExternalStorageDirectory() + "/MD Status Saver";
            }
            saveDir = new File(folderPath);
            Log.d("TAG", "fetchSavedImages: " + folderPath);
            // listFiles returns null when the folder is missing or unreadable; files.length then
            // throws, the catch below logs it and the list stays empty, so the not-found view is
            // shown.
            File[] files = saveDir.listFiles();
            Log.d("TAG", "fetchSavedImages: " + files.length);
            for (File file : files) {
                // Only names ending in .webm, .jpg or .png are kept, and the check is
                // case-sensitive, so e.g. PHOTO.JPG is skipped.
                if (file.getName().endsWith(".webm") || file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    StatusItem statusModel = new StatusItem();
                    statusModel.name = file.getName();
                    statusModel.path = file.getAbsolutePath();

                    Log.d("TAG", "fetchSavedImages: " + file.getAbsolutePath());
                    statusModel.selected = false;
                    // The modifiedTime field holds lastModified milliseconds as text, and
                    // DateComparator sorts on it. Text order matches time order only while the
                    // values have the same number of digits.
                    statusModel.modifiedTime = String.valueOf(file.lastModified());

                    found.add(statusModel);
                }
            }
        } catch (Exception e) {
            // A failure part way through keeps the files matched so far, which are still sorted
            // and loaded below.
            Log.d("TAG", "fetchSavedImages: Exception --> " + e.getMessage());
        }
        Collections.sort(found, new DateComparator(this));
        // The second pass rebuilds each item with path, selected and modifiedTime only, so name is
        // left unset in the final list. It fills a new list, and only that finished list replaces
        // mediaItems, which the shown adapter may still hold.
        ArrayList<StatusItem> sorted = new ArrayList<>();
        sorted.addAll(found);
        List<StatusItem> loaded = new ArrayList<>();
        // Counts matching files; with showAds on, the second is added twice as the same object, so
        // e.g. files A, B, C load as A, B, B, C.
        int adCounter = 0;
        for (int i = 0; i < sorted.size(); i++) {
            if (sorted.get(i).name.endsWith(".webm") || sorted.get(i).name.endsWith(".jpg") || sorted.get(i).name.endsWith(".png")) {
                StatusItem item = new StatusItem();
                item.path = sorted.get(i).path;
                item.selected = false;
                item.modifiedTime = sorted.get(i).modifiedTime;

                adCounter = adCounter + 1;
                if (showAds && adCounter == 2) {
                    item.path = sorted.get(i).path;
                    item.selected = false;
                    item.modifiedTime = sorted.get(i).modifiedTime;

                    loaded.add(item);
                }
                loaded.add(item);
            }
        }
        mediaItems = loaded;
    }

    /**
     * Wraps the list it is given as is, so clearing that list elsewhere empties this adapter too;
     * rows are looked up with holder.e() rather than the bound position.
     */
    public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

        public List<StatusItem> items = new ArrayList<>();
        public Boolean adsEnabled;
        /**
         * Set on each bind, so it holds the index of the row bound last; getItemCount reads it.
         */
        public int currentPosition = 0;

        public MediaAdapter(ArrayList<StatusItem> items, Boolean showAds) {
            this.items = items;
            adsEnabled = showAds;
        }

        @Override
        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_template, parent, false);
            return new MediaViewHolder(itemView);
        }

        /**
         * Type 1 only at position 2 with adsEnabled; onCreateViewHolder inflates the same layout
         * for both types.
         */
        @Override
        public int getItemViewType(int position) {
            if (adsEnabled && position == 2) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * With adsEnabled, one extra row is counted only while the row bound last was index 2;
         * e.g. 5 items report 6 right after row 2 binds and 5 again after row 3 binds.
         */
        @Override
        public int getItemCount() {
            if (adsEnabled) {
                int extra = 0;
                if (currentPosition == 2) {
                    extra += 1;
                }
                return items.size() + extra;
            } else {
                return items.size();
            }
        }

        @Override
        public void onBindViewHolder(MediaViewHolder holder, int position) {
            File file;
            // If the index lookup fails, the row keeps whatever it showed before and nothing more
            // is set.
            try {
                currentPosition = holder.e();
                file = new File(items.get(holder.e()).path);
            } catch (OutOfMemoryError | Exception ignored) {
                return;
            }

            // Thumbnail failures, including running out of memory, are swallowed so the play
            // button and selection icon are still set below.
            try {
                c.c.a.b_2 requestBuilder = c.c.a.e_2.e(context).d(file);
                requestBuilder.n = false;
                requestBuilder.h();
                requestBuilder.i(holder.thumbnail);
            } catch (OutOfMemoryError | Exception ignored) {

            }

            try {
                // Files not ending in .png or .jpg, such as .webm, show the play button.
                if (items.get(holder.e()).path.endsWith(".png") || items.get(holder.e()).path.endsWith(".jpg")) {
                    holder.playButton.setVisibility(View.GONE);
                } else {
                    holder.playButton.setVisibility(View.VISIBLE);
                }

                // Outside selection mode each bound row loses its selected flag, so flags left
                // from an earlier selection vanish as rows are redrawn; the icon is then set again
                // from the flag below, which overrides this branch.
                if (!selectionManager.isLongPressed()) {
                    items.get(holder.e()).selected = false;
                    holder.selectedIcon.setVisibility(View.GONE);
                } else {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                }

                if (items.get(holder.e()).selected) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIcon.setVisibility(View.GONE);
                }
            } catch (OutOfMemoryError | Exception ignored) {

            }
        }

        public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            public FrameLayout frameLayout;
            public ImageView selectedIcon;
            public ImageView thumbnail, playButton;

            public MediaViewHolder(View view) {
                super(view);
                // Only the thumbnail gets the tap and long-press handlers; if a lookup fails here
                // the exception is swallowed and later fields stay null.
                try {
                    thumbnail = view.findViewById(R.id.imageView);
                    playButton = view.findViewById(R.id.play_btn);
                    ImageButton btn = view.findViewById(R.id.imgBdon);
                    selectedIcon = view.findViewById(R.id.selectedImage);
                    thumbnail.setOnClickListener(this);
                    thumbnail.setOnLongClickListener(this);
                } catch (Exception ignored) {

                }
                try {
                    frameLayout = view.findViewById(R.id.frame_layout_adapter);
                } catch (Exception ignored) {

                }
            }


            @Override
            public void onClick(View view) {
                // In selection mode a tap toggles the row and redraws every row; otherwise it
                // opens the detail screen for the file.
                try {
                    if (selectionManager.isLongPressed()) {
                        if (items.get(e()).selected) {
                            items.get(e()).selected = false;
                            selectedCount--;
                            // Zero ends selection mode and tells the host; the list-size check
                            // below does the same, so whichever reaches empty first ends it.
                            if (selectedCount == 0) {
                                if (listener != null) {
                                    listener.onSelectionChanged(true, false);
                                }
                                selectionManager.setLongPressed(false);
                            }

                            selectedItems.remove(items.get(e()));

                            if (selectedItems.size() == 0) {
                                Log.d("TAG", "onClickSaved: " + selectedItems.size());
                                if (listener != null) {
                                    listener.onSelectionChanged(true, false);
                                }
                                selectedCount = 0;
                                selectionManager.setLongPressed(false);
                            }
                        } else {
                            items.get(e()).selected = true;
                            selectedCount++;
                            selectedItems.add(items.get(e()));
                        }
                        notifyDataSetChanged();
                        return;
                    }

                    // The path is stored in shared preferences and also sent as an extra; pos is
                    // sent as text, and 3 is the same value onLongClick stores as the delete tab
                    // position.
                    SharedPrefsHelper.instance.putString(GalleryFragment.this.t().getString(R.string.vidoe_path), items.get(e()).path, GalleryFragment.this.i());
                    Intent intent = new Intent(GalleryFragment.this.i(), Videos_Detials.class);
                    intent.putExtra("pos", "" + e());
                    intent.putExtra(GalleryFragment.this.t().getString(R.string.frag_position), 3);
                    intent.putExtra(GalleryFragment.this.t().getString(R.string.hide_download_btn), true);
                    intent.putExtra(GalleryFragment.this.t().getString(R.string.intent_path), items.get(e()).path);
                    intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    GalleryFragment.this.t0(intent);

                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onLongClick(View view) {
                SharedPrefsHelper instance = SharedPrefsHelper.instance;
                // Only the first long press enters selection mode, and it consumes the event so the
                // release does not also tap the item. Later long presses change nothing and return
                // false, so the release taps the item.
                if (!selectionManager.isLongPressed()) {
                    selectionManager.setLongPressed(true);
                    selectedCount++;
                    items.get(e()).selected = true;
                    if (listener != null) {
                        listener.onSelectionChanged(true, true);
                    }
                    selectedItems.add(items.get(e()));

                    notifyDataSetChanged();
                    // Stores the tab position and the images title and message under the
                    // delete-dialog preference keys.
                    instance.putInt(GalleryFragment.this.t().getString(R.string.delete_tabs_position_pref), 3, context);
                    instance.putString(GalleryFragment.this.t().getString(R.string.delete_diloug_title_pref), GalleryFragment.this.t().getString(R.string.delete_images_title), context);
                    instance.putString(GalleryFragment.this.t().getString(R.string.delete_dialoug_msg_pref), GalleryFragment.this.t().getString(R.string.delete_images_msg), context);
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // API 26 and up take a VibrationEffect; older levels use the plain 500 ms
                    // call, whose failures are ignored.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        try {
                            vibrator.vibrate(500);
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
