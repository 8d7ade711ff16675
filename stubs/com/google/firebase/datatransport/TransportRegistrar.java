// Stand-in for Firebase, which is not served here: the calls run and deliver nothing.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Registrar of Firebase's event transport. It registers no component; its factory steps, which
 * nothing calls here, make no transport and return null.
 */
public class TransportRegistrar implements ComponentRegistrar {

    public static Object a(aa.a0_2 container) {
        return null;
    }

    public static Object b(aa.a0_2 container) {
        return null;
    }

    public static Object c(aa.a0_2 container) {
        return null;
    }

    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
