package com.bumptech.glide;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import font.FontRequestConfig;
import lantevik.streambox.utils.player.CustomPlayerView;

/**
 * Volume keys of the players: the music stream's volume is stepped up or down and shown on the
 * player's indicator; a step up at the device maximum boosts the sound with the loudness
 * enhancer instead, up to a fixed gain. It also hands the emoji font's config on from emoji2.
 */
public final class e_2 {

    /** Boost added per step beyond the maximum, in millibels. */
    public static final int BOOST_STEP = 250;
    /** Largest boost, in millibels. */
    public static final int BOOST_MAX = 2000;

    private e_2() {
    }

    /** @return the music stream's current volume, or its maximum when max is true. */
    public static int m(Context context, boolean max, AudioManager audioManager) {
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Called at the device maximum: a step up raises the enhancer's gain when boosting is on;
     * the indicator shows the level above 100%.
     */
    public static void n(CustomPlayerView view, LoudnessEnhancer enhancer, boolean increase,
                         boolean useLoudness, int maxVolume) {
        int percent = 100;
        if (increase && useLoudness && enhancer != null) {
            // The current gain plus 250 mB, capped at 2000: from 1900 a step gives 2000, not 2150.
            int gain = (int) Math.min(BOOST_MAX, enhancer.getTargetGain() + BOOST_STEP);
            enhancer.setTargetGain(gain);
            enhancer.setEnabled(true);
            // Gain 1000 of 2000 shows 150%, and the full boost shows 200%.
            percent += gain * 100 / BOOST_MAX;
        }
        if (view != null) {
            view.setVolumeText(percent);
            // Highlighted only while a boost shows. A step down shows plain 100% and leaves the
            // enhancer's gain as it was.
            view.setHighlight(percent > 100);
        }
    }

    /** Steps the music volume one notch and shows the new level. */
    public static void o(Context context, AudioManager audioManager, CustomPlayerView view,
                         boolean increase, int currentVolume) {
        // Flags 0 show no system volume panel; the player's indicator shows the level instead.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                increase ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // max > 0 keeps the division defined. Volume 7 of 15 shows 46%, as integer division drops
        // the fraction.
        if (view != null && max > 0) {
            view.setVolumeText(volume * 100 / max);
        }
    }

    /** The emoji font's fetch config (emoji2's default), or null when the device has no font provider. */
    public static FontRequestConfig d(Context context) {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        return config == null ? null : new FontRequestConfig(config);
    }
}
