// Stand-in: a fragment library callback (shrunk) told when its host attaches; only the unused
// MediaCallbacks implements it.
package dialog;

import androidx.fragment.app.FragmentActivity;

public interface AttachCallback {
    void onAttach(FragmentActivity fragment);
}
