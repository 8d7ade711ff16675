// Stand-in: creates objects without running a constructor; hands the work on to Gson's UnsafeAllocator.
package construct;

import com.google.gson.internal.UnsafeAllocator;

public final class Allocators {
    public static final Allocators shared = new Allocators();

    public Object allocate(Class<?> type) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(type);
    }
}
