/*
 * A Function whose behaviour depends on type: 0 tests whether a Response's status code is in
 * ResponsePolicy.values, and any other type turns a map entry into key=values text.
 */
package app.transform;

import okhttp3.Response;

import java.util.Map;
import java.util.function.Function;

public final class ValueMapper implements Function {
    public final int type;

    public ValueMapper(int i) {
        this.type = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return Boolean.valueOf(policy.ResponsePolicy.values.contains(((Response) obj).code()));
            default:
                Map.Entry entry = (Map.Entry) obj;
                StringBuilder sb = new StringBuilder();
                sb.append((String) entry.getKey());
                sb.append("=");
                // An entry of "Accept" mapped to ["a", "b"] gives "Accept=a,b"; an empty list
                // gives "Accept=".
                sb.append(String.join(",", (Iterable<CharSequence>) entry.getValue()));
                return sb.toString();
        }
    }
}
