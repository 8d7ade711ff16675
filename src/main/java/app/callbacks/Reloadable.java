package app.callbacks;

/**
 * Implemented by screens that can reload their content.
 */
public interface Reloadable {
    void reload();
}
