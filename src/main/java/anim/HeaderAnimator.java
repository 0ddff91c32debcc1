/*
 * Static helpers with no state of their own. One slides a header down from one full height above
 * its place. One fades three rows in one after another. One opens a link in whatever app handles a
 * view intent.
 */
package anim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/** The screens' entry animations: the header slides down into place, the three promo rows fade in one after another. */
public class HeaderAnimator {

    public static void animate(Activity activity, RelativeLayout header, int steps) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        // steps counts tenths of a second, so steps 5 gives a 500 ms slide.
        slide.setDuration(steps * 100L);
        header.startAnimation(slide);
    }

    public static void animate(Activity activity, RelativeLayout first, RelativeLayout second, RelativeLayout third) {
        RelativeLayout[] layouts = {first, second, third};
        for (int i = 0; i < layouts.length; i++) {
            Animation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(400);
            // The start offsets are 0, 200 and 400 ms and each fade lasts 400 ms, so the third row
            // becomes fully visible at 800 ms.
            fade.setStartOffset(i * 200L);
            layouts[i].startAnimation(fade);
        }
    }

    public static void openLink(Activity activity, String link) {
        // startActivity throws ActivityNotFoundException when no app handles the address.
        // Uri.parse itself does not check the address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
