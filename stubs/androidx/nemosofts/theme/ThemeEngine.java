// Stand-in for the theme settings of the UI kit library, which is not served here.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The chosen theme page and dark mode, kept in the app's SharedPreferences; dark mode is put in
 * force through appcompat's night mode.
 */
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
        applyThemeMode();
    }

    /**
     * Puts the stored mode in force through appcompat's night mode; dark until one is stored, as
     * the app's first run stores dark.
     */
    public void applyThemeMode() {
        AppCompatDelegate.setDefaultNightMode(prefs.getBoolean(KEY_DARK, true)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Same setting as {@link #setDark}; a null mode counts as not dark. */
    public void setThemeMode(Boolean dark) {
        setDark(Boolean.TRUE.equals(dark));
    }
}
