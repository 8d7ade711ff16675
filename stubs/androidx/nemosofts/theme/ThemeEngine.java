// Stand-in for the theme settings of the UI kit library, which is not served here.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

/** The chosen theme page and dark mode, kept in the app's SharedPreferences. */
public class ThemeEngine {

    private static final String PREFS_NAME = "theme_engine";
    private static final String KEY_PAGE = "theme_page";
    private static final String KEY_DARK = "theme_dark";

    private final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The theme page chosen in the UI settings; 0 until one is chosen. */
    public int getThemePage() {
        return prefs.getInt(KEY_PAGE, 0);
    }

    public void setThemePage(int page) {
        prefs.edit().putInt(KEY_PAGE, page).apply();
    }

    public void setDark(boolean dark) {
        prefs.edit().putBoolean(KEY_DARK, dark).apply();
    }

    /** Same setting as {@link #setDark}; a null mode counts as not dark. */
    public void setThemeMode(Boolean dark) {
        setDark(Boolean.TRUE.equals(dark));
    }
}
