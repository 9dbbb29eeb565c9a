package callbacks;

/**
 * Host of GalleryFragment2: a(isImage, show) shows or hides the host's action menu.
 */
public interface ActionCallback {
    void a(boolean isImage, boolean show);
}
