// Stand-in: firebase-common's ExecutorsRegistrar (shrunk): a, b and c are its lazy executors, read
// only by component factory steps that no component asks for; they stay null.
package com.google.firebase.concurrent;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Registrar of Firebase's shared executors. It registers no component, so no component factory
 * ever asks for the executors and they are never made (the fields stay null).
 */
public class ExecutorsRegistrar implements ComponentRegistrar {

    public static u8.n_2 a;
    public static u8.n_2 b;
    public static u8.n_2 c;

    @Override
    public List<?> getComponents() {
        // Empty here; firebase-common's registrar lists its executor components.
        return Collections.emptyList();
    }
}
