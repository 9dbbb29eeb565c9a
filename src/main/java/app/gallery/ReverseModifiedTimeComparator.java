package app.gallery;

import java.util.Comparator;

import app.model.StatusItem;

/**
 * Orders exactly like ModifiedTimeComparator, descending by mimeType text. The fragment argument
 * is not kept.
 */
public class ReverseModifiedTimeComparator implements Comparator {
    public ReverseModifiedTimeComparator(VideosFragment videosFragment) {
    }

    @Override
    public int compare(Object o, Object o2) {
        StatusItem statusItem = (StatusItem) o;
        StatusItem statusItem2 = (StatusItem) o2;

        return statusItem2.mimeType.compareTo(statusItem.mimeType);
    }
}
