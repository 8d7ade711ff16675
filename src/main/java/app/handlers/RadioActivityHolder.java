/*
 * Holds a single RadioActivity reference in one final field.
 */
package app.handlers;

import lantevik.streambox.activity.RadioActivity;

public final class RadioActivityHolder {
    public final RadioActivity activity;

    public RadioActivityHolder(RadioActivity activity) {
        this.activity = activity;
    }
}
