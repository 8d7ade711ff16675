// Stand-in: media3 UI's player control view under its shrunk name, as far as the shared player
// listener uses it: on every batch of player events it runs the view's four refresh steps (play
// and pause button, navigation buttons, progress, timeline) in that order. Each step hands the
// work on to the served control view through the Runnable it was given.
package y1;

public class z_2 {

    public Step g;
    public Step h;
    public Step i;
    public Step j;

    /** One refresh step of the control view. */
    public static final class Step {
        private final Runnable refresh;

        public Step(Runnable refresh) {
            this.refresh = refresh;
        }

        public void a() {
            refresh.run();
        }
    }
}
