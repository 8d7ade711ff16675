package parsing;

/** Which parts of the input a parser reports: STANDARD reports everything it finds. */
public enum ReadMode {
    STANDARD
}
