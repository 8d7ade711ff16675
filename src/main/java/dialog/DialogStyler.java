package dialog;

import android.os.Bundle;

import app.settings.SessionPrefs;

/**
 * Small helpers the home screens share for their "last updated" labels and ad requests. Each
 * section (date_tv, date_movies, date_series) stores the date of its last download; an empty
 * value means the section has no data yet.
 */
public final class DialogStyler {

    private DialogStyler() {
    }

    /** TRUE when no update date is stored for the key, so the section still has to be loaded. */
    public static Boolean checkDate(SessionPrefs prefs, String key) {
        // Only an empty string counts as missing; any stored text counts as loaded.
        return prefs.getPref(key).isEmpty();
    }

    /** The given label text followed by the stored update date of the key. */
    public static String appendValue(SessionPrefs prefs, String key, StringBuilder text) {
        // Appends to the caller's builder, so text is changed as well as returned.
        return text.append(prefs.getPref(key)).toString();
    }

    /** A bundle holding one string extra, e.g. "npa" = "1" for a non-personalized ad request. */
    public static Bundle bundleOf(String key, String value) {
        // Holds one entry, e.g. bundleOf("npa", "1").
        Bundle extras = new Bundle();
        extras.putString(key, value);
        return extras;
    }
}
