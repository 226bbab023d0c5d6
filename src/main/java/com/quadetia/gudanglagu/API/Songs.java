/*
 * Gson fills the private fields straight from the service's JSON keys, so the snake_case names
 * must stay as they are; callers read them only through the getters.
 */
package com.quadetia.gudanglagu.API;

/** One track as the song search services give it. */
public class Songs {
    private String title;
    private String genre;
    private String stream_url;
    /** In milliseconds. */
    private int duration;
    private String artwork_url;

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }

    public String getStreamUrl() {
        return stream_url;
    }

    public int getDuration() {
        return duration;
    }

    public String getArtworkUrl() {
        return artwork_url;
    }
}
