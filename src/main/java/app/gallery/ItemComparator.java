package app.gallery;

import app.model.StatusItem;

import java.util.Comparator;

/**
 * Orders by modifiedTime in descending order because right is compared to left; a null modifiedTime throws
 * NullPointerException.
 */
public class ItemComparator implements Comparator<StatusItem>
{
    /**
     * The fragment argument is ignored.
     */
    public ItemComparator(ImagesFragment imagesFragment)
    {
    }

    @Override
    public int compare(StatusItem left, StatusItem right)
    {
        return right.modifiedTime.compareTo(left.modifiedTime);
    }
}
