// Stand-in: the fields of appcompat's ActionMenuView (shrunk) that its menu callbacks read: S is
// the menu item click listener, N the menu builder callback.
package p;

public class ActionMenuViewRef {
    public Object S;
    public o.k N;
}
