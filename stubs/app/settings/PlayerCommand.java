// Stand-in: a media3-session lambda (shrunk) that applies a controller's command to the player.
package app.settings;

import java.util.function.Consumer;

import androidx.media3.common.Player;

public final class PlayerCommand implements Runnable {
    public final Player player;
    public final Consumer<Player> action;

    public PlayerCommand(Player player, Consumer<Player> action) {
        this.player = player;
        this.action = action;
    }

    @Override
    public void run() {
        action.accept(player);
    }
}
