package callback;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import lantevik.streambox.activity.ExoPlayerActivity;

/**
 * Callback bound to one screen; kind selects the screen. Kind 23 marks the movie details screen
 * that a details load reports to (the loader reads activity). Kind 26 follows the player screen's
 * cast session: a started or resumed session becomes the screen's session and the current media
 * is sent to it; an ended session is dropped.
 */
public final class InfoCallback implements SessionManagerListener<CastSession> {

    public final Object activity;
    public final int kind;

    public InfoCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        // A started session and a resumed one are handled alike.
        attach(session);
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        attach(session);
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        // The cast to ExoPlayerActivity is made only for kind 26. Other kinds hold other screens
        // and ignore session events.
        if (kind == 26) {
            ((ExoPlayerActivity) activity).castSession = null;
        }
    }

    private void attach(CastSession session) {
        if (kind == 26) {
            ExoPlayerActivity player = (ExoPlayerActivity) activity;
            player.castSession = session;
            // Sent right after attaching, so a new or resumed session picks up what is playing
            // now.
            player.castCurrentMedia();
        }
    }
}
