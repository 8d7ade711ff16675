// Stand-in: the load of one media chunk; media3's Loader.Loadable.
package source;

import loading.Loadable;

public interface MediaLoadable extends Loadable {
}
