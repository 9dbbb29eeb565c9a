/*
 * Creates a text holder and passes it a fixed share caption.
 */
package app.ui.share;

import b.q.p;
import b.q.y;

public class ShareViewModel extends y {

    public p<String> text;

    public ShareViewModel() {
        text = new p<>();
        text.i("This is share fragment");
    }
}
