// Stand-in for Glide's RequestBuilder: decodes its model (Uri, File, or path/uri string) and shows it in an ImageView.
package c.c.a;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;
import java.io.File;
import java.io.InputStream;

public class b_2 {
    final Context context;
    /** Cacheable. */
    public boolean n = true;
    /** The model. */
    public Object i;
    /** Whether the model is set. */
    public boolean k;

    b_2(Context context) { this.context = context; }

    /** Loading option; the image is always shown whole, scaled down to about the screen width. */
    public b_2 h() { return this; }

    /** Loads the model into the view at once; on any failure the view keeps what it showed. */
    public void i(ImageView view) {
        Object m = i;
        Uri uri = m instanceof Uri ? (Uri) m : m instanceof File ? Uri.fromFile((File) m)
                : m instanceof String ? (Uri.parse((String) m).getScheme() != null ? Uri.parse((String) m) : Uri.fromFile(new File((String) m)))
                : null;
        // Other models, such as a resource id or a Bitmap, leave the view unchanged; Glide loads
        // them too.
        if (uri == null) return;
        try {
            // Decodes now on the calling thread with no caching, whereas Glide's into() loads in
            // the background and first shows the placeholder.
            Bitmap bitmap = decode(uri, Math.max(view.getWidth(), context.getResources().getDisplayMetrics().widthPixels));
            if (bitmap != null) view.setImageBitmap(bitmap);
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    private Bitmap decode(Uri uri, int target) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) { BitmapFactory.decodeStream(in, null, o); }
        if (o.outWidth <= 0) return frame(uri); // not an image: take a video frame
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= target) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        try (InputStream in = resolver.openInputStream(uri)) { return BitmapFactory.decodeStream(in, null, o); }
    }

    private Bitmap frame(Uri uri) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
    }
}
