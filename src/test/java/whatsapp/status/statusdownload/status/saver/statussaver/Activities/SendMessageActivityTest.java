/*
 * Opens the send-message screen from the dashboard and checks what its send button does with
 * country code, phone, name and message. Blank input is refused with a toast. A view intent opens
 * a chat link when a handler for it is registered, and a not-installed toast is shown when none
 * is.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;


import downloadstatus.statussaver.statusdownloader.savestatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import whatsapp.status.statusdownload.status.saver.statussaver.Device;

@RunWith(RobolectricTestRunner.class)
public class SendMessageActivityTest {
    SendMessageActivity activity;

    @Before
    public void open() {
        Device.freshPreferences();
        activity = Device.openFromDashboard(R.id.send_message_btn_id, SendMessageActivity.class);
    }

    /**
     * Fills all four fields and presses send once. Every test goes through this path.
     */
    void type(String code, String phone, String name, String message) {
        activity.countryCodePicker.setText(code);
        activity.phoneEditText.setText(phone);
        activity.nameEditText.setText(name);
        activity.messageEditText.setText(message);
        activity.sendButton.performClick();
    }

    @Test
    public void sendOpensChatLinkAndClearsNameAndText() {
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        // Only with this component registered can the chat link resolve. noMessagingAppKeepsFields
        // covers the case without it.
        Device.addLinkHandler(chat);

        type("+92", "3001234567", "Ali", "Hi there & bye?");

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // "+92" and "3001234567" join as 923001234567 with the plus dropped. The message is
        // form-encoded: spaces become '+', '&' becomes %26 and '?' becomes %3F.
        assertEquals("https://api.whatsapp.com/send?phone=923001234567&text=Hi+there+%26+bye%3F", sent.getDataString());
        // After a send, name and message are cleared while the phone number is kept.
        assertEquals("", activity.nameEditText.getText().toString());
        assertEquals("", activity.messageEditText.getText().toString());
        assertEquals("3001234567", activity.phoneEditText.getText().toString());
    }

    @Test
    public void blankNumberOrTextIsRefused() {
        // A whitespace-only phone is refused, and so is a whitespace-only message. In both cases
        // no activity is started.
        type("92", "  ", "Ali", "Hi");
        assertEquals("Please insert phone number", ShadowToast.getTextOfLatestToast());
        type("92", "3001234567", "Ali", " ");
        assertEquals("Please write your message", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noMessagingAppKeepsFields() {
        type("92", "3001234567", "Ali", "Hi");
        // Without a handler, a toast reports the missing app and the typed message is left in
        // place.
        assertEquals("WhatsApp Not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Hi", activity.messageEditText.getText().toString());
    }
}
