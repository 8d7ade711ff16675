package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import app.ui.AppUtils;

/**
 * Keeps the players' battery icon in step with the battery state while registered for
 * ACTION_BATTERY_CHANGED; kind 0 serves the movie player, 1 the live player.
 */
public final class BatteryReceiver extends BroadcastReceiver {

    /**
     * The icon is only ever set from a broadcast that carries a level and a scale.
     */
    public final ImageView icon;
    public final int kind;

    public BatteryReceiver(ImageView icon, int kind) {
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status reads -1 and is passed on as it is.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A missing level reads -1. A scale of 0 or less would give no level/scale ratio. Either
        // way the icon keeps its last picture.
        if (level >= 0 && scale > 0) {
            icon.setImageResource(AppUtils.getBatteryIcon(status, level, scale));
        }
    }
}
