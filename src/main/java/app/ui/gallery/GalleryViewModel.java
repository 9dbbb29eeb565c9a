/*
 * Holds one text holder given a fixed gallery caption at construction.
 */
package app.ui.gallery;

import b.q.p;
import b.q.y;

public class GalleryViewModel extends y {

    public p<String> text;

    public GalleryViewModel() {
        text = new p<>();
        text.i("This is gallery fragment");
    }
}
