/*
 * Turns objects into JSON text through one static Gson instance shared by all callers, such as
 * AppUtils.buildJsonBody.
 */
package app.common;

import com.google.gson.Gson;

public class GsonUtils {

    public static Gson gson = new Gson();

    public static String toJson(Object obj) {
        String json = null;
        if (gson != null) {
            json = gson.toJson(obj);
        }
        return json;
    }
}
