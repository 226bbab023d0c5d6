package com.google.a;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * Stand-in for Gson's JsonArray under the name the app imports; holds the real one, and the real
 * Gson (so Retrofit's Gson converter) reads it from a JSON array.
 */
@JsonAdapter(i.Reader.class)
public class i extends l {

    i(JsonElement array) {
        super(array.getAsJsonArray());
    }

    /** The element at the index. */
    public l a(int index) {
        return new l(element.getAsJsonArray().get(index));
    }

    public static final class Reader implements JsonDeserializer<i> {
        @Override
        public i deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return new i(json);
        }
    }
}
