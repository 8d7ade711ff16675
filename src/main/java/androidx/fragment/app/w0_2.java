package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.UsersListActivity;

/**
 * Back-press handling of the screens, registered enabled on each screen's dispatcher; kind tells
 * which screen it serves and so what back does there.
 */
public final class w0_2 extends OnBackPressedCallback {

    /**
     * 1 about, 2 add playlist, 3 add single URL, 4 movie player, 5 live player, 6 expired,
     * 8 local storage, 9-11 VPN screens, 12 playlist home, 14 player choice, 15 sign-in,
     * 16 sign-in code, 17 sign-in device, 18 single stream home, 19 users list, 21-28 themed homes.
     */
    public final int kind;
    public final Activity activity;

    public w0_2(Activity activity, int kind) {
        // Enabled from the start, so this callback takes every back press instead of the default
        // finish.
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // Each cast assumes the activity matches its kind; a mismatched pairing throws
        // ClassCastException.
        switch (kind) {
            case 4: {
                // An open episode list or info panel closes first; otherwise the player is left.
                ExoPlayerActivity player = (ExoPlayerActivity) activity;
                if (player.episodeListShown || player.mediaInfoShown) {
                    player.handleBackAction();
                } else {
                    player.finish();
                }
                break;
            }
            case 5: {
                ExoPlayerLiveActivity live = (ExoPlayerLiveActivity) activity;
                if (live.channelListShown) {
                    // An open channel list is closed first; only a second back leaves or returns
                    // to the player.
                    live.showChannelList(false);
                } else {
                    live.finishOrReturnToPlayer();
                }
                break;
            }
            case 6:
                // The expired screen never leads back into the content.
                activity.finishAffinity();
                break;
            // Sign-in goes back to the user list instead of closing.
            case 15:
                ((SignInActivity) activity).goToUsersList();
                break;
            case 19:
                ((UsersListActivity) activity).goBack();
                break;
            case 2:
            case 3:
            case 8:
            case 12:
            case 14:
            case 18:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                // Home screens ask before the app is left.
                DialogHelper.showExitDialog(activity);
                break;
            // Every kind not listed above, such as 1 and 9-11, just closes its screen.
            default:
                activity.finish();
                break;
        }
    }
}
