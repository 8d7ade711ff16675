// Stand-in: a Guava Function that pairs each value with one fixed key made of a scope and an element.
package collect;

import com.google.common.base.Function;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;

public final class KeyedValue implements Function<Object, Object> {
    public final List<Object> key;

    public KeyedValue(Object scope, Object element) {
        this.key = Arrays.asList(scope, element);
    }

    @Override
    public Object apply(Object value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
