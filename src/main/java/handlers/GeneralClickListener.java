package handlers;

import android.view.View;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.callbacks.DialogHelper;
import app.callbacks.IndexCallback;

import lantevik.streambox.activity.SettingGeneralActivity;

import model.OptionItem;

/**
 * Clicks of the general settings screen: 0 closes it, 1 and 2 pick how many recently watched
 * movies (1) or channels (2) are kept. The pick is shown at once and stored with the other
 * settings on save.
 */
public final class GeneralClickListener implements View.OnClickListener, IndexCallback {

    /** Sizes offered for the recent lists; each option's id is the size itself. */
    private static final int[] LIMITS = {10, 20, 30, 40, 50, 100};

    public final SettingGeneralActivity activity;
    public final int kind;

    public GeneralClickListener(SettingGeneralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 is the close button; every other kind opens the picker.
        if (kind == 0) {
            activity.finish();
            return;
        }
        ArrayList<OptionItem> options = new ArrayList<>();
        for (int limit : LIMITS) {
            // The id equals the size, so the value picked is the size itself, e.g. 30, not its
            // position.
            options.add(new OptionItem(limit, String.valueOf(limit)));
        }
        // The current limit is pre-selected in the dialog.
        int current = kind == 1 ? activity.movie_limit : activity.live_limit;
        String title = activity.getString(kind == 1 ? R.string.library_movies : R.string.library_live)
                + " - " + activity.getString(R.string.recently);
        DialogHelper.showRadioDialog(activity, options, current, title, this);
    }

    @Override
    public void select(int index) {
        if (kind == 1) {
            activity.movie_limit = index;
        } else {
            activity.live_limit = index;
        }
        // Shows the pick at once; storing happens later, when the screen saves.
        activity.refreshLimits();
    }
}
