// Stand-in: a library's on/off flag pair (shrunk); only ApiErrorHandler's kind 8, which nothing in
// the app creates, reads it.
package app.state;

public class ToggleState {
    public boolean active;
    public boolean locked;
}
