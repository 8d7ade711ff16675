package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that persists the authenticated session (JWT token and
 * device account snapshot) to {@link SharedPreferences}.
 *
 */
public final class SessionStore {

    // ─── Singleton ────────────────────────────────────────────────────────────

    public static volatile SessionStore instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads. The first caller's context is only used for its application context.
     */
    @NonNull
    public static SessionStore getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (SessionStore.class) {
                if (instance == null) {
                    instance = new SessionStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // ─── Fields ───────────────────────────────────────────────────────────────

    @NonNull
    public final SharedPreferences prefs;

    /** Stable device MAC (or Android-ID fallback) used as login identifier. */
    @NonNull
    public final String deviceMac;

    @Nullable public volatile String       jwtToken;
    @Nullable public volatile AccountInfo  deviceInfo;

    // ─── Constructor ──────────────────────────────────────────────────────────

    public SessionStore(@NonNull Context appContext) {
        // The session file is separate from the MAC file, so clearSession keeps the device
        // identifier.
        prefs = appContext.getSharedPreferences("com.beeplayer.pro_gg_session", Context.MODE_PRIVATE);

        // Pick the best available identifier for this device.
        String stored = (!TextUtils.isEmpty(DialogHolder.deviceMac))
                ? DialogHolder.deviceMac
                : null;
        if (TextUtils.isEmpty(stored)) {
            // No MAC in memory — use the stored one, or obtain one and persist it.
            SharedPreferences macPrefs = appContext.getApplicationContext().getSharedPreferences(
                    "com.beeplayer.pro_gg_mac", Context.MODE_PRIVATE);
            stored = macPrefs.getString("device_mac", null);

            if (TextUtils.isEmpty(stored)) {
                stored = obtainDeviceMac(appContext.getApplicationContext());
                macPrefs.edit().putString("device_mac", stored).apply();
                DialogHolder.deviceMac = stored; // keep public field in sync
            } else {
                DialogHolder.deviceMac = stored;
            }
        }
        deviceMac = stored;

        // Restore previously cached data.
        jwtToken   = prefs.getString("jwt_token", null);
        String deviceJsonStr = prefs.getString("device_json", null);
        if (!TextUtils.isEmpty(deviceJsonStr)) {
            try {
                // A corrupt stored snapshot leaves deviceInfo null rather than failing
                // construction.
                deviceInfo = AccountInfo.fromJson(
                        new org.json.JSONObject(deviceJsonStr));
            } catch (JSONException ignored) {
                deviceInfo = null;
            }
        }
    }

    // ─── Device identifier ────────────────────────────────────────────────────

    /**
     * Returns the MAC of the first of the two checked network interfaces that
     * has a usable address, else a MAC-formatted value derived from ANDROID_ID.
     */
    private static String obtainDeviceMac(Context context) {
        String[] interfaces = DialogHolder.interfaceNames;
        // Only the first two names are checked, so interfaceNames must have at least two entries.
        for (int i = 0; i < 2; i++) {
            String address = readInterfaceAddress(interfaces[i]);
            // An address is accepted only in the form xx:xx:xx:xx:xx:xx (17 characters, first
            // colon at index 2) and only when it is not all zeros or 02:00:00:00:00:00.
            if (!TextUtils.isEmpty(address) && !"02:00:00:00:00:00".equalsIgnoreCase(address)
                    && !"00:00:00:00:00:00".equals(address) && address.length() == 17
                    && address.indexOf(':') == 2) {
                return address.toLowerCase(Locale.ROOT);
            }
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // Without an ANDROID_ID the value comes from nanoTime, so it differs each time; it stays
        // stable only because it is persisted.
        String source = TextUtils.isEmpty(androidId) ? Long.toHexString(System.nanoTime()) : androidId;
        StringBuilder hex = new StringBuilder(source.toLowerCase(Locale.ROOT));
        // The source is padded or cut to 12 hex digits, e.g. "abc" becomes "abc000000000" and then
        // "ab:c0:00:00:00:00".
        while (hex.length() < 12) {
            hex.append('0');
        }
        if (hex.length() > 12) {
            hex.setLength(12);
        }
        StringBuilder mac = new StringBuilder(17);
        // A colon goes before every even index after 0, giving 6 pairs and 17 characters.
        for (int i = 0; i < 12; i++) {
            if (i > 0 && i % 2 == 0) {
                mac.append(':');
            }
            mac.append(hex.charAt(i));
        }
        return mac.toString();
    }

    /** Reads the trimmed address of a network interface, or null on failure. */
    private static String readInterfaceAddress(String name) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/class/net/" + name + "/address"));
            String line = reader.readLine();
            return line != null ? line.trim() : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ─── Public API ───────────────────────────────────────────────────────────

    /**
     * Persists the JWT token and device snapshot.
     *
     * @param token      Signed JWT string from the server.
     * @param deviceInfo Parsed account snapshot (may be null to keep
     *                   the existing value).
     */
    public synchronized void saveSession(
            @Nullable String    token,
            @Nullable AccountInfo deviceInfo
    ) {
        SharedPreferences.Editor e = prefs.edit();
        if (token != null) {
            this.jwtToken = token;
            e.putString("jwt_token", token);
        }
        if (deviceInfo != null) {
            this.deviceInfo = deviceInfo;
            e.putString("device_json", deviceInfo.json);
        }
        // apply writes asynchronously; the in-memory fields are already updated for callers.
        e.apply();
    }

    /**
     * Updates only the device snapshot.
     */
    public synchronized void saveDeviceInfo(@NonNull AccountInfo info) {
        this.deviceInfo = info;
        prefs.edit().putString("device_json", info.json).apply();
    }

    /**
     * Clears the stored session.
     */
    public synchronized void clearSession() {
        // The in-memory fields and stored keys are cleared together, so after a restart the
        // cleared session is not restored.
        jwtToken   = null;
        deviceInfo = null;
        prefs.edit()
                .remove("jwt_token")
                .remove("device_json")
                .apply();
    }
}
