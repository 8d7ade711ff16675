// Stand-in: firebase-common's FirebaseApp (shrunk): a checks it was not deleted, a is its
// application context.
package n8;

public class f_2 {
    public android.content.Context a;
    private boolean deleted;

    public void a() {
        // Nothing here sets deleted, so this never throws; FirebaseApp throws once deleted.
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
