/*
 * Handles the result of a stream picker launched for one of four screens on the multiple-screen
 * activity. Types 0 to 2 fill screens one to three, and any other value fills screen four. On
 * RESULT_OK with data, the "stream_id" extra is looked up with findStream, stored in that screen's
 * field and played on that screen. A cancelled result or missing data leaves the screen unchanged.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import lantevik.streambox.activity.MultipleScreenActivity;

public final class MultipleScreenActivityResultCallback implements ActivityResultCallback {

    public final int type;
    public final MultipleScreenActivity activity;

    public MultipleScreenActivityResultCallback(MultipleScreenActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;

        if (type == 0) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    // If the extra is absent, getStringExtra returns null, and that null is passed
                    // to findStream as it is.
                    String categoryId = data.getStringExtra("stream_id");
                    activity.firstStream = activity.findStream(categoryId);
                    // The stream is stored in firstStream before playback, so the activity's field
                    // holds the latest choice for screen one.
                    activity.playScreenOne(activity.firstStream);
                }
            }
        } else if (type == 1) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String categoryId = data.getStringExtra("stream_id");
                    activity.secondStream = activity.findStream(categoryId);
                    activity.playScreenTwo(activity.secondStream);
                }
            }
        } else if (type == 2) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String categoryId = data.getStringExtra("stream_id");
                    activity.thirdStream = activity.findStream(categoryId);
                    activity.playScreenThree(activity.thirdStream);
                }
            }
        } else {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String categoryId = data.getStringExtra("stream_id");
                    activity.fourthStream = activity.findStream(categoryId);
                    activity.playScreenFour(activity.fourthStream);
                }
            }
        }
    }
}
