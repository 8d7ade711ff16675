package ea;

/**
 * Common base of the app's immutable row types (EntryRow, LiveRow, RecordRow, SettingsRow,
 * StringPair): values compared by their fields, each row defining equals, hashCode and toString.
 */
public abstract class a_2 {

    /** The argument is not used. */
    protected a_2(int unused) {
    }
}
