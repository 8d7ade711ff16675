// Stand-in for the Google Cast SDK, which is not served here: no cast device is ever found.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    /** Would attach the button to the cast route selector; with no cast device there is none. */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
