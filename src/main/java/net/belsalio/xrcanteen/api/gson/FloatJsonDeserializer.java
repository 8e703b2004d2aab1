/*
 * Reads a JSON element as a Float for Gson and, when reading fails, logs the element's text and
 * returns 0 instead of passing the error on.
 */
package net.belsalio.xrcanteen.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.utils.TLog;

public class FloatJsonDeserializer implements JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return json.getAsFloat();
        } catch (Exception e) {
            TLog.log("FloatJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
        }
        // Reached only through the catch, so input such as "abc" or a JSON object yields 0.0f
        // rather than null.
        return 0.00f;
    }
}
