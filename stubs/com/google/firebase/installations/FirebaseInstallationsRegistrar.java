// Stand-in: firebase-installations' FirebaseInstallationsRegistrar (shrunk): a is its component
// factory step, which no component asks for here; it makes no installation and gives null.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentRegistrar;

import app.compat.ClickTarget;

import java.util.Collections;
import java.util.List;

/**
 * Registrar of Firebase installation ids. It registers no component; its factory step, which
 * nothing calls here, makes no installation and returns null.
 */
public class FirebaseInstallationsRegistrar implements ComponentRegistrar {

    public static Object a(ClickTarget container) {
        return null;
    }

    @Override
    public List<?> getComponents() {
        // Empty here; firebase-installations' registrar lists its FirebaseInstallationsApi
        // component.
        return Collections.emptyList();
    }
}
