package listeners;

import android.view.View;

import lantevik.streambox.activity.SignInActivity;

/** Sign-in screen buttons by action: 0 submits the form, any other value goes to the users list. */
public final class SignInClickListener implements View.OnClickListener {

    public final SignInActivity activity;
    public final int action;

    public SignInClickListener(SignInActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 submits. Every other value, negatives included, opens the users list.
        if (action == 0) {
            activity.submitLogin();
        } else {
            activity.goToUsersList();
        }
    }
}
