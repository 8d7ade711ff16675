// Stand-in: media3 AudioFocusManager's focus state (shrunk); only its type is read.
package v1;

public final class AudioFocusState {
}
