/*
 * Replaces the typeface with the MyriadPro-Regular font loaded from the app's assets, right after
 * the normal XML inflation constructor runs.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewFontStyle extends AppCompatTextView {
	public TextViewFontStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "MyriadPro-Regular.otf");
		setTypeface(tf);
	}

}
