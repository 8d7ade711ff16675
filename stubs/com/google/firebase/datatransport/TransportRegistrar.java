// Stand-in: firebase-datatransport's TransportRegistrar (shrunk): a, b and c are its component
// factory steps, which no component asks for here; they make no transport and give null.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentRegistrar;

import app.compat.ClickTarget;

import java.util.Collections;
import java.util.List;

/**
 * Registrar of Firebase's event transport. It registers no component; its factory steps, which
 * nothing calls here, make no transport and return null.
 */
public class TransportRegistrar implements ComponentRegistrar {

    public static Object a(ClickTarget container) {
        return null;
    }

    public static Object b(ClickTarget container) {
        return null;
    }

    public static Object c(ClickTarget container) {
        return null;
    }

    @Override
    public List<?> getComponents() {
        // Empty here; firebase-datatransport's registrar lists its TransportFactory components.
        return Collections.emptyList();
    }
}
