/*
 * Global mutable settings with fallbacks; the config request goes to MAIN_URL plus CHECK_URL plus
 * the package name, as SplashActivityTest checks.
 */
package com.quadetia.gudanglagu.Util;

/**
 * Settings shared by the screens. The defaults hold until SplashActivity copies the config
 * server's answer over them.
 */
public class Constant {
    public static String MAIN_URL = "http://songsearch.example/";
    public static String CHECK_URL = "config/check.php?package=";
    /**
     * Copied from MAIN_URL once when the class loads; changing MAIN_URL later does not change
     * BASE_URL.
     */
    public static String BASE_URL = MAIN_URL;

    public static String CLIENT_ID = "";
    public static String USER_STAT = "";
    public static String INFO_MESSAGE = "";
    public static String INFO_LINK = "";
    public static boolean SHOW_POP_MSG = false;
    public static String DATA_HTML = "";
    /**
     * The GOOD-user search test expects limit=20 in its SoundCloud request, matching this default.
     */
    public static int SONG_LIMIT = 20;
    public static String DEVICE_NAME_ = "";

    /** "ADMOB" or "FB": which ad service the screens use. */
    public static String ADS_TYPE = "ADMOB";
    /**
     * SplashActivityTest shows that a config ads_type of "0" leaves these ad IDs and ADS_TYPE as
     * they were before launch.
     */
    public static String ADMOB_ID_BANNER = "";
    public static String ADMOB_ID_INTER = "";
    public static String FB_BANNER = "";
    public static String FB_INTER = "";
    public static String FB_NATIVE_ID = "";
}
