/*
 * Streams one audio track whose title, duration and URL come from the launching intent, shows a
 * spinner while the stream prepares, and lets the user pause, resume, download or share it.
 * onCreate reads the extras, wires the buttons and calls playAudio, which builds a fresh
 * MediaPlayer and prepares it asynchronously. onPrepared starts playback and swaps the spinner for
 * the player view, while onError reverses that and clears the player so the next tap on the view
 * retries. A banner ad is attached according to Constant.ADS_TYPE and receives the activity's
 * pause, resume and destroy events.
 */
package com.quadetia.gudanglagu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.d;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.mobiwise.library.MusicPlayerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.quadetia.gudanglagu.Util.Constant;
import com.quadetia.gudanglagu.Util.DrawableProvider;
import com.quadetia.gudanglagu.Util.FungsiKita;

public class MusicPlayerActivity extends d implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private AdView fbAdView;
    private e_2 mAdView;

	MusicPlayerView mpv;
	/**
	 * Filled once in onCreate from the extras "sTreamUrl", "sTitle" and "sArtWork"; a null stream
	 * URL makes the activity finish at once.
	 */
	private String sTreamUrl, sTitle, sArtWork;
	/**
	 * Boxed from Bundle.getInt, so a missing "sDuration" extra gives 0 rather than null.
	 */
	private Integer sDuration;
	TextView textViewSong;
	private ProgressBar progressBar;
	private ProgressDialog pDialog;
	/**
	 * Null before the first play and again after onError; playAudio replaces it with a new
	 * instance on each start.
	 */
	private MediaPlayer player;
	int length;

	/**
	 * Releases the current player but leaves the field pointing at it, so callers that need a
	 * later tap to start over, such as onError, set it to null themselves.
	 */
	private void killMediaPlayer() {
		if (player != null) {
			try {
				player.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.music_player);
        setUpLayoutAds();

		textViewSong = (TextView) findViewById(R.id.textViewSong);

		final ImageButton dl = (ImageButton) findViewById(R.id.down);
		ImageButton share = (ImageButton) findViewById(R.id.share);
		mpv = (MusicPlayerView) findViewById(R.id.mpv);
		progressBar = (ProgressBar) findViewById(R.id.progressBar2);
		DrawableProvider drawableProvider = new DrawableProvider(this);
		Bundle b = getIntent().getExtras();

		sTitle = b.getString("sTitle");
		sDuration = b.getInt("sDuration");
		sTreamUrl = b.getString("sTreamUrl");
		sArtWork = b.getString("sArtWork");

		// Without a stream URL there is nothing to play, so the activity closes before any
		// listener or playback is set up.
		if (sTreamUrl == null) {
			this.finish();
			return;
		}

		drawableProvider.getRectWithCustomSize(sTitle);

		mpv.setCoverDrawable(R.drawable.ic_disc);
		if (sTitle != null) {
			textViewSong.setText(sTitle);
		}

		Log.d("video", sTreamUrl);

		dl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Downloading needs confirmation: only OK hands the stream URL and title to
				// FungsiKita.downloadFile, and No just closes the dialog.
				AlertDialog.Builder alert = new AlertDialog.Builder(MusicPlayerActivity.this);
				alert.setMessage("Are you sure want to download " + sTitle + " ?");
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						FungsiKita.downloadFile(MusicPlayerActivity.this, sTreamUrl, sTitle);
					}

				});
				alert.setNegativeButton("No", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}

				});
				alert.show();
			}

		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				progressBar.setVisibility(View.VISIBLE);
				// The shared text is the song title plus a store link built from this app's
				// package name.
				String subject = "Downloading " + sTitle + " with this application";

				subject += "\n\n" + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, subject);
				startActivity(Intent.createChooser(share,"Select Where to share"));
				// The spinner stays only while the stream is still being prepared.
				if (mpv.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.INVISIBLE);
				}

			}
		});

		mpv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null player means nothing has been prepared yet or the last attempt failed in
				// onError, so a tap restarts the stream instead of toggling.
				if (player == null) {
					try {
						playAudio(sTreamUrl);
						// The duration extra is treated as milliseconds when it is at least 1000:
						// 215000 gives a max of 215, while 500 divides to 0 and falls back to 500
						// itself; 0 or a negative value leaves the max unchanged.
						int cd = getDurationS() / 1000;
						if (cd <= 0) {
							cd = getDurationS();
						}
						if (cd > 0) {
							mpv.setMax(cd);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// A setDataSource or other setup failure goes through the same reset as a
						// player error, releasing any half-built player and showing the view
						// again.
						onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
					}

				} else {
					// Pausing keeps the player alive, so a later tap resumes from the same point
					// with start() instead of preparing the stream again.
					if (mpv.b() && player != null) {
						mpv.d();
						length = player.getCurrentPosition();
						player.pause();
					} else if (!mpv.b() && player != null) {
						mpv.c();
						player.start();
					}
				}
			}
		});

		// Streaming starts as soon as the screen opens; this repeats the tap handler's first-play
		// path, duration scaling included.
		if (player == null) {
			try {
				playAudio(sTreamUrl);
				int cd = getDurationS() / 1000;
				if (cd <= 0) {
					cd = getDurationS();
				}
				if (cd > 0) {
					mpv.setMax(cd);
				}
			} catch (Exception e) {
				e.printStackTrace();
				onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}

	}

	/**
	 * Unboxes sDuration, so it relies on onCreate having assigned it first.
	 */
	int getDurationS() {
		return sDuration;
	}

	@Override
	public void onDestroy() {
		// Playback is released before the ad view is torn down and before the superclass call.
		killMediaPlayer();
        if(Constant.ADS_TYPE.contains("ADMOB")){
            mAdView.c();
        }else{
            fbAdView.destroy();
        }
		super.onDestroy();
	}

	/**
	 * Hides the player view behind the spinner until preparation finishes, and onPrepared, or
	 * onError on a failure, reverses this. The old player is released first so two streams never
	 * overlap. prepareAsync keeps network buffering off the UI thread and reports back through
	 * onPrepared.
	 */
	private void playAudio(String url) throws Exception {
		mpv.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		killMediaPlayer();
		player = new MediaPlayer();
		player.setDataSource(url);
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		player.prepareAsync();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("AUDIO onError", "error " + what + " " + extra);
		// Shows the player view again and drops the failed player, so a tap starts the stream anew.
		mpv.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		killMediaPlayer();
		player = null;
		// Returning false reports the error as unhandled to MediaPlayer; the catch blocks also
		// call this directly with a player that may never have prepared.
		return false;
	}

    private void setUpLayoutAds() {
        // Only an exact "ADMOB" or "FB" value builds a banner, both placed in the same adView
        // container; any other value leaves both ad fields null.
        if (Constant.ADS_TYPE.equals("ADMOB")) {
            LinearLayout adcontainer = (LinearLayout) findViewById(R.id.adView);
            mAdView = new e_2(this);
            mAdView.setAdUnitId(Constant.ADMOB_ID_BANNER);
            mAdView.setAdSize(d_2.g);
            adcontainer.addView(mAdView);

            c_2 adRequest = new c_2.a_2().a();
            mAdView.a(adRequest);
        }else if(Constant.ADS_TYPE.equals("FB")){
            fbAdView = new AdView(this, Constant.FB_BANNER, AdSize.BANNER_HEIGHT_50);
            LinearLayout adcontainer = (LinearLayout) findViewById(R.id.adView);
            adcontainer.addView(fbAdView);

            // The listener callbacks are empty, so load errors and clicks change nothing on
            // screen.
            fbAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
            fbAdView.loadAd();
        }
    }

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Buffering progress is only logged; it does not drive the player view.
		mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				Log.d("AudioOnBufferingUpdate", "percent: "+ percent);
			}
		});

		// Playback begins as soon as preparation ends, and only then does the view replace the
		// spinner that playAudio showed.
		mp.start();
		mpv.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);

		mpv.c();
		mpv.f();

	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

    @Override
    public void onPause() {
        // Pause and resume are forwarded only to the AdMob banner; the Facebook banner gets only
        // the destroy call.
        if(Constant.ADS_TYPE.contains("ADMOB")){
            mAdView.b();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Constant.ADS_TYPE.contains("ADMOB")){
            mAdView.a();
        }

    }

}
