package com.google.a;

import com.google.gson.Gson;

/** Stand-in for Gson under the name the app imports; hands on to the real Gson. */
public class f {
    private final Gson gson = new Gson();

    /** The JSON read as the given type. */
    public <T> T a(l json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }
}
