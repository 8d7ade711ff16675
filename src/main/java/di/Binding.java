package di;

/** Applied to each registered listener. */
public interface Binding {
    void invoke(Object listener);
}
