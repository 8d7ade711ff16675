// Stand-in: firebase-encoders-json's DataEncoder as its JsonDataEncoderBuilder makes it (shrunk),
// read only by an upload method that nothing calls: the settings its JSON writers are built with.
package serialization;

import json.JsonEncoderSettings;

public final class EncoderHolder {
    public JsonEncoderSettings settings;
}
