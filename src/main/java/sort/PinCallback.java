package sort;

import java.util.Comparator;
import java.util.LinkedHashMap;

import lantevik.streambox.utils.helper.StreamFlags;
import model.CategoryItem;

/**
 * Orders categories by their stored position; categories without flags go last. The sort is
 * stable, so equal keys keep their loaded order.
 */
public final class PinCallback implements Comparator<CategoryItem> {

    /**
     * kind is not read by the comparison.
     */
    public final LinkedHashMap<String, StreamFlags> flags;
    public final int kind;

    public PinCallback(LinkedHashMap<String, StreamFlags> flags, int kind) {
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public int compare(CategoryItem a, CategoryItem b) {
        StreamFlags fa = flags.get(a.id);
        StreamFlags fb = flags.get(b.id);
        int posA = fa != null ? fa.position : Integer.MAX_VALUE;
        int posB = fb != null ? fb.position : Integer.MAX_VALUE;
        // Integer.compare avoids the overflow a subtraction would hit with the MAX_VALUE default.
        return Integer.compare(posA, posB);
    }
}
