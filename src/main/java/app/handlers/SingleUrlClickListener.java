package app.handlers;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import app.ui.AppUtils;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

/**
 * Buttons of the add-single-URL screen: 0 saves the named stream URL to the single-stream list,
 * 1 opens that list.
 */
public final class SingleUrlClickListener implements View.OnClickListener {

    public final AddSingleURLActivity activity;
    public final int action;

    public SingleUrlClickListener(AddSingleURLActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Every action other than 0 opens the list, not only 1.
        if (action != 0) {
            new ActivityRunnable(activity, 1).run();
            return;
        }
        // Old errors are cleared first, so only the field failing this check shows one.
        activity.nameInput.setError(null);
        activity.urlInput.setError(null);
        String name = activity.nameInput.getText().toString().trim();
        // Spaces are removed from the URL, as on the other sign-in forms.
        String url = activity.urlInput.getText().toString().replace(" ", "");
        // The name is checked before the URL, so with both empty only the name field gets the
        // error and the focus.
        if (TextUtils.isEmpty(name)) {
            activity.nameInput.setError(AppUtils.colorizeText(activity.getString(R.string.err_cannot_empty)));
            activity.nameInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            activity.urlInput.setError(AppUtils.colorizeText(activity.getString(R.string.err_cannot_empty)));
            activity.urlInput.requestFocus();
            return;
        }
        // The insert runs on the main thread between the two loading-state calls. The second call
        // runs whether or not the row was added.
        AddSingleURLActivity.setLoadingState(activity, false);
        // Stored encrypted, the way the list reads it back. A failed insert keeps the form filled.
        DatabaseHelper db = activity.dbHelper;
        ContentValues values = new ContentValues();
        values.put("any_name", db.textCipher.encrypt(name));
        values.put("single_url", db.textCipher.encrypt(url));
        if (db.database.insert("single", null, values) != -1) {
            activity.nameInput.setText("");
            activity.urlInput.setText("");
            Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
        }
        AddSingleURLActivity.setLoadingState(activity, true);
    }
}
