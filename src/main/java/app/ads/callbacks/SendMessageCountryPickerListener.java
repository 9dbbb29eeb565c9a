/*
 * Declares no methods of its own; it only holds the send-message activity passed to its
 * constructor.
 */
package app.ads.callbacks;

import com.hbb20.CountryCodePicker;

import whatsapp.status.statusdownload.status.saver.statussaver.Activities.SendMessageActivity;

public class SendMessageCountryPickerListener implements CountryCodePicker.c_2 {
    public final SendMessageActivity sendMessageActivity;

    public SendMessageCountryPickerListener(SendMessageActivity activity) {
        this.sendMessageActivity = activity;
    }
}
