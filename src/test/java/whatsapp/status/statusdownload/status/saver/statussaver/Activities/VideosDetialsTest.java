/*
 * Exercises the status detail screen, which is opened with a path, a tab position and a
 * hide-download flag that is set only for position 3. setUp writes a red 40x30 bitmap, PNG-encoded
 * under a.jpg, and the fixed VIDEO bytes as b.mp4 into the statuses folder. Positions 1 and 2 open
 * those statuses through document URIs built by doc(); position 3 opens a plain file path as a
 * saved item. The tests cover display, downloading into the saved folder and the saved screen
 * picking it up, refusing to overwrite, share and set-as intents, and confirmed deletes with their
 * broadcasts. They also cover the video-deleted flag that the live screen reads on resume, and
 * back.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.gallery.GalleryFragment;
import app.gallery.GalleryFragment2;
import app.gallery.VideosFragment;
import app.model.StatusItem;
import app.storage.AppPreferences;
import downloadstatus.statussaver.statusdownloader.savestatus.R;
import whatsapp.status.statusdownload.status.saver.statussaver.Device;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideosDetialsTest {
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses";
    /** The document id of the statuses folder, which a status's document id continues. */
    private static final String ID = "primary%3AWhatsApp%2FMedia%2F.Statuses%2F";
    /**
     * Fixed content for b.mp4; the download test compares the saved copy with it byte for byte.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 7, 7, 7};
    private final Application app = RuntimeEnvironment.getApplication();
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    /**
     * The folder downloads are written to, and position-3 files are read from.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/MD Status Saver");

    @Before
    public void setUp() throws Exception {
        Device.freshPreferences();
        Device.register();
        statuses.mkdirs();
        // Width 40 and height 30 differ, so the checks below can tell which dimension they read.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(statuses, "a.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); // a PNG under .jpg: saving must re-encode it
        }
        Files.write(new File(statuses, "b.mp4").toPath(), VIDEO);
    }

    private static String doc(String name) {
        // For example doc("a.jpg") is TREE + "/document/" + ID + "a.jpg", a document inside the
        // granted tree.
        return TREE + "/document/" + ID + name;
    }

    private Videos_Detials open(String path, int position) {
        // The download button is hidden only for position 3, the saved-file case.
        Intent intent = new Intent(app, Videos_Detials.class).putExtra(app.getString(R.string.intent_path), path)
                .putExtra(app.getString(R.string.frag_position), position)
                .putExtra(app.getString(R.string.hide_download_btn), position == 3);
        return Robolectric.buildActivity(Videos_Detials.class, intent).setup().get();
    }

    /**
     * Registers a receiver through b.s.a.a_2 for the three delete actions and returns the list it
     * fills in delivery order; call it before the deletes so none is missed.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (int id : new int[]{R.string.intent_delete_images, R.string.intent_delete_videos, R.string.intent_delete_gallery}) {
            filter.addAction(app.getString(id));
        }
        b.s.a.a_2.a(app).b(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
        return actions;
    }

    private static boolean has(List<StatusItem> items, String name) {
        // Iterates a copy, because the fragment's list may change while the looper and background
        // work run.
        for (StatusItem item : new ArrayList<>(items)) if (item.path.endsWith(name)) return true;
        return false;
    }

    @Test
    public void showsImageInMainViewAndVideoInVideoView() {
        Videos_Detials image = open(doc("a.jpg"), 1);
        // A width of 40 proves the actual file was decoded into the main image.
        assertEquals(40, ((BitmapDrawable) image.mainImage.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, image.setAsButton.getVisibility());
        assertEquals(View.GONE, image.videoView.getVisibility());
        assertEquals(View.VISIBLE, image.downloadButton.getVisibility());

        Videos_Detials video = open(doc("b.mp4"), 2);
        assertEquals(View.VISIBLE, video.videoView.getVisibility());
        // A video is played by its document URI, and set-as is hidden for it.
        assertEquals(doc("b.mp4"), shadowOf(video.videoView).getVideoURIString());
        assertEquals(View.GONE, video.setAsButton.getVisibility());

        // Position 3 with a plain path hides download yet still shows the image.
        Videos_Detials savedFile = open(new File(statuses, "a.jpg").getPath(), 3);
        assertEquals(View.GONE, savedFile.downloadButton.getVisibility());
        assertEquals(30, ((BitmapDrawable) savedFile.mainImage.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void downloadSavesTheStatusAndTheSavedScreenListsIt() throws Exception {
        // The saved screen is built and loaded first, so the test can watch the new files arrive
        // in its fragments.
        SavedStatusActivity savedScreen = Robolectric.buildActivity(SavedStatusActivity.class).setup().get();
        GalleryFragment images = (GalleryFragment) savedScreen.pagerAdapter.fragments.get(0);
        GalleryFragment2 videos = (GalleryFragment2) savedScreen.pagerAdapter.fragments.get(1);
        Device.runUntil(() -> images.loadingFinished);

        open(doc("a.jpg"), 1).downloadButton.performClick();
        byte[] jpeg = Files.readAllBytes(new File(saved, "a.jpg").toPath());
        // 0xFF 0xD8 starts every JPEG, so the PNG bytes were re-encoded, not copied.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap copy = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(40, copy.getWidth());
        // Samples the centre pixel with a tolerance, since the lossy re-encode may shift pure red
        // slightly.
        assertTrue(Color.red(copy.getPixel(20, 15)) > 240 && Color.green(copy.getPixel(20, 15)) < 16);
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        // The open saved screen lists the new image without being rebuilt.
        Device.runUntil(() -> has(images.mediaItems, "a.jpg"));

        open(doc("b.mp4"), 2).downloadButton.performClick();
        // Videos are copied unchanged.
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(saved, "b.mp4").toPath()));
        Device.runUntil(() -> has(videos.videoList, "b.mp4"));
    }

    @Test
    public void downloadLeavesANameAlreadySaved() throws Exception {
        saved.mkdirs();
        Files.write(new File(saved, "a.jpg").toPath(), new byte[]{1});
        Files.write(new File(saved, "b.mp4").toPath(), new byte[]{2});
        open(doc("a.jpg"), 1).downloadButton.performClick();
        open(doc("b.mp4"), 2).downloadButton.performClick();
        // Existing files with the same names keep their one-byte contents, and no second copy is
        // made.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(new File(saved, "a.jpg").toPath()));
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(new File(saved, "b.mp4").toPath()));
        assertEquals(2, saved.list().length);
    }

    @Test
    public void shareAndSetAsCarryTheStatusUri() {
        Videos_Detials live = open(doc("a.jpg"), 1);
        live.shareButton.performClick();
        // Share is wrapped in a chooser; the inner send intent carries the status URI as its
        // stream.
        Intent share = shadowOf(live).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse(doc("a.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        live.setAsButton.performClick();
        Intent setAs = shadowOf(live).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Set-as carries the image as its data rather than as a stream.
        assertEquals(Uri.parse(doc("a.jpg")), setAs.getData());

        File file = new File(statuses, "a.jpg");
        Videos_Detials savedFile = open(file.getPath(), 3);
        savedFile.shareButton.performClick();
        share = shadowOf(savedFile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // A saved item shares a file URI built from its path.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        Videos_Detials video = open(doc("b.mp4"), 2);
        video.setAsButton.performClick();
        // Set-as does nothing for a video.
        assertNull(shadowOf(video).getNextStartedActivity());
        video.shareButton.performClick();
        share = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Uri.parse(doc("b.mp4")), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    /**
     * Presses delete, answers the confirmation with the given button, then runs posted work so the
     * delete and any finish complete.
     */
    private void delete(Videos_Detials details, int button) {
        details.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteRemovesTheStatusTellsItsTabAndCloses() throws Exception {
        List<String> sent = broadcasts();
        Videos_Detials kept = open(doc("a.jpg"), 1);
        // Declining leaves the file and the screen in place.
        delete(kept, cn.pedant.SweetAlert.R.id.confirm_button); // "No"
        assertTrue(new File(statuses, "a.jpg").exists());
        assertFalse(kept.isFinishing());

        Videos_Detials image = open(doc("a.jpg"), 1);
        delete(image, cn.pedant.SweetAlert.R.id.cancel_button); // "Yes,delete it!"
        assertFalse(new File(statuses, "a.jpg").exists());
        assertTrue(image.isFinishing());
        // Confirming deletes the status, toasts and closes the screen.
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());

        File file = new File(saved, "c.jpg");
        saved.mkdirs();
        Files.write(file.toPath(), new byte[]{3});
        // A saved file at position 3 is deleted by its path.
        delete(open(file.getPath(), 3), cn.pedant.SweetAlert.R.id.cancel_button);
        assertFalse(file.exists());
        // Only the two confirmed deletes broadcast, images for position 1 and gallery for position
        // 3, in that order.
        assertEquals(List.of(app.getString(R.string.intent_delete_images), app.getString(R.string.intent_delete_gallery)), sent);
    }

    @Test
    public void deletedVideoLeavesTheVideosTabWhenItResumes() throws Exception {
        // A saved route and grant let the live screen list the statuses tree.
        app.getSharedPreferences(app.getString(cn.pedant.SweetAlert.R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("setSavedRoute", TREE).putBoolean("setIsScopePermissionGranted", true).commit();
        ActivityController<LiveStatusActivity> live = Robolectric.buildActivity(LiveStatusActivity.class).setup();
        VideosFragment videos = (VideosFragment) live.get().pagerAdapter.fragments.get(1);
        Device.runUntil(() -> has(videos.videoItems, "b.mp4"));
        // Paused before the delete, so the change can only reach it through the flag on resume.
        live.pause();

        delete(open(doc("b.mp4"), 2), cn.pedant.SweetAlert.R.id.cancel_button);
        assertFalse(new File(statuses, "b.mp4").exists());
        // Deleting a video sets a flag instead of telling the live screen directly.
        assertTrue(AppPreferences.prefs.getBoolean("setIsVideoDeleted", false));
        live.resume();
        // On resume the live screen clears the flag and drops the deleted video.
        Device.runUntil(() -> !AppPreferences.prefs.getBoolean("setIsVideoDeleted", true) && !has(videos.videoItems, "b.mp4"));
    }

    @Test
    public void backClosesTheScreen() {
        Videos_Detials details = open(doc("b.mp4"), 2);
        // Lets posted work from opening finish before back is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        details.onBackPressed();
        assertTrue(details.isFinishing());

        // An interstitial held but not to be shown on back: back still closes.
        Videos_Detials held = open(doc("b.mp4"), 2);
        // An object held in the field, with empty b and d, does not stop back from finishing the
        // screen.
        held.interstitialAd = new c.e.b.b.a.x.a_2() {
            public void b(c.e.b.b.a.k callback) {}
            public void d(android.app.Activity activity) {}
        };
        held.onBackPressed();
        assertTrue(held.isFinishing());
    }
}
