package entries;

import tokens.TokenValue;

/** A named token. */
public final class KeyedEntry {
    public final String name;
    public final TokenValue value;

    public KeyedEntry(String name, TokenValue value) {
        this.name = name;
        this.value = value;
    }
}
