package playback;

/**
 * A delayed switch of a player's controls: when it runs while its state is still active, the
 * owner's controller is put into mode 3 without animation.
 */
public final class PlaybackTask {

    /** Whether the switch still applies when the task runs. */
    public static final class State {
        /**
         * volatile, so a change made on another thread is seen when the task runs.
         */
        public volatile boolean active;
    }

    /** The controls whose mode is switched. */
    public interface Controller {
        void setMode(int mode, boolean animate);
    }

    /** The screen part that owns the controls. */
    public static final class Owner {
        public final Controller controller;

        public Owner(Controller controller) {
            this.controller = controller;
        }
    }

    public final State state;
    public final Owner owner;

    /**
     * Both are held as given. Clearing state.active cancels the switch without removing the task.
     */
    public PlaybackTask(State state, Owner owner) {
        this.state = state;
        this.owner = owner;
    }
}
