package app.settings;

import java.util.function.Consumer;

import androidx.media3.common.Player;

/** A command applied to the session's player when run. */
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
