// Stand-in: firebase-components' ComponentRegistrar (shrunk; the served one's getComponents gives
// List<Component<?>>, which the app's component wrapping cannot read): every registrar here adds
// none.
package com.google.firebase.components;

import java.util.List;

/** Lists the components a Firebase library adds; every stand-in registrar adds none. */
public interface ComponentRegistrar {

    List<?> getComponents();
}
