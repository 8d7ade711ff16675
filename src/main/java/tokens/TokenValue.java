package tokens;

/** A token's value and when it expires. */
public final class TokenValue {
    public final String value;
    /**
     * Stored as given; nothing here compares it with the clock.
     */
    public final long expiresAtMs;

    public TokenValue(String value, long expiresAtMs) {
        this.value = value;
        this.expiresAtMs = expiresAtMs;
    }
}
