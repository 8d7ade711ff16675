// Stand-in: firebase-common's UiExecutor (shrunk; package-private in the served library), given
// only by a component factory step that no component asks for.
package v8;

public enum i_2 {
    INSTANCE
}
