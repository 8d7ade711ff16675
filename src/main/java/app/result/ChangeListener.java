package app.result;

/**
 * Told when the user picks a multi-screen layout (1 to 5 screens).
 */
public interface ChangeListener {

    /**
     * The value is the count of screens itself, so 1 means one screen.
     */
    void setScreen(int screen);
}
