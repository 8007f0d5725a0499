/*
 * Parses JSON with one shared Gson whose naming rule decides each field's key.
 */
package app.sdk.core.data.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.sdk.core.data.json.annotation.JsonField;

/**
 * Reads JSON into a model whose fields name their keys with {@link JsonField} (the feed-ad models).
 */
public class JsonFieldReader {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> f.isAnnotationPresent(JsonField.class) ? f.getAnnotation(JsonField.class).value() : f.getName())
            .create();

    public static <T> T read(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
