/*
 * Creates a text holder and passes it a fixed send caption.
 */
package app.ui.send;

import b.q.p;
import b.q.y;

public class SendViewModel extends y {

    public p<String> text;

    public SendViewModel() {
        text = new p<>();
        text.i("This is send fragment");
    }
}
