/*
 * Reads a JSON element as a String for Gson, logging the element and returning null when
 * getAsString throws, as it does for a JSON object.
 */
package net.belsalio.xrcanteen.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.utils.TLog;

public class StringJsonDeserializer implements JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Numeric and boolean primitives also succeed here, so 12 becomes "12".
            return json.getAsString();
        } catch (Exception e) {
            TLog.log("StringJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
        }
        return null;
    }
}
