// Stand-in: appcompat's CascadingMenuPopup.CascadingMenuInfo (shrunk): b is the shown menu.
package o;

public final class f_2 {
    public final m_2 b;

    public f_2(m_2 b) {
        this.b = b;
    }
}
