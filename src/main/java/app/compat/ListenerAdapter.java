/*
 * Packs four unrelated callbacks into one class that holds a value, a flag and a kind. Each
 * callback casts value to the type it needs, so an instance only works through the interface it
 * was built for: an audio focus state for accept, an account screen for onResult, a media item or
 * list for run, and a Context for onSuccess. Only run looks at kind.
 */
package app.compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;
import com.google.android.gms.tasks.OnSuccessListener;

import app.settings.AudioStateReceiver;
import app.settings.ControllerInfo;
import app.settings.MediaSessionImpl;
import app.settings.SessionTask;

import auth.AccountInfo;
import auth.ResultListener;
import auth.SessionStore;

import collect.Lists;
import com.google.common.collect.ImmutableList;

import java.util.List;

import lantevik.streambox.activity.AccountStatusActivity;

import model.QueueNode;

import v1.AudioFocusState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.C;

/**
 * Callback adapter shared by several call sites; {@code kind} selects the media items used in
 * {@link #run}.
 */
public final class ListenerAdapter implements
        OnSuccessListener,
        SessionTask,
        androidx.media3.common.util.Consumer,
        ResultListener {

    /**
     * The type depends on which callback receives this instance, and a wrong type fails with
     * ClassCastException at the cast.
     */
    public final Object value;
    public final boolean flag;
    public final int kind;

    public ListenerAdapter(int kind, Object value, boolean flag) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void accept(Object listener) {
        // Hands the stored focus state and flag to the receiver that the caller passes in.
        AudioFocusState state = (AudioFocusState) this.value;
        boolean flag = this.flag;
        ((AudioStateReceiver) listener).setAudioFocusState(state, flag);
    }

    @Override
    public void onResult(QueueNode node) {
        AccountStatusActivity activity = (AccountStatusActivity) this.value;
        boolean showToastOnError = this.flag;
        // The button is re-enabled before anything else, whatever the node holds, so a refresh can
        // be retried.
        activity.btnRefresh.setEnabled(true);
        AccountInfo accountInfo = (AccountInfo) node.value;
        // A null node value falls back to the device info kept in SessionStore instead of binding
        // nothing.
        activity.bindAccount(accountInfo == null ? SessionStore.getInstance(activity).deviceInfo : accountInfo);
        // The toast is made only when the flag asks for it and the node reports status 5.
        if (showToastOnError && node.status == 5) {
            Toasty.makeText(activity, activity.getString(R.string.gg_account_refresh_failed), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Object run(MediaSessionImpl player, ControllerInfo timeline, int mediaItemIndex) {
        // When the flag is set, -1 and the unset time leave the start position to the default.
        switch (kind) {
            case 1:
                // Kind 1 wraps a single MediaItem into a one-element list, while every other kind
                // expects value to already be a List.
                ImmutableList mediaSource = Lists.singleton((MediaItem) value);
                boolean fromDefault = this.flag;
                // C.TIME_UNSET stands for an unset time; with index -1 the player picks its default
                // start. When flag is clear the current item index and position are kept.
                return player.setMediaItems(timeline, mediaSource, fromDefault ? -1 : player.playerWrapper.getCurrentMediaItemIndex(), fromDefault ? C.TIME_UNSET : player.playerWrapper.getCurrentPosition());
            default:
                List mediaSources = (List) value;
                boolean use = this.flag;
                return player.setMediaItems(timeline, mediaSources, use ? -1 : player.playerWrapper.getCurrentMediaItemIndex(), use ? C.TIME_UNSET : player.playerWrapper.getCurrentPosition());
        }
    }

    @Override
    public void onSuccess(Object unused) {
        Context context = (Context) this.value;
        boolean enable = this.flag;
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context).edit();
        // Saves the flag under proxy_retention; apply updates memory at once and writes to disk
        // asynchronously.
        editor.putBoolean("proxy_retention", enable);
        editor.apply();
    }
}
