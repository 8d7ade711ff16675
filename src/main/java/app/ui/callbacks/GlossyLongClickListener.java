package app.ui.callbacks;

import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.ui.GlossyActivity;

/**
 * Long press on a Glossy home tile (kind 0 live TV, 1 movies, 2 series) offers to download that
 * section again once it was downloaded.
 */
public final class GlossyLongClickListener implements View.OnLongClickListener {

    public final GlossyActivity activity;
    public final int kind;

    public GlossyLongClickListener(GlossyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Any kind other than 0 or 1 maps to series.
        String dateKey = switch (kind) {
            case 0 -> "date_tv";
            case 1 -> "date_movies";
            default -> "date_series";
        };
        // An empty date means never downloaded; returning false leaves the press unconsumed.
        if (!activity.prefManager.getPref(dateKey).isEmpty()) {
            DialogHelper.showReloadDialog(activity, dateKey, new GlossyActionCallback(activity, kind));
            return true;
        }
        return false;
    }
}
