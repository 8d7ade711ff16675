/*
 * Single-method interface that takes a ServerListener; usable as a lambda.
 */
package auth;

import androidx.annotation.NonNull;

@FunctionalInterface
public interface ListenerRegistrar {
    void register(@NonNull ServerListener listener);
}
