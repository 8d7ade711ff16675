package util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view and bundle helpers of the list adapters and screens.
 */
public final class DialogStyler {

    private DialogStyler() {
    }

    /** Inflates a row layout with the inflater of the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The parent's context carries its theme. Rows of a RecyclerView want attachToRoot false,
        // because the list attaches them itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** @return a bundle holding one string value. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
