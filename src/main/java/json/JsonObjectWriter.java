package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.Map;

import encoding.EncodeException;

/**
 * Writes objects as JSON through the encoders registered for their classes; Gson writes the text
 * to jsonWriter.
 */
public final class JsonObjectWriter {

    public final JsonWriter jsonWriter;
    private final Map<Class<?>, JsonSerializer<?>> objectEncoders;
    private final Map<Class<?>, JsonSerializer<?>> valueEncoders;
    private final JsonSerializer<Object> fallbackEncoder;
    private final Gson gson;
    private final JsonSerializationContext context = new JsonSerializationContext() {
        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }
    };

    public JsonObjectWriter(Writer writer, Map<Class<?>, JsonSerializer<?>> objectEncoders,
            Map<Class<?>, JsonSerializer<?>> valueEncoders, JsonSerializer<Object> fallbackEncoder,
            boolean ignoreNulls) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        GsonBuilder builder = new GsonBuilder();
        for (Map.Entry<Class<?>, JsonSerializer<?>> entry : objectEncoders.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Class<?>, JsonSerializer<?>> entry : valueEncoders.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (!ignoreNulls) {
            builder.serializeNulls();
        }
        this.gson = builder.create();
    }

    /**
     * Writes obj with the encoder registered for its exact class, else with the fallback encoder;
     * with neither, nothing is written and EncodeException is thrown.
     */
    public JsonObjectWriter write(Object obj) throws IOException, EncodeException {
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        Class<?> type = obj.getClass();
        if (objectEncoders.containsKey(type) || valueEncoders.containsKey(type)) {
            gson.toJson(obj, type, jsonWriter);
        } else if (fallbackEncoder != null) {
            gson.toJson(fallbackEncoder.serialize(obj, type, context), jsonWriter);
        } else {
            throw new EncodeException("Couldn't find encoder for type " + type.getName());
        }
        return this;
    }

    /** Hands everything written so far on to the underlying writer. */
    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
