/*
 * Full-screen activity that shows one WhatsApp status, either an image or a video, and offers
 * download, share, set-as and delete on it. onCreate reads the path, fragPosition and
 * hide-download extras from the launching intent, loads banner and full-screen ads, and then
 * either plays the file in videoView or loads it into mainImage depending on its extension.
 * onClick dispatches on the clicked view id. The download case rebuilds savedFiles before calling
 * saveImage or saveVideo, which need that list filled first. onPause and onResume share
 * savedPosition so a video resumes where it stopped.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import b.b.c.i;
import b.v.s;

import c.e.b.b.a.f_2;
import c.e.b.b.a.h_2;
import c.e.b.b.a.k;
import core.files.StatusFileHelper;

import app.ads.callbacks.VideoDetailsAdLoadCallback;
import app.ads.callbacks.VideoDetailsBannerAdListener;
import app.ads.callbacks.VideoDetailsNativeAdListener;
import app.storage.AppPreferences;
import app.storage.SelectionTracker;
import app.storage.StatusFileScanner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.shimmer.ShimmerFrameLayout;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Videos_Detials extends i implements View.OnClickListener {

    public ImageView mainImage;
    /**
     * Holds a plain file path or a content Uri string. Gallery items, and any item below API 29,
     * are wrapped as File; other items on API 29 and above are parsed as a Uri. Its suffix alone
     * decides image versus video in every method.
     */
    public String statusPath;
    public LinearLayout downloadButton, shareButton, setAsButton, deleteButton;
    public VideoView videoView;
    public int fragPosition = 0;
    public Boolean hideDownload = false;
    /**
     * Holds the full path strings of the files in the saved directory. It is rebuilt on each
     * download click, and saveImage and saveVideo dereference it, so calling them before that case
     * fills it throws NullPointerException.
     */
    public List<String> savedFiles;
    /**
     * Playback position in milliseconds. onPause captures it and onResume seeks to it; it starts
     * at 0.
     */
    public int savedPosition = 0;
    public c.e.b.b.a.x.a_2 interstitialAd;
    /**
     * Read only by onBackPressed in this class.
     */
    public boolean showAdOnBack = false;

    public FrameLayout adContainer;
    public h_2 adView;

    public ShimmerFrameLayout bannerShimmer;

    public final void saveImage(Bitmap bitmapImage, String fileName) throws IOException {
        // This File only supplies the path string for the duplicate check; the bytes are written
        // through MediaStore under the DCIM relative path built below.
        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/MD Status Saver");
        File file = new File(dir, fileName);
        OutputStream outputStream = null;
        String fileString = file.toString();
        // The check compares full path strings. For example, fileName "abc.jpg" is skipped when
        // "<external storage>/DCIM/MD Status Saver/abc.jpg" is already listed.
        if (!savedFiles.contains(fileString)) {
            Log.d("TAG", "saveImage: saveImage");
            // Only Android 10 and above get an output stream, written through MediaStore
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                // The stored MIME type follows fileName: image/png for a .png name, else
                // image/jpeg, matching the format compressed below.
                String MIME_TYPE = fileName.endsWith(".png") ? "image/png" : "image/jpeg";
                String DIRECTORY = Environment.DIRECTORY_DCIM
                        + File.separator + "MD Status Saver";
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, MIME_TYPE);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, DIRECTORY);
                // insert creates a new Images row in DCIM/MD Status Saver, and openOutputStream
                // returns the stream that writes that row's content.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                outputStream = resolver.openOutputStream(imageUri);
                Log.d("TAG", "saveImageMedia: " + imageUri.toString());
            }
            // Quality 100 is the maximum for JPEG; for PNG the quality argument is ignored because
            // PNG is lossless.
            boolean isSuccessful = bitmapImage.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, outputStream);
            Log.d("TAG", "saveImage: " + isSuccessful);

            outputStream.flush();
            outputStream.close();
        }
        // The saved-file scan runs even when the duplicate check skipped the write.
        StatusFileScanner.loadFiles(this);
    }

    /**
     * fileToCopy is opened as a URI string, not as a File. The File wrapper only supplies the last
     * part of the decoded Uri path, for example a document Uri ending in "%2Fabc.mp4" gives
     * "abc.mp4", which becomes both the display name and the path used for the duplicate check.
     */
    public final void saveVideo(String fileToCopy) throws IOException {
        File sourceFile = new File(Uri.parse(fileToCopy).getLastPathSegment());
        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/MD Status Saver");
        File fileTo = new File(dir, sourceFile.getName());
        if (!savedFiles.contains(fileTo.toString())) {
            // The source is read through the content resolver, so fileToCopy must be a Uri string
            // that the resolver can open.
            InputStream inputStream = getContentResolver().openInputStream(Uri.parse(fileToCopy));
            OutputStream outputStream = null;
            // A copy moves at most 1024 bytes per read; a 3000-byte video takes three reads (1024,
            // 1024, 952) before read returns -1 and the loop ends.
            byte[] buf = new byte[1024];
            int len;
            Log.d("TAG", "saveImage: saveImage");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                String MIME_TYPE = "video/mp4";
                String DIRECTORY = Environment.DIRECTORY_DCIM
                        + File.separator + "MD Status Saver";
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.getName());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, MIME_TYPE);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, DIRECTORY);
                Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                outputStream = resolver.openOutputStream(videoUri);
            }
            try {
                while ((len = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.close();
                inputStream.close();
                Log.d("TAG", "saveImage: saved");
            } catch (Exception e) {
                Log.d("TAG", "saveImage: Exception" + e.getMessage());
                e.printStackTrace();
                // Both streams are closed and the failure goes on to the caller, which reports it.
                inputStream.close();
                outputStream.close();
                throw e;
            }
            outputStream.flush();
            outputStream.close();
        }
        // As in saveImage, the scan runs whether or not a copy happened.
        StatusFileScanner.loadFiles(this);
    }

    /**
     * If no interstitialAd is held, back finishes at once. If one is held, this press only shows
     * it when showAdOnBack is true, and finishing is left to callback a() below, which also clears
     * the field so a later press finishes directly. If an ad is held and showAdOnBack is false,
     * this press finishes without showing the ad.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            if (showAdOnBack) {
                interstitialAd.d(this);
            } else {
                finish();
            }
        } else {
            finish();
        }
        // a() clears the field and finishes the activity; b() logs the
        // "video_details_intersitial_show" selection event through SelectionTracker.
        if (interstitialAd != null) {
            interstitialAd.b(new k() {
                @Override
                public void a() {
                    interstitialAd = null;
                    finish();
                }

                @Override
                public void b() {
                    SelectionTracker.logSelectContent(
                            Videos_Detials.this, "video_details_intersitial_show");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The SDK level is read once and used by all four branches.
        int ver = Build.VERSION.SDK_INT;
        switch (v.getId()) {
            case R.id.delete:
                // The confirm button, labelled "No", only dismisses the dialog. The cancel button,
                // labelled "Yes,delete it!", runs the deletion listener.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Delete this file?")
                        .setContentText("You Won't be able to recover this file!")
                        .setConfirmText("No")
                        .setCancelText("Yes,delete it!")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                String message;
                                // The third argument is true only for gallery items (fragPosition
                                // 3).
                                StatusFileHelper.delete(Videos_Detials.this, statusPath, fragPosition == 3);
                                File statusFile = new File(statusPath);
                                // Only .jpg and .png suffixes count as images here; any other
                                // suffix is reported as a deleted video.
                                if (statusPath.endsWith(".jpg") || statusPath.endsWith(".png")) {
                                    message = "Image Deleted";
                                } else {
                                    message = "Video Deleted";
                                }
                                // Rescanning the deleted path lets the media store update its
                                // entry for that file; the callback only logs.
                                MediaScannerConnection.scanFile(Videos_Detials.this, new String[]{statusFile.toString()}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                                Log.i("ExternalStorage", "-> uri=" + uri);
                                            }
                                        });
                                Intent intent = null;
                                // Each list screen listens for its own action: 1 is images, 2 is
                                // videos and 3 is gallery. Any other value leaves intent null.
                                switch (fragPosition) {
                                    case 1:
                                        intent = new Intent(getResources().getString(R.string.intent_delete_images));
                                        break;
                                    case 2:
                                        intent = new Intent(getResources().getString(R.string.intent_delete_videos));
                                        break;
                                    case 3:
                                        intent = new Intent(getResources().getString(R.string.intent_delete_gallery));
                                        break;
                                }
                                b.s.a.a_2.a(Videos_Detials.this).c(intent);
                                AppPreferences.getInstance(Videos_Detials.this);
                                // getInstance is called first and its result is discarded before
                                // the static prefs field is read. The flag is set for images as
                                // well as videos.
                                AppPreferences.prefs.edit().putBoolean("setIsVideoDeleted", true).apply();
                                Toast.makeText(Videos_Detials.this, message, Toast.LENGTH_SHORT).show();
                                sDialog.dismissWithAnimation();
                                // Finishing after a delete returns to the list, which the
                                // broadcast above has told to refresh.
                                finish();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
                break;

            case R.id.download:
                int i;
                // listFiles returns null when the directory is missing or unreadable, which leaves
                // the list empty so nothing counts as already saved.
                savedFiles = new ArrayList<>();
                File savedDirectory = new File(Environment.getExternalStorageDirectory() + "/DCIM/MD Status Saver");
                if (savedDirectory.listFiles() != null) {
                    for (i = 0; i < savedDirectory.listFiles().length; i++) {
                        savedFiles.add(savedDirectory.listFiles()[i].toString());
                    }
                }

                try {
                    // Only the name of this File is used, to build destinationFile for the media
                    // scan.
                    File sourceFile = new File(statusPath);
                    // API 29 (Android 10) is excluded here and takes the StatusFileHelper.copyToSaved branch, although
                    // saveImage and saveVideo test for Q, which includes 29.
                    if (ver > Build.VERSION_CODES.Q) {
                        if (statusPath.endsWith(".jpg") || statusPath.endsWith(".png")) {
                            // getBitmap decodes the whole image before saveImage re-encodes it as
                            // PNG for a .png name, else JPEG at quality 100.
                            saveImage(MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(statusPath)), new File(Uri.parse(statusPath).getLastPathSegment()).getName());
                        } else {
                            saveVideo(statusPath);
                        }
                    } else {
                        StatusFileHelper.copyToSaved(this, statusPath);
                        Toast.makeText(this, "Status Saved", Toast.LENGTH_SHORT).show();
                    }
                    // destinationFile is used only for the scan. For a path ending "/x.mp4" it is
                    // "<app DCIM dir>/MD Status Saver/x.mp4" on API 29 and above, or "<external
                    // storage>/MD Status Saver/x.mp4" below that.
                    File destinationFile;
                    if (ver >= Build.VERSION_CODES.Q) {
                        destinationFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/MD Status Saver/" + sourceFile.getName());
                    } else {
                        destinationFile = new File(Environment.getExternalStorageDirectory() + "/MD Status Saver/" + sourceFile.getName());
                    }
                    String[] fileToScan = {destinationFile.toString()};
                    MediaScannerConnection.scanFile(this, fileToScan, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed save is neither announced nor reported as saved.
                    Toast.makeText(this, "Status not saved", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The file-saved broadcast is reached only when the try block finished without an
                // exception.
                Intent intent = new Intent(getResources().getString(R.string.intent_file_saved));
                b.s.a.a_2.a(this).c(intent);
                Toast.makeText(this, "Status Saved", Toast.LENGTH_SHORT).show();
                break;

            case R.id.share:
                if (fragPosition == 3) {
                    Uri fileUri = ver >= Build.VERSION_CODES.Q ? Uri.fromFile(new File(statusPath)) : Uri.fromFile(new File(statusPath));
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    sharingIntent.setType(statusPath.endsWith(".jpg") || statusPath.endsWith(".png") ? "image/*" : "video/*");
                    sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        startActivity(Intent.createChooser(sharingIntent, "Share Internal Files"));
                    } catch (Exception ex) {
                        Log.d("TAG", "shareImage: " + ex.getMessage());
                    }
                } else {
                    // On API 29 and above a non-gallery statusPath is a content Uri string. Each
                    // activity that can receive the share is granted read access before the
                    // chooser opens.
                    if (ver >= Build.VERSION_CODES.Q) {
                        Uri statusUri = Uri.parse(statusPath);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType(statusPath.endsWith(".jpg") || statusPath.endsWith(".png") ? "image/*" : "video/*");
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, statusUri);

                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, statusUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        try {
                            startActivity(Intent.createChooser(shareIntent, "Share via..").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        } catch (ActivityNotFoundException ex) {
                            Log.e("TAG", "ERROR, THERE ARE NO SHARE CLIENTS INSTALLED.");
                        }
                    } else if (ver < Build.VERSION_CODES.Q) {
                        Uri fileUri = Uri.fromFile(new File(statusPath));
                        Intent share = new Intent();
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        share.setAction(Intent.ACTION_SEND);
                        share.setType(statusPath.endsWith(".jpg") || statusPath.endsWith(".png") ? "image/*" : "video/*");
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, fileUri);
                        try {
                            startActivity(Intent.createChooser(share, "Share via"));
                        } catch (ActivityNotFoundException ex) {
                            Log.d("TAG", "shareImage: " + ex.getMessage());
                        } catch (Exception ex) {
                            Log.d("TAG", "shareImage: " + ex.getMessage());
                        }
                    }
                }
                break;

            case R.id.set_as:
                Uri setUri = null;
                if (this.fragPosition == 3) {
                    if (ver >= Build.VERSION_CODES.Q) {
                        setUri = Uri.fromFile(new File(statusPath));
                    } else {
                        setUri = Uri.fromFile(new File(statusPath));
                    }
                } else if (ver < Build.VERSION_CODES.Q) {
                    setUri = Uri.fromFile(new File(statusPath));
                } else {
                    setUri = Uri.parse(statusPath);
                }

                // The suffix test has no dot, so "png" and "jpg" endings match. Videos fall
                // through to break, and their set-as button is hidden in onCreate anyway.
                if (statusPath.endsWith("png") || statusPath.endsWith("jpg")) {
                    Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    attachIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The image/jpeg type is sent even when the file is a PNG.
                    attachIntent.setDataAndType(setUri, "image/jpeg");
                    attachIntent.putExtra("mimeType", "image/jpeg");
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(attachIntent, "Set as:"));
                    return;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, or Android
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videos__detials);

        bannerShimmer = findViewById(R.id.banner_shinner_video_details_id);

        bannerShimmer.b();


        // Both ad requests below come from default builders with no extra targeting.
        c.e.b.b.a.e_2.a_2 builder = new c.e.b.b.a.e_2.a_2();
        c.e.b.b.a.e_2 adRequest = new c.e.b.b.a.e_2(builder);
        c.e.b.b.a.x.a_2.a(
                this, getString(R.string.intrestialAd), adRequest, new VideoDetailsAdLoadCallback(this));

        s.A(
                this,
                new VideoDetailsNativeAdListener(
                        this));

        adContainer = findViewById(R.id.ad_view_container);
        this.adView = new h_2(this);


        this.adView.setAdUnitId(getString(R.string.bannerAd));
        adContainer.addView(this.adView);
        c.e.b.b.a.e_2.a_2 builder_banner = new c.e.b.b.a.e_2.a_2();
        c.e.b.b.a.e_2 adRequest_banner = new c.e.b.b.a.e_2(builder_banner);

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The banner width is converted to dp. For example, 1080 px at density 2.75 gives 392.7,
        // which is truncated to 392.
        int adWidth = (int) (widthPixels / density);
        f_2 adSize = f_2.a(this, adWidth);
        this.adView.setAdListener(new VideoDetailsBannerAdListener(this));
        this.adView.setAdSize(adSize);
        this.adView.a(adRequest_banner);

        mainImage = findViewById(R.id.main_imageview);
        // statusPath has no null check, so the launching intent must supply it; otherwise the
        // endsWith calls below throw.
        statusPath = getIntent().getStringExtra(getResources().getString(R.string.intent_path));
        fragPosition = getIntent().getIntExtra(getResources().getString(R.string.frag_position), 1);
        hideDownload = getIntent().getBooleanExtra(getResources().getString(R.string.hide_download_btn), false);

        downloadButton = findViewById(R.id.download);
        shareButton = findViewById(R.id.share);
        setAsButton = findViewById(R.id.set_as);
        deleteButton = findViewById(R.id.delete);

        videoView = findViewById(R.id.video_view);

        // These eight suffixes decide between video playback and image loading. onPause and
        // onResume repeat the same list, so the three lists must stay in sync.
        if (statusPath.endsWith(".mp4") || statusPath.endsWith(".3gp") || statusPath.endsWith(".3gpp") || statusPath.endsWith(".flv") || statusPath.endsWith(".avi")
                || statusPath.endsWith(".wmv") || statusPath.endsWith(".mkv") || statusPath.endsWith(".webm")) {
            // Playback starts as soon as the Uri is set; the media controller is attached
            // afterwards.
            videoView.setVideoURI(Uri.parse(statusPath));

            videoView.requestFocus();
            videoView.start();
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setVisibility(View.VISIBLE);
            videoView.setMediaController(mediaController);
            setAsButton.setVisibility(View.GONE);
        } else {
            // Any non-video path is handed as a String to the c.c.a request builder, with
            // mainImage as the target view.
            c.c.a.i requestManager = c.c.a.e_2.f(this);
            c.c.a.b_2 requestBuilder = requestManager.e(String.class);
            requestBuilder.i = statusPath;
            requestBuilder.k = true;
            requestBuilder.i(mainImage);
        }

        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        setAsButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Set by the hide-download extra, for example when the caller is already showing saved
        // files.
        if (hideDownload)
            downloadButton.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The position is captured before pausing. Any exception, such as a null statusPath,
            // is swallowed so onPause always completes.
            if (statusPath.endsWith(".mp4") || statusPath.endsWith(".3gp") || statusPath.endsWith(".3gpp") || statusPath.endsWith(".flv") || statusPath.endsWith(".avi")
                    || statusPath.endsWith(".wmv") || statusPath.endsWith(".mkv") || statusPath.endsWith(".webm")) {
                savedPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (statusPath.endsWith(".mp4") || statusPath.endsWith(".3gp") || statusPath.endsWith(".3gpp") || statusPath.endsWith(".flv") || statusPath.endsWith(".avi")
                    || statusPath.endsWith(".wmv") || statusPath.endsWith(".mkv") || statusPath.endsWith(".webm")) {
                // This seeks and restarts on every resume, including the first one after onCreate,
                // when savedPosition is still 0.
                videoView.seekTo(savedPosition);
                videoView.start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        // Nothing is released here; playback was already paused in onPause.
        super.onStop();
    }
}
