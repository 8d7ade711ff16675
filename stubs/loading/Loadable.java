// Stand-in: something a loader loads; media3's Loader.Loadable.
package loading;

import androidx.media3.exoplayer.upstream.Loader;

public interface Loadable extends Loader.Loadable {
}
