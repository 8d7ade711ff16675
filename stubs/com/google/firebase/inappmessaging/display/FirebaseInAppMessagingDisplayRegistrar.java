// Stand-in for firebase-inappmessaging-display's registrar, which no registry here serves: the calls
// run and deliver nothing.
package com.google.firebase.inappmessaging.display;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import app.compat.ClickTarget;

/**
 * Registrar of the Firebase in-app message display. It registers no component; its factory step,
 * which nothing calls here, makes no display and returns null.
 */
public class FirebaseInAppMessagingDisplayRegistrar implements ComponentRegistrar {

    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, ClickTarget container) {
        return null;
    }

    @Override
    public List<?> getComponents() {
        // Empty here; the library's registrar lists the in-app message display component.
        return Collections.emptyList();
    }
}
