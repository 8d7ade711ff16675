// Stand-in: an in-app message display (shrunk): z is its impression timer, whose B is the shown
// message's trigger and C the running countdown.
package app.delegate;

public class e_2 {
    public ImpressionTimer z;

    public static class ImpressionTimer {
        public Trigger B;
        public Object C;
    }

    public static class Trigger {
        public Message b;
    }

    public static class Message {
        /** The message's campaign id. */
        public String u;
    }
}
