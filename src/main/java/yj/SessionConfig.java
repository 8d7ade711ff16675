package yj;

import java.util.LinkedHashMap;
import java.util.Map;

/** Settings handed to a new session. */
public final class SessionConfig {
    public final Map<String, Object> values = new LinkedHashMap<>();
}
