package com.arlib.floatingsearchview.a.a;

/** Stand-in for the search bar library's suggestion type: what a suggestion row shows. */
public interface a_2 {

    String getBody();
}
