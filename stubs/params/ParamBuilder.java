// Stand-in: the shrunk name of Gson's JsonObject as the request helpers use it; hands every value
// on to com.google.gson.JsonObject.
package params;

import com.google.gson.JsonObject;

public final class ParamBuilder {

    private final JsonObject json = new JsonObject();

    public void put(String name, String value) {
        json.addProperty(name, value);
    }

    /** The parameters as compact JSON text. */
    @Override
    public String toString() {
        return json.toString();
    }
}
