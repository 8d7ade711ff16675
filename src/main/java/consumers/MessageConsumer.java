package consumers;

import messages.Message;

/** Takes messages one at a time. */
public interface MessageConsumer {
    /**
     * Takes one message per call; what happens to it is up to the implementation.
     */
    void accept(Message message);
}
