// Stand-in: OkHttp's CacheStrategy cacheable status codes (shrunk), read only by a mapper type that
// nothing creates.
package policy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ResponsePolicy {

    /**
     * OkHttp also caches 302 and 307 when headers allow; this set omits them.
     */
    public static final Set<Integer> values = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501)));

    private ResponsePolicy() {
    }
}
