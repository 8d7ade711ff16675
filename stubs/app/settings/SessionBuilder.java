// Stand-in: builds a player screen's media session (see PlayerSession).
package app.settings;

import android.content.Context;

import androidx.media3.common.Player;

public final class SessionBuilder {

    private final Context context;
    private final Player player;

    public SessionBuilder(Context context, Player player) {
        this.context = context;
        this.player = player;
    }

    public PlayerSession build() {
        return new PlayerSession(context, player);
    }
}
