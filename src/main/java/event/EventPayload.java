package event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An event to deliver: its name, its encoded bytes and metadata added on the way. */
public final class EventPayload {
    public final String name;
    public final byte[] bytes;
    public final Map<String, String> metadata;

    public EventPayload(String name, byte[] bytes, Map<String, String> metadata) {
        this.name = name;
        this.bytes = bytes;
        this.metadata = Collections.unmodifiableMap(new LinkedHashMap<>(metadata));
    }

    /** A copy with one more metadata entry. */
    public EventPayload withMetadata(String key, String value) {
        Map<String, String> copy = new LinkedHashMap<>(metadata);
        copy.put(key, value);
        return new EventPayload(name, bytes, copy);
    }
}
