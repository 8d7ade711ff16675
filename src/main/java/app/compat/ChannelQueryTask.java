package app.compat;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Trace;

import java.util.ArrayList;

import components.ComponentFactory;
import components.ComponentSpec;
import interaction.MessageCallbacks;
import lantevik.streambox.utils.helper.RecordRow;
import lantevik.streambox.utils.helper.RecordVisitor;
import model.BannerItem;
import model.InAppMessage;

/**
 * Shared worker chosen by kind: 19 collects every movie row into a list (payload), 3 creates a
 * named component (payload is its spec) inside a trace section, and any other kind shows campaign
 * messages over the activity in target.
 */
public final class ChannelQueryTask implements RecordVisitor, ComponentFactory {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ChannelQueryTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 19: payload must be an ArrayList. Each row becomes a BannerItem whose fifth field is
     * empty.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void acceptRecord(RecordRow row) {
        ((ArrayList<Object>) payload).add(new BannerItem(row.group, row.name, row.url, row.logo, "", row.type));
    }

    @Override
    public Object createComponent(ClickTarget container) {
        ComponentSpec spec = (ComponentSpec) payload;
        // For kind 3, target is the trace section name. The section is ended even when creating
        // the component throws.
        Trace.beginSection((String) target);
        try {
            return ((ComponentFactory) spec.factory).createComponent(container);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Shows message in a dialog over the activity. Showing counts an impression; the action
     * button follows the message's link and closing the dialog dismisses it.
     */
    public void displayMessage(InAppMessage message, MessageCallbacks callbacks) {
        Activity activity = (Activity) target;
        // Dialogs must be built on the UI thread. runOnUiThread runs the block at once when
        // already on it.
        activity.runOnUiThread(() -> {
            // A finishing activity cannot show a dialog, so the message is dropped and no
            // impression is counted.
            if (activity.isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(message.title)
                    .setMessage(message.body)
                    .setOnCancelListener(dialog -> callbacks.messageDismissed())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callbacks.messageDismissed());
            // Without a link there is no action button, and the message can only be dismissed.
            if (message.actionUrl != null && !message.actionUrl.isEmpty()) {
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> callbacks.messageClicked());
            }
            builder.show();
            // The impression is counted only after the dialog has been shown.
            callbacks.impressionDetected();
        });
    }
}
