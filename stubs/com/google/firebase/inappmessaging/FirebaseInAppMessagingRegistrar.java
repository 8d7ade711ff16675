// Stand-in for firebase-inappmessaging's registrar, which no registry here serves: the calls run and
// deliver nothing.
package com.google.firebase.inappmessaging;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import app.compat.ClickTarget;

/**
 * Registrar of Firebase in-app messaging. It registers no component; its factory step, which
 * nothing calls here, makes no messaging client and returns null.
 */
public class FirebaseInAppMessagingRegistrar implements ComponentRegistrar {

    public static Object a(FirebaseInAppMessagingRegistrar registrar, ClickTarget container) {
        return null;
    }

    @Override
    public List<?> getComponents() {
        // Empty here; the library's registrar lists the FirebaseInAppMessaging component.
        return Collections.emptyList();
    }
}
