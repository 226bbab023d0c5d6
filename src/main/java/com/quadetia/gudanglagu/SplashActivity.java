/*
 * Runs app startup: it fetches settings for this package from the server, copies them into
 * Constant's static fields, then opens MainActivity. The static activityStarted flag, also read by
 * the notification handler, marks that startup has already run in this process. A later launch
 * carrying FLAG_ACTIVITY_REORDER_TO_FRONT then only opens any "url" extra and closes, instead of
 * repeating startup. The "msg" and "url" extras from a notification are applied after the server
 * settings, so they take precedence.
 */
package com.quadetia.gudanglagu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.d;
import android.text.TextUtils;
import android.util.Log;

import c.l;

import com.quadetia.gudanglagu.API.CallInfo;
import com.quadetia.gudanglagu.API.RestAdapter;
import com.quadetia.gudanglagu.Util.Constant;
import com.quadetia.gudanglagu.Util.FungsiKita;

public class SplashActivity extends d {
    /**
     * Set true only on the full startup path in onCreate and never reset here, so it holds for the
     * rest of the process.
     */
    public static boolean activityStarted;

    /**
     * The manufacturer is prefixed only when the model does not already start with it, a
     * case-sensitive check: manufacturer "abc" with model "x1" gives "Abc x1", while model "abc
     * x1" gives "Abc X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after the start or after any whitespace; non-letters do not use
     * up that turn, so "9abc def" becomes "9Abc Def". Null or empty input is returned unchanged.
     */
    private static String capitalize(String str) {

        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();

        // A reorder-to-front launch after startup matches the intent the notification handler
        // builds; it skips the server call and leaves the running screens in place.
        if (activityStarted &&
                getIntent() != null &&
                (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            if (b != null && b.getString("url") != null) {
                String openURL =  b.getString("url");
                Intent viewintent = new Intent("android.intent.action.VIEW");
                viewintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                viewintent.setData(Uri.parse(openURL));
                this.startActivity(viewintent);
            }
            finish();
            return;
        }

        activityStarted = true;
        // The device name is stored before the request, and only a successful response leads on to
        // MainActivity.
        Constant.DEVICE_NAME_ = getDeviceName();
        LoadFirstData(Constant.MAIN_URL);
    }

    //Get some basic parameters from server
    void LoadFirstData(String url) {
        String packageName = getApplicationContext().getPackageName();

        // BASE_URL is set before createAPI() is called; the check URL is CHECK_URL followed
        // directly by the package name, with no separator added here.
        Constant.BASE_URL = url;
        String checkUrl = Constant.CHECK_URL + packageName;

        RestAdapter.createAPI().getInfo(checkUrl).a(
                new c.d<CallInfo>() {
                    @Override
                    public void onResponse(c.b_2<CallInfo> call, l<CallInfo> response) {
                        CallInfo resp = response.a();
                        // A null resp shows the same connect error as a network failure and never
                        // leaves the splash screen.
                        if (resp != null) {
                            Constant.CLIENT_ID = resp.client_id;
                            Constant.USER_STAT = resp.user_status;
                            Constant.INFO_MESSAGE = resp.info_message;
                            Constant.INFO_LINK = resp.info_link;
                            Constant.SHOW_POP_MSG = resp.show_pop;
                            // A null data_html keeps the value Constant already holds.
                            Constant.DATA_HTML = resp.data_html == null ? Constant.DATA_HTML : resp.data_html;

                            // An ads_type of "0" leaves the ad type and every ad id as Constant
                            // already has them; any other value replaces all six together.
                            if(!resp.ads_type.equals("0")){
                                Constant.ADS_TYPE = resp.ads_type;
                                Constant.ADMOB_ID_BANNER = resp.admob_banner;
                                Constant.ADMOB_ID_INTER = resp.admob_inter;
                                Constant.FB_BANNER = resp.fb_banner;
                                Constant.FB_INTER = resp.fb_inter;
                                Constant.FB_NATIVE_ID = resp.fb_native_id;
                            }
                            startMainActivity();
                        } else {
                            FungsiKita.showErrorMessage(true, "Oops! Unable to Connect!", "Network Error!", SplashActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(c.b_2<CallInfo> call, Throwable t) {
                        FungsiKita.showErrorMessage(true, "Oops! Unable to Connect! Please try again", "Network Error!", SplashActivity.this);
                        Log.d("ERROR", String.valueOf(t.getMessage()));
                    }
                }
        );
    }

    private void startMainActivity() {

        Bundle b = getIntent().getExtras();

        // Notification extras override the server's popup message and link, and a "msg" forces the
        // popup on whatever show_pop said.
        if (b !=null) {
            if (b.getString("msg") != null) {
                Constant.SHOW_POP_MSG = true;
                Constant.INFO_MESSAGE = b.getString("msg");
            }

            if (b.getString("url") != null) {
                Constant.INFO_LINK = b.getString("url");
            }

        }

        Log.d("FB_NATIVE_ID", String.valueOf(Constant.FB_NATIVE_ID));

        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // Finishing takes the splash off the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }

}
