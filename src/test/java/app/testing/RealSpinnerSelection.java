package app.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Spinner selection as on a device: Robolectric's own shadow calls the listener on every
 * setSelection, even to the position already selected, so spinners kept in step by their
 * listeners would call each other for ever. This one leaves it to the platform, which reports a
 * change only.
 */
@Implements(AbsSpinner.class)
public class RealSpinnerSelection extends ShadowAbsSpinner {
    @RealObject AbsSpinner spinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        reflector(Platform.class, spinner).setSelection(position);
    }

    @ForType(AbsSpinner.class)
    interface Platform {
        @Direct
        void setSelection(int position);
    }
}
