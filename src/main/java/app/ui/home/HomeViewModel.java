/*
 * Creates a text holder and passes it a fixed home caption.
 */
package app.ui.home;

import b.q.p;
import b.q.y;

public class HomeViewModel extends y {

    public p<String> text;

    public HomeViewModel() {
        text = new p<>();
        text.i("This is home fragment");
    }
}
