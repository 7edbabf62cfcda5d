/*
 * Reads JSON members as text, with a fallback for absent or null members.
 */
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonUtils {
    // The member as text; "" where it is absent or JSON null.
    public static String getString(JsonObject obj, String name) {
        return getString(obj, name, "");
    }

    public static String getString(JsonObject obj, String name, String defaultValue) {
        JsonElement element = obj.get(name);
        if (element == null || element.isJsonNull()) {
            return defaultValue;
        }
        // Primitives give their plain text, so the number 65 becomes "65" and a string loses its
        // quotes; objects and arrays give their JSON form.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
