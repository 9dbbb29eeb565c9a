/*
 * Robolectric tests that drive LiveStatusActivity as a user would. grantFolder stores a folder
 * grant and creates an empty statuses folder, statuses writes files with rising modification
 * times, and open starts the screen from a dashboard button and waits until both pages finish
 * loading. Each test then clicks cells, the select-all box, action and dialog buttons, and checks
 * lists, cell marks, started intents, toasts and files on disk. runUntil and idle run the main
 * looper so loads and posted work finish before the asserts.
 */
package app.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static whatsapp.status.statusdownload.status.saver.statussaver.Device.runUntil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.model.StatusItem;
import app.storage.AppPreferences;
import downloadstatus.statussaver.statusdownloader.savestatus.R;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.LiveStatusActivity;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;
import whatsapp.status.statusdownload.status.saver.statussaver.Device;

/** The live statuses screen on real status files, reached through the stored folder grant and the dashboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveStatusTest {
    /**
     * Application context used for preferences, string lookups and broadcasts.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Folder the screen lists; grantFolder creates it and statuses writes into it.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    /**
     * Folder the download test reads saved copies from through savedFile.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/MD Status Saver");
    private LiveStatusActivity activity;
    private ImagesFragment images;
    private VideosFragment videos;
    /**
     * Start time in ms; statuses adds 60_000 before each file, so the first file gets start plus
     * one minute, the second plus two.
     */
    private long clock = 1_600_000_000_000L;

    @Before
    public void grantFolder() {
        Device.freshPreferences();
        Device.register();
        // mkdirs returns false when the folder already exists, so this also checks that each test
        // starts without it.
        assertTrue(statuses.mkdirs());
        // Called before the static AppPreferences.prefs field is read on the lines below.
        AppPreferences.getInstance(context);
        // Stores the grant flag and the statuses tree Uri, so the screen opens as one already
        // granted the folder.
        AppPreferences.prefs.edit().putBoolean("setIsScopePermissionGranted", true).apply();
        AppPreferences.prefs.edit().putString("setSavedRoute",
                "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses").apply();
    }

    /** Writes the statuses (images: 8x6 red pictures), each newer than the one before. */
    private void statuses(String... names) throws Exception {
        for (String name : names) {
            File file = new File(statuses, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Only .jpg and .png names get real images; every other name, videos included,
                // gets short text bytes.
                if (name.endsWith(".jpg") || name.endsWith(".png")) {
                    Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.RED);
                    // Quality 100 keeps JPEG colour close to pure red for assertRed.
                    bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    // These bytes are what the download test compares a saved video against.
                    out.write(("video " + name).getBytes());
                }
            }
            // Each file is one minute newer than the previous one, so writing order is also age
            // order; setLastModified can return false, hence the assert.
            assertTrue(file.setLastModified(clock += 60_000L));
        }
    }

    /** Opens the screen as the dashboard's live images or videos button starts it and waits for both lists. */
    private void open(boolean imagesButton) throws Exception {
        // Device.openFromDashboard takes the dashboard button id; in these tests the images button
        // opens page 0 and the videos button page 1.
        activity = Device.openFromDashboard(imagesButton ? R.id.live_images_btn_id : R.id.live_videos_btn_id, LiveStatusActivity.class);
        images = (ImagesFragment) activity.pagerAdapter.fragments.get(0);
        videos = (VideosFragment) activity.pagerAdapter.fragments.get(1);
        // Hidden progress bars on both pages mark the end of loading.
        runUntil(() -> images.progressBar.getVisibility() == View.GONE && videos.progressBar.getVisibility() == View.GONE);
    }

    private static List<String> names(List<StatusItem> items) {
        // Works for file paths and document Uri strings alike: a document Uri's decoded last
        // segment still holds slashes, and File.getName keeps only the text after the last one,
        // such as a.jpg.
        return items.stream().map(item -> new File(Uri.parse(item.path).getLastPathSegment()).getName()).collect(Collectors.toList());
    }

    private static ImageView cell(RecyclerView list, int position) {
        // getChildAt counts laid-out rows, so position matches the adapter position only while
        // every row is on screen, as with the few files written here.
        return list.getChildAt(position).findViewById(R.id.imageView);
    }

    private static boolean marked(RecyclerView list, int position) {
        // A row counts as marked when its selectedImage overlay is visible.
        return list.getChildAt(position).findViewById(R.id.selectedImage).getVisibility() == View.VISIBLE;
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, such as posted selection updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertRed(Bitmap bitmap) {
        // Width 8 shows the picture was decoded at full size; the centre pixel (4, 3) is checked
        // with margins for JPEG error.
        assertEquals(8, bitmap.getWidth());
        int pixel = bitmap.getPixel(4, 3);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void listsImagesAndVideosNewestFirstAndOpensOnVideos() throws Exception {
        // Of these seven names, .jpg and .png are listed as images and .mp4, .webm and .3gp as
        // videos; d.txt and f.gif appear in neither list.
        statuses("a.jpg", "b.mp4", "c.png", "d.txt", "e.webm", "f.gif", "g.3gp");
        open(false);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, videos.mView.getVisibility());
        // Newest first: c.png was written after a.jpg, so it leads, and the videos come as g.3gp,
        // e.webm, b.mp4.
        assertEquals(List.of("c.png", "a.jpg"), names(images.allItems));
        assertEquals(2, images.recyclerView.getChildCount());
        assertRed(((BitmapDrawable) cell(images.recyclerView, 0).getDrawable()).getBitmap());
        assertEquals(List.of("g.3gp", "e.webm", "b.mp4"), names(videos.videoItems));
        assertEquals(3, videos.recyclerView.getChildCount());
    }

    @Test
    public void emptyFolderShowsNotFoundAndRefreshOrSwipeReloads() throws Exception {
        open(true);
        assertEquals(0, activity.viewPager.getCurrentItem());
        // An empty folder shows notFoundLayout on both pages.
        assertEquals(View.VISIBLE, images.notFoundLayout.getVisibility());
        assertEquals(View.VISIBLE, videos.notFoundLayout.getVisibility());
        statuses("a.jpg", "b.mp4");
        images.refreshButton.performClick();
        videos.refreshButton.performClick();
        // The lists the adapters hold right after the clicks are still empty when loading ends, so
        // the results reach the adapters in other list objects.
        List<StatusItem> shownWhileLoading = images.imagesAdapter.items, videosShownWhileLoading = videos.adapter.videoList;
        runUntil(() -> images.progressBar.getVisibility() == View.GONE && videos.progressBar.getVisibility() == View.GONE);
        assertTrue(images.recyclerView.getChildCount() == 1 && videos.recyclerView.getChildCount() == 1);
        assertTrue(images.notFoundLayout.getVisibility() == View.GONE && videos.notFoundLayout.getVisibility() == View.GONE);
        assertTrue(shownWhileLoading.isEmpty() && videosShownWhileLoading.isEmpty());
        statuses("c.png", "d.mp4");
        for (androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe : List.of(images.swipeRefreshLayout, videos.swipeRefreshLayout)) {
            // setRefreshing(true) followed by running the layout's listener acts as a swipe on
            // each page.
            swipe.setRefreshing(true);
            swipe.listener.run();
        }
        // Each page turns refreshing off when its reload ends.
        runUntil(() -> !images.swipeRefreshLayout.isRefreshing() && !videos.swipeRefreshLayout.isRefreshing());
        assertEquals(List.of("c.png", "a.jpg"), names(images.allItems));
        assertEquals(List.of("d.mp4", "b.mp4"), names(videos.videoItems));
    }

    @Test
    public void tappingACellOpensItsDetails() throws Exception {
        statuses("a.jpg", "b.mp4");
        open(true);
        // A video cell starts Videos_Detials with the item path, frag_position 2 and the row index
        // as the string "0".
        cell(videos.recyclerView, 0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Videos_Detials.class.getName(), video.getComponent().getClassName());
        assertEquals(videos.videoItems.get(0).path, video.getStringExtra(context.getString(R.string.intent_path)));
        assertEquals(2, video.getIntExtra(context.getString(R.string.frag_position), 0));
        assertEquals("0", video.getStringExtra("pos"));
        cell(images.recyclerView, 0).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(images.allItems.get(0).path, image.getStringExtra(context.getString(R.string.intent_path)));
        // Image cells pass frag_position 1 and hide_download_btn false.
        assertEquals(1, image.getIntExtra(context.getString(R.string.frag_position), 0));
        assertFalse(image.getBooleanExtra(context.getString(R.string.hide_download_btn), true));
    }

    @Test
    public void selectionModeTogglesSelectsAllAndEndsOnLastUnmarkTabSwitchOrBack() throws Exception {
        statuses("a.jpg", "b.png", "c.mp4");
        open(true);
        RecyclerView list = images.recyclerView;
        // A long press starts selection mode: the menu shows and only the pressed cell is marked.
        Device.longPress(cell(list, 0));
        assertEquals(View.VISIBLE, activity.menuItems.getVisibility());
        assertTrue(marked(list, 0) && !marked(list, 1));
        // In selection mode a plain tap toggles a cell's mark instead of opening details.
        cell(list, 1).performClick();
        assertTrue(marked(list, 1));
        cell(list, 0).performClick();
        assertFalse(marked(list, 0));
        cell(list, 1).performClick();
        assertFalse(marked(list, 1));
        // Unmarking the last marked cell ends selection mode and hides the menu with GONE.
        assertEquals(View.GONE, activity.menuItems.getVisibility());

        cell(list, 1).performLongClick();
        // Checking select-all marks every row; a second click unchecks it and unmarks them all.
        activity.selectAllCheckBox.performClick();
        idle();
        assertTrue(marked(list, 0) && marked(list, 1));
        activity.selectAllCheckBox.performClick();
        idle();
        assertFalse(marked(list, 0) || marked(list, 1));

        cell(list, 0).performLongClick();
        // A tab switch ends selection mode: the pager moves to page 1, the menu hides and the
        // image page's selectedItems empties.
        activity.tabLayout.getChildAt(1).performClick();
        idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(View.GONE, activity.menuItems.getVisibility());
        assertTrue(images.selectedItems.isEmpty());
        assertFalse(marked(list, 0));

        Device.longPress(cell(videos.recyclerView, 0));
        assertTrue(marked(videos.recyclerView, 0));
        // With a selection active, the first back press only clears it; the second finishes the
        // activity.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.menuItems.getVisibility());
        assertFalse(marked(videos.recyclerView, 0));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesSelectedStatusesOnceWithTheirContent() throws Exception {
        statuses("a.jpg", "b.png", "c.mp4");
        List<String> broadcasts = new ArrayList<>();
        // Each intent_file_saved action the receiver gets is recorded; runUntil waits on that
        // count to know a save finished.
        b.s.a.a_2.a(context).b(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(context.getString(R.string.intent_file_saved)));
        open(true);
        // Cell 0 is b.png, the newest image.
        cell(images.recyclerView, 0).performLongClick();
        activity.downloadButton.performClick();
        runUntil(() -> broadcasts.size() == 1);
        assertEquals("Image(s) Saved in Gallery", ShadowToast.getTextOfLatestToast());
        assertRed(BitmapFactory.decodeFile(savedFile("b.png").getPath()));
        // Overwriting the saved copy lets the next download show whether an existing copy is
        // replaced.
        Files.write(savedFile("b.png").toPath(), "kept".getBytes());

        cell(images.recyclerView, 0).performLongClick();
        activity.selectAllCheckBox.performClick();
        activity.downloadButton.performClick();
        runUntil(() -> broadcasts.size() == 2);
        // After select-all, b.png still reads "kept", so an existing copy is skipped, while a.jpg
        // is added.
        assertEquals("kept", new String(Files.readAllBytes(savedFile("b.png").toPath())));
        assertRed(BitmapFactory.decodeFile(savedFile("a.jpg").getPath()));

        // The video page must have its single row laid out before its cell is pressed.
        runUntil(() -> videos.progressBar.getVisibility() == View.GONE && videos.recyclerView.getChildCount() == 1);
        activity.tabLayout.getChildAt(1).performClick();
        cell(videos.recyclerView, 0).performLongClick();
        activity.downloadButton.performClick();
        runUntil(() -> broadcasts.size() == 3);
        assertEquals("Video(s) Saved in Gallery", ShadowToast.getTextOfLatestToast());
        assertArrayEquals("video c.mp4".getBytes(), Files.readAllBytes(savedFile("c.mp4").toPath()));
        // The folder ends with exactly one file per status, named after it.
        assertEquals(Set.of("a.jpg", "b.png", "c.mp4"), Set.of(saved.list()));
    }

    private File savedFile(String status) {
        File[] files = saved.listFiles((dir, name) -> name.endsWith(status));
        // Exactly one saved name may end with the status name; none or two fail the test.
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void shareSendsExactlyTheSelectedUris() throws Exception {
        statuses("a.jpg", "b.png", "c.jpg", "d.mp4", "e.mp4");
        open(true);
        cell(images.recyclerView, 0).performLongClick();
        // Long press on cell 0, then a tap on cell 2: both are shared in that order, and cell 1 is
        // not.
        cell(images.recyclerView, 2).performClick();
        activity.shareButton.performClick();
        assertShared(List.of(Uri.parse(images.allItems.get(0).path), Uri.parse(images.allItems.get(2).path)));

        // After the tab switch only the video selected there is sent; the earlier image selection
        // is gone.
        activity.tabLayout.getChildAt(1).performClick();
        cell(videos.recyclerView, 1).performLongClick();
        activity.shareButton.performClick();
        assertShared(List.of(Uri.parse(videos.videoItems.get(1).path)));
    }

    private void assertShared(List<Uri> expected) {
        // The share starts a chooser wrapping ACTION_SEND_MULTIPLE even for one Uri, and its
        // EXTRA_STREAM list must match the expected Uris in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(expected, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    private void confirmDelete(int button) {
        activity.deleteButton.performClick();
        // Presses the given button in the latest dialog, which is the one the delete button
        // opened.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void deleteRemovesTheSelectedFilesOnlyWhenConfirmed() throws Exception {
        statuses("a.jpg", "b.png", "c.mp4", "d.mp4");
        open(true);
        cell(images.recyclerView, 0).performLongClick();
        // In this dialog the button with id confirm_button keeps the files: all four remain.
        confirmDelete(cn.pedant.SweetAlert.R.id.confirm_button);
        idle();
        assertEquals(4, statuses.list().length);

        // The button with id cancel_button carries out the delete, and only the selected b.png
        // goes.
        confirmDelete(cn.pedant.SweetAlert.R.id.cancel_button);
        runUntil(() -> images.progressBar.getVisibility() == View.GONE && images.recyclerView.getChildCount() == 1);
        assertFalse(new File(statuses, "b.png").exists());
        assertEquals(List.of("a.jpg"), names(images.allItems));

        activity.tabLayout.getChildAt(1).performClick();
        cell(videos.recyclerView, 0).performLongClick();
        // The same holds on the video page: the newest video, d.mp4, is deleted and c.mp4 stays.
        confirmDelete(cn.pedant.SweetAlert.R.id.cancel_button);
        runUntil(() -> videos.progressBar.getVisibility() == View.GONE && videos.recyclerView.getChildCount() == 1);
        assertFalse(new File(statuses, "d.mp4").exists());
        assertEquals(List.of("c.mp4"), names(videos.videoItems));
    }

    @Test
    public void deleteGoesOnPastAStatusAlreadyGone() throws Exception {
        statuses("a.jpg", "b.png");
        open(true);
        cell(images.recyclerView, 0).performLongClick();
        cell(images.recyclerView, 1).performClick();
        // b.png disappears before the delete runs; the delete still removes a.jpg, and the page
        // then shows notFoundLayout.
        assertTrue(new File(statuses, "b.png").delete());
        confirmDelete(cn.pedant.SweetAlert.R.id.cancel_button);
        runUntil(() -> images.notFoundLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, statuses.list().length);
        assertEquals(0, images.recyclerView.getChildCount());
    }

    @Test
    public void aClosedScreenNoLongerReloadsOnBroadcasts() throws Exception {
        // This screen is built without the dashboard intent, loaded, then destroyed before the
        // tested screen opens.
        ActivityController<LiveStatusActivity> closed = Robolectric.buildActivity(LiveStatusActivity.class).setup();
        ImagesFragment closedImages = (ImagesFragment) closed.get().pagerAdapter.fragments.get(0);
        VideosFragment closedVideos = (VideosFragment) closed.get().pagerAdapter.fragments.get(1);
        runUntil(() -> closedImages.progressBar.getVisibility() == View.GONE && closedVideos.progressBar.getVisibility() == View.GONE);
        closed.pause().stop().destroy();
        open(true);
        statuses("a.jpg", "b.mp4");
        // Both broadcasts go out after the files exist, so only a reload can list them.
        b.s.a.a_2.a(context).c(new Intent(context.getString(R.string.intent_delete_images)));
        b.s.a.a_2.a(context).c(new Intent(context.getString(R.string.intent_file_saved)));
        idle();
        runUntil(() -> images.progressBar.getVisibility() == View.GONE && videos.progressBar.getVisibility() == View.GONE
                && closedImages.progressBar.getVisibility() == View.GONE && closedVideos.progressBar.getVisibility() == View.GONE);
        // The open screen's image page reloaded and lists a.jpg, while the destroyed screen's
        // lists stay empty, so its receivers no longer react.
        assertEquals(List.of("a.jpg"), names(images.allItems));
        assertTrue(closedImages.allItems.isEmpty() && closedVideos.videoItems.isEmpty());
    }
}
