package app.handlers;

import android.app.Activity;
import android.content.Intent;

import lantevik.streambox.activity.MultipleScreenActivity;
import g.a_2;
import g.b_2;

/**
 * Handles the stream picker result for one of four screens. Types 0 to 2 fill the first to third
 * screen; any other type fills the fourth.
 */
public final class MultipleScreenActivityResultCallback implements b_2 {

    public final int type;
    public final MultipleScreenActivity activity;

    public MultipleScreenActivityResultCallback(MultipleScreenActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void d(Object o) {
        a_2 result = (a_2) o;

        if (type == 0) {
            // Only an OK result with data changes the stream. A cancel or an empty result leaves
            // the screen as it is.
            if (result.s == Activity.RESULT_OK) {
                Intent data = result.t;
                if (data != null) {
                    // Reads the "stream_id" extra that FilterPlaylistCallback sets. The looked-up
                    // stream is stored in its field before playback starts.
                    String categoryId = data.getStringExtra("stream_id");
                    activity.firstStream = activity.findStream(categoryId);
                    activity.playScreenOne(activity.firstStream);
                }
            }
        } else if (type == 1) {
            if (result.s == Activity.RESULT_OK) {
                Intent data = result.t;
                if (data != null) {
                    String categoryId = data.getStringExtra("stream_id");
                    activity.secondStream = activity.findStream(categoryId);
                    activity.playScreenTwo(activity.secondStream);
                }
            }
        } else if (type == 2) {
            if (result.s == Activity.RESULT_OK) {
                Intent data = result.t;
                if (data != null) {
                    String categoryId = data.getStringExtra("stream_id");
                    activity.thirdStream = activity.findStream(categoryId);
                    activity.playScreenThree(activity.thirdStream);
                }
            }
        } else {
            if (result.s == Activity.RESULT_OK) {
                Intent data = result.t;
                if (data != null) {
                    String categoryId = data.getStringExtra("stream_id");
                    activity.fourthStream = activity.findStream(categoryId);
                    activity.playScreenFour(activity.fourthStream);
                }
            }
        }
    }
}
