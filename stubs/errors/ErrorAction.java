// Stand-in: what a loader does after a load error; holds media3's Loader.LoadErrorAction.
package errors;

import androidx.media3.exoplayer.upstream.Loader;

public final class ErrorAction {
    public final Loader.LoadErrorAction action;

    public ErrorAction(Loader.LoadErrorAction action) {
        this.action = action;
    }
}
