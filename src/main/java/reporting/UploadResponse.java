package reporting;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** The server's answer to an upload: how long to wait, in milliseconds, before the next one. */
public final class UploadResponse {

    public final long nextRequestDelay;

    public UploadResponse(long nextRequestDelay) {
        this.nextRequestDelay = nextRequestDelay;
    }

    /**
     * Reads the answer's JSON object; its "nextRequestWaitMillis" may be a number or a numeric
     * string. Other fields are skipped; an answer without it is an IOException.
     */
    public static UploadResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("nextRequestWaitMillis")) {
                return new UploadResponse(json.nextLong());
            }
            json.skipValue();
        }
        throw new IOException("Response is missing nextRequestWaitMillis field.");
    }
}
