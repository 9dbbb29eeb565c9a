/*
 * Creates a text holder and passes it a fixed tools caption.
 */
package app.ui.tools;

import b.q.p;
import b.q.y;

public class ToolsViewModel extends y {

    public p<String> text;

    public ToolsViewModel() {
        text = new p<>();
        text.i("This is tools fragment");
    }
}
