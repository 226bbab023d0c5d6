/*
 * Gson fills these fields from the config server's JSON by field name, so each name must match its
 * JSON key exactly; SplashActivity copies the values into Constant.
 */
package com.quadetia.gudanglagu.API;

/** The config server's answer for this app. */
public class CallInfo {
    public String client_id;
    public String user_status;
    public String info_message;
    public String info_link;
    public boolean show_pop;
    public String data_html;
    public String ads_type;
    public String admob_banner;
    public String admob_inter;
    public String fb_banner;
    public String fb_inter;
    public String fb_native_id;
}
