// Stand-in: the shrunk androidx.webkit boundary cast helper; hands the cast on to
// BoundaryInterfaceReflectionUtil.
package app.util;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

public final class CountryUtils {

    private CountryUtils() {
    }

    public static <T> T castTo(Class<T> clazz, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(clazz, handler);
    }
}
