package com.google.a;

import com.google.gson.JsonElement;

/** Stand-in for Gson's JsonElement under the name the app imports; holds the real one. */
public class l {
    final JsonElement element;

    l(JsonElement element) {
        this.element = element;
    }
}
