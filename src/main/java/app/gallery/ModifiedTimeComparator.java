package app.gallery;

import java.util.Comparator;

import app.model.StatusItem;

/**
 * Sorts in descending order of modifiedTime, which holds last-modified millis as text. Because the
 * comparison is by string, times order newest first only when they have the same number of digits.
 */
public class ModifiedTimeComparator implements Comparator {
    public ModifiedTimeComparator(GalleryFragment2 fragment) {
    }

    @Override
    public int compare(Object o, Object o2) {
        StatusItem statusItem = (StatusItem) o;
        StatusItem statusItem2 = (StatusItem) o2;

        return statusItem2.modifiedTime.compareTo(statusItem.modifiedTime);
    }
}
