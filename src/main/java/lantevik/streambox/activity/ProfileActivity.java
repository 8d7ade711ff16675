/*
 * Shows the logged-in account's details in landscape, read once from SessionPrefs in onCreate. It
 * shows the username, active and maximum connections, expiry date, display name, a message, and a
 * status label that switches between an active view and a text view. onKeyDown finishes the screen
 * on Back and passes Home to d_2.w. The on-screen back button is hidden on TV boxes, where the
 * remote's Back key reaches onKeyDown instead.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActivityClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import app.handlers.InsetPaddingListener;

import app.settings.SessionPrefs;

import setup.ActivityInitializer;

import theme.ThemeHelper;

public class ProfileActivity extends BaseActivity {

    public TextView profileNameView;
    public TextView activeConnectionsView;
    public TextView cardExpiryView;
    public TextView accountNameView;
    public TextView profileNoteView;
    public TextView activeView;
    public SessionPrefs accountSession;
    public TextView activeNoneView;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);

        /*
          Apply the inset listener to the root view
         */
        View root = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetPaddingListener(3));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupSystemUi(this);

        accountSession = new SessionPrefs(this, 2);
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        // ActivityClickListener with index 18 handles the on-screen back arrow.
        findViewById(R.id.iv_back_page).setOnClickListener(new ActivityClickListener(this, 19));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        profileNameView = findViewById(R.id.tv_profile_name);
        activeConnectionsView = findViewById(R.id.tv_active_connections);
        cardExpiryView = findViewById(R.id.tv_card_expiry);
        accountNameView = findViewById(R.id.card_any_name);
        profileNoteView = findViewById(R.id.tv_profile_note);
        activeView = findViewById(R.id.tv_active);
        activeNoneView = findViewById(R.id.tv_active_none);


        profileNameView.setText(accountSession.getDecodedUsername());
        // Reads the raw strings into "active / max", for example "1 / 3". Missing keys fall back
        // to "", which gives " / ".
        String activeConnections = ((SharedPreferences) accountSession.preferences).getString("active_cons", "") + " / "
                + ((SharedPreferences) accountSession.preferences).getString("max_connections", "");
        activeConnectionsView.setText(activeConnections);
        // The stored expiry value from getExpiryDate is converted by FormatUtils using the full
        // month name, a two-digit day and a four-digit year.
        String expDate = FormatUtils.convertIntToDate(accountSession.getExpiryDate(), "MMMM dd, yyyy");
        cardExpiryView.setText(expDate);
        accountNameView.setText(accountSession.getAnyName());
        profileNoteView.setText(((SharedPreferences) accountSession.preferences).getString("message", ""));
        // The match is exact and case-sensitive: only "Active" shows the active label. Any other
        // value, including "", hides it.
        if (((SharedPreferences) accountSession.preferences).getString("status", "").equals("Active")) {
            activeView.setVisibility(View.VISIBLE);
            activeNoneView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.GONE);
            activeNoneView.setVisibility(View.VISIBLE);
            // The none view shows the raw status text, so an empty status leaves that view visible
            // but blank.
            activeNoneView.setText(((SharedPreferences) accountSession.preferences).getString("status", ""));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly and consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
