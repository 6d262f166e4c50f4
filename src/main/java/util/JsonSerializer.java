package util;

import com.google.gson.Gson;

/**
 * Writes an object as JSON text, for logging request params.
 */
public class JsonSerializer {
    private static final Gson GSON = new Gson();

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }
}
