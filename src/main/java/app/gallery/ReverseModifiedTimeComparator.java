package app.gallery;

import java.util.Comparator;

import app.model.StatusItem;

/**
 * Orders exactly like ModifiedTimeComparator, descending by modifiedTime text. The fragment argument
 * is not kept.
 */
public class ReverseModifiedTimeComparator implements Comparator {
    public ReverseModifiedTimeComparator(VideosFragment videosFragment) {
    }

    @Override
    public int compare(Object first, Object second) {
        StatusItem firstItem = (StatusItem) first;
        StatusItem secondItem = (StatusItem) second;

        return secondItem.modifiedTime.compareTo(firstItem.modifiedTime);
    }
}
