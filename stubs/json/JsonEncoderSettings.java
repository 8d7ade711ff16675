// Stand-in: firebase-encoders-json's JsonDataEncoderBuilder (shrunk), read only by an upload method
// that nothing calls: its object and value encoders, its fallback encoder and its null setting.
package json;

import com.google.gson.JsonSerializer;

import java.util.Map;

public final class JsonEncoderSettings {
    public Map<Class<?>, JsonSerializer<?>> objectEncoders;
    public Map<Class<?>, JsonSerializer<?>> valueEncoders;
    public JsonSerializer<Object> fallbackEncoder;
    public boolean ignoreNulls;
}
