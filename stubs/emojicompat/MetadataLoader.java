// Stand-in: emoji2's MetadataRepoLoader (shrunk): loads the emoji metadata and tells callback.
package emojicompat;

public interface MetadataLoader {
    void load(LoadCallbackAdapter callback);
}
