/*
 * Shows status images in a two-column grid, lets the user pick several of them, and acts on that
 * selection when an action string reaches selectionObserver. c0 passes selectionObserver to
 * SelectionTracker.imageSelection.e, passes deleteReceiver to b(...) for the delete-images action,
 * and starts FetchImagesTask. That task lists .jpg and .png entries in the background, sorts them
 * with ItemComparator and installs a fresh ImageAdapter on the main thread. The selection is held
 * in three places that the handlers update together: selectedItems, selectedCount and each
 * StatusItem's selected flag. AppPreferences' long-pressed flag decides whether a tap toggles
 * selection or opens Videos_Detials.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.StatusItem;
import app.storage.AppPreferences;
import app.storage.SelectionTracker;
import app.storage.SharedPrefsHelper;
import core.files.StatusFileHelper;
import downloadstatus.statussaver.statusdownloader.savestatus.R;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;

public class ImagesFragment extends BaseListFragment {
    public static final int zeroOffset = 0;
    /**
     * Set in M from f() and used as the Context for toasts, preferences, image loading and
     * vibration, so it must be set before any handler runs.
     */
    public b.b.c.i hostActivity;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout notFoundLayout;
    public ProgressBar progressBar;
    public Button refreshButton;
    public GridLayoutManager gridLayoutManager;
    /**
     * Rebuilt from scratch by each "share" action, one URI per selected item and in the same
     * order.
     */
    public ArrayList<Uri> selectedUris;

    /**
     * Replaced with a new instance on every fetch and by deleteReceiver, and null until the first
     * fetch finishes, which is why selectAll, deSelectAll and clear check it first.
     */
    public ImageAdapter imagesAdapter;
    /**
     * Filled at the start of each "download" with what the saved folder already holds; saveBitmap
     * skips any file whose target path is in it.
     */
    public List<String> savedPaths;
    /**
     * Set in M; its long-pressed flag is the selection-mode switch that onBindViewHolder, onClick
     * and onLongClick all read.
     */
    public AppPreferences selectionState;
    /**
     * Passed to ImageAdapter as its adEnabled. It switches on the larger count in a() and the
     * repeated second image in FetchImagesTask.
     */
    public Boolean adEnabled = false;
    /**
     * Holds the same StatusItem objects as the adapter's list, so a selected flag set through
     * either one is seen through both.
     */
    public List<StatusItem> selectedItems = new ArrayList<>();

    /**
     * FetchImagesTask swaps in a new list rather than filling this one, and each new adapter wraps
     * whatever list this field holds at that moment.
     */
    public List<StatusItem> allItems = new ArrayList<>();
    /**
     * Cleared in FetchImagesTask.onPreExecute and set again in onPostExecute; deleteReceiver
     * starts a reload only while it is true.
     */
    public Boolean isReadyToReload = true;
    /**
     * The host when it implements SelectionListener, and null otherwise or after P; every call
     * site in this class checks it for null.
     */
    public SelectionListener selectionListener;

    @Override
    public void G(Context context) {
        super.G(context);
        try {
            selectionListener = (SelectionListener) context;
        } catch (
                ClassCastException e) {
            // Handle the case where the fragment's host activity does not implement the interface
        }
    }

    /**
     * Handles the action strings selectAll, deSelectAll, delete, clear, share and download; any
     * other string matches no case and changes nothing. It is passed to imageSelection.e in c0 and
     * to h in N and P.
     */
    public final b.q.q<String> selectionObserver = new b.q.q<String>() {
        @Override
        public void a(String action) {
            // Read once and used by the share and download branches. From Q on, item paths hold
            // URI strings and are parsed with Uri.parse; below Q they are plain file paths.
            int currentAPIVersion = Build.VERSION.SDK_INT;
            SharedPrefsHelper prefHelper = SharedPrefsHelper.instance;
            switch (action) {
                case "selectAll":
                    if (imagesAdapter != null) {
                        // Only items not already in selectedItems raise selectedCount, so
                        // repeating selectAll does not inflate it. For example, with 5 items of
                        // which 2 are selected, the count rises by 3, and then all 5 flags are
                        // set.
                        for (int i = 0; i < imagesAdapter.items.size(); i++) {

                            if (!selectedItems.contains(imagesAdapter.items.get(i))) {
                                selectedItems.add(imagesAdapter.items.get(i));
                                selectedCount++;
                            }
                            imagesAdapter.items.get(i).selected = true;

                        }
                        imagesAdapter.a.b();
                    }
                    break;
                case "deSelectAll":
                    if (imagesAdapter != null) {
                        // Removes only the current adapter's items from selectedItems, so entries
                        // for items outside this list stay selected. The count is reset on each
                        // pass of the loop.
                        for (int i = 0; i < imagesAdapter.items.size(); i++) {
                            selectedCount = 0;
                            selectedItems.remove(imagesAdapter.items.get(i));
                            imagesAdapter.items.get(i).selected = false;
                        }
                        // Writes false under the images long-press preference key through
                        // SharedPrefsHelper; selectionState's own flag is left as it is in this
                        // branch.
                        prefHelper.putBoolean(t().getString((R.string.long_pressd_images_pref)), false, imagesAdapter.owner().hostActivity);
                        imagesAdapter.a.b();
                    }
                    break;
                case "delete":
                    // A failed delete is swallowed, and the media scan still runs for that path,
                    // so the scanner is asked about every selected file whether or not its
                    // deletion worked.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        try {
                            StatusFileHelper.delete(activity, selectedItems.get(i).path, false);
                        } catch (
                                Exception es) {

                        }
                        File fileToScan = new File(selectedItems.get(i).path);
                        MediaScannerConnection.scanFile(activity,
                                new String[]{fileToScan.toString()}, null,
                                new DeleteScanListener(ImagesFragment.this));

                    }
                    if (selectedItems != null) {
                        selectedItems.clear();
                    }

                    // The action string here is the one c0 uses for deleteReceiver's IntentFilter,
                    // and handing this intent to c(...) is what leads to the list reload.
                    Intent deleteIntent = new Intent(t().getString((R.string.intent_delete_images)));
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(true, false);
                    }
                    b.s.a.a_2.a(activity).c(deleteIntent);

                    break;
                case "clear":
                    if (selectedItems != null) {
                        selectedItems.clear();
                        selectedCount = 0;
                        if (imagesAdapter != null) {
                            imagesAdapter.a.b();
                        }
                    }
                    break;
                case "share":
                    selectedUris = new ArrayList<>();
                    for (int i = 0; i < selectedItems.size(); i++) {

                        if(currentAPIVersion < Build.VERSION_CODES.Q){
                            File file = new File(selectedItems.get(i).path);
                            selectedUris.add(Uri.fromFile(file));
                        }else {
                            selectedUris.add(Uri.parse( selectedItems.get(i).path));
                        }

                    }
                    // This branch writes the gallery long-press key, not the images key used by
                    // deSelectAll and download, and it also clears selectionState's flag.
                    prefHelper.putBoolean(t().getString((R.string.long_pressd_gallery_pref)), false, hostActivity);
                    selectionState.setLongPressed(false);
                    if (imagesAdapter != null) {
                        imagesAdapter.a.b();
                    }
                    Intent shareIntent;
                    try {
                        if(currentAPIVersion < Build.VERSION_CODES.Q){
                             shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());

                            // Add data to the intent, the receiving app will decide
                            // what to do with it.
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedUris);

                            shareIntent.setType("image/*");
                            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            t0(Intent.createChooser(shareIntent, "Share via"));
                        }else {
                            shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            // Add data to the intent, the receiving app will decide
                            // what to do with it.
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedUris);

                            shareIntent.setType("image/*");
                            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            // From Q the chooser starts the target in another app, so read access
                            // to each URI is granted to every package that resolves the share
                            // intent. For example, 3 handlers and 2 URIs give 6 grants.
                            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                for (Uri uri: selectedUris) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                Log.d("TAG", "Granting permission to - " + packageName);
                                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                            }
                            try {
                                Intent chooser = Intent.createChooser(shareIntent, "Share via..");
                               t0(chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                            } catch (android.content.ActivityNotFoundException ex) {
                                Log.e("TAG", "ERROR, THERE ARE NO SHARE CLIENTS INSTALLED.");
                            }

                        }
                    } catch (ActivityNotFoundException anfe) {

                    } catch (Exception exc) {

                        exc.printStackTrace();
                    }
                    // Runs whether or not a chooser was shown, so a failed share still ends
                    // selection mode.
                    if (selectedItems != null) {
                        selectedItems.clear();
                        selectedCount = 0;
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(true, false);
                    }
                    break;
                case "download":
                    // Only the catch in the Q-and-above branch sets failed; the toast below
                    // reports failure when that catch ran for any item.
                    boolean failed = false;
                    savedPaths = new ArrayList<>();
                    // When the folder is missing or cannot be read, listFiles returns null and
                    // savedPaths stays empty, so saveBitmap then writes every file.
                    File savedDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/MD Status Saver");
                    if (savedDir.listFiles() != null) {
                        for (int j = 0; j < savedDir.listFiles().length; j++) {
                            savedPaths.add(savedDir.listFiles()[j].toString());
                        }
                    }

                    for (int i = 0; i < selectedItems.size(); i++) {
                        Log.d("TAG", "onClick: " + selectedItems.get(i).path);
                        File imageFile = new File(selectedItems.get(i).path);

                        // There are three routes by SDK level. Above Q the image is decoded from
                        // MediaStore and written by saveBitmap. At exactly Q it is copied with
                        // copyToSaved and the app-specific DCIM copy is scanned. Below Q it is
                        // copied and scanned under the external storage root. So SDK 29 takes the
                        // copy route and SDK 30 the bitmap route.
                        if (currentAPIVersion >= Build.VERSION_CODES.Q) {
                            try {
                                if(currentAPIVersion > Build.VERSION_CODES.Q){
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                            activity.getContentResolver(),
                                            Uri.parse(selectedItems.get(i).path));
                                    Log.d("TAG", "downloadAllSelectImages: " + selectedItems.get(i).path);
                                    // getLastPathSegment returns a decoded segment that may itself
                                    // contain slashes; wrapping it in File and calling getName
                                    // keeps only the part after the last one, so "a/b.jpg" becomes
                                    // "b.jpg".
                                    saveBitmap(bitmap, new File(Uri.parse(selectedItems.get(i).path).getLastPathSegment()).getName());
                                }else {

                                    StatusFileHelper.copyToSaved(activity, selectedItems.get(i).path);

                                    File fileToScan = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM)+ "/MD Status Saver/"
                                            + imageFile.getName());

                                    MediaScannerConnection.scanFile(activity,
                                                new String[]{fileToScan.toString()}, null,
                                                new ScanCompletedListener(ImagesFragment.this));
                                }

                            } catch (
                                    Exception e) {
                                Log.d("TAG", "downloadAllSelectImages: " + e.getMessage());
                                e.printStackTrace();
                                failed = true;
                            }
                        } else {
                            StatusFileHelper.copyToSaved(activity, selectedItems.get(i).path);

                            // notify system to rescan

                            File fileToScan = new File(Environment.getExternalStorageDirectory()
                                    + "/MD Status Saver/" + imageFile.getName());

                            MediaScannerConnection.scanFile(activity,
                                    new String[]{fileToScan.toString()}, null,
                                    new DownloadScanListener(ImagesFragment.this));
                        }

                    }
                    // After every item has been tried, the file-saved intent goes to c(...),
                    // selection mode is turned off in both stores, and the list is refreshed
                    // through the adapter.
                    b.s.a.a_2.a(activity).c(new Intent(t().getString((R.string.intent_file_saved))));
                    selectionState.setLongPressed(false);
                    prefHelper.putBoolean(t().getString((R.string.long_pressd_images_pref)), false, hostActivity);
                    imagesAdapter.a.b();
                    Toast.makeText(hostActivity, failed ? hostActivity.getString(R.string.opps_somthing_went_wrong) : "Image(s) Saved in Gallery", Toast.LENGTH_SHORT).show();
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(true, false);
                    }
                    // Cleared last, after the listener call, so nothing above sees an empty
                    // selection during this branch.
                    selectedItems.clear();
                    break;
            }
        }
    };

    /**
     * Sets hostActivity and selectionState, which c0 and every handler read, then inflates
     * fragment_images without attaching it. The given inflater is replaced by one built from
     * hostActivity.
     */
    public View M(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        hostActivity = (b.b.c.i) f();
        selectionState = AppPreferences.getInstance(hostActivity);
        paramLayoutInflater = LayoutInflater.from(hostActivity);
        return paramLayoutInflater.inflate(R.layout.fragment_images, paramViewGroup, false);
    }

    @Override
    public void N() {
        b.s.a.a_2.a(hostActivity).d(deleteReceiver);
        LiveData observable = SelectionTracker.imageSelection;
        if (observable != null)
            observable.h(selectionObserver);
        super.N();
    }

    @Override
    public void P() {
        selectionListener = null;
        LiveData observable = SelectionTracker.imageSelection;
        if (observable != null)
            observable.h(selectionObserver);
        super.P();
    }

    /**
     * Loaded from the "setSavedRoute" preference in c0 only on Q and up with scope permission;
     * fetchImage lists entries from it on those SDK levels.
     */
    public Uri savedRoute = null;
    /**
     * Kept in step with selectedItems by the handlers; onClick ends selection mode when it falls
     * to zero.
     */
    public int selectedCount = 0;

    /**
     * Empties the selection and leaves selection mode.
     */
    public void resetSelection() {
        // Item flags are not cleared here: once the long-pressed flag is false, onBindViewHolder
        // clears each item's selected flag as that row is bound.
        selectedItems.clear();
        selectedCount = 0;
        selectionState.setLongPressed(false);
    }
    public final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the flag first keeps a second delete broadcast from starting another fetch
            // until onPostExecute sets it again.
            if (isReadyToReload) {
                isReadyToReload = false;
                allItems.clear();
                imagesAdapter.a.b();
                // The new adapter wraps the just-cleared allItems until the fetch below binds its
                // new list.
                imagesAdapter = new ImageAdapter((ArrayList<StatusItem>) allItems, adEnabled);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(true, false);
                }
                recyclerView.setAdapter(imagesAdapter);
                progressBar.setVisibility(View.VISIBLE);
                selectionState.setLongPressed(false);
                // Runs on the thread-pool executor, so this reload does not wait behind other
                // AsyncTasks queued on the default serial executor.
                new FetchImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    /**
     * Call sites in this class pass (true, false) when selection ends or the list reloads, and
     * (true, true) only when a long press starts selection.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean isSelected, boolean isLongPressed);
    }

    @Override
    public void c0(View paramView, Bundle paramBundle) {
        SelectionTracker.imageSelection.e(selectionObserver);
        progressBar = (ProgressBar) paramView.findViewById(R.id.progressbar);
        notFoundLayout = ((LinearLayout) paramView.findViewById(R.id.not_status_found));
        recyclerView = (RecyclerView) paramView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        gridLayoutManager = new GridLayoutManager(i(), 2);
        refreshButton = (Button) paramView.findViewById(R.id.refresh);
        recyclerView.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout = (SwipeRefreshLayout) paramView.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new ReloadRefreshListener(this));
        refreshButton.setOnClickListener(new ReloadClickListener(this));

        // Both branches start the same fetch; only the first also loads savedRoute, so without
        // scope permission it keeps its current value. execute() here uses the default serial
        // executor.
        if (selectionState.isScopePermissionGranted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savedRoute = Uri.parse(AppPreferences.prefs.getString("setSavedRoute", ""));
            new FetchImagesTask().execute();
        } else {
            new FetchImagesTask().execute();
        }
        b.s.a.a_2.a(hostActivity).b(deleteReceiver, new IntentFilter(t().getString((R.string.intent_delete_images))));
    }

    /**
     * found is filled on the background thread and read only there; allItems is replaced at the
     * end of doInBackground, and the adapter is swapped in onPostExecute on the main thread.
     */
    public class FetchImagesTask extends AsyncTask<Void, Void, Void> {
        public final ImagesFragment imagesFragment = ImagesFragment.this;
        public final List<StatusItem> found = new ArrayList<>();
        public void onPreExecute() {
            super.onPreExecute();
            isReadyToReload = false;
        }

        public Void doInBackground(Void... args) {
            Log.d("test", "onStart: fetchImages");
            try {
                fetchImage();
            } catch (
                    Exception e) {
                Log.d("test", "fetchImages" + e.getMessage());
            }
            // Sorting comes before filtering, so the rebuilt list keeps the comparator's order.
            // The items are rebuilt into a new list, and only the finished list replaces allItems,
            // which the shown adapter may still hold.
            Collections.sort(found, new ItemComparator(ImagesFragment.this));
            List<StatusItem> sortedItems = new ArrayList<>();
            sortedItems.addAll(found);
            List<StatusItem> loaded = new ArrayList<>();
            int count = 0;
            try {
                for (int i = 0; i < sortedItems.size(); i++) {
                    // The name check is case-sensitive, so ".JPG" or ".PNG" names are dropped both
                    // here and in fetchImage.
                    if (sortedItems.get(i).name.endsWith(".jpg") || sortedItems.get(i).name.endsWith(".png") ) {
                        StatusItem item;
                        // A copy carries only path, selected and modifiedTime, so name is left unset
                        // on every item the adapter receives.
                        item = new StatusItem();
                        item.path = sortedItems.get(i).path;
                        item.selected = false;
                        item.modifiedTime = sortedItems.get(i).modifiedTime;
                        // count counts kept images. With adEnabled on, the second one is added
                        // twice as the same object, so A, B, C load as A, B, B, C, and selecting
                        // one B selects both rows.
                        count++;
                        if (adEnabled && count == 2) {
                            item.path = sortedItems.get(i).path;
                            item.selected = false;
                            item.modifiedTime = sortedItems.get(i).modifiedTime;
                            loaded.add(item);
                        }
                        loaded.add(item);
                    }
                }
            } catch (NullPointerException e) {

            }
            allItems = loaded;
            return null;
        }

        public void onPostExecute(Void s) {
            super.onPostExecute(s);
            // The adapter wraps the list set in doInBackground, and adEnabled is read at this
            // moment.
            imagesAdapter = new ImageAdapter((ArrayList<StatusItem>) allItems, adEnabled);
            recyclerView.setAdapter(imagesAdapter);
            isReadyToReload = true;
            // A Handler built without a Looper binds to the current thread's looper, which is the
            // main thread in onPostExecute; ListStateRunnable runs 800 ms later.
            Handler listUpdateHandler = new Handler();
            listUpdateHandler.postDelayed(new ListStateRunnable(this), 800);
        }

        private void fetchImage() {
            int currentAPIVersion = Build.VERSION.SDK_INT;
            Environment.getExternalStorageDirectory().toString();
            try {


                File dir = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
                // From Q the entries come from savedRoute instead of a folder path, and path holds
                // a URI string, which is why later code parses paths with Uri.parse from Q on.
                if (currentAPIVersion >= Build.VERSION_CODES.Q) {
                    b.l.a.a_2[] list =
                            b.l.a.a_2.a(hostActivity,
                                    savedRoute).d();
                    for (int i = 0; i < list.length; i++) {
                        if (list[i].b().endsWith(".jpg") || list[i].b().endsWith(".png")) {
                            StatusItem item;
                            item = new StatusItem();
                            item.name = list[i].b();
                            item.path = ((b.l.a.b_2) list[i]).b_4.toString();
                            item.selected = false;
                            item.modifiedTime = String.valueOf(list[i].c());
                            found.add(item);
                            Log.d("TAG", "fetchImages" + list[i].b());
                        }
                    }
                } else {
                    Log.d("test", "onStart: " + dir);
                    File files[] = dir.listFiles();
                    // If the first location cannot be listed, a second one is tried. If that fails
                    // too, files is null, and the outer catch leaves found empty.
                    if (files == null) {
                        dir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/media/.Statuses");
                        files = dir.listFiles();
                    }
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].getName().endsWith(".jpg") || files[i].getName().endsWith(".png")) {
                            StatusItem item;
                            item = new StatusItem();
                            item.name = files[i].getName();
                            item.path = files[i].getAbsolutePath();
                            item.selected = false;
                            // On this branch modifiedTime holds the file's last-modified time as a
                            // string, not a MIME type.
                            item.modifiedTime = String.valueOf(files[i].lastModified());
                            found.add(item);
                        }
                    }
                }
            } catch (
                    Exception e) {
                Log.d("test", "fetchImages" + e.getMessage());
            }

        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 into a new MediaStore image row with relative
     * path DCIM plus the saved folder. The duplicate check compares the external-root path for
     * fileName with the snapshot taken in "download", so "x.jpg" is skipped when it was already
     * listed there. Only the above-Q download route calls this method.
     */
    public final void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        OutputStream outputStream = null;

        File savedDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/MD Status Saver");
        File file = new File(savedDir, fileName);
        if (!savedPaths.contains(file.toString())) {
            int currentAPIVersion = Build.VERSION.SDK_INT;
            if (currentAPIVersion >= Build.VERSION_CODES.Q) {
                ContentResolver resolver;
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/MD Status Saver");
                resolver = this.activity.getContentResolver();

                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (imageUri != null) {
                    outputStream = resolver.openOutputStream(imageUri);
                }
            }
            Log.d("TAG", "saveImage: " + bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream));
            outputStream.flush();
            outputStream.close();
        }
    }

    /**
     * Keeps the list it is given rather than a copy, so changes to the caller's list show up here.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        /**
         * Set on every bind from holder.e(); a() reads it, so the reported count depends on which
         * row was bound last.
         */
        public int lastBoundPosition = 0;
        public List<StatusItem> items;
        public Boolean adEnabled;

        public ImageAdapter(ArrayList<StatusItem> items, Boolean adEnabled) {
            this.items = items;
            this.adEnabled = adEnabled;
        }

         public int a() {
            if (adEnabled) {
                if (lastBoundPosition == 2) {
                    // With adEnabled on and lastBoundPosition at 2, the count grows by about three
                    // quarters of the list, using integer division. For example, 10 items give 10
                    // + (10 + 5) / 2 = 10 + 7 = 17, and 3 items give 3 + (3 + 1) / 2 = 5.
                    return items.size() + (items.size() + items.size() / 2) / 2;
                }
                return items.size();
            } else {
                return items.size();
            }
        }

       /**
        * From Q the path is parsed as a URI, and below Q it is wrapped in a File; either way it
        * goes to the request from c.c.a.e_2.f(hostActivity), which targets holder.imageView.
        * Exceptions and OutOfMemoryError are swallowed, so a failing row just shows no image.
        */
       public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            String filepath = "";
            try {
                lastBoundPosition = holder.e();
            } catch (Exception e) {
                return;
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri fileUri = Uri.parse(this.items.get(holder.e()).path);
                    c.c.a.b_2 request = c.c.a.e_2.f(hostActivity).c(fileUri);
                    request.n = false;
                    request.h();
                    request.i(holder.imageView);
                } else {
                    filepath = this.items.get(holder.e()).path;
                    File imgFile = new File(filepath);
                    c.c.a.b_2 request = c.c.a.e_2.f(hostActivity).d(imgFile);
                    request.n = false;
                    request.h();
                    request.i(holder.imageView);
                }
                    } catch (
                            Exception so) {
            } catch (OutOfMemoryError om) {
            }
            try {
                // The second if decides what shows. Outside selection mode the flag has just been
                // cleared, so the indicator ends hidden; in selection mode it follows the item's
                // selected flag.
                if (!selectionState.isLongPressed()) {
                    this.items.get(holder.e()).selected = false;
                    holder.selectedIndicator.setVisibility(View.GONE);
                } else {
                    holder.selectedIndicator.setVisibility(View.VISIBLE);
                }
                if (this.items.get(holder.e()).selected) {
                    holder.selectedIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIndicator.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Type 1 inflates the second row layout and drops the pictures_template view inflated
         * above; every other type keeps pictures_template. Both use the same holder class.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictures_template, parent, false);
            switch (viewType) {
                default:
                    return new ImageViewHolder(view);
                case 1:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_item_for_native_ad_whats_app_images, parent, false);
                   return new ImageViewHolder(view);
            }
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
            public ImageView imageView;
            public ImageView selectedIndicator;
            public FrameLayout adFrame;

            /**
             * A layout without these ids makes findViewById return null, and the listener call
             * then throws. That exception is swallowed, leaving selectedIndicator null for the
             * row.
             */
            public ImageViewHolder(View view) {
                super(view);
                try {
                    imageView = view.findViewById(R.id.imageView);
                    this.imageView.setOnClickListener(this);
                    this.imageView.setOnLongClickListener(this);
                    selectedIndicator = view.findViewById(R.id.selectedImage);
                } catch (Exception E) {

                }
                try {
                    adFrame = view.findViewById(R.id.frame_layout_adapter);
                } catch (
                        Exception e) {
                }
            }

            @Override
            public void onClick(View paramView) {
                SharedPrefsHelper prefHelper = SharedPrefsHelper.instance;
                try {
                    if (selectionState.isLongPressed()) {
                        if (items.get(e()).selected) {
                            items.get(e()).selected = false;
                            selectedCount--;
                            if (selectedCount == 0) {
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged(true, false);
                                }
                                selectedCount = 0;

                                selectionState.setLongPressed(false);
                            }
                            // Removal runs after the count check, so the size check below also
                            // ends selection mode when the list empties while the count is still
                            // above zero.
                            owner().selectedItems.remove(items.get(e()));
                            if (selectedItems.size() == 0) {
                                Log.d("TAG", "onClick: " + selectedItems.size());
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged(true, false);
                                }
                                selectedCount = 0;
                                selectionState.setLongPressed(false);
                            }
                        } else {
                            items.get(e()).selected = true;
                            owner().selectedCount++;
                            owner().selectedItems.add(items.get(e()));
                        }
                        ImageAdapter.this.a.b();
                    } else {
                        // openCount counts the taps that open an image and is stored after each
                        // one. Both branches currently start Videos_Detials with the same extras.
                        int openCount = prefHelper.getInt(ImagesFragment.this.t().getString(R.string.num_pf_time_ad_will_show_pref), 0, hostActivity);
                        if (openCount % 3 == 0){

                            prefHelper.putString(ImagesFragment.this.t().getString(R.string.vidoe_path), items.get(e()).path, ImagesFragment.this.i());
                            Intent intent_video = new Intent(ImagesFragment.this.i(), Videos_Detials.class);
                            intent_video.putExtra(ImagesFragment.this.t().getString(R.string.intent_path), items.get(e()).path);
                            intent_video.putExtra(ImagesFragment.this.t().getString(R.string.frag_position), 1);
                            intent_video.putExtra(ImagesFragment.this.t().getString(R.string.hide_download_btn), false);
                            intent_video.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            ImagesFragment.this.t0(intent_video);

                        }else {
                            prefHelper.putString(ImagesFragment.this.t().getString(R.string.vidoe_path), items.get(e()).path, ImagesFragment.this.i());
                            Intent intent_video = new Intent(ImagesFragment.this.i(), Videos_Detials.class);
                            intent_video.putExtra(ImagesFragment.this.t().getString(R.string.intent_path), items.get(e()).path);
                            intent_video.putExtra(ImagesFragment.this.t().getString(R.string.frag_position), 1);
                            intent_video.putExtra(ImagesFragment.this.t().getString(R.string.hide_download_btn), false);
                            intent_video.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            ImagesFragment.this.t0(intent_video);
                        }

                        // Stored only after the activity has started; an exception earlier in this
                        // branch skips the increment.
                        openCount++;
                       prefHelper.putInt(ImagesFragment.this.t().getString(R.string.num_pf_time_ad_will_show_pref), openCount, hostActivity);

                    }
                    } catch (IndexOutOfBoundsException ex) {
                    Log.d("TAG", "IndexOutOfBoundsException: " + ex.getMessage());
                } catch (Exception ex) {
                    Log.d("TAG", "Exception: " + ex.getMessage());
                    Toast.makeText(hostActivity, "" + hostActivity.getString(R.string.opps_somthing_went_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public boolean onLongClick(View paramView) {
                SharedPrefsHelper prefHelper = SharedPrefsHelper.instance;

                try {
                    // A long press while already selecting does nothing and returns false. The long
                    // press that starts selection consumes the event, so the release does not also
                    // tap the item.
                    if (selectionState.isLongPressed()) {
                        return false;
                    } else if (!selectionState.isLongPressed()) {
                        selectionState.setLongPressed(true);
                        items.get(e()).selected = true;
                        owner().selectedItems.add(items.get(e()));
                        selectedCount++;
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(true, true);
                        }
                        ImageAdapter.this.a.b();
                        prefHelper.putInt(ImagesFragment.this.t().getString(R.string.delete_tabs_position_pref), 1, hostActivity);
                        prefHelper.putString(ImagesFragment.this.t().getString(R.string.delete_diloug_title_pref), ImagesFragment.this.t().getString(R.string.delete_images_title), hostActivity);
                        prefHelper.putString(ImagesFragment.this.t().getString(R.string.delete_dialoug_msg_pref), ImagesFragment.this.t().getString(R.string.delete_images_msg), hostActivity);
                        Vibrator vibrator = (Vibrator) hostActivity.getSystemService(Context.VIBRATOR_SERVICE);
                        // VibrationEffect exists only from O; older versions use the long-argument
                        // vibrate call, whose failure is ignored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            try {
                                vibrator.vibrate(500);
                            } catch (Exception e) {
                            }
                        }
                        return true;
                    }
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(hostActivity, "" + hostActivity.getString(R.string.opps_somthing_went_wrong), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(hostActivity, "" + hostActivity.getString(R.string.opps_somthing_went_wrong), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Returns the enclosing fragment; the holder uses it to reach selectedItems and
         * selectedCount.
         */
        ImagesFragment owner() {
            return ImagesFragment.this;
        }
    }
}
