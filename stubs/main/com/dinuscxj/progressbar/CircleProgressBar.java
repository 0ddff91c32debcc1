// Stand-in for com.dinuscxj.progressbar.CircleProgressBar (dinuscxj's CircleProgressBar library, which
// no registry serves). The real view extends ProgressBar and draws it as a ring; this one is a plain
// determinate ProgressBar (0..100) with the members the app uses: the XML constructor,
// setProgress(int) and getProgress().
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }
}
