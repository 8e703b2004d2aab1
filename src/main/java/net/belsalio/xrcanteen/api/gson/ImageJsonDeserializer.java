/*
 * Turns a JSON object into an ImageBean for Gson by reading thumb, href, h and w through the
 * deserialization context, so any adapters registered for String and int apply to each field.
 * Non-object input, a thrown exception or a bean rejected by ImageBean.check all give null.
 */
package net.belsalio.xrcanteen.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.bean.ImageBean;
import net.belsalio.xrcanteen.utils.TLog;

public class ImageJsonDeserializer implements JsonDeserializer<ImageBean> {

    @Override
    public ImageBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // A string or array value skips to the final null without logging anything.
            if (json.isJsonObject()) {
                ImageBean imgBean = new ImageBean();
                JsonObject jObj = json.getAsJsonObject();
                imgBean.setThumb(context.deserialize(jObj.get("thumb"), String.class));
                imgBean.setHref(context.deserialize(jObj.get("href"), String.class));
                imgBean.setH(context.deserialize(jObj.get("h"), int.class));
                imgBean.setW(context.deserialize(jObj.get("w"), int.class));
                return ImageBean.check(imgBean) ? imgBean : null;
            }
        } catch (Exception e) {
            TLog.error("ImageJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
        }
        return null;
    }
}
