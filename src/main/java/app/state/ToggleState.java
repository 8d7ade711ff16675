package app.state;

/** An on/off state that stays on only while it is not locked. */
public class ToggleState {
    public boolean active;
    public boolean locked;
}
