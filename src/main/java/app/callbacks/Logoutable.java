/*
 * Defines a single logout action, which SessionController implements.
 */
package app.callbacks;

public interface Logoutable {
    void logout();
}
