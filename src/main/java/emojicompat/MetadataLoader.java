package emojicompat;

/** Loads the emoji font and reports the outcome to callback. */
public interface MetadataLoader {
    void load(LoadCallbackAdapter callback);
}
