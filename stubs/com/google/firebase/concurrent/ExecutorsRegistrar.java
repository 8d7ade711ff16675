// Stand-in for Firebase, which is not served here: the calls run and deliver nothing.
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
        return Collections.emptyList();
    }
}
