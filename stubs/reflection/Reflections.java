// Stand-in: reflection helpers for object construction; hands them on to Gson's ReflectionHelper.
package reflection;

import com.google.gson.ReflectionAccessFilter;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

public final class Reflections {
    /** The filter Gson applies to JDK classes it cannot reach. */
    public static final ReflectionAccessFilter accessFilter = ReflectionAccessFilter.BLOCK_INACCESSIBLE_JAVA;

    private Reflections() {
    }

    public static String describe(Constructor<?> constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
