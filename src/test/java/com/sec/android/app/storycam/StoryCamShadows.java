package com.sec.android.app.storycam;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Where Robolectric's stand-ins for the device do less than the device on StoryCam's paths. Registered for
 * every test (and the launcher) in robolectric.properties, so all run in one sandbox configuration.
 */
public class StoryCamShadows {

    /** Android's Toast.makeText takes a null text (VEApp.showToast sets the text afterwards); Robolectric's throws. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }
}
