// Stand-in for the device's external-storage documents provider (com.android.externalstorage.documents): files under external storage as documents "primary:<relative path>".
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The DocumentsContract Uris (document/ID, document/ID/children, tree/TREE/document/ID[/children]), the
 * document columns, openFile and the "android:deleteDocument" call. A plain ContentProvider rather than a
 * DocumentsProvider: the latter only answers the Bundle form of query, and Robolectric hands providers the
 * old selection form.
 */
public class ExternalStorageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String ROOT_ID = "primary";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_LAST_MODIFIED, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    private static File fileOf(String documentId) throws FileNotFoundException {
        if (!documentId.startsWith(ROOT_ID + ":")) throw new FileNotFoundException("No root for " + documentId);
        String path = documentId.substring(ROOT_ID.length() + 1);
        File file = path.isEmpty() ? root() : new File(root(), path);
        if (!file.exists()) throw new FileNotFoundException("Missing file for " + documentId + " at " + file);
        return file;
    }

    /** The file a document Uri names; a tree Uri reaches only documents at or below its tree. */
    private static File fileOf(Uri uri) throws FileNotFoundException {
        String documentId = DocumentsContract.getDocumentId(uri);
        if (DocumentsContract.isTreeUri(uri)) {
            String tree = DocumentsContract.getTreeDocumentId(uri);
            if (!documentId.equals(tree) && !documentId.startsWith(tree.endsWith(":") ? tree : tree + "/")) {
                throw new SecurityException("Document " + documentId + " is not a descendant of " + tree);
            }
        }
        return fileOf(documentId);
    }

    private static String idOf(File file) {
        String path = file.getAbsolutePath().substring(root().getAbsolutePath().length());
        return ROOT_ID + ":" + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static String mimeOf(File file) {
        if (file.isDirectory()) return Document.MIME_TYPE_DIR;
        String name = file.getName();
        // A name without a dot is looked up whole, so a file named png gets image/png; the
        // device's provider gives application/octet-stream to any name without a dot.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return mime != null ? mime : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        try {
            File file = fileOf(uri);
            File[] files = "children".equals(uri.getLastPathSegment()) ? file.listFiles() : new File[]{file};
            if (files != null) for (File f : files) {
                // Only delete and, for files, write are set; the device's provider also sets
                // rename, copy, move and directory-create flags.
                int flags = Document.FLAG_SUPPORTS_DELETE | (f.isDirectory() ? 0 : Document.FLAG_SUPPORTS_WRITE);
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, idOf(f)).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                        .add(Document.COLUMN_LAST_MODIFIED, f.lastModified()).add(Document.COLUMN_MIME_TYPE, mimeOf(f))
                        .add(Document.COLUMN_FLAGS, flags).add(Document.COLUMN_SIZE, f.length());
            }
        } catch (FileNotFoundException e) {
            return null;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeOf(fileOf(uri));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** DocumentsContract.deleteDocument sends "android:deleteDocument" with the document Uri in extras "uri". */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Other DocumentsContract calls, such as createDocument or renameDocument, fall to
        // ContentProvider.call, which returns null, so they do nothing here.
        if (!"android:deleteDocument".equals(method)) return super.call(method, arg, extras);
        Uri uri = extras.getParcelable("uri", Uri.class);
        try {
            if (!delete(fileOf(uri))) throw new IllegalStateException("Failed to delete " + uri);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return null;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        return file.delete();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
