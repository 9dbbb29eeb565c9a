/*
 * Shows status videos in a two-column grid, loads them on a background thread, and applies bulk
 * actions that arrive as strings on a shared selection observable. c0 passes selectionObserver to
 * SelectionTracker.videoSelection and fileChangeReceiver with two action filters, then starts
 * FetchVideosTask, and N passes both back again before the parent runs. FetchVideosTask lists
 * either a document tree (API 29 and later) or a folder on external storage, keeps video file
 * names, sorts them and replaces videoItems, and onPostExecute wraps that list in a new
 * VideoAdapter. Taps and long presses in each cell update three pieces of selection state
 * together, with prefs.isLongPressed marking selection mode. The action strings then read
 * selectedItems to delete, share or save the chosen videos and end the selection.
 */
package app.gallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import android.provider.MediaStore;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.StatusItem;
import app.storage.AppPreferences;
import app.storage.SelectionTracker;

import core.files.StatusFileHelper;
import app.storage.SharedPrefsHelper;

import b.b.c.i;
import b.q.q;
import b.s.a.a_2;
import c.c.a.b_2;
import c.c.a.e_2;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;

/**
 * Selection state lives in three places that must stay in step: each StatusItem.selected flag, the
 * selectedItems list and the selectedCount counter, while prefs.isLongPressed tells whether
 * selection mode is on.
 */
public class VideosFragment extends BaseListFragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Items the user has marked, in the order marked; every bulk action reads this list and clears
     * it when done.
     */
    public List<StatusItem> selectedItems = new ArrayList<>();
    public LinearLayout notFoundLayout;
    public View rootView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    /**
     * Replaced wholesale by FetchVideosTask with a newly built list, so any adapter created
     * earlier keeps pointing at the old list object; this is why every load creates a new adapter.
     */
    public List<StatusItem> videoItems = new ArrayList<>();
    public VideoAdapter adapter;
    public Button refreshButton;
    /**
     * fileChangeReceiver only reloads while this is true; onPostExecute sets it back to true after
     * each load.
     */
    public Boolean receiverEnabled = true;
    public SwipeRefreshLayout swipeRefreshLayout;
    public i hostActivity;
    public ImagesFragment.SelectionListener selectionListener;
    /**
     * Document-tree root listed by FetchVideosTask on API 29 and later; c0 fills it from the
     * setSavedRoute preference and E fills it from the picker result.
     */
    public Uri treeUri = null;
    public AppPreferences prefs;
    /**
     * Rebuilt on every share action, one Uri per selected item, in the same order as
     * selectedItems.
     */
    public ArrayList<Uri>selectedUris;
    /**
     * Snapshot of the file paths already in the DCIM destination folder, taken at the start of
     * each download; copyVideoToGallery skips any target path found here.
     */
    public List<String>savedPaths;
    /**
     * Receives action strings published on SelectionTracker.videoSelection; a string that matches
     * none of the cases falls through the switch and changes nothing.
     */
    public final q<String> selectionObserver = new q<String>() {
    @Override
    public void a(@Nullable String observedValue) {
        // Read once, so every branch taken during one action sees the same API level.
        int currentSdk = Build.VERSION.SDK_INT;
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.instance;

        switch (observedValue) {
            // Adds only items not yet in selectedItems, so selectedCount grows by the number of
            // new additions and stays equal to the list size; e.g. with 5 listed items of which 2
            // are already selected, 3 are added and the count rises by 3.
            case "selectAll": {
                int i;
                VideoAdapter videoAdapter = adapter;
                if (videoAdapter != null) {
                    for (i = 0; i < videoAdapter.videoList.size(); ++i) {
                        if (!videoAdapter.outerFragment().selectedItems.contains(videoAdapter.videoList.get(i))) {
                            videoAdapter.outerFragment().selectedItems.add(videoAdapter.videoList.get(i));
                            videoAdapter.outerFragment().selectedCount++;
                        }
                        videoAdapter.videoList.get(i).selected = true;
                    }
                    videoAdapter.a.b();
                    break;
                }
                break;
            }
            // Resets selectedCount and removes each listed item from selectedItems, then turns
            // selection mode off both in AppPreferences and in the shared-preferences flag keyed
            // by long_pressd_videos_pref.
            case "deSelectAll": {
                VideoAdapter videoAdapter = adapter;
                if (videoAdapter != null) {
                    for (int i = 0; i < videoAdapter.videoList.size(); ++i) {
                        videoAdapter.outerFragment().selectedCount = 0;
                        videoAdapter.outerFragment().selectedItems.remove(videoAdapter.videoList.get(i));
                        videoAdapter.videoList.get(i).selected = false;
                    }
                    videoAdapter.outerFragment().prefs.setLongPressed(false);
                    sharedPrefsHelper.putBoolean(videoAdapter.outerFragment().t()
                            .getString(R.string.long_pressd_videos_pref), false, videoAdapter.outerFragment().hostActivity);
                    videoAdapter.a.b();
                    break;
                }
                break;
            }
            // Each selected path is deleted, and a failed delete is ignored; the media scanner is
            // still asked to rescan that path so the media index can drop the entry.
            case "delete": {
                for (int i = 0; i < selectedItems.size(); i++) {
                    try {
                        StatusFileHelper.delete(activity, selectedItems.get(i).path, false);
                    } catch (Exception error) {

                    }
                    File file = new File(selectedItems.get(i).path);
                    MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new DeletedVideoScanListener(VideosFragment.this));
                }
                // reloadVideos only starts an asynchronous fetch, so the clear on the next line
                // runs before the new list arrives.
                reloadVideos();
                selectedItems.clear();
                // Builds an intent carrying the delete-images action string; it is handed on only
                // after the host is told the selection ended.
                Intent intentImages = new Intent(t().getString(R.string.intent_delete_images));
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false, false);
                }
                a_2.a(activity).c(intentImages);
                break;
            }
            case "clear": {
                if (selectedItems != null) {
                    selectedItems.clear();
                    selectedCount = 0;
                    if (adapter != null) {
                        adapter.a.b();
                    }
                }
                break;
            }
            // Below API 29 each stored path is a plain file path and becomes a file Uri; from API
            // 29 the stored path is already a Uri string from the document tree and is parsed as
            // is.
            case "share": {
                selectedUris = new ArrayList<>();

                for (int i = 0; i < selectedItems.size(); i++) {
                    if (currentSdk < Build.VERSION_CODES.Q) {
                        selectedUris.add(Uri.fromFile(new File(selectedItems.get(i).path)));
                    } else {
                        selectedUris.add(Uri.parse(selectedItems.get(i).path));
                    }                }
                prefs.setLongPressed(false);
                adapter.a.b();

                try {
                    if (currentSdk < Build.VERSION_CODES.Q) {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        // A VmPolicy built with no detections, so StrictMode does not report the
                        // file Uris placed in this intent.
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        share.setType("video/*");
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedUris);
                        t0(Intent.createChooser(share, "Share via"));
                    } else {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share.setType("video/*");
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedUris);
                        // Every activity able to take the share intent is granted read access to
                        // every selected Uri, so whichever chooser target is picked can open the
                        // document-tree Uris.
                        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(share,
                                PackageManager.MATCH_DEFAULT_ONLY);

                        for (ResolveInfo resolveInfo : resInfoList) {
                            for (Uri uri : selectedUris) {
                                Log.d("TAG", "Granting permission to - " + resolveInfo.activityInfo.packageName);
                                activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        }
                        try {
                            t0(Intent.createChooser(share, "Share via..").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Log.e("TAG", "ERROR, THERE ARE NO SHARE CLIENTS INSTALLED.");
                        }
                    }
                } catch (ActivityNotFoundException error) {

                } catch (Exception error) {
                    error.printStackTrace();
                }
                // Runs whether the chooser opened or an exception was caught, so selection mode
                // always ends after a share attempt.
                selectedItems.clear();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false, false);
                }
                break;
            }
            // failed only turns true when an API 29+ copy throws; the later toast uses it to
            // choose its text.
            case "download": {
                boolean failed = false;
                savedPaths = new ArrayList<>();
                File statusDirectory = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + "MD Status Saver");

                // listFiles returns null when the folder does not exist yet, in which case
                // savedPaths stays empty and nothing is skipped.
                if (statusDirectory.listFiles() != null) {
                    for (int i = 0; i < statusDirectory.listFiles().length; i++) {
                        savedPaths.add(statusDirectory.listFiles()[i].toString());
                    }
                }

                // Picks one of three save paths per item by API level: MediaStore copy above API
                // 29, StatusFileHelper.copyToSaved plus a scan of the app-specific DCIM file at
                // exactly 29, and copyToSaved plus a scan of a folder on external storage below
                // 29.
                for (int i = 0; i < selectedItems.size(); i++) {
                    Log.d("TAG", "onClick: " + selectedItems.get(i).path);
                    File file = new File(selectedItems.get(i).path);

                    if (currentSdk >= Build.VERSION_CODES.Q) {
                        try {
                            // Above Q the copy goes through MediaStore. At exactly Q it goes
                            // through StatusFileHelper.copyToSaved and then the expected file in the app-specific
                            // DCIM folder is scanned.
                            if (currentSdk > Build.VERSION_CODES.Q) {
                                copyVideoToGallery(selectedItems.get(i).path);
                            } else {
                                StatusFileHelper.copyToSaved(activity, selectedItems.get(i).path);
                                // The scanned path is built from the source file's name, so it
                                // must match the name StatusFileHelper.copyToSaved writes under.
                                File savedFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/MD Status Saver/" + file.getName());
                                MediaScannerConnection.scanFile(activity, new String[]{savedFile.toString()}, null, new SavedVideoScanListener(VideosFragment.this));
                            }
                        } catch (Exception e) {
                            Log.d("TAG", "downloadAllSelectImages: " + e.getMessage());
                            e.printStackTrace();
                            failed = true;
                        }
                    } else {
                        // This branch has no try, so failed stays false on this path.
                        StatusFileHelper.copyToSaved(activity, selectedItems.get(i).path);
                        File savedFile = new File(Environment.getExternalStorageDirectory() + "/MD Status Saver/" + file.getName());
                        MediaScannerConnection.scanFile(activity, new String[]{savedFile.toString()}, null, new LegacySavedVideoScanListener(VideosFragment.this));
                    }
                }

                // Builds an intent with the file-saved action, the same action string that
                // fileChangeReceiver is paired with in c0.
                Intent intent = new Intent(t().getString(R.string.intent_file_saved));
                a_2.a(activity).c(intent);
                sharedPrefsHelper.putBoolean(t().getString(R.string.long_pressd_videos_pref), false, hostActivity);
                adapter.a.b();
                // One toast covers the whole batch: the error text if any API 29+ copy threw,
                // otherwise the success text.
                Toast.makeText(hostActivity, failed ? hostActivity.getString(R.string.opps_somthing_went_wrong) : "Video(s) Saved in Gallery", Toast.LENGTH_SHORT).show();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false, false);
                }
                selectedItems.clear();
                break;
            }
        }
    }
};
    public Boolean isAdEnabled = false;
    /**
     * Kept equal to selectedItems.size() by the select and deselect paths; reaching zero ends
     * selection mode in onClick.
     */
    public int selectedCount = 0;

    /**
     * Keeps the context as selectionListener only when it implements
     * ImagesFragment.SelectionListener; otherwise the cast fails, the field keeps its value, and
     * each later listener call is skipped by its null check.
     */
    @Override
    public void G(Context context) {
        super.G(context);
        try {
            selectionListener = (ImagesFragment.SelectionListener) context;
        } catch (ClassCastException exception) {

        }
    }

    /**
     * Clears the current list, tells the host the selection ended, shows a new empty adapter with
     * the spinner, and starts FetchVideosTask on the thread pool so it runs in parallel with other
     * tasks instead of queueing behind them.
     */
    public final void reloadVideos() {
        if (videoItems != null) {
            videoItems.clear();
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(false, false);
        }

        if (adapter != null) {
            adapter.a.b();
        }
        // The grid stays blank until onPostExecute sets the adapter built over the loaded list.
        adapter = new VideoAdapter((ArrayList<StatusItem>) videoItems, isAdEnabled);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.VISIBLE);
        notFoundLayout.setVisibility(View.GONE);
        new FetchVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Caches the host cast to i and the AppPreferences instance for it; prefs is read
        // throughout the fragment, so any method using it relies on this having run.
        hostActivity = (i) f();
        prefs = AppPreferences.getInstance(hostActivity);
        rootView = LayoutInflater.from(hostActivity).inflate(R.layout.fragment_videos, viewGroup, false);
        return rootView;

    }

    @Override
    public void N() {
        a_2.a(hostActivity).d(fileChangeReceiver);
        if (SelectionTracker.videoSelection != null) {
            SelectionTracker.videoSelection.h(selectionObserver);
        }
        super.N();
    }

    @Override
    public void P() {

        selectionListener = null;
        if (SelectionTracker.videoSelection != null) {
            SelectionTracker.videoSelection.h(selectionObserver);
        }

        super.P();
    }

    @Override
    public void Y() {
        super.Y();
        if (AppPreferences.prefs.getBoolean("setIsVideoDeleted", false)) {
            reloadVideos();
            AppPreferences.prefs.edit().putBoolean("setIsVideoDeleted", false).apply();
        }
    }

    @Override
    public void c0(View view, @Nullable Bundle savedInstanceState) {
        SelectionTracker.videoSelection.e(selectionObserver);
        progressBar = view.findViewById(R.id.progressbar);
        notFoundLayout = view.findViewById(R.id.not_status_found);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 30 off-screen cells ready so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(i(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshButton = view.findViewById(R.id.refresh);
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        // Pull-to-refresh and the refresh button each get their own listener object built with
        // this fragment.
        swipeRefreshLayout.setOnRefreshListener(new ListRefreshListener(this));

        refreshButton.setOnClickListener(new ListRetryListener(this));

        // Both branches start the same task; only the first also loads treeUri from the
        // setSavedRoute preference. execute() uses the serial executor, unlike reloadVideos and
        // the receiver, which use the thread pool.
        if (prefs.isScopePermissionGranted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            treeUri = Uri.parse(AppPreferences.prefs.getString("setSavedRoute", ""));
            new FetchVideosTask().execute();

        } else {
            new FetchVideosTask().execute();
        }


        // The same receiver is paired with two action strings, file-saved and delete-videos, so
        // either one triggers a reload.
        a_2.a(hostActivity).b(fileChangeReceiver,
                new IntentFilter(t().getString(R.string.intent_file_saved)));
        a_2.a(hostActivity).b(fileChangeReceiver,
                new IntentFilter(t().getString(R.string.intent_delete_videos)));

    }


    /**
     * Builds a new videoItems list on a background thread. On API 29 and later it lists the
     * document tree at treeUri. Earlier versions list the status folder on external storage,
     * falling back to the newer media location.
     */
    public class FetchVideosTask extends AsyncTask<Void, Void, Void> {
        public final VideosFragment videosFragment = VideosFragment.this;

        FetchVideosTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            List<StatusItem> found = new ArrayList<>();
            String videoRoute = null;
            Log.d("test", "fetchImages: ");

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    Log.d("test", "fetchImages: inside version  block ");

                    b.l.a.a_2 pickedDirectory = b.l.a.a_2.a(hostActivity, treeUri);

                    b.l.a.a_2[] documentsFiles = pickedDirectory.d();

                    Log.d("test", "fetchImages: length  " + documentsFiles.length);


                    // Each entry whose name ends with one of the listed extensions becomes a
                    // StatusItem; matching is case-sensitive, so ".3GPP" and ".3gp" are listed
                    // separately and a name ending in ".MP4" is not kept.
                    for (int i = 0; i < documentsFiles.length; ++i) {

                        if (documentsFiles[i].b().endsWith(".3GPP") || documentsFiles[i].b().endsWith(".3gp") || documentsFiles[i].b().endsWith(".mp4") || documentsFiles[i].b().endsWith(".flv") || documentsFiles[i].b().endsWith(".mkv") || documentsFiles[i].b().endsWith(".webm") || documentsFiles[i].b().endsWith(".avi")) {

                            StatusItem statusItem = new StatusItem();
                            statusItem.name = documentsFiles[i].b();

                            // On this path the stored path is the string form of the entry's b_4
                            // field; the share, thumbnail and copy code on API 29+ turn it back
                            // into a Uri with Uri.parse.
                            statusItem.path = ((b.l.a.b_2) documentsFiles[i]).b_4.toString();
                            statusItem.selected = false;

                            statusItem.modifiedTime = String.valueOf(documentsFiles[i].c());

                            found.add(statusItem);

                            Log.d("test", "documentFiles: " + documentsFiles[i].b());

                        }

                    }

                } else {


                    StringBuilder builder = new StringBuilder();
                    // Below API 29 the first folder under external storage is tried before the
                    // second one.
                    builder.append(Environment.getExternalStorageDirectory().toString()).append("/WhatsApp/Media/.Statuses");
                    videoRoute = builder.toString();
                    Log.d("test", "onStart: " + videoRoute);
                    File source = new File(videoRoute);

                    File[] listFile = source.listFiles();

                    // listFiles returns null when a folder is missing or unreadable, so the second
                    // location is tried; if it is null as well, reading its length throws and the
                    // catch below returns an empty result.
                    if (listFile == null) {
                        StringBuilder fallbackBuilder = new StringBuilder();
                        fallbackBuilder.append(Environment.getExternalStorageDirectory().toString()).append("/Android/media/com.whatsapp/WhatsApp/media/.Statuses");
                        videoRoute = fallbackBuilder.toString();
                        source = new File(videoRoute);
                        listFile = source.listFiles();
                    }


                    for (int i = 0; i < listFile.length; ++i) {

                        if (listFile[i].getName().endsWith(".3GPP") || listFile[i].getName().endsWith(".3gp") || listFile[i].getName().endsWith(".mp4") || listFile[i].getName().endsWith(".flv") || listFile[i].getName().endsWith(".mkv") || listFile[i].getName().endsWith(".webm") || listFile[i].getName().endsWith(".avi")) {

                            StatusItem statusItem = new StatusItem();
                            statusItem.name = listFile[i].getName();
                            statusItem.path = listFile[i].getAbsolutePath();
                            statusItem.selected = false;
                            // On this path modifiedTime holds the last-modified time as a string.
                            statusItem.modifiedTime = String.valueOf(listFile[i].lastModified());
                            found.add(statusItem);

                        }

                    }
                }
            } catch (Exception error) {

            }


            // The kept items are rebuilt into a new list, and only the finished, sorted list
            // replaces videoItems, because the shown adapter may still hold that list object.
            List<StatusItem> statusItems = new ArrayList<>();
            statusItems.addAll(found);
            // Second filter over the kept items drops names ending in .3GPP, which the first pass
            // accepted; e.g. a.mp4, b.3GPP, c.webm yields a.mp4 and c.webm. Each copy carries
            // path, selected and modifiedTime but not name.
            List<StatusItem> loaded = new ArrayList<>();
            int count = 0;
            try {
                int index = 0;
                while (index < statusItems.size()) {
                    if (statusItems.get(index).name.endsWith(".3gp") ||
                            statusItems.get(index).name.endsWith(".mp4")
                            || statusItems.get(index).name.endsWith(".flv")
                            || statusItems.get(index).name.endsWith(".mkv")
                            || statusItems.get(index).name.endsWith(".webm")
                            || statusItems.get(index).name.endsWith(".avi")) {
                        StatusItem statusItem = new StatusItem();

                        statusItem.path = statusItems.get(index).path;

                        statusItem.selected = false;
                        statusItem.modifiedTime = statusItems.get(index).modifiedTime;

                        // count numbers kept videos from 1; with isAdEnabled the second kept video
                        // object is added twice, so a.mp4, b.mkv, c.avi give a, b, b, c before
                        // sorting.
                        ++count;
                        if (isAdEnabled && count == 2) {
                            statusItem.path = statusItems.get(index).path;
                            statusItem.selected = false;
                            statusItem.modifiedTime = statusItems.get(index).modifiedTime;
                            loaded.add(statusItem);
                        }
                        loaded.add(statusItem);
                        index++;
                    } else {
                        index++;
                    }

                }
            } catch (NullPointerException exception) {

            }

            // Sorting happens after the duplicate is added, so where the duplicate ends up depends
            // on the comparator, not on insertion order.
            Collections.sort(loaded, new ReverseModifiedTimeComparator(VideosFragment.this));
            // Only the finished list is published, and it is replaced in one assignment from the
            // background thread.
            videoItems = loaded;

            return null;
        }

        @Override
        public void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            adapter = new VideoAdapter((ArrayList<StatusItem>) videoItems, isAdEnabled);
            recyclerView.setAdapter(adapter);
            receiverEnabled = true;
            // A Handler created here is tied to the main thread's looper, so ListLoadRunnable also
            // runs on the main thread.
            new Handler().postDelayed(new ListLoadRunnable(this), 800);

        }
    }

    /**
     * On any broadcast it is paired with, and only while receiverEnabled is true, empties the
     * list, ends selection and long-press mode, and starts a new FetchVideosTask on the thread
     * pool.
     */
    public final BroadcastReceiver fileChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (receiverEnabled) {
                // Clearing in place also empties the list the current adapter shows, because that
                // adapter holds the same list object.
                videoItems.clear();
                if (adapter != null) {
                    adapter.a.b();
                }
                adapter = new VideoAdapter((ArrayList<StatusItem>) videoItems, isAdEnabled);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false, false);
                }
                adapter.a.b();
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.VISIBLE);
                prefs.setLongPressed(false);

                new FetchVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }
        }
    };


    /**
     * videoList is the very list passed in, so clearing videoItems shows up here.
     */
    public class VideoAdapter extends RecyclerView.d_2 {
        public List<StatusItem> videoList = new ArrayList<>();
        /**
         * Fixed at construction, so a later change to isAdEnabled only takes effect in the next
         * adapter built.
         */
        public Boolean showAds;


        public VideoAdapter(ArrayList<StatusItem> statusItems, Boolean isAdEnabled) {
            videoList = statusItems;
            showAds = isAdEnabled;
        }

        /**
         * One grid cell; the thumbnail view takes both tap and long press, and selectedMark shows
         * whether the item is selected.
         */
        public class VideoViewHolder extends RecyclerView.z implements View.OnClickListener, View.OnLongClickListener {
            public ImageView thumbnail;
            public FrameLayout frameLayout;
            public ImageView selectedMark;

            public VideoViewHolder(View itemView) {
                super(itemView);
                // If the thumbnail view is absent, setting its listeners throws and the catch
                // leaves the cell without tap handling.
                try {

                    thumbnail = itemView.findViewById(R.id.imageView);
                    ImageButton imageButton = itemView.findViewById(R.id.imgBdon);
                    selectedMark = itemView.findViewById(R.id.selectedImage);

                    thumbnail.setOnClickListener(this);
                    thumbnail.setOnLongClickListener(this);

                } catch (Exception error) {

                }
                try {
                    frameLayout = itemView.findViewById(R.id.frame_layout_adapter);
                } catch (Exception error) {

                }

            }

            @Override
            public void onClick(View v) {
                try {
                    SharedPrefsHelper mSharedPrefsHelper = SharedPrefsHelper.instance;

                    try {
                        if (prefs.isLongPressed()) {
                            //Already in multiple selection mode. Handle another click
                            if (videoList.get(e()).selected) {

                                videoList.get(e()).selected = false;
                                // Deselecting lowers selectedCount, and reaching 0 tells the host
                                // (false, false) and ends selection mode. Next the item leaves
                                // selectedItems, and if that list is empty the host is also told
                                // (true, false); when both reach zero together both calls happen,
                                // in that order.
                                selectedCount--;
                                if (selectedCount == 0) {
                                    if (selectionListener != null) {
                                        selectionListener.onSelectionChanged(false, false);
                                    }
                                    prefs.setLongPressed(false);
                                }
                                outerFragment().selectedItems.remove(videoList.get(e()));
                                if (selectedItems.size() == 0) {
                                    Log.d("TAG", "onClick: "+selectedItems.size());
                                    if (selectionListener != null) {
                                        selectionListener.onSelectionChanged(true, false);
                                    }
                                    selectedCount = 0;
                                    prefs.setLongPressed(false);

                                }
                            } else {
                                // Selecting goes through the same three pieces of state: the flag,
                                // the counter and the list.
                                videoList.get(e()).selected = true;
                                outerFragment().selectedCount++;
                                outerFragment().selectedItems.add(videoList.get(e()));
                            }

                            VideoAdapter.this.a.b();

                        } else {

                            // Read before the branch; only the first form writes an incremented
                            // value back.
                            int adCounter = mSharedPrefsHelper.getInt(VideosFragment.this.t().getString(R.string.num_pf_time_ad_will_show_pref), 0, hostActivity);
                            if (adCounter % 3 != 0) {
                                mSharedPrefsHelper.putString(
                                        VideosFragment.this.t().getString(R.string.vidoe_path), videoList.get(e()).path, VideosFragment.this.i());
                                Intent intent = new Intent(VideosFragment.this.i(), Videos_Detials.class);
                                intent.putExtra(VideosFragment.this.t().getString(R.string.intent_path), videoList.get(e()).path);
                                intent.putExtra(VideosFragment.this.t().getString(R.string.frag_position), 1);
                                intent.putExtra(VideosFragment.this.t().getString(R.string.hide_download_btn), false);
                                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                VideosFragment.this.t0(intent);
                                mSharedPrefsHelper.putInt(VideosFragment.this.t().getString(R.string.num_pf_time_ad_will_show_pref), adCounter + 1, hostActivity);

                            }
                            else {
                                mSharedPrefsHelper.putString(
                                        (outerFragment()).t().getString(R.string.vidoe_path), videoList.get(e()).path, VideosFragment.this.i());
                                Intent intent = new Intent(VideosFragment.this.i(), Videos_Detials.class);
                                // The second form adds a "pos" extra holding e() as a string, plus
                                // a different frag_position value, 2 instead of 1.
                                intent.putExtra("pos", e() + "");
                                intent.putExtra(outerFragment().t().getString(R.string.frag_position), 2);
                                intent.putExtra((outerFragment()).t().getString(R.string.hide_download_btn), false);
                                intent.putExtra((outerFragment()).t().getString(R.string.intent_path), videoList.get(e()).path);
                                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                (outerFragment()).t0(intent);
                            }
                        }


                    } catch (IndexOutOfBoundsException error) {
                    }
                } catch (Exception error) {

                }

            }

            /**
             * Only the first long press starts selection mode, and it consumes the event so the
             * release does not also tap the item. Later long presses do nothing until the mode is
             * left. The delete dialog's title and message are stored for the host
             * screen.
             */
            @Override
            public boolean onLongClick(View v) {

                try {
                    SharedPrefsHelper mSharedPrefsHelper = SharedPrefsHelper.instance;

                    try {

                        if (!prefs.isLongPressed()) {
                            prefs.setLongPressed(true);
                            outerFragment().selectedCount++;
                            videoList.get(e()).selected = true;
                            if (selectionListener != null) {
                                selectionListener.onSelectionChanged(false, true);
                            }
                            outerFragment().selectedItems.add(videoList.get(e()));
                            VideoAdapter.this.a.b();

                            // Stores 2 under delete_tabs_position_pref; the title and message
                            // stored next come from the images strings, used for this videos list
                            // too.
                            mSharedPrefsHelper.putInt(
                                    VideosFragment.this.t().getString(R.string.delete_tabs_position_pref), 2, hostActivity);

                            mSharedPrefsHelper.putString(
                                    VideosFragment.this.t().getString(R.string.delete_diloug_title_pref), VideosFragment.this.t().getString(R.string.delete_images_title), hostActivity);

                            mSharedPrefsHelper.putString(
                                    VideosFragment.this.t().getString(R.string.delete_dialoug_msg_pref), VideosFragment.this.t().getString(R.string.delete_images_msg), hostActivity);
                            // Gives a 500 ms buzz as feedback that selection mode started; before
                            // API 26 the plain duration overload is used, and a null vibrator
                            // there is caught.
                            Vibrator vibrator = (Vibrator) hostActivity.getSystemService(Context.VIBRATOR_SERVICE);
                            // Vibrate for 500 milliseconds
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                try {
                                    vibrator.vibrate(500);
                                } catch (NullPointerException e) {

                                }
                            }
                            // Returning true consumes the long press; every other path, including
                            // a caught exception, returns false.
                            return true;
                        }
                    } catch (IndexOutOfBoundsException exception) {

                    }
                } catch (Exception error) {

                }
                return false;
            }
        }

        /**
         * Same object as VideosFragment.this; the code uses either form for the same fragment.
         */
        private VideosFragment outerFragment() {
            return VideosFragment.this;
        }

        @Override
        public RecyclerView.z e(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_template, parent, false);
            return new VideoViewHolder(itemView);

        }

        @Override
        public void d(RecyclerView.z holder, int position) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            try {
                // If viewHolder.e() throws, binding stops and the cell keeps whatever it showed
                // before.
                viewHolder.e();
            } catch (Exception error) {

                return;
            }
            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri videoUri = Uri.parse(videoList.get(viewHolder.e()).path);
                    b_2 requestBuilder = e_2.f(hostActivity)
                            .c(videoUri);
                    requestBuilder.n = false;
                    requestBuilder.h();
                    requestBuilder.i(viewHolder.thumbnail);
                } else {
                    File videoFile = new File(videoList.get(viewHolder.e()).path);
                    b_2 requestBuilder = e_2.f(hostActivity)
                            .d(videoFile);
                    requestBuilder.n = false;
                    requestBuilder.h();
                    requestBuilder.i(viewHolder.thumbnail);
                }

            } catch (OutOfMemoryError | Exception error) {

            }

            try {
                // Outside selection mode every bound item is unmarked, so stale flags are dropped
                // as cells scroll into view; the next check then sets the mark from the flag
                // alone, which decides the final visibility.
                if (!prefs.isLongPressed()) {
                    videoList.get(viewHolder.e()).selected = false;
                    viewHolder.selectedMark.setVisibility(View.GONE);

                } else {
                    viewHolder.selectedMark.setVisibility(View.VISIBLE);

                }

                if (videoList.get(viewHolder.e()).selected) {
                    viewHolder.selectedMark.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedMark.setVisibility(View.GONE);
                }
            } catch (Exception error) {

            }

        }

        @Override
        public int c(int position) {

            return (showAds && position == 2) ? 1 : 0;
        }

        @Override
        public int a() {
            return videoList.size();
        }


    }

    @Override
    public void E(int requestCode, int resultCode, Intent resultData) {
        // The document selected by the user won't be returned in the intent.
        // Instead, a URI to that document will be contained in the return intent
        // provided to this method as a parameter.
        // Pull that URI using resultData.getData().

        if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            // The document selected by the user won't be returned in the intent.
            // Instead, a URI to that document will be contained in the return intent
            // provided to this method as a parameter.
            // Pull that URI using resultData.getData().
            if (resultData != null) {
                treeUri = resultData.getData();

                if (treeUri.getPath().endsWith(".Statuses")) {

                    // Only the read bit is kept from the result flags; e.g. flags holding both
                    // read and write grants give just the read grant.
                    int takeFlags = resultData.getFlags()
                            & Intent.FLAG_GRANT_READ_URI_PERMISSION;

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        if (i() != null) {
                            //noinspection WrongConstant
                            i().getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                        }
                    }
                    // Two separate edits, each applied on its own; c0 later reads setSavedRoute
                    // back into treeUri.
                    AppPreferences.prefs.edit().putBoolean("setIsScopePermissionGranted", true).apply();
                    AppPreferences.prefs.edit().putString("setSavedRoute", treeUri.toString()).apply();
                    new FetchVideosTask().execute();
                } else {
                    Toast.makeText(hostActivity, "Please Provide right path", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Copies the content behind a Uri string into a DCIM subfolder through MediaStore, naming the
     * new entry after the Uri's last path segment. The copy is skipped when that target path is
     * already in savedPaths, so the download action fills savedPaths first.
     */
    public final void copyVideoToGallery(String videoUri) throws IOException {

        // For a document Uri the last path segment is the decoded document id, and getName keeps
        // only its part after the last slash; e.g. primary:Media/.Statuses/abc.mp4 gives abc.mp4.
        File file = new File(Uri.parse(videoUri).getLastPathSegment());
        String path = Environment.getExternalStorageDirectory() + "/DCIM/" + "MD Status Saver";

        File savedFile = new File(path, file.getName());

        if (!savedPaths.contains(savedFile.toString())) {
            InputStream in = hostActivity.getContentResolver().openInputStream(Uri.parse(videoUri));
            OutputStream fos;
            Log.d("TAG", "saveImage: saveImage");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = activity.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                // Every entry is typed video/mp4, whatever its file extension.
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "MD Status Saver");
                // RELATIVE_PATH places the new entry in a subfolder of DCIM; insert returns the
                // Uri of that new entry, which is then opened for writing.
                Uri savedUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = resolver.openOutputStream(savedUri);
            } else {
                fos = null;
            }
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            try {
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.close();
                Log.d("TAG", "saveImage: saved");
            } catch (Exception e) {
                // A failure during the copy is only logged, so the download action does not count
                // it as failed.
                Log.d("TAG", "saveImage: Exception" + e.getMessage());
                e.printStackTrace();
            }
            in.close();
            fos.flush();
            fos.close();
        }
    }

}
