/*
 * Checks that StatusFileScanner sorts the app-private Saved folder into its static imageFiles and
 * videoFiles lists. The lists are read only after loadFiles has run. Also checks that
 * AppPreferences and SharedPrefsHelper read and write one shared preferences store.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import whatsapp.status.statusdownload.status.saver.statussaver.Device;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshPreferences() {
        Device.freshPreferences();
    }

    @Test
    public void loadFilesSortsTheSavedFolderIntoImagesAndVideos() throws Exception {
        File saved = new File(context.getFilesDir(), "Saved");
        assertTrue(saved.mkdirs());
        for (String name : new String[]{"a.jpg", "b.gif", "c.mp4", "d.png", "e.JPG", "f.txt"}) {
            assertTrue(new File(saved, name).createNewFile());
        }
        // loadFiles runs twice, and the results must not double. Only the lowercase a.jpg counts
        // as an image, while d.png, e.JPG and f.txt land in neither list. b.gif is grouped with
        // c.mp4 as a video, and a set is used because video order is not asserted.
        StatusFileScanner.loadFiles(context);
        StatusFileScanner.loadFiles(context);
        assertEquals(Arrays.asList(new File(saved, "a.jpg")), StatusFileScanner.imageFiles);
        assertEquals(new HashSet<>(Arrays.asList(new File(saved, "b.gif"), new File(saved, "c.mp4"))),
                new HashSet<>(StatusFileScanner.videoFiles));
    }

    @Test
    public void loadFilesCreatesAMissingFolder() {
        // With no Saved folder present, loadFiles creates it and leaves both lists empty.
        StatusFileScanner.loadFiles(context);
        assertTrue(new File(context.getFilesDir(), "Saved").isDirectory());
        assertTrue(StatusFileScanner.imageFiles.isEmpty() && StatusFileScanner.videoFiles.isEmpty());
    }

    @Test
    public void bothHelpersShareOnePreferencesFile() {
        AppPreferences prefs = AppPreferences.getInstance(context);
        assertFalse(prefs.isLongPressed());
        // "setIsLongPressed1" is the key AppPreferences.isLongPressed reads. Reading it back with
        // a default of true means a false result proves the value was actually written by
        // setLongPressed.
        SharedPrefsHelper.instance.putBoolean("setIsLongPressed1", true, context);
        assertTrue(prefs.isLongPressed());
        prefs.setLongPressed(false);
        assertFalse(SharedPrefsHelper.instance.getBoolean("setIsLongPressed1", true, context));
        SharedPrefsHelper.instance.putInt("count", 3, context);
        assertEquals(3, SharedPrefsHelper.instance.getInt("count", 0, context));
        // The scope permission flag must read false after a fresh start.
        assertFalse(prefs.isScopePermissionGranted());
    }
}
