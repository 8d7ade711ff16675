/*
 * Parses update metadata from a JSON object into immutable fields; absent or null values become
 * false, 0 or an empty trimmed string.
 */
package auth;

import org.json.JSONObject;

/**
 * Holds the version information parsed from a JSON response.
 */
public final class UpdateInfo {

    public final boolean statusEnabled;
    public final int versionCode;
    public final String versionName;
    public final String description;
    public final String apkUrl;
    public final boolean forceUpdate;

    public UpdateInfo(JSONObject json) {
        statusEnabled = parseFlag("android_update_status", json);
        versionCode = json.optInt("android_version_code", 0);
        // The isNull check makes a JSON null give an empty string rather than its text form.
        versionName = json.isNull("android_version_name") ? "" : json.optString("android_version_name", "").trim();
        description = json.isNull("android_update_desc") ? "" : json.optString("android_update_desc", "").trim();
        apkUrl = json.isNull("android_apk_url") ? "" : json.optString("android_apk_url", "").trim();
        forceUpdate = parseFlag("android_force_update", json);
    }

    /**
     * Accepts a boolean, any number whose int part is non-zero, or the string "1" or "true" in any
     * case; 2 and "TRUE" give true, while 0.5 and "yes" give false.
     */
    public static boolean parseFlag(String key, JSONObject json) {
        Object val = json.opt(key);
        if (val instanceof Boolean) return (Boolean) val;
        if (val instanceof Number) return ((Number) val).intValue() != 0;
        if (val != null) {
            String str = val.toString();
            return "1".equals(str) || "true".equalsIgnoreCase(str);
        }
        return false;
    }
}
