// Stand-in: firebase-encoders-json's JsonValueObjectEncoderContext (shrunk; package-private in the
// served library), made only by an upload method that nothing calls; it writes nothing.
package json;

import com.google.gson.JsonSerializer;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import encoding.EncodeException;

public final class JsonObjectWriter {

    public final JsonWriter jsonWriter;

    public JsonObjectWriter(Writer writer, Map<Class<?>, JsonSerializer<?>> objectEncoders,
            Map<Class<?>, JsonSerializer<?>> valueEncoders, JsonSerializer<Object> fallbackEncoder,
            boolean ignoreNulls) {
        // Unlike the library, the encoders and ignoreNulls are dropped.
        this.jsonWriter = new JsonWriter(writer);
    }

    public JsonObjectWriter write(Object obj) throws IOException, EncodeException {
        return this;
    }

    public void finish() throws IOException {
    }
}
