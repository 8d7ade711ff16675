/*
 * Passes a login result on to the activity's UI thread. onResult wraps the response in a
 * SignInResultRunnable, using mode 0 when action is 0 and mode 1 for any other action.
 */
package app.handlers;

import auth.UpdateResultListener;
import common.LoginResult;
import lantevik.streambox.activity.SignInDeviceActivity;

public final class SignInDeviceCallback implements UpdateResultListener {

    public final int action;
    public final SignInDeviceActivity activity;

    public SignInDeviceCallback(SignInDeviceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onResult(LoginResult response) {
        switch (action) {
            case 0 -> {
                // runOnUiThread runs the runnable at once when already on the main thread and
                // otherwise posts it, so the result is handled safely wherever it arrives.
                activity.runOnUiThread(
                        new SignInResultRunnable(activity, response, 0));
            }
            default -> {
                activity.runOnUiThread(
                        new SignInResultRunnable(activity, response, 1));
            }
        }
    }
}
