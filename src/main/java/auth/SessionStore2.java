package auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Account event channel of the signed-in session: server events (pairing code, plan change,
 * account update, expiry) are handed to the registered ServerListeners on the main thread, but
 * only while the channel is started and holds a session token. The same object also serves as the
 * extras holder of a route descriptor (bundle) and as the store/scheduler pair of the event
 * uploader (store, builder).
 */
public final class SessionStore2 {

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully built instance.
     */
    public static volatile SessionStore2 instance;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @NonNull
    public static SessionStore2 getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (SessionStore2.class) {
                if (instance == null) {
                    // The application context is kept, not the caller's, so the singleton never
                    // holds an activity.
                    instance = new SessionStore2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final Context appContext;
    /**
     * Copy-on-write so that dispatch can iterate on the main thread while listeners are added or
     * removed from other threads.
     */
    public final List<ServerListener> listeners = new CopyOnWriteArrayList<>();
    /** Token of the session the channel runs for; null after clear(). */
    public volatile String token;
    public volatile boolean started;

    public Object bundle;
    public Object store;
    public Object builder;

    public SessionStore2(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * This form and the next set no appContext; only their extras or store fields are filled.
     */
    public SessionStore2(Bundle bundle) {
        this.appContext = null;
        this.bundle = bundle;
    }

    public SessionStore2(Object store, Object builder) {
        this.appContext = null;
        this.store = store;
        this.builder = builder;
    }

    public void addListener(@NonNull ServerListener listener) {
        // A listener is kept once, since adding it twice would deliver each event to it twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull ServerListener listener) {
        listeners.remove(listener);
    }

    /** Takes the token of the stored session again and starts delivering events. */
    public synchronized void start() {
        reload();
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    /** Forgets the session token, so nothing is delivered until reload(). */
    public synchronized void clear() {
        token = null;
    }

    public synchronized void reload() {
        token = SessionStore.getInstance(appContext).jwtToken;
        // A found token also starts the channel, so a reload after sign-in delivers events without
        // a separate start().
        if (!started && token != null) {
            started = true;
        }
    }

    /** Hands the event to every registered listener on the main thread. */
    public void dispatch(@NonNull ListenerRegistrar event) {
        // The check runs when the event arrives, not when the posted block runs. An event posted
        // just before stop() or clear() is still handed on.
        if (!started || token == null) {
            return;
        }
        MAIN.post(() -> {
            for (ServerListener listener : listeners) {
                event.register(listener);
            }
        });
    }

    /**
     * The first element of an event payload as a JSON object: a JSONObject as is, a String parsed,
     * anything else (or a parse error) an empty object.
     */
    @NonNull
    public static JSONObject toJson(Object[] payload) {
        if (payload != null && payload.length != 0) {
            Object first = payload[0];
            if (first instanceof JSONObject) {
                return (JSONObject) first;
            }
            if (first instanceof String) {
                try {
                    return new JSONObject((String) first);
                } catch (JSONException ignored) {
                }
            }
        }
        return new JSONObject();
    }
}
