/*
 * An EditText that only records whether its text has changed: every text-change callback sets a
 * public flag, and nothing here ever clears it.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.wificonnector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChangingAwareEditText extends EditText {

    public boolean changed = false;

    public ChangingAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getChanged() {
        return changed;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        changed = true;
    }
}
