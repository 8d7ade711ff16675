/*
 * Routes UI events back into LiveFragment, with the kind telling each use apart: 1 for category
 * taps, 3 for the PIN dialog, 4 for channel clicks and 0 for the interstitial-ad helper. A clicked
 * channel passes through the ad helper and returns as onAction, which opens the live player with
 * the current channel list.
 */
package ui.fragments;

import android.content.Intent;

import java.util.ArrayList;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

import adapter.ChannelClickListener;
import app.adapter.ResultCallback;

import app.callbacks.Reloadable;
import app.callbacks.PinCallback;

import app.loader.LiveStreamLoader;

import config.AdConfig;

import listeners.ActionListener;

public final class LiveFragmentListener implements ActionListener, ResultCallback, PinCallback, Reloadable, ChannelClickListener {

    public final int kind;
    public final LiveFragment owner;

    public LiveFragmentListener(LiveFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCategorySelected(int position) {
        switch (kind) {
            case 1:
                // Tapping the category already shown does nothing.
                if (owner.selectedIndex != position) {
                    owner.selectCategory(position);
                }
                break;
            default:
                // Other kinds pass the position to the ad helper, which answers through onAction.
                owner.helper.showInterstitialAd(position);
                break;
        }
    }

    @Override
    public void onUnlocked() {
        // If the current category id is still in the list, only the index is restored and no new
        // fetch starts.
        for (int i = 0; i < owner.categories.size(); i++) {
            if (owner.categories.get(i).id.equals(owner.categoryId)) {
                owner.selectedIndex = i;
                return;
            }
        }
        // Otherwise falls back to index 3, or to 0 when there are three or fewer categories; with
        // five categories it picks 3.
        owner.selectCategory(owner.categories.size() > 3 ? 3 : 0);
    }

    /** The ad helper's go-ahead for a clicked channel opens the player. */
    @Override
    public void onAction(int position) {
        openPlayer(position);
    }

    @Override
    public void openPlayer(int position) {
        // Static AdConfig fields carry the clicked position and the current channels to the
        // player, and the list is refilled on every open.
        AdConfig.position = position;
        if (!AdConfig.liveList.isEmpty()) {
            AdConfig.liveList.clear();
        }
        AdConfig.liveList.addAll(owner.channels);

        Intent intent = new Intent(owner.requireActivity(), ExoPlayerLiveActivity.class);
        intent.putExtra("pageType", "online");
        intent.putExtra("cat_id", owner.categoryId);
        intent.putExtra("isPage", owner.pageFlag);
        owner.startActivity(intent);
    }

    @Override
    public void reload() {
        // Kept in fetchTask so that a later selectCategory can cancel it.
        owner.fetchTask = new LiveStreamLoader(
                owner.requireContext(),
                0,
                owner.categoryId,
                owner.pageFlag,
                new LiveFragmentCallback(owner, 1)
        );
        owner.fetchTask.execute();
    }
}
