package styling;

import android.os.Bundle;

import app.settings.SessionPrefs;

/**
 * Text and bundle helpers of the Glossy and playlist home screens.
 */
public final class DialogStyler {

    private DialogStyler() {
    }

    /** @return the label followed by the value stored under key, e.g. "Last updated 01-02-2025". */
    public static String appendPref(SessionPrefs prefs, String key, StringBuilder label) {
        // Exactly one space goes between label and value. The label builder itself is changed.
        return label.append(' ').append(prefs.getPref(key)).toString();
    }

    /** @return a bundle holding one string value. */
    public static Bundle buildExtras(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Same as buildExtras.
     */
    public static Bundle createBundle(String key, String value) {
        return buildExtras(key, value);
    }
}
