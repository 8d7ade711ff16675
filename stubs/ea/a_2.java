// Stand-in: the shrinker's RecordTag (shrunk): the base it gives desugared records, here the app's
// immutable row types (EntryRow, LiveRow, RecordRow, SettingsRow, StringPair). The argument is not
// used.
package ea;

public abstract class a_2 {

    protected a_2(int unused) {
    }
}
