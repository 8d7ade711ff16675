package model;

/** How campaign messages are shown: test messages skip impression counting and limits. */
public final class DisplayConfig {
    public final boolean testMessages;

    public DisplayConfig(boolean testMessages) {
        this.testMessages = testMessages;
    }
}
