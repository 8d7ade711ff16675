/*
 * Serves as every callback the live TV screen registers, the action number mattering only in
 * onCategorySelected. Calls to select() are debounced through the activity's mainHandler and
 * delayedTask, while direct category picks cancel that pending task and select at once. openPlayer
 * refills AdConfig's shared live list and position, may hand the running player to
 * ExoPlayerLiveActivity through its static fields, then starts that activity. Results, unlocks and
 * reloads lead back to recreate, selectCategory or loadChannels on the activity.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.Collections;

import action.ActionListener;
import app.adapter.ItemSelectListener;
import app.adapter.ResultCallback;
import app.callbacks.RefreshListener;
import app.callbacks.Reloadable;
import app.callbacks.VoidCallback;
import app.ui.AppUtils;
import config.AdConfig;
import model.CategoryItem;
import model.LiveItem;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LiveTvActivity;

public final class LiveTvCallbacks implements Reloadable, RefreshListener, ResultCallback, ItemSelectListener, VoidCallback, ActivityResultCallback, ActionListener,
        app.callbacks.PinCallback {
    public final LiveTvActivity activity;
    public final int action;

    public LiveTvCallbacks(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onCategorySelected(int position) {
        // Action 2 routes the pick to the interstitial ad helper instead; every other action first
        // cancels any pending delayed selection so it can't override this one, and a pick of the
        // already selected category on a TV layout with channels moves focus into the channel
        // list.
        switch (action) {
            default -> {
                activity.mainHandler.removeCallbacks(activity.delayedTask);
                if (activity.selectedCategoryIndex != position) {
                    activity.selectCategory(position);
                } else if (activity.isTv && !activity.channels.isEmpty()) {
                    activity.channelList.requestFocus();
                }
            }

            case 2 -> activity.liveDataHelper.showInterstitialAd(position);
        }
    }

    @Override
    public void refresh() {
        activity.selectCategory(activity.selectedCategoryIndex);
    }

    @Override
    public void select(int position) {
        // Cancelling first means only the last of a quick run of calls survives, even if this call
        // is then ignored as out of range, already selected, hidden or flagged by
        // AppUtils.isAdultContent; the survivor is applied 250 ms later.
        activity.mainHandler.removeCallbacks(activity.delayedTask);
        if (position >= 0 && position < activity.categories.size() && position != activity.selectedCategoryIndex) {
            final CategoryItem item = activity.categories.get(position);
            if (item.hidden || AppUtils.isAdultContent(item.name)) return;

            activity.noSelection = position;
            activity.mainHandler.postDelayed(activity.delayedTask, 250);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        final ActivityResult res = (ActivityResult) result;
        // Only an OK result that carries data rebuilds the screen; cancelled results and OK
        // without an intent are ignored.
        if (res.getResultCode() == Activity.RESULT_OK && res.getData() != null) {
            activity.recreate();
        }
    }

    @Override
    public void onAction() {
        // If categoryId is in the list, only the index is set, without calling selectCategory.
        // Otherwise the fallback is index 3, or 0 when there are at most three categories: with
        // three, index 3 would be past the end, so 0 is used; with five, index 3 is selected.
        final int matchedIndex = activity.indexOfCategory(activity.categoryId);

        if (matchedIndex >= 0) {
            activity.selectedCategoryIndex = matchedIndex;
        } else {
            activity.selectCategory(activity.categories.size() <= 3 ? 0 : 3);
        }
    }

    @Override
    public void openPlayer(int currentPosition) {
        // A negative position means continue with the current channel; a negative position with no
        // current channel does nothing.
        final boolean isContinuePlayer = currentPosition < 0 && activity.currentChannel != null;
        if (currentPosition < 0 && !isContinuePlayer) return;

        final LiveItem selectedChannel = isContinuePlayer ? activity.currentChannel : activity.channels.get(currentPosition);

        // The running player is reused only by the layout with the inline player, when it is not
        // idle and plays the same stream; otherwise it is released.
        if (activity.isModern && activity.player != null && activity.currentChannel != null
                && selectedChannel != null
                && activity.player.getPlaybackState() != Player.STATE_IDLE
                && activity.currentChannel.streamId.equals(selectedChannel.streamId)) {

            final ExoPlayer oldPlayer = activity.player;
            oldPlayer.removeListener(activity.playerListener);
            activity.playerView.setPlayer(null);

            // Hand the running player over to the full-screen activity, releasing any earlier one.
            final ExoPlayer previousPlayer = ExoPlayerLiveActivity.pendingPlayer;
            if (previousPlayer != null && previousPlayer != oldPlayer) {
                previousPlayer.release();
            }
            ExoPlayerLiveActivity.pendingPlayer = oldPlayer;
            ExoPlayerLiveActivity.pendingUrl = activity.currentChannel.streamId;

            activity.player = null;
            activity.findViewById(R.id.pb_live_player).setVisibility(View.GONE);

        } else {
            activity.releasePlayer();
        }

        // In the continue case the list holds just the current channel, so its position is 0.
        AdConfig.position = isContinuePlayer ? 0 : currentPosition;

        // The shared list is cleared and refilled in place rather than replaced, so any holder of
        // this same list object sees the new channels.
        final ArrayList selItems = AdConfig.liveList;
        if (!selItems.isEmpty()) {
            selItems.clear();
        }
        selItems.addAll(isContinuePlayer ? Collections.singletonList(activity.currentChannel) : activity.channels);

        final Intent playerIntent = new Intent(activity, ExoPlayerLiveActivity.class);
        playerIntent.putExtra("pageType", activity.pageType);
        playerIntent.putExtra("cat_id", activity.categoryId);
        playerIntent.putExtra("isPage", activity.page);
        playerIntent.putExtra("return_player", activity.isModern);
        if (activity.isTv) {
            activity.pendingScrollId = isContinuePlayer ? activity.currentChannel.streamId
                    : activity.channels.get(currentPosition).streamId;
        }
        activity.startActivity(playerIntent);
    }

    /** The PIN dialog's go-ahead for a locked category loads it, as {@link #reload()} does. */
    @Override
    public void onUnlocked() {
        reload();
    }

    @Override
    public void reload() {
        activity.loadChannels();
    }
}
