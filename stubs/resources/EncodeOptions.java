package resources;

import java.util.HashMap;
import java.util.Map;

/** Options an encoder is given, by name. */
public final class EncodeOptions {
    public final Map<String, Object> values = new HashMap<>();
}
