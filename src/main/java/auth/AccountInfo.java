package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Immutable snapshot of the device account as returned by the server.
 */
public final class AccountInfo {

    /** Date formats tried, in order, for date fields sent as strings. */
    public static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};

    // ─── Fields ───────────────────────────────────────────────────────────────

    /** Device MAC address used to identify this device. */
    @NonNull  public final String  mac;

    /** Value of the {@code payed} field. */
    public final boolean  payed;

    /** Value of the {@code free_trial} field; see {@link #isFreeTrial()} and {@link #isPremium()}. */
    public final int      freeTrial;

    /** Free-trial expiry time (0 if not set). */
    public final long     freeTrialExpired;

    /** Activation expiry time (0 if not set). */
    public final long     activationExpired;

    /** Value of the {@code key} field. */
    @NonNull  public final String  key;

    /** Value of the {@code restore_key} field. */
    @NonNull  public final String  restoreKey;

    /** Value of the {@code code} field; never null. */
    @NonNull  public final String  code;

    /** The raw JSON string returned by the server, kept for re-parsing. */
    @NonNull  public final String  json;

    // ─── Constructor ──────────────────────────────────────────────────────────

    public AccountInfo(
            @NonNull String mac,
            boolean payed,
            int freeTrial,
            long freeTrialExpired,
            long activationExpired,
            @NonNull String key,
            @NonNull String restoreKey,
            @Nullable String code,
            @NonNull String json
    ) {
        this.mac               = mac;
        this.payed             = payed;
        this.freeTrial         = freeTrial;
        this.freeTrialExpired  = freeTrialExpired;
        this.activationExpired = activationExpired;
        this.key               = key;
        this.restoreKey        = restoreKey;
        // A null code is stored as "" so readers never see null.
        this.code              = code != null ? code : "";
        this.json              = json;
    }

    // ─── Factory methods ──────────────────────────────────────────────────────

    /**
     * Creates an empty placeholder instance.
     */
    @NonNull
    public static AccountInfo empty() {
        // Every field is blank or zero; LoginCallback stores this when a token arrives without an
        // account object.
        return new AccountInfo("", false, 0,
                0L, 0L, "", "", "", "");
    }

    /**
     * Parses a device JSON object returned by the server.
     *
     * @param obj  The device object, may be null.
     * @return     A populated {@link AccountInfo}, or {@link #empty()} for null.
     */
    @NonNull
    public static AccountInfo fromJson(@Nullable JSONObject obj) {
        if (obj == null) return empty();

        // id is read but not stored.
        obj.optLong("id", 0L);

        String  mac                = obj.optString("mac", "");
        // model is read but not stored.
        obj.optString("model", "");
        boolean payed              = obj.optBoolean("payed", false);
        int     freeTrial          = obj.optInt("free_trial", 0);
        // free_trial_started is read but not stored.
        parseTimestamp("free_trial_started", obj);
        long    freeTrialExpired   = parseTimestamp("free_trial_expired", obj);
        long    activationExpired  = parseTimestamp("activation_expired", obj);
        String  key                = obj.optString("key", "");
        String  restoreKey         = obj.optString("restore_key", "");
        String  code               = obj.optString("code", "");
        // auth_type & package_id are read but not stored.
        obj.optString("auth_type", "none");
        if (obj.has("package_id") && !obj.isNull("package_id")) {
            obj.optLong("package_id");
        }

        return new AccountInfo(
                mac, payed, freeTrial,
                freeTrialExpired, activationExpired,
                key, restoreKey, code,
                obj.toString()
        );
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    /**
     * Parses a field that may be a positive number or an
     * ISO-8601 datetime string; returns 0 when it cannot be read.
     */
    public static long parseTimestamp(String fieldName, JSONObject obj) {
        // A missing or JSON null field gives 0, the same as "not set".
        if (!obj.has(fieldName) || obj.isNull(fieldName)) return 0L;
        long ts = obj.optLong(fieldName, 0L);
        // A positive number is returned as is; its unit is whatever the server sends. Zero or
        // negative values fall through to date parsing.
        if (ts > 0) return ts;
        String d = obj.optString(fieldName, "");
        if (d.isEmpty()) return 0L;
        
        // Formats are tried in DATE_FORMATS order and the first match wins, e.g.
        // "2020-01-01T00:00:00Z" fails the millisecond pattern and matches the second one.
        for (int i = 0, len = DATE_FORMATS.length; i < len; i++) {
            try {
                SimpleDateFormat sdf =
                        new SimpleDateFormat(DATE_FORMATS[i], Locale.US);
                // The 'Z' patterns carry a literal Z, so UTC must be set; otherwise the device
                // time zone would shift the result.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date parsed = sdf.parse(d);
                if (parsed != null) return parsed.getTime();
            } catch (ParseException ignored) {
                // Try next format.
            }
        }
        // Strings matching no format give 0, which callers cannot tell apart from "not set".
        return 0L;
    }

    /**
     * Returns {@code true} when not paid and {@code free_trial} is 1.
     * (Does not check whether the expiry date has passed.)
     */
    public boolean isFreeTrial() {
        // freeTrial values: 1 here, 2 for premium; 0 makes LoginCallback start the trial. Any paid
        // account is neither.
        return !payed && freeTrial == 1;
    }

    /**
     * Returns {@code true} when not paid and {@code free_trial} is 2.
     */
    public boolean isPremium() {
        return !payed && freeTrial == 2;
    }
}
