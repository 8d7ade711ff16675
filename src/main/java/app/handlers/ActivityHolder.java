/*
 * Holds one CatchUpEpgActivity in a final field, for passing to MultiTypeAdapter.
 */
package app.handlers;

import lantevik.streambox.activity.CatchUpEpgActivity;

public final class ActivityHolder {

    public final CatchUpEpgActivity activity;

    public ActivityHolder(CatchUpEpgActivity activity){
        this.activity = activity;
    }

}
