package dialog;

import androidx.fragment.app.FragmentActivity;

/** Told when a fragment is attached. */
public interface AttachCallback {
    void onAttach(FragmentActivity fragment);
}
