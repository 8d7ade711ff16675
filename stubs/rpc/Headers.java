package rpc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Header or trailer metadata of a remote call; a new instance is empty.
 */
public final class Headers {

    public final Map<String, List<String>> entries = new LinkedHashMap<>();

    public Headers() {
    }

    public void put(String key, String value) {
        List<String> values = entries.get(key);
        if (values == null) {
            values = new ArrayList<>();
            entries.put(key, values);
        }
        values.add(value);
    }
}
