package serialization;

import json.JsonEncoderSettings;

/** The encoder of upload bodies, by the settings its JSON writers are built with. */
public final class EncoderHolder {

    public final JsonEncoderSettings settings;

    public EncoderHolder(JsonEncoderSettings settings) {
        this.settings = settings;
    }
}
