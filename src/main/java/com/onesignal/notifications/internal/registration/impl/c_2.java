package com.onesignal.notifications.internal.registration.impl;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.handlers.LiveTvCallbacks2;

/**
 * A dialog click, chosen by kind: 1 a row of the live player's video track dialog (target is the
 * player's LiveTvCallbacks2), 2 the exit button of a forced update (target is the activity,
 * which is closed with its task), 3 the "later" button of an optional update (target is the
 * Runnable that goes on without updating, or null).
 */
public final class c_2 implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                // With no player the click only closes the dialog.
                ExoPlayer player = ((LiveTvCallbacks2) target).activity.player;
                if (player != null) {
                    if (which == 0) {
                        // Row 0 is "Auto": the player chooses the video track again.
                        player.setTrackSelectionParameters(player.getTrackSelectionParameters()
                                .buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO).build());
                    } else {
                        // The other rows list every video track of every video group in order.
                        int index = which - 1;
                        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                            if (group.getType() != C.TRACK_TYPE_VIDEO) continue;
                            // Example: groups of 3 and 2 tracks. Row 5 gives index 4, which is
                            // past the first group, so it becomes index 1 of the second group.
                            if (index < group.length) {
                                player.setTrackSelectionParameters(player.getTrackSelectionParameters()
                                        .buildUpon()
                                        .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), index))
                                        .build());
                                // Stops at the first match. A row past the last track selects
                                // nothing, and the dialog still closes.
                                break;
                            }
                            index -= group.length;
                        }
                    }
                }
                dialog.dismiss();
                return;
            }
            case 2:
                dialog.dismiss();
                ((Activity) target).finishAffinity();
                return;
            default:
                dialog.dismiss();
                // A null target only closes the dialog.
                if (target != null) ((Runnable) target).run();
        }
    }
}
