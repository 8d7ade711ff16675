package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

import app.handlers.LiveTvCallbacks2;

/**
 * A row click in the live player's audio track dialog. mapping gives, for each row, the
 * (audio group, track) pair it shows, the groups counted among the audio groups only, in the
 * order the player lists them. The chosen track is made the audio override and the dialog
 * closes. kind 1 is the live player's dialog.
 */
public final class b_2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final ArrayList<Pair<Integer, Integer>> mapping;
    public final LiveTvCallbacks2 listener;

    public b_2(int kind, ArrayList<Pair<Integer, Integer>> mapping, LiveTvCallbacks2 listener) {
        this.kind = kind;
        this.mapping = mapping;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExoPlayer player = listener.activity.player;
        // A which outside the mapping, such as a button's negative value, selects nothing, but the
        // dialog still closes.
        if (player != null && which >= 0 && which < mapping.size()) {
            Pair<Integer, Integer> row = mapping.get(which);
            // Audio groups are gathered in the player's order so that row.first, counted among
            // audio groups only, finds the same group as when the rows were built.
            ArrayList<Tracks.Group> audioGroups = new ArrayList<>();
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() == C.TRACK_TYPE_AUDIO) audioGroups.add(group);
            }
            // The tracks may have changed while the dialog was open; a row that no longer
            // exists selects nothing.
            if (row.first < audioGroups.size() && row.second < audioGroups.get(row.first).length) {
                // The override replaces any earlier audio override, so only the chosen track of
                // that group is played.
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .setOverrideForType(new TrackSelectionOverride(
                                audioGroups.get(row.first).getMediaTrackGroup(), row.second))
                        .build());
            }
        }
        dialog.dismiss();
    }
}
