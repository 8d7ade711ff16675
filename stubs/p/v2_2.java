// Stand-in: appcompat's Toolbar.OnMenuItemClickListener (shrunk).
package p;

public interface v2_2 {
}
