// Stand-in for hbb20's CountryCodePicker: a phone-digit field holding the country calling code (default 1).
package com.hbb20;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class CountryCodePicker extends EditText {
    public c_2 listener;

    /** Country change listener. */
    public interface c_2 { }

    public CountryCodePicker(Context context) { this(context, null); }
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        if (getText().length() == 0) setText("1");
    }

    /**
     * Stored but never called, whereas the library calls it on every country change.
     */
    public void setOnCountryChangeListener(c_2 l) { listener = l; }

    /** The code's digits, without "+". */
    public String getSelectedCountryCode() { return getText().toString().replaceAll("\\D", ""); }
}
