/*
 * Receives account and login results for the users list screen. An account result is shown only
 * while the activity is alive. A login result that failed, carries no message or carries something
 * other than a JSONArray falls back to the locally stored users.
 */
package app.handlers;


import app.task.dispatch.AnimationEndAction;
import common.LoginResult;
import model.QueueNode;
import auth.AccountInfo;
import auth.ResultListener;
import auth.UpdateResultListener;

import lantevik.streambox.activity.UsersListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multi-callback event handler for UsersListActivity
 */
public final class UsersListCallbacks implements UpdateResultListener, ResultListener {

    public final UsersListActivity activity;

    public UsersListCallbacks(UsersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(QueueNode result) {
        int defaultFlag = UsersListActivity.defaultFlag;
        // Drops late results once the activity is finishing or destroyed, so no view is touched
        // after that.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AccountInfo info = (AccountInfo) result.value;
        activity.showAccountInfo(info);
    }

    @Override
    public void onResult(LoginResult result) {
        int defaultFlag = UsersListActivity.defaultFlag;
        if (result.isFailed() || result.error) {
            activity.loadLocalUsers();
            return;
        }

        Object obj = result.message;
        if (obj == null) {
            activity.loadLocalUsers();
            return;
        }

        JSONArray array = obj instanceof JSONArray ? (JSONArray) obj : null;
        if (array == null) {
            activity.loadLocalUsers();
        } else {
            // Only a JSONArray reaches this step; it is handed to an AnimationEndAction run on the
            // UI thread.
            activity.runOnUiThread(new AnimationEndAction(27, activity, array));
        }
    }
}
