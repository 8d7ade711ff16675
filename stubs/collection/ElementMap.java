// Stand-in: shared element names to their views; androidx.collection's ArrayMap.
package collection;

import android.view.View;

import androidx.collection.ArrayMap;

public final class ElementMap extends ArrayMap<String, View> {
}
