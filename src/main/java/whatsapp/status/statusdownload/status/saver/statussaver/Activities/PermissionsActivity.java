/*
 * Walks the user through two grants before opening MainDashboardActivity: storage-write permission
 * and, on Android Q and later, a persisted read grant on a .Statuses folder chosen in the system
 * document-tree picker. onCreate shows the step layout for the running SDK and dims and disables
 * each button whose grant already holds, showing its check image. The permission result (request
 * code 200) and the picker result update the same buttons; below Q the permission alone ends the
 * flow, while from Q on only a picked path ending in .Statuses does. Back presses are ignored.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.callbacks.PermissionsCloseClickListener;
import app.ads.callbacks.PermissionsStorageClickListener;
import app.storage.AppPreferences;

import b.b.c.h_2;
import b.b.c.i;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import java.io.File;

public class PermissionsActivity extends i{

    public static final int DEFAULT_REQUEST_CODE = 0;
    public View dialogView;
    public h_2 dialog;
    public LinearLayout grantButton,scopeButton;
    public AppPreferences prefs;
    /**
     * Set from any OK picker result that carries data, even one later rejected for its path.
     */
    public Uri selectedUri = null;
    public ImageView check1,check2;
    public RelativeLayout statusLayout,upLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        prefs = AppPreferences.getInstance(this);
        grantButton = findViewById(R.id.permission_btn1);
        scopeButton = findViewById(R.id.permission_btn2);
        statusLayout = findViewById(R.id.status_layout_id);
        upLayout = findViewById(R.id.up1);
        check1 = findViewById(R.id.check_img_id_1);
        check2 = findViewById(R.id.check_img_id_2);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            statusLayout.setVisibility(View.GONE);
        else
            upLayout.setVisibility(View.GONE);

        // Alpha 0.45 with the button disabled marks a finished step; alpha 1.0 marks one still to
        // do.
        if(b.i.c.a_2.a(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            grantButton.setAlpha(1.0f);
        else{
            grantButton.setAlpha(0.45f);
            grantButton.setEnabled(false);
            scopeButton.setEnabled(true);
            scopeButton.setAlpha(1.0f);
            check1.setVisibility(View.VISIBLE);
        }
        // This stored flag overrides the scope button state set above, re-enabling it whenever the
        // flag is false.
        if(prefs.isScopePermissionGranted()){
            scopeButton.setEnabled(false);
            scopeButton.setAlpha(0.45f);
            check2.setVisibility(View.VISIBLE);
        }
        else {
            scopeButton.setAlpha(1.0f);
            scopeButton.setEnabled(true);
        }

        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rechecks at tap time, so a tap after the grant does nothing; exceptions from the
                // request are ignored.
                if (b.i.c.a_2.a(PermissionsActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    try {
                        requestStoragePermission();
                    } catch (Exception ignored){
                    }
                }
            }
        });

        scopeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below Q the tap does nothing, since createOpenDocumentTreeIntent exists only
                // from Q.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    openFolderPicker();
            }
        });
    }

    @Override
    public void onBackPressed(){
    }

    public final void requestStoragePermission() {
        if (b.i.c.a_2.a(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE };
            // On M and later requestPermissions uses code 200, which onRequestPermissionsResult
            // matches; older versions post a_2 with the same array and code to the main looper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                c(200);
                requestPermissions(permissions, 200);
            } else {
                new Handler(Looper.getMainLooper()).post(new b.i.b.a_2(permissions, this, 200));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read because a single permission is requested; an empty array,
        // as after an interrupted request, counts as denial.
        if (requestCode == 200) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Storage permission has been granted
                grantButton.setAlpha(0.45f);
                grantButton.setEnabled(false);
                scopeButton.setEnabled(true);
                scopeButton.setAlpha(1.0f);
                check1.setVisibility(View.VISIBLE);
                // From Q on the folder must still be picked, so the activity stays open with the
                // scope button enabled.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    Intent intent = new Intent(this, MainDashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                // Storage Permission denied.
                Toast.makeText(this,"Permission Denied. You can't show statuses",Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openFolderPicker() {
        // Percent-encoded folder path, with %2F for each slash; replaced by the longer
        // Android/media path when that directory exists on external storage.
        String statusesPath = "WhatsApp%2FMedia%2F.Statuses";
        File file = new File(Environment.getExternalStorageDirectory()+"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        if(file.exists())
            statusesPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";

        StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);

        Intent intent;
        Uri uri;
        intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        // path only feeds the log; initialUri below reads the same extra again.
        String path = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
        Log.d("TAG", "INITIAL_URI scheme: " + path);

        String initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
        // Turns the picker's initial root URI into a document URI and appends %3A, an encoded
        // colon, plus the folder path, so the picker opens inside that folder: a URI containing
        // /root/X becomes /document/X%3A followed by the encoded path.
        initialUri = initialUri.replace("/root/", "/document/");
        initialUri += "%3A" + statusesPath;

        uri = Uri.parse(initialUri);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        Log.d("TAG", "uri: " + uri.toString());
        try{
            // ActivityNotFoundException is swallowed, so without a picker app the tap has no
            // effect.
            startActivityForResult(intent, 6);        }
        catch(ActivityNotFoundException ex){
        }    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Any other result code, such as a cancelled picker, leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The result data contains a URI for the document or directory that
            // the user selected.
            if (resultData != null) {
                selectedUri = resultData.getData();
                String path = selectedUri.getPath();

                // Only a path ending in .Statuses is accepted; any other folder opens the
                // wrong-path dialog.
                if (path.endsWith(".Statuses")) {

                    Log.d("TAG", "onActivityResult: " + selectedUri);
                    int takeFlags = resultData.getFlags();
                    // Masks the returned flags down to the read grant, so only read access is
                    // persisted.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        getContentResolver().takePersistableUriPermission(selectedUri, takeFlags);
                    scopeButton.setEnabled(false);
                    scopeButton.setAlpha(0.45f);
                    // Writes go straight to the static store opened by getInstance in onCreate;
                    // this key is the one isScopePermissionGranted reads, and setSavedRoute keeps
                    // the tree URI as text.
                    AppPreferences.prefs.edit().putBoolean("setIsScopePermissionGranted", true).apply();
                    AppPreferences.prefs.edit().putString("setSavedRoute", selectedUri.toString()).apply();
                    check2.setVisibility(View.VISIBLE);
                    startActivity(new Intent(this, MainDashboardActivity.class));
                    finish();
                }else {
                    h_2.a_2 dialogBuilder;
                    dialogBuilder = new h_2.a_2(this);
                    // The dialog view is inflated once and reused; detaching it from an earlier
                    // parent lets a new dialog take it.
                    if (dialogView == null) {
                        LayoutInflater inflater = LayoutInflater.from(this);
                        dialogView = inflater.inflate(R.layout.wrong_path_dialog, null);
                    }
                    if (dialogView.getParent() != null)
                        ((ViewGroup) dialogView.getParent()).removeAllViews();

                    Button selectFolder = dialogView.findViewById(R.id.select_btn_id);
                    Button cancel = dialogView.findViewById(R.id.cancel_btn_id);

                    selectFolder.setOnClickListener(new PermissionsStorageClickListener(this));
                    cancel.setOnClickListener(new PermissionsCloseClickListener(this));

                    dialog = dialogBuilder.a();
                    dialog.e.h = dialogView;
                    dialog.e.i = 0;
                    dialog.e.n = false;
                    // Back and outside touches cannot close it, so one of its two buttons must be
                    // used.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        }
    }
}
