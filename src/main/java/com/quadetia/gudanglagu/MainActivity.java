/*
 * Runs the song search screen. A floating search bar fetches up to five suggestions as the user
 * types, and a submitted query or a picked suggestion starts a song lookup. The results fill a
 * RecyclerView that replaces the intro HTML shown in a WebView. Constant.USER_STAT picks the
 * endpoint: LOCK disables searching, GOOD uses the SoundCloud API with the client id, and any
 * other value uses the default host. Tapping a result shows the shared progress dialog, waits two
 * seconds, then passes a player Intent through the interstitial step, which starts
 * MusicPlayerActivity either at once or after the ad closes. Constant.ADS_TYPE chooses the ADMOB
 * or FB branch for banner, interstitial and lifecycle calls.
 */
package com.quadetia.gudanglagu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.d;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.l;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.a.f;
import com.google.a.i;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;
import com.quadetia.gudanglagu.API.RestAdapter;
import com.quadetia.gudanglagu.API.Songs;
import com.quadetia.gudanglagu.API.scAPI;
import com.quadetia.gudanglagu.Util.Constant;
import com.quadetia.gudanglagu.Util.FungsiKita;
import com.quadetia.gudanglagu.adapter.FBNativeAdAdapter;
import com.quadetia.gudanglagu.adapter.SongsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends d implements ItemClickListener {

    public FloatingSearchView mSearchView;
    /**
     * Holds the last submitted or clicked query. It is written back as the bar title when focus
     * clears, and it is empty until the first search.
     */
    private String  mLastQuery = "";

    /**
     * Points at this activity once onCreate runs and is handed to FindMusic, so taps on results
     * arrive in onClick below.
     */
    public ItemClickListener itemClickListener;
    /**
     * Replaced with a fresh copy on every non-empty response. onClick indexes into it by position,
     * so it must hold the list currently shown.
     */
    private ArrayList<Songs> songsList;
    public RecyclerView mRecyclerView;
    private SongsAdapter mSongsAdapter;
    private InterstitialAd fbInterstitial;
    private AdView fbAdView;
    private Songs song;
    private WebView webView;
    private final String TAG = "MainActivity";
    /**
     * Guards showMessage so the info dialog appears at most once per activity instance.
     */
    private boolean firstRun = true;
    public static final String EXTRA_MSG = "msg";
    public static final String EXTRA_URL = "url";
    /**
     * Null until the first onResume. FindMusic and onClick both show and dismiss this one
     * instance, so it must exist before any search or tap.
     */
    ProgressDialog dialog;
    /**
     * Chooses the suggestion text colours in onBindSuggestion. Nothing in this class sets it to
     * true.
     */
    public boolean mIsDarkSearchTheme = false;

    // Check Permission

    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Reapplied on every resume. The result is a spinner that ignores outside touches but can
     * still be cancelled with the back key.
     */
    private void initDialogProperty() {
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setMessage("Loading...");
    }

    private h mInterstitial;
    private e_2 mAdView;

    /**
     * A new request is built and passed to mInterstitial.a only while mInterstitial.a() returns
     * false. When it returns true, the call does nothing.
     */
    private void requestNewInterstitial() {
        if (mInterstitial == null || !mInterstitial.a()) {
            c_2 adRequest = new c_2.a_2()
                    .a();
            mInterstitial.a(adRequest);
        }
    }

    /**
     * Adds a banner to the adView container for the network named by Constant.ADS_TYPE. Any other
     * value adds nothing and leaves both banner fields null.
     */
    private void setUpLayoutAds() {
        if(Constant.ADS_TYPE.equals("ADMOB")) {
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);
            mAdView = new e_2(this);
            mAdView.setAdUnitId(Constant.ADMOB_ID_BANNER);
            mAdView.setAdSize(d_2.g);
            adLayout.addView(mAdView);
            c_2 adRequest = new c_2
                    .a_2()
                    .a();
            mAdView.a(adRequest);
        } else if(Constant.ADS_TYPE.equals("FB")) {
            fbAdView = new AdView(this, Constant.FB_BANNER, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
            adContainer.addView(fbAdView);

            // All three callbacks are empty, so banner load errors and clicks are ignored.
            AdListener fbAdListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            };
            fbAdView.setAdListener(fbAdListener);

            // Request an ad
            AdSettings.addTestDevice("0041700f1b192ec8cb4aa3a4f397eb4d");
            AdSettings.addTestDevice("19b3a275b5a476628e6c246b784345c9");
            fbAdView.loadAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUpLayoutAds();
        itemClickListener = this;

        // Only the exact value ADMOB selects the ADMOB interstitial. Every other value, including
        // an unrecognised one, takes the FB path.
        if(Constant.ADS_TYPE.equals("ADMOB")) {
            // Create the InterstitialAd and set the adUnitId.
            mInterstitial = new h(MainActivity.this);
            mInterstitial.a(Constant.ADMOB_ID_INTER);
            requestNewInterstitial();
        } else {
            // Instantiate an InterstitialAd object.
            fbInterstitial = new InterstitialAd(MainActivity.this, Constant.FB_INTER);
// Load the interstitial ad
            fbInterstitial.loadAd();
        }

        mSearchView = (FloatingSearchView) findViewById(R.id.floating_search_view);
        webView = (WebView) findViewById(R.id.webView1);
        // Permissions are requested once per creation. A denial does not close the screen; only an
        // empty result array does.
        checkPerm();
        String text = Constant.DATA_HTML;
        // This intro HTML stays visible until a non-empty search result hides the WebView in
        // FindMusic.
        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setupSearchBar();
        // showMessage itself delays the dialog by two seconds and shows it only once.
        if(Constant.SHOW_POP_MSG)
        {
            showMessage(Constant.INFO_MESSAGE);
        }
    }

    /**
     * Runs one asynchronous song lookup. It clears the old results, shows the progress dialog and
     * hides the list until the callback decides what to display. A null body and an empty list
     * both end in the same Nothing Found message. Only a non-empty list makes the RecyclerView
     * visible again, so after an empty answer the list stays hidden.
     */
    public void FindMusic(String BASE_URL, String param_query, ItemClickListener item_click){
        // With USER_STAT set to LOCK, the call returns without a request, a dialog or any
        // visibility change.
        if(!Constant.USER_STAT.equals("LOCK")) {
            // Constant.BASE_URL is shared static state that LoadSuggestData also overwrites, so it
            // is set again right before each createAPI call.
            Constant.BASE_URL = BASE_URL;
            scAPI api = RestAdapter.createAPI();
            if (songsList != null) songsList.clear();
            final c.b_2<List<Songs>> songs = api.getSongs(param_query);
            dialog.show();
            mRecyclerView.setVisibility(View.INVISIBLE);

            songs.a(new c.d<List<Songs>>() {
                @Override
                public void onResponse(final c.b_2<List<Songs>> call, final l<List<Songs>> response) {
                    dialog.dismiss();
                    if (response.a() == null) {
                        FungsiKita.showErrorMessage(false, "Oops! Nothing Found!", "Error!", MainActivity.this);
                    } else if (response.a().size() > 0) {
                        webView.setVisibility(View.INVISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // A copy of the response becomes songsList, so onClick positions refer to
                        // these results.
                        songsList = new ArrayList<>(response.a());

                            LinearLayoutManager layoutManager
                                    = new LinearLayoutManager(getApplicationContext());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.setLayoutManager(layoutManager);
                            mSongsAdapter = new SongsAdapter(songsList);

                            // The RecyclerView shows the FBNativeAdAdapter wrapper, not
                            // mSongsAdapter directly.
                            FBNativeAdAdapter wrappedAdapter = FBNativeAdAdapter
                                    .Builder
                                    .with(Constant.FB_NATIVE_ID, 1, 7, mSongsAdapter)
                                    .build();
                            mRecyclerView.setAdapter(wrappedAdapter);

                            mSongsAdapter.notifyDataSetChanged();
                            // The click listener is attached after the adapter is installed. Taps
                            // then reach onClick with a position that is used against songsList.
                            mSongsAdapter.setClickListener(item_click);

                        } else {
                            FungsiKita.showErrorMessage(false, "Oops! Nothing Found!", "Error!", MainActivity.this);
                        }
                }

                // A network failure dismisses the dialog and reports an error, and the list stays
                // invisible.
                @Override
                public void onFailure(c.b_2<List<Songs>> call, Throwable t) {
                    dialog.dismiss();
                    FungsiKita.showErrorMessage(false, "Oops! Something went wrong!", "Error!", MainActivity.this);
                }
            });
        }

    }

    /*
    get Suggestion
     */
    void LoadSuggestData(String param_query){
        // Points the shared Constant.BASE_URL at the suggestion service before createAPI. A search
        // started afterwards resets it in FindMusic.
        Constant.BASE_URL = "http://suggestqueries.google.com/";
        // The query is percent-encoded, so typing rock & roll sends q=rock%20%26%20roll. The
        // limit=5 parameter matches the cap applied below.
        String url = "complete/search?q=" + Uri.encode(param_query) +"&client=android&ds=yt&limit=5";
        scAPI api = RestAdapter.createAPI();

        final c.b_2<i> suggestions = api.getSuggestion(url);
        suggestions.a(new c.d<i>() {
            @Override
            public void onResponse(final c.b_2<i> call, final l<i> rawResponse) {
                 // Failures and null bodies leave the current suggestions unchanged, because
                 // neither path reaches mSearchView.a.
                 i result = rawResponse.a();
                if (result != null) {
                    // The value from result.a(1) is converted to a raw ArrayList, and its entries
                    // become suggestion texts through toString().
                    com.google.a.l array_results = result.a(1);
                    f gson = new f();
                    ArrayList filter_words = gson.a(array_results, ArrayList.class);
                    final List<Suggestion> suggestionList = new ArrayList<Suggestion>();
                    int max = 5;
                    // The count is capped at five: three entries give max 3, and eight entries
                    // give max 5.
                    if(filter_words.size()<5) {
                        max = filter_words.size();
                    }
                    for (int i = 0; i < max; i++) {
                        String key_words = filter_words.get(i).toString();
                        Suggestion suggestion = new Suggestion(key_words);
                        suggestionList.add(suggestion);
                    }
                    // The whole list is handed over at once after the loop, built only from this
                    // request's response.
                    mSearchView.a(suggestionList);
                }
            }

            @Override
            public void onFailure(c.b_2<i> call, Throwable t) {

            }
        });
    }

    /**
     * Wires the search bar's callbacks. Text changes fetch suggestions, a submit or a suggestion
     * click starts FindMusic, focus loss restores the last query as the title, and the About item
     * opens AboutActivity. Each suggestion row is also styled as it is bound.
     */
    private void setupSearchBar() {

        mSearchView.setOnQueryChangeListener(new FloatingSearchView.f() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {

                // Clearing non-empty text takes the first branch. Every other change, including
                // typing into an empty bar, requests suggestions for newQuery.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.c();
                } else {

                    //this shows the top left circular progress
                    mSearchView.a();

                    //loads suggestions for the new query
                    LoadSuggestData(newQuery);
                    // LoadSuggestData only enqueues the request, so this call runs before the
                    // suggestions arrive.
                    mSearchView.b();

                }

                Log.d(TAG, "onSearchTextChanged()");
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.g() {
            @Override
            public void onSearchAction(String currentQuery) {
                // For love song without GOOD status, the path is /jamendo/api2.php?q=love%20song
                // on the default host. With GOOD, it becomes /tracks.json with client_id, q and
                // Constant.SONG_LIMIT on the SoundCloud host.
                mLastQuery = currentQuery;
                String BASE_URL = "http://songsearch.example";
                String param_q = "/jamendo/api2.php?q=" + Uri.encode(mLastQuery);
                if(Constant.USER_STAT.equals("GOOD")) {
                    BASE_URL = "http://api.soundcloud.com/";
                    param_q = "/tracks.json?client_id=" +Constant.CLIENT_ID+ "&q=" + Uri.encode(mLastQuery)+"&limit="+Constant.SONG_LIMIT;
                }
                String finalBASE_URL = BASE_URL;
                String finalParam_q = param_q;
                // The copies are effectively final so the Runnable can capture them. FindMusic
                // runs 50 ms later from the handler's looper rather than inside this callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        FindMusic(finalBASE_URL, finalParam_q, itemClickListener);
                    }
                }, 50);

                Log.d(TAG, "onSearchAction()");
            }

            @Override
            public void onSuggestionClicked(final com.arlib.floatingsearchview.a.a.a_2 searchSuggestion) {

                // Identical to onSearchAction, except that the query comes from the clicked
                // suggestion's body.
                mLastQuery = searchSuggestion.getBody();
                String BASE_URL = "http://songsearch.example";
                String param_q = "/jamendo/api2.php?q=" + Uri.encode(mLastQuery);
                if(Constant.USER_STAT.equals("GOOD")) {
                    BASE_URL = "http://api.soundcloud.com/";
                    param_q = "/tracks.json?client_id=" +Constant.CLIENT_ID+ "&q=" + Uri.encode(mLastQuery)+"&limit="+Constant.SONG_LIMIT;
                }
                String finalBASE_URL = BASE_URL;
                String finalParam_q = param_q;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        FindMusic(finalBASE_URL, finalParam_q, itemClickListener);
                    }
                }, 50);
                Log.d(TAG, "onSuggestionClicked()");

            }
        });

        mSearchView.setOnFocusChangeListener(new FloatingSearchView.b_2() {
            @Override
            public void onFocus() {

                Log.d(TAG, "onFocus()");
            }

            @Override
            public void onFocusCleared() {

                //set the title of the bar so that when focus is returned a new query begins
                mSearchView.setSearchBarTitle(mLastQuery);

                Log.d(TAG, "onFocusCleared()");
            }
        });

        mSearchView.setOnMenuItemClickListener(new FloatingSearchView.e() {
            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                // Only action_about is handled; other menu items are ignored.
                if (item.getItemId() == R.id.action_about) {
                    Intent about = new Intent(MainActivity.this, AboutActivity.class);
                    MainActivity.this.startActivity(about);
                    Log.d("A", "action_about");
                }
            }
        });

        //listens to home action clicks
        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.c_2() {
            @Override
            public void onHomeClicked() {

                Log.d(TAG, "onHomeClicked()");
            }
        });

        /*
         * Styles the left icon and the text of each suggestion item as it is bound,
         * highlighting the current query in the suggestion text.
         */
        mSearchView.setOnBindSuggestionCallback(new com.arlib.floatingsearchview.a.a_2.b_2() {
            // Colours each row for the current theme and picks the history or search icon from
            // getIsHistory(). It also greys out the first occurrence of the current query inside
            // the suggestion text.
            @Override
            public void onBindSuggestion(View suggestionView, ImageView leftIcon,
                                         TextView textView, com.arlib.floatingsearchview.a.a.a_2 item, int itemPosition) {
                Suggestion colorSuggestion = (Suggestion) item;


                String textColor = mIsDarkSearchTheme ? "#ffffff" : "#000000";
                String textLight = mIsDarkSearchTheme ? "#bfbfbf" : "#787878";


                if (colorSuggestion.getIsHistory()) {
                    leftIcon.setImageDrawable(android.support.v4.c.a.d.a(getResources(), R.drawable.ic_history_black_24dp, null));
                    com.arlib.floatingsearchview.util.b_2.a(leftIcon, Color.parseColor(textColor));
                    leftIcon.setAlpha(.36f);
                } else {
                    leftIcon.setImageDrawable(android.support.v4.c.a.d.a(getResources(), R.drawable.ic_search_black_24dp, null));
                    com.arlib.floatingsearchview.util.b_2.a(leftIcon, Color.parseColor(textColor));
                    leftIcon.setAlpha(.36f);
                }

                textView.setTextColor(Color.parseColor(textColor));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.suggestion_text_size));
                // Pattern.quote and Matcher.quoteReplacement make characters such as a dot or a
                // dollar sign in the query match and insert literally. For body love story, query
                // love and the light theme, only love is wrapped in a font tag coloured #787878.
                // The match is case-sensitive, so Love would stay unmarked.
                String text = colorSuggestion.getBody()
                        .replaceFirst(Pattern.quote(mSearchView.getQuery()),
                                Matcher.quoteReplacement("<font color=\"" + textLight + "\">" + mSearchView.getQuery() + "</font>"));
                textView.setText(Html.fromHtml(text));
            }

        });
    }


    /**
     * Collects whichever of READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE is not yet granted and
     * asks for them in one request under code 1. When both are already granted, nothing is
     * requested.
     */
    public void checkPerm() {
        List<String> permissionNeeded = new ArrayList<>();
        if (android.support.v4.b.a_2.a(MainActivity.this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add("android.permission.READ_PHONE_STATE");
        }
        if (android.support.v4.b.a_2.a(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!permissionNeeded.isEmpty()) {
            String[] stringArray = permissionNeeded.toArray(new String[permissionNeeded.size()]);
            android.support.v4.b.a_2.a(MainActivity.this, stringArray, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // Android delivers an empty result array when the request is interrupted, and that
                // case closes the screen. Non-empty results leave it open whether granted or
                // denied.
                if (grantResults.length > 0) {

                    for (int i = 0; i < grantResults.length; i++) {
                        String permission = permissions[i];

                        if ("android.permission.READ_PHONE_STATE".equals(permission)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            }
                        }

                        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            }
                        }
                    }

                } else {

                    finish();
                }
                return;
            }
        }
    }

    /**
     * Looks up the tapped song and appends the client id to its stream URL under GOOD status. It
     * then shows the progress dialog, and two seconds later dismisses it and hands the player
     * Intent to showIntertestialAds.
     */
    @Override
    public void onClick(View view, final int position) {

        // position must be a valid index into songsList, the list from the latest non-empty
        // response.
        song = songsList.get(position);
        String sTreamUrl = song.getStreamUrl();


        dialog.show();

        if(Constant.USER_STAT.equals("GOOD")) {
            sTreamUrl = song.getStreamUrl() + "?client_id=" + Constant.CLIENT_ID;
        }
        Intent intent = new Intent(MainActivity.this, MusicPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sTreamUrl", sTreamUrl);
        intent.putExtra("sDuration", song.getDuration());
        intent.putExtra("sArtWork", song.getArtworkUrl());
        intent.putExtra("sTitle", song.getTitle());

        // The Runnable captures the Intent, so tapping again within the two seconds schedules a
        // second delayed launch.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                dialog.dismiss();
                showIntertestialAds(intent);
            }
        }, 2000);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean haveHandledAction = false;

        // Back always opens a confirmation instead of leaving. Yes clears
        // SplashActivity.activityStarted before finish(), and No just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Are you sure want to exit this application?");

            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SplashActivity.activityStarted = false;
                    finish();
                }
            });

            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            alertDialog.show();
            haveHandledAction = true;
        }

        // Back reports true so the default handling is skipped; every other key goes to the
        // superclass.
        if (!haveHandledAction)
            return super.onKeyDown(keyCode, event);
        else
            return haveHandledAction;

    }

    @Override
    public void onDestroy() {
        // fbInterstitial is created only on the FB path, so it can be null here.
        if(fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        if(Constant.ADS_TYPE.contains("ADMOB")) {
            mAdView.c();
        } else {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // A dialog that a running search still shows is kept, so its answer dismisses that one.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        // This runs after the null check, so the dialog's style is set even on the first resume.
        initDialogProperty();
        // Resume and pause forward to mAdView.a() and mAdView.b() on the ADMOB path only.
        if(Constant.ADS_TYPE.contains("ADMOB")) {
            mAdView.a();
        }
    }

    @Override
    public void onPause() {
        if(Constant.ADS_TYPE.contains("ADMOB")) {
            mAdView.b();
        }
        super.onPause();
    }

    /**
     * If the interstitial is loaded, it is shown and the player starts from
     * onInterstitialDismissed; otherwise the player starts at once. A new listener replaces the
     * old one on every call, so dismissal launches the latest Intent.
     */
    public void showFBIntertestialAds(final Intent intplay) {

        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            // Show the ad
            fbInterstitial.show();
        } else {
            startActivity(intplay);
        }

        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // Loading the next interstitial here lets a later tap show an ad again.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                fbInterstitial.loadAd();
                startActivity(intplay);
            }

            // An error shows its message as a toast and never starts the player by itself.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

        });

    }
    /**
     * When ADS_TYPE is exactly ADMOB and mInterstitial.a() holds, b() is called and the player
     * starts from onAdClosed. Otherwise on that path the player starts immediately. Any other
     * ADS_TYPE defers to showFBIntertestialAds.
     */
    public void showIntertestialAds(final Intent intplay) {
        if(Constant.ADS_TYPE.equals("ADMOB")) {
            if (mInterstitial != null && mInterstitial.a()) {
                mInterstitial.b();
            } else {
                startActivity(intplay);
            }
            // The listener is set on every call, so onAdClosed launches the Intent of the most
            // recent tap.
            mInterstitial.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                    MainActivity.this.startActivity(intplay);
                }
            });
            // A request goes out here only when mInterstitial.a() is false.
            requestNewInterstitial();
        } else {
            showFBIntertestialAds(intplay);
        }
    }

    /**
     * Shows Constant's info text at most once per instance, two seconds after the call. OK opens
     * Constant.INFO_LINK in a viewer app only when it contains http, then closes the dialog.
     */
    public void showMessage(final String strMsg){
        if(firstRun){
            firstRun = false;
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage(strMsg);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if(Constant.INFO_LINK.contains("http")) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myIntent.setData(Uri.parse(Constant.INFO_LINK));
                        startActivity(myIntent);
                    }
                    dialog.dismiss();
                }
            });

            // The dialog is built immediately but shown two seconds later from a main-looper
            // Handler.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    alertDialog.show();


                }
            }, 2000);


        }

    }
}
