/*
 * Builds a WhatsApp send URL from a country code, a phone number and a message, then opens it in
 * the WhatsApp app. The send handler checks inputs in order: an empty phone number stops first,
 * then an empty message. The message is URL-encoded as UTF-8. The Intent is limited to the
 * com.whatsapp package, and a toast is shown when no activity resolves. A banner sized to the
 * screen width loads in onCreate.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.callbacks.SendMessageBannerAdListener;
import app.ads.callbacks.SendMessageCountryPickerListener;

import b.b.c.i;

import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;
import c.e.b.b.a.h_2;
import c.e.b.b.a.j;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.hbb20.CountryCodePicker;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

import java.net.URLEncoder;

public class SendMessageActivity extends i {
    /**
     * Reset to a single space at the start of each send attempt, then replaced with the full
     * message text once validation passes.
     */
    public String message = "";

    public EditText messageEditText, nameEditText, phoneEditText;
    public ImageView backButton;
    public Button sendButton;
    public CountryCodePicker countryCodePicker;
    /**
     * Country code digits joined directly to the typed number, for example "1" and "5550100" give
     * "15550100"; no plus sign or separator is added.
     */
    public String fullPhoneNumber;


    //Shimmer
    public ShimmerFrameLayout shimmerBanner;


    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);


        //Shimmer
        shimmerBanner = findViewById(R.id.banner_shinner_send_msg_id);

        shimmerBanner.b();
        final FrameLayout adContainer = findViewById(R.id.ad_view_container);
        final j adView = new h_2(this);
        adView.setAdUnitId(getString(R.string.bannerAd));
        adContainer.addView(adView);

        // Request an ad.
        final e_2 adRequest = new e_2(new e_2.a_2());
        adView.setAdListener(new SendMessageBannerAdListener(this));

        // Ad width in dp, taken from the screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp with truncation; for example, 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        f_2 adSize = f_2.a(this, adWidth);
        adView.setAdSize(adSize);
        // Load the ad.
        adView.a(adRequest);


        sendButton = findViewById(R.id.send_btn_id);
        nameEditText = findViewById(R.id.name_edit_text_id);
        phoneEditText = findViewById(R.id.edit_txt_id);
        messageEditText = findViewById(R.id.message_edit_txt_id);
        backButton = findViewById(R.id.back_btn);

        countryCodePicker = findViewById(R.id.cc_picker_id);
        countryCodePicker.setOnCountryChangeListener(new SendMessageCountryPickerListener(this));


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                message = " ";

                // Trimming means input made only of spaces counts as empty and is rejected with a
                // toast.
                if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
                    Toast.makeText(SendMessageActivity.this, "Please insert phone number", Toast.LENGTH_SHORT).show();


                } else if (TextUtils.isEmpty(messageEditText.getText().toString().trim())) {
                    Toast.makeText(SendMessageActivity.this, "Please write your message", Toast.LENGTH_SHORT).show();


                } else {

                    // The untrimmed text is sent, so leading and trailing spaces in the message
                    // are kept.
                    message = messageEditText.getText().toString();


                    Toast.makeText(SendMessageActivity.this, "Sending ...", Toast.LENGTH_SHORT).show();
                    fullPhoneNumber = "";
                    try {
                        PackageManager packageManager = getPackageManager();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String countryCode = countryCodePicker.getSelectedCountryCode();
                        // The empty check trimmed the phone text, but the raw text is used here,
                        // so spaces typed around the number end up in the phone parameter.
                        fullPhoneNumber = countryCode + phoneEditText.getText().toString();

                        // URLEncoder turns spaces into "+" and escapes other reserved characters,
                        // so "hi there" becomes "hi+there".
                        String url = "https://api.whatsapp.com/send?phone=" + fullPhoneNumber + "&text=" + URLEncoder.encode(message, "UTF-8");
                        // Limiting the Intent to this package means resolveActivity returns null
                        // when WhatsApp is absent, and the "not installed" branch runs.
                        intent.setPackage("com.whatsapp");
                        intent.setData(Uri.parse(url));
                        if (intent.resolveActivity(packageManager) != null) {
                            // The message and name fields are cleared only when WhatsApp can
                            // handle the Intent; the phone field keeps its value.
                            messageEditText.setText("");
                            nameEditText.setText("");

                            startActivity(intent);

                        } else {
                            Toast.makeText(SendMessageActivity.this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        // Catches an UnsupportedEncodingException from URLEncoder or any failure
                        // from startActivity, logs it and shows a toast.
                        Log.e("ERROR WHATSAPP", e.toString());
                        Toast.makeText(SendMessageActivity.this, "Error..!! While opening", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
