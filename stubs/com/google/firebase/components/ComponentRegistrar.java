// Stand-in for Firebase, which is not served here: the calls run and deliver nothing.
package com.google.firebase.components;

import java.util.List;

/** Lists the components a Firebase library adds; every stand-in registrar adds none. */
public interface ComponentRegistrar {

    List<?> getComponents();
}
