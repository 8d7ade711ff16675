package json;

import com.google.gson.JsonSerializer;

import java.util.Map;

/**
 * The encoders a JsonObjectWriter is built with: encoders for object types and for plain value
 * types, each keyed by the exact class they write, the encoder for any other class (null: such a
 * class cannot be written), and whether null fields are left out.
 */
public final class JsonEncoderSettings {

    public final Map<Class<?>, JsonSerializer<?>> objectEncoders;
    public final Map<Class<?>, JsonSerializer<?>> valueEncoders;
    public final JsonSerializer<Object> fallbackEncoder;
    public final boolean ignoreNulls;

    public JsonEncoderSettings(Map<Class<?>, JsonSerializer<?>> objectEncoders,
            Map<Class<?>, JsonSerializer<?>> valueEncoders, JsonSerializer<Object> fallbackEncoder,
            boolean ignoreNulls) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }
}
