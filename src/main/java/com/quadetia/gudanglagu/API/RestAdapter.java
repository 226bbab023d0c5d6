/*
 * Builds the service client for scAPI; the base URL is read from Constant each time a client is
 * built, never cached.
 */
package com.quadetia.gudanglagu.API;

import com.quadetia.gudanglagu.Util.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    /** A client on Constant.BASE_URL as it is now: callers set it just before. */
    public static scAPI createAPI() {
        // Builds a new Retrofit every time, so a changed BASE_URL applies to the next client;
        // Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new c.b_2.Factory())
                .build()
                .create(scAPI.class);
    }
}
