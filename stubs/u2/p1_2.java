// Stand-in: media3's TrackGroupArray (shrunk): a is the group count, a(index) one group.
package u2;

public final class p1_2 {
    public final int a;
    private final v1.e1_2[] groups;

    public p1_2(v1.e1_2... groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public v1.e1_2 a(int index) {
        return groups[index];
    }
}
