// Stand-in: decides whether reflection may reach a class; Gson's ReflectionAccessFilter underneath.
package access;

import com.google.gson.ReflectionAccessFilter;

public final class AccessFilter {
    public final ReflectionAccessFilter filter;

    public AccessFilter(ReflectionAccessFilter filter) {
        this.filter = filter;
    }
}
