/*
 * An absolute @Url replaces the client's base URL, so one interface can reach several hosts; Gson
 * decodes getInfo into CallInfo and getSongs into a list of Songs.
 */
package com.quadetia.gudanglagu.API;

import com.google.a.i;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

/** The app's server calls; each URL is taken against the client's base URL. */
public interface scAPI {

    @GET
    c.b_2<CallInfo> getInfo(@Url String url);

    @GET
    c.b_2<List<Songs>> getSongs(@Url String url);

    @GET
    c.b_2<i> getSuggestion(@Url String url);
}
