package listeners;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What a list click needs to find its screen and entry: the screen (target) and the list shown
 * (extra), in the displayed order, so a clicked position resolves to the entry under the finger.
 * kind names the list: 9 the player-choice options, 10 the settings entries.
 */
public final class SelectCallback {

    public final int kind;
    public final Activity target;
    /**
     * Must stay in displayed order, because a clicked position indexes it directly.
     */
    public final ArrayList extra;

    public SelectCallback(int kind, Activity target, ArrayList extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
