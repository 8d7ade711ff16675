package r5;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text cipher for values the app stores in its database (kind 18). Values are sealed with
 * AES-GCM under a per-install key kept in the app's private preferences; each sealed value is
 * Base64 of a 12-byte IV followed by the ciphertext.
 */
public final class LogoutHelper {
    private static final String PREFS = "db_cipher";
    private static final String KEY_NAME = "k";

    public final int kind;
    private final Context context;
    private SecretKeySpec key;

    public LogoutHelper(Context context, int kind) {
        // Holding the application context means the helper keeps no screen alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
    }

    /**
     * synchronized so two threads cannot each create a different key on first use. Values sealed
     * under the losing key would never open.
     */
    private synchronized SecretKeySpec key() {
        if (key == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_NAME, null);
            byte[] raw;
            if (stored == null) {
                raw = new byte[32];
                new SecureRandom().nextBytes(raw);
                // The key is used from memory at once. If the preferences are cleared, older
                // values can no longer be opened, and decrypt returns them unchanged.
                prefs.edit().putString(KEY_NAME, Base64.encodeToString(raw, Base64.NO_WRAP)).apply();
            } else {
                raw = Base64.decode(stored, Base64.NO_WRAP);
            }
            key = new SecretKeySpec(raw, "AES");
        }
        return key;
    }

    /** Seals text; null stays null. */
    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A fresh random IV on every call, because GCM must not reuse an IV under the same
            // key.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // "hello" (5 bytes) gives 12 IV bytes + 5 + 16 tag bytes = 33 bytes before Base64.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a value made by {@link #encrypt}; null stays null, and a value that is not sealed is returned as it is. */
    public String decrypt(String sealed) {
        // An empty string is returned as it is, like null.
        if (sealed == null || sealed.isEmpty()) {
            return sealed;
        }
        try {
            byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
            // 12 bytes or fewer cannot hold both an IV and a ciphertext, so the text is taken as
            // not sealed.
            if (in.length <= 12) {
                return sealed;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return sealed;
        }
    }
}
