// Stand-in: appcompat's ToolbarActionBar menu item click listener (shrunk); a is the action bar.
package j;

public class l0_2 implements p.v2_2 {
    public m0.ActionBar a;
}
