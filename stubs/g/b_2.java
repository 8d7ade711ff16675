// Stand-in: the activity-result callback under its shrunk name. It hands androidx's
// ActivityResultCallback on to d(Object), wrapping an ActivityResult as g.a_2.
package g;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public interface b_2<O> extends ActivityResultCallback<O> {

    void d(Object result);

    @Override
    default void onActivityResult(O result) {
        d(result instanceof ActivityResult ? new a_2((ActivityResult) result) : result);
    }
}
