// Stand-in for AndroidX DocumentFile: a document reached through a tree Uri.
package b.l.a;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class a_2 {
    /** The root document of the tree. */
    public static a_2 a(Context context, Uri treeUri) {
        return new b_2(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)), null, 0);
    }

    /** Display name. */
    public abstract String b();
    /** Last modified, ms since the epoch (0 if unknown). */
    public abstract long c();
    /** The children. */
    public abstract a_2[] d();
}
