// Stand-in: the pair a library's RxJava zip builds from a name and a token (shrunk); only
// MediaCallbacks' kind 12, which nothing in the app creates, makes it.
package entries;

import tokens.TokenValue;

public final class KeyedEntry {
    public final String name;
    public final TokenValue value;

    public KeyedEntry(String name, TokenValue value) {
        this.name = name;
        this.value = value;
    }
}
