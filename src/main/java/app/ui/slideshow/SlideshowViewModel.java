/*
 * Creates a text holder and passes it a fixed slideshow caption string.
 */
package app.ui.slideshow;

import b.q.p;
import b.q.y;

public class SlideshowViewModel extends y {

    public p<String> text;

    public SlideshowViewModel() {
        text = new p<>();
        text.i("This is slideshow fragment");
    }
}
