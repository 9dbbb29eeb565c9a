/*
 * One method only, so an implementor must handle both flags on every call.
 */
package callbacks;

/**
 * Host of GalleryFragment2: onSelectionChanged(isImage, show) shows or hides the host's action menu.
 */
public interface ActionCallback {
    void onSelectionChanged(boolean isImage, boolean show);
}
