// Stand-in: media3's LoadEventInfo (shrunk): a finished load and its data. Only dead dispatcher
// cases read it.
package load;

public final class LoadEvent {
    public final Object data;

    public LoadEvent(Object data) {
        this.data = data;
    }
}
