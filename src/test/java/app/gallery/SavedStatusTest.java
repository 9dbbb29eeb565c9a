/*
 * Exercises the saved-media screen end to end. Each test writes real PNG-encoded files into dir
 * with chosen modification times, opens the screen through the dashboard with open(), then waits
 * in settle() until both tabs have finished loading before it asserts anything. The image tab
 * (GalleryFragment) and video tab (GalleryFragment2) are taken from the pager adapter's fragment
 * list. Both share the activity's menu bar, select-all box and share, delete and back buttons.
 * Interaction uses real clicks on recycler cells and tab views, and started activities are read
 * back from Robolectric's shadow of the screen.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StatusItem;
import app.storage.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import downloadstatus.statussaver.statusdownloader.savestatus.R;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SavedStatusActivity;
import whatsapp.status.statusdownload.status.saver.statussaver.Activities.Videos_Detials;
import whatsapp.status.statusdownload.status.saver.statussaver.Device;

/** The saved screen as the dashboard opens it, over real files in external storage's DCIM/MD Status Saver. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedStatusTest {
    /**
     * Held as one field so that saved files, expected paths and the paths the screen reports all
     * agree on the same absolute location.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/MD Status Saver");
    /**
     * These three are assigned only by open(), so a test must call open() before it touches any of
     * them.
     */
    private SavedStatusActivity screen;
    private GalleryFragment images;
    private GalleryFragment2 videos;

    @Before
    public void fresh() {
        Device.freshPreferences();
        Device.register();
        // The result is not asserted, since the folder may already exist.
        dir.mkdirs();
    }

    /** A real 4x4 PNG (whatever the name), modified at the given second. */
    private File save(String name, long second) throws Exception {
        // The content is always a PNG whatever the extension, so .jpg, .mp4 and .txt files all
        // hold the same 4x4 image and only the name decides which list, if any, a file lands in.
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Times are whole seconds past a fixed base, so second 3 gives 1_600_000_003_000 ms. The
        // assertion stops a test from going on with unchanged times, which would leave the
        // newest-first checks without meaning.
        assertTrue(f.setLastModified(1_600_000_000_000L + second * 1000));
        return f;
    }

    private void open() throws Exception {
        screen = Device.openFromDashboard(R.id.saved_status_btn_id, SavedStatusActivity.class);
        // Fragments are cast by pager position: 0 is the image tab and 1 the video tab, the same
        // numbering tab(int) uses.
        images = (GalleryFragment) screen.pagerAdapter.fragments.get(0);
        videos = (GalleryFragment2) screen.pagerAdapter.fragments.get(1);
        settle();
    }

    /** Delivers what is posted, then waits for both lists to finish loading (the spinners too). */
    private void settle() throws Exception {
        // Work already posted to the main looper is delivered before polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        // All six conditions are required together, so assertions never see a tab mid-load: both
        // spinners hidden, both load flags set and both swipe indicators stopped.
        Device.runUntil(() -> images.progressBar.getVisibility() == View.GONE && videos.progressBar.getVisibility() == View.GONE
                && images.loadingFinished && videos.loadingFinished && !images.swipeRefreshLayout.isRefreshing() && !videos.swipeRefresh.isRefreshing());
    }

    /**
     * Both paths overloads keep input order, so comparing their results checks the sort order as
     * well as membership.
     */
    private static List<String> paths(List<StatusItem> items) {
        List<String> out = new ArrayList<>();
        for (StatusItem i : items) out.add(i.path);
        return out;
    }

    private static List<String> paths(File... files) {
        List<String> out = new ArrayList<>();
        for (File f : files) out.add(f.getAbsolutePath());
        return out;
    }

    private static ImageView cell(RecyclerView list, int position) {
        // The position is a child index of the laid-out RecyclerView, so only cells currently on
        // screen are reachable. The tests keep each list at three items or fewer.
        return list.getChildAt(position).findViewById(R.id.imageView);
    }

    private boolean menuShown() {
        return screen.menuLayout.getVisibility() == View.VISIBLE;
    }

    private void tab(int position) {
        // Clicking the tab layout's child view at that position is what switches the pager.
        screen.tabLayout.getChildAt(position).performClick();
    }

    @Test
    public void listsSavedImagesAndVideosNewestFirstWithPictures() throws Exception {
        // Expected order is newest first. The image list is png (3), webm (2), jpg (1), with the
        // .webm file counted as an image. The video list is mkv (5), mp4 (4). f.txt, although
        // newest at second 6, must appear in neither list.
        File jpg = save("a.jpg", 1), png = save("b.png", 3), webm = save("c.webm", 2), mp4 = save("d.mp4", 4), mkv = save("e.mkv", 5);
        save("f.txt", 6);
        open();
        assertEquals(paths(png, webm, jpg), paths(images.adapter.items));
        assertEquals(paths(mkv, mp4), paths(videos.adapter.items));
        assertEquals(3, images.recyclerView.getChildCount());
        // Every visible cell must hold a decoded bitmap, not just an empty view.
        for (int i = 0; i < 3; i++) assertTrue(cell(images.recyclerView, i).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, images.notFoundLayout.getVisibility());
        assertEquals(View.GONE, videos.emptyView.getVisibility());
    }

    @Test
    public void emptyFolderShowsNotFoundAndBothReloadsFindNewFiles() throws Exception {
        open();
        // With no files yet, both tabs show their not-found views.
        assertEquals(View.VISIBLE, images.notFoundLayout.getVisibility());
        assertEquals(View.VISIBLE, videos.emptyView.getVisibility());
        File jpg = save("a.jpg", 1), mp4 = save("b.mp4", 2);
        images.refreshButton.performClick();
        videos.refreshButton.performClick();
        // These lists are captured before settle(). They must still be empty afterwards while the
        // adapters then hold the new files, so a reload has to give the adapter a new list rather
        // than fill the one shown while loading.
        List<StatusItem> shownWhileLoading = images.adapter.items, videosShownWhileLoading = videos.adapter.items;
        settle();
        assertTrue(shownWhileLoading.isEmpty() && videosShownWhileLoading.isEmpty());
        assertEquals(paths(jpg), paths(images.adapter.items));
        assertEquals(paths(mp4), paths(videos.adapter.items));
        assertEquals(View.GONE, images.notFoundLayout.getVisibility());
        File png = save("c.png", 3), avi = save("d.avi", 4);
        // Pull-to-refresh is simulated by setting the refreshing state and running the stored
        // listener directly, without a swipe gesture. The new files then sort first: png (3) above
        // jpg (1), avi (4) above mp4 (2).
        images.swipeRefreshLayout.setRefreshing(true);
        images.swipeRefreshLayout.listener.run();
        videos.swipeRefresh.setRefreshing(true);
        videos.swipeRefresh.listener.run();
        settle();
        assertEquals(paths(png, jpg), paths(images.adapter.items));
        assertEquals(paths(avi, mp4), paths(videos.adapter.items));
    }

    @Test
    public void tapOpensTheDetailsOfThatFileWithoutDownload() throws Exception {
        save("a.jpg", 1);
        File png = save("b.png", 2), mp4 = save("c.mp4", 3);
        open();
        // Cell 0 of each tab is its newest file: png at second 2 among the images and mp4 at
        // second 3 among the videos. a.jpg only checks that the older file is not the one opened.
        cell(images.recyclerView, 0).performClick();
        Intent image = shadowOf(screen).getNextStartedActivity();
        tab(1);
        cell(videos.recyclerView, 0).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        for (Intent intent : Arrays.asList(image, video)) {
            assertEquals(Videos_Detials.class.getName(), intent.getComponent().getClassName());
            // Both tabs must send 3 for frag_position. The default of 0 makes a missing extra
            // fail.
            assertEquals(3, intent.getIntExtra(screen.getString(R.string.frag_position), 0));
        }
        // Only the image intent is launched for real. The details screen must load that exact path
        // and keep its download button hidden.
        Videos_Detials details = Robolectric.buildActivity(Videos_Detials.class, image).setup().get();
        assertEquals(png.getAbsolutePath(), details.statusPath);
        assertEquals(View.GONE, details.downloadButton.getVisibility());
        assertEquals(mp4.getAbsolutePath(), video.getStringExtra(screen.getString(R.string.intent_path)));

        // Cells are grabbed before the reload starts. Taps during loading must start no activity,
        // and the final settle() lets both loads finish before teardown.
        ImageView reloadingImage = cell(images.recyclerView, 0), reloadingVideo = cell(videos.recyclerView, 0);
        images.refreshButton.performClick();
        videos.refreshButton.performClick();
        reloadingImage.performClick();
        reloadingVideo.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        settle();
    }

    /** Long press, taps, select-all, back and a tab switch on one tab's list (three files). */
    private void selectionRules(int onTab, RecyclerView list, List<StatusItem> items, List<StatusItem> selected) {
        tab(onTab);
        // A long press selects the pressed item and shows the menu. While selection lasts, plain
        // taps toggle further items.
        Device.longPress(cell(list, 0));
        assertTrue(menuShown() && items.get(0).selected);
        cell(list, 1).performClick();
        // The selected list keeps tap order: item 0 from the long press, then item 1.
        assertEquals(items.subList(0, 2), selected);
        // Tapping item 1 again deselects it and hides its check mark. Deselecting the last item
        // (0) then ends selection mode, closing the menu and clearing the stored long-press flag.
        cell(list, 1).performClick();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.selectedImage).getVisibility());
        cell(list, 0).performClick();
        assertFalse(menuShown() || AppPreferences.getInstance(screen).isLongPressed());
        assertTrue(selected.isEmpty());

        cell(list, 2).performLongClick();
        // Select-all marks every item and shows checks on visible cells. Pressing it a second time
        // clears all three and closes the menu.
        screen.selectAllCheckBox.performClick();
        assertEquals(3, selected.size());
        for (StatusItem item : items) assertTrue(item.selected);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selectedImage).getVisibility());
        screen.selectAllCheckBox.performClick();
        assertTrue(selected.isEmpty());
        assertFalse(menuShown());
        for (StatusItem item : items) assertFalse(item.selected);

        cell(list, 1).performLongClick();
        // Back during selection only cancels the selection; the screen stays open.
        screen.backButton.performClick();
        assertFalse(menuShown() || screen.isFinishing() || items.get(1).selected);
        assertTrue(selected.isEmpty());

        cell(list, 0).performLongClick();
        // Switching tabs also cancels a selection left on the tab being left.
        tab(1 - onTab);
        assertFalse(menuShown() || AppPreferences.getInstance(screen).isLongPressed() || items.get(0).selected);
        assertTrue(selected.isEmpty());
    }

    @Test
    public void selectionOnBothTabs() throws Exception {
        // Matching seconds give each tab exactly three files, the number selectionRules expects.
        for (int n = 1; n <= 3; n++) {
            save(n + ".jpg", n);
            save(n + ".mp4", n);
        }
        open();
        selectionRules(0, images.recyclerView, images.adapter.items, images.selectedItems);
        selectionRules(1, videos.recyclerView, videos.adapter.items, videos.selectedItems);
        // With no selection active, back now finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsTheSelectedFilesOfEitherTab() throws Exception {
        save("a.jpg", 1);
        save("b.png", 2);
        save("c.mp4", 3);
        save("d.mkv", 4);
        open();
        for (int t = 0; t < 2; t++) {
            tab(t);
            RecyclerView list = t == 0 ? images.recyclerView : videos.recyclerView;
            List<StatusItem> selected = t == 0 ? images.selectedItems : videos.selectedItems;
            // The long press on cell 0 plus a tap on cell 1 selects two files. The expected paths
            // are read before the share click, since afterwards the menu is closed.
            cell(list, 0).performLongClick();
            cell(list, 1).performClick();
            List<String> expected = paths(selected);
            screen.shareButton.performClick();
            List<String> shared = shared(t == 0 ? "image/*" : "video/*");
            assertEquals(expected, shared);
            assertEquals(2, shared.size());
            assertFalse(menuShown());
        }
    }

    /** The paths that the share chooser just started sends, as the given type. */
    private List<String> shared(String type) {
        // The chooser must wrap a send-multiple intent. Each stream URI's path is compared with
        // the file's absolute path, so the URI path has to equal it exactly.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(type, send.getType());
        List<String> shared = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) shared.add(uri.getPath());
        return shared;
    }

    @Test
    public void deleteRemovesOnlyAfterTheDeleteButton() throws Exception {
        File jpg = save("a.jpg", 1), png = save("b.png", 2), mp4 = save("c.mp4", 3), mkv = save("d.mkv", 4);
        open();
        // The long press selects b.png, the newest image.
        cell(images.recyclerView, 0).performLongClick();
        screen.deleteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing confirm_button leaves the file in place. The removal only follows the second
        // dialog's cancel_button, after which the image list holds jpg alone.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(png.exists());
        screen.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        settle();
        assertFalse(png.exists());
        assertEquals(paths(jpg), paths(images.adapter.items));
        // Sharing right after a delete must send only the remaining jpg, which shows the selection
        // was reset and the list rebuilt.
        cell(images.recyclerView, 0).performLongClick();
        screen.shareButton.performClick();
        assertEquals(paths(jpg), shared("image/*"));

        tab(1);
        // Video cell 1 is c.mp4 (second 3), below d.mkv (second 4).
        cell(videos.recyclerView, 1).performLongClick();
        screen.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        settle();
        assertFalse(mp4.exists());
        // Only the selected file is removed, and the menu is closed afterwards.
        assertTrue(jpg.exists() && mkv.exists());
        assertEquals(paths(mkv), paths(videos.adapter.items));
        assertFalse(menuShown());
    }

    @Test
    public void savedAndDeletedBroadcastsReloadBothLists() throws Exception {
        File jpg = save("a.jpg", 1);
        open();
        // The video file is added after the screen has loaded, so only the file-saved intent sent
        // next can make it appear.
        File mp4 = save("b.mp4", 2);
        b.s.a.a_2.a(screen).c(new Intent(screen.getString(R.string.intent_file_saved)));
        settle();
        assertEquals(paths(jpg), paths(images.adapter.items));
        assertEquals(paths(mp4), paths(videos.adapter.items));
        // Removing the folder itself checks that a reload on a missing directory leaves both lists
        // empty and shows the not-found view.
        assertTrue(jpg.delete() && mp4.delete() && dir.delete());
        b.s.a.a_2.a(screen).c(new Intent(screen.getString(R.string.intent_delete_gallery)));
        settle();
        assertTrue(images.adapter.items.isEmpty() && videos.adapter.items.isEmpty());
        assertEquals(View.VISIBLE, images.notFoundLayout.getVisibility());
    }

    @Test
    public void aClosedScreenNoLongerReloadsOnBroadcasts() throws Exception {
        // A second screen is built apart from the dashboard, left to finish its first load on an
        // empty folder, and then destroyed.
        ActivityController<SavedStatusActivity> closed = Robolectric.buildActivity(SavedStatusActivity.class).setup();
        GalleryFragment closedImages = (GalleryFragment) closed.get().pagerAdapter.fragments.get(0);
        GalleryFragment2 closedVideos = (GalleryFragment2) closed.get().pagerAdapter.fragments.get(1);
        Device.runUntil(() -> closedImages.loadingFinished && closedVideos.loadingFinished);
        closed.pause().stop().destroy();
        open();
        save("a.jpg", 1);
        save("b.mp4", 2);
        b.s.a.a_2.a(screen).c(new Intent(screen.getString(R.string.intent_file_saved)));
        settle();
        // Any reload the destroyed fragments might start is given time to finish, so their
        // still-empty lists show they ignored the intent while the open screen picked up the one
        // image.
        Device.runUntil(() -> closedImages.loadingFinished && closedVideos.loadingFinished);
        assertEquals(1, images.adapter.items.size());
        assertTrue(closedImages.mediaItems.isEmpty() && closedVideos.videoList.isEmpty());
    }
}
